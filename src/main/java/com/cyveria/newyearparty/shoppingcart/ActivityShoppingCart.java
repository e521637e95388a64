/*
 * Loads the current user's shopping cart from the server and rebuilds it into tour entries and
 * visa entries held by the shared ShoppingCartManger singleton. Child tours are grouped under
 * their combo entry. It then shows the cart total, the item count and a tour fragment in a tabbed
 * pager. Checkout is a chain of asynchronous steps. checkForUpdatedRates posts every cart line to
 * get the latest rates, and HandlerCheckForUpdatedRate parses the reply. ThreadGetUpdatedRates
 * then computes new totals, and HandelerUpdatedTotalAmount compares them with the stored totals.
 * It either opens checkout directly or first saves the new rates through updateRatesShoppingCart.
 * Totals, counts and lists live in ShoppingCartManger, the currency in RaynaCurrencyManager
 * statics and the item count in Pref, so the cart must be loaded before any checkout or coupon
 * step reads them.
 */
package com.cyveria.newyearparty.shoppingcart;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.CyveRiaActivity;
import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.Utils.RaynaUtils;
import com.cyveria.newyearparty.Utils.Utility;
import com.cyveria.newyearparty.checkout.ActivityPaymentOptions;
import com.cyveria.newyearparty.checkout.CheckoutActivity;
import com.cyveria.newyearparty.checkupdatedrate.SetterUpdatedRates;
import com.cyveria.newyearparty.checkupdatedrate.SetterUpdatedSaveData;
import com.cyveria.newyearparty.checkupdatedrate.parser.ParserUpdatedRate;
import com.cyveria.newyearparty.commonpayload.CommonPayload;
import com.cyveria.newyearparty.commonpayload.Payload;
import com.cyveria.newyearparty.coupuncode.setters.LstTour;
import com.cyveria.newyearparty.coupuncode.setters.LstVisa;
import com.cyveria.newyearparty.coupuncode.setters.SetterCoupenCode;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.shoppingcart.adapters.AdapterShoppingCart;
import com.cyveria.newyearparty.shoppingcart.fragments.FragmentTourShopingCart;
import com.cyveria.newyearparty.shoppingcart.manager.ShoppingCartManger;
import com.cyveria.newyearparty.shoppingcart.parser.ShoppingCartParser;
import com.cyveria.newyearparty.shoppingcart.setters.ItemList;
import com.cyveria.newyearparty.shoppingcart.setters.LstShoppingCart;
import com.cyveria.newyearparty.shoppingcart.setters.LstVisaCart;
import com.cyveria.newyearparty.shoppingcart.setters.SetterUserShoppingCart;
import com.cyveria.newyearparty.shoppingcart.threads.ThreadGetUpdatedRates;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;
import com.cyveria.newyearparty.thread.ThreadGetResponsePost;
import com.cyveria.newyearparty.tourmodule.TourModel;
import com.cyveria.newyearparty.tourmodule.setters.Tour;
import com.cyveria.newyearparty.tourmodule.setters.TourRateOption;
import com.cyveria.newyearparty.views.WrapContentHeightViewPager;
import com.cyveria.newyearparty.views.slidingtab.SlidingTabLayout;
import com.cyveria.newyearparty.visamodule.VisaParser;
import com.cyveria.newyearparty.visamodule.visasetters.SetterVisaPayload;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Screen for the user's cart. One onClick handles the back arrow, the checkout button, the
 * continue-shopping button and the coupon apply button, telling them apart by view id. Every
 * server call runs on a ThreadGetResponsePost or ThreadGetUpdatedRates, and the results come back
 * to the inner Handler classes below.
 */
public class ActivityShoppingCart extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    /**
     * The count view sits in the toolbar and shows " : N Item(s)". The total view shows the
     * converted cart total, and the third view shows the "Total <currency>" label; setData fills
     * all three.
     */
    private TextView shoppingCartCount, shoppingCartTotalPriceTextView, shoppingCartFromAed;
    private ImageView backArrowImage;
    /**
     * Progress bar shown while a request is running. It is made visible before each post and
     * hidden again by the response handlers.
     */
    private ProgressBar mProgressBar;
    private Button btnCheckOut;
    private AdapterShoppingCart adapterShoppingCart;
    /**
     * Pager pages, rebuilt on each cart response. When the cart has at least one tour entry, index
     * 0 is a FragmentTourShopingCart, and the handlers cast it directly to call setupData.
     */
    ArrayList<Fragment> listFragment;
    private WrapContentHeightViewPager viewPager;
    private SlidingTabLayout slidingTabLayout;
    /**
     * Read from the IS_FROM_VISA intent extra. After the cart loads, it moves the pager to page 1,
     * but only if more than one page exists.
     */
    private boolean isFromVisa;
    /**
     * Read from the is_for_payment_info extra and false when that extra is missing. When true, the
     * rate check and the checkout chain start on their own once the cart response has been
     * processed.
     */
    private boolean isForPaymentInfo;
    private Button couponApplyButton;
    /**
     * Holds the typed discount amount for the concierge flow. The input is limited to digits when
     * the coupon row is shown.
     */
    private EditText couponEditText;
    /**
     * The format keeps at most two fraction digits and drops trailing zeros, so 272.5 stays 272.5
     * rather than 272.50. It writes English digits and a point whatever the device's locale, because
     * its text is parsed back with Double.valueOf.
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

    /**
     * Reads the visa flag before initViews, because initViews ends by starting the cart request,
     * and that request's handler reads isFromVisa.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_shoping_cart);
        if (getIntent().getExtras() != null) {
            Log.d("test", "is visa" + isFromVisa);
            isFromVisa = getIntent().getBooleanExtra("IS_FROM_VISA", false);
        }
        initViews();
    }

    /**
     * Binds the toolbar, buttons, price views and pager, and applies font style 3 to the labels
     * and buttons. It then resolves isForPaymentInfo and fetches the cart last, so that every view
     * and flag the response handler touches is ready before the request goes out.
     */
    private void initViews() {
        TextView txtCurrentTotalLabel = (TextView) findViewById(R.id.txtShopingCartCurrentTotalLabel);
        com.cyveria.newyearparty.font.Fonts.getInstance().setTextViewFont(txtCurrentTotalLabel, 3);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        shoppingCartCount = (TextView) toolbar.findViewById(R.id.shopping_cart_count);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);
        couponEditText = (EditText) findViewById(R.id.cupn_no_edit);
        // The coupon row appears only when the stored key url equals "concierge", ignoring case.
        // Its field accepts only numbers because checkBuingRatesForGivingDiscount parses the text
        // as a plain amount, not as a code.
        if (Pref.getInstance(ActivityShoppingCart.this).getKeyUrl().equalsIgnoreCase("concierge")) {
            findViewById(R.id.relayShoppingCartCoupenCode).setVisibility(View.VISIBLE);
            couponEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            findViewById(R.id.relayShoppingCartCoupenCode).setVisibility(View.GONE);
        }
        shoppingCartTotalPriceTextView = (TextView) findViewById(R.id.shopping_cart_total);
        Fonts.getInstance().setTextViewFont(shoppingCartTotalPriceTextView, 3);
        couponApplyButton = (Button) findViewById(R.id.cupon_apply_btn);
        shoppingCartFromAed = (TextView) findViewById(R.id.shopping_cart_from_aed);
        Fonts.getInstance().setTextViewFont(shoppingCartFromAed, 3);
        setSupportActionBar(toolbar);
        // Keeps the soft keyboard closed when the screen opens, even though the coupon field is
        // focusable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mProgressBar = (ProgressBar) findViewById(R.id.tourlist_progressBar);
        btnCheckOut = (Button) findViewById(R.id.shopping_cart_checkout_button);
        com.cyveria.newyearparty.font.Fonts.getInstance().setButtonFont(btnCheckOut, 3);
        btnCheckOut.setOnClickListener(this);
        Button buttonContinue = (Button) findViewById(R.id.shopping_cart_continue_shopping_button);
        buttonContinue.setOnClickListener(this);
        com.cyveria.newyearparty.font.Fonts.getInstance().setButtonFont(buttonContinue, 3);
        couponApplyButton.setOnClickListener(this);
        shoppingCartCount.setVisibility(View.VISIBLE);
        viewPager = (WrapContentHeightViewPager) findViewById(R.id.viewPagerShoppingCart);
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayShoppingCart);
        // Missing extras and a missing key both give false, so a plain launch only shows the cart
        // and never starts checkout on its own.
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("is_for_payment_info")) {
                isForPaymentInfo =  getIntent().getBooleanExtra("is_for_payment_info",false);
            } else {
                isForPaymentInfo = false;
            }
        } else {
            isForPaymentInfo = false;
        }
        // Must stay the last step. The response handler uses the pager, the tab layout, the
        // toolbar views and both intent flags set above.
        getShoppingCart();
    }

    @Override
    public void onClick(View v) {
        // The checkout button counts the lines in both manager lists, which are filled by
        // HandelrShoppingCart. An empty cart only shows a message and sends no request.
        if (v.getId() == R.id.shopping_cart_checkout_button) {
            int totalCartCount = ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size() +
                    ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().size();
            if (totalCartCount > 0) {
                checkForUpdatedRates();
            } else {
                Utility.showMessage(this, "Please select item to proceed");
            }
        } else if (v.getId() == R.id.shopping_cart_continue_shopping_button) {
            // Continue shopping restarts CyveRiaActivity as the root of a fresh task. For the two
            // hosts named here, it does so only in tab-stand mode; otherwise those hosts stay on
            // this screen. FLAG_ACTIVITY_CLEAR_TASK is added only on API 11 and up, where the flag
            // exists.
            if (!ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example") &&
                    !ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("concierge.toursite.example")) {
                Intent intent = new Intent(this, CyveRiaActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                Intent intent = new Intent(this, CyveRiaActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.cupon_apply_btn) {
            // The apply button does something only on the concierge host, matching the host check
            // setData uses to pick the concierge total.
            if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("concierge.toursite.example")) {
                checkBuingRatesForGivingDiscount();
            }
        } else if (v.getId() == R.id.sliding_drawer) {
            // The toolbar back arrow follows the same host and tab-stand rule as the
            // continue-shopping button.
            if (!ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example") &&
                    !ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("concierge.toursite.example")) {
                Intent intent = new Intent(this, CyveRiaActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                Intent intent = new Intent(this, CyveRiaActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * Applies a flat discount typed by the agent. The amount is multiplied by the exchange value
     * to bring it into the stored price currency, then subtracted from the tour total only; the
     * visa total is not used. The discount is accepted only if the agent buying total stays below
     * the reduced price. Example with exchange value 1: tour total 1000 and buying total 900.
     * Typing 50 gives 950, which is above 900, so the concierge price becomes 950. Typing 150
     * gives 850 and is refused.
     */
    public void checkBuingRatesForGivingDiscount() {
        try {
            // Empty or non-numeric text makes parseDouble throw. The catch below swallows it, so
            // nothing in the manager or TourModel changes.
            double discount = Double.parseDouble(couponEditText.getText().toString()) * RaynaCurrencyManager.currentCurrencyExchangeValue;
            double priceDiscount = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice() - discount;
            Log.d("test", "discount:" + discount);
            if (ShoppingCartManger.getShoppingCartManager().getTotalBuingPrice() < priceDiscount) {
                Toast.makeText(this, "Discount applied", 100).show();
                // The reduced price goes into the concierge total, and the discount itself goes
                // into TourModel. setData then redraws, and on the concierge host it shows that
                // concierge total.
                ShoppingCartManger.getShoppingCartManager().setTotalConciergePrice(priceDiscount);
                TourModel.getInstance().setConciergeDiscount(discount);
                setData();
            } else {
                Toast.makeText(this, "Discount not allow", 100).show();
            }
        } catch (Exception e) {
            Log.d("test", "enter valid amount");
        }
        Log.d("test", "total Agent Buing Price:" + ShoppingCartManger.getShoppingCartManager().getTotalBuingPrice());
        Log.d("test", "total Price:" + ShoppingCartManger.getShoppingCartManager().getTotalTourPrice());
        Log.d("test", "test" + couponEditText.getText());
    }

    /**
     * Builds the request for the latest rates. Each visa line gives one ItemList. Each tour entry
     * gives one ItemList per Tour in its list, so a combo with three tours sends three items. The
     * reply goes to HandlerCheckForUpdatedRate, which hides the progress bar.
     */
    private void checkForUpdatedRates() {
        mProgressBar.setVisibility(View.VISIBLE);
        CommonPayload setterTourCategoriesPayload = new CommonPayload();
        setterTourCategoriesPayload.setApiname("GetVisaTourItemLatestRates");
        setterTourCategoriesPayload.setToken(Pref.getInstance(this).getToken());
        Payload payload = new Payload();
        // The agent id comes from the first home entry of the white-label details, the same source
        // getShoppingCart uses.
        payload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
        payload.setRateCategoryId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId() + "");
        payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        ArrayList<LstVisaCart> listVisa = ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart();
        ArrayList<ShoppingCartObject> listTours = ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours();
        Log.d("test", "list:" + listVisa.size());
        Log.d("test", "listtours:" + listTours.size());
        ArrayList<ItemList> listItems = new ArrayList<>();
        int i = 0;
        for (; i < listVisa.size(); i++) {
            ItemList itemList = new ItemList();
            // Visa items have no city or transfer, combo id "0" and no children. The number of
            // visas is sent as the adult count, and the processing type is sent as the visa type.
            itemList.setCityID("");
            itemList.setComboID("0");
            itemList.setCountryID(listVisa.get(i).getCountryId() + "");
            itemList.setNoOfAdult(listVisa.get(i).getNoOfVisa() + "");
            itemList.setNoOfChild("0");
            itemList.setOptionID(listVisa.get(i).getVisaOptionId() + "");
            itemList.setServiceID(listVisa.get(i).getServiceId() + "");
            itemList.setServiceType("Visa");
            itemList.setTransferType("");
            itemList.setUserCartId(listVisa.get(i).getUserCartId());
            itemList.setVisaType(listVisa.get(i).getProcessingType());
            Log.d("test", "item cart id visa:" + listVisa.get(i).getUserCartId());
            listItems.add(itemList);
        }
        Log.d("test", "list of tours " + listTours.size());
        // The outer loop walks cart entries and the inner loop walks the tours inside each one.
        // City, country, combo id and passenger counts come from the entry, while the option,
        // service and cart ids come from each tour.
        for ( i = 0; i < listTours.size(); i++) {
            for (int j = 0; j < listTours.get(i).getListTours().size(); j++) {
                ItemList itemList = new ItemList();
                itemList.setCityID(listTours.get(i).getCityID());
                Log.d("test", "combo id:" + listTours.get(i).getComboId());
                // A null combo id is sent as "0", the same value visa items use for "not a combo".
                if (listTours.get(i).getComboId() == null) {
                    itemList.setComboID("0");
                } else {
                    Log.d("test", "combo:" + listTours.get(i).getComboId());
                    itemList.setComboID(listTours.get(i).getComboId());
                }
                Log.d("test", "country id:" + listTours.get(i).getCountryId());
                itemList.setCountryID(listTours.get(i).getCountryId());
                itemList.setNoOfAdult(listTours.get(i).getSelectedAdult());
                itemList.setNoOfChild(listTours.get(i).getSelectedChild());
                itemList.setOptionID(listTours.get(i).getListTours().get(j).getCurrentTourRateOption().getTourTimeOptionId() + "");
                itemList.setServiceID(listTours.get(i).getListTours().get(j).getCityTourID() + "");
                // The cart id is stored on Tour as a string built from an int in
                // HandelrShoppingCart, and is parsed back here. A non-numeric value throws
                // NumberFormatException and stops the request.
                itemList.setUserCartId(Integer.parseInt(listTours.get(i).getListTours().get(j).getShoppingCartId()));
                itemList.setServiceType("City Tours");
                // The transfer type is derived from the transfer name by a case-insensitive
                // substring check. "private" is tested first, so a name containing both words
                // counts as private. Any other name is sent as "Without Transfers".
                if (listTours.get(i).getListTours().get(j).getTransferName().toLowerCase().contains("private")) {
                    itemList.setTransferType("Private Transfers");
                } else if (listTours.get(i).getListTours().get(j).getTransferName().toLowerCase().contains("sharing")) {
                    itemList.setTransferType("Sharing Transfers");
                } else {
                    itemList.setTransferType("Without Transfers");
                }
                itemList.setVisaType("");
                listItems.add(itemList);
            }
        }
        payload.setItemList(listItems);
        setterTourCategoriesPayload.setPayload(payload);
        Gson gson = new Gson();
        String sPayload = gson.toJson(setterTourCategoriesPayload);
        Log.d("test", "paylaod:" + sPayload);
        // Posts to the tour-detail endpoint, not the common API endpoint that the cart list uses.
        new ThreadGetResponsePost(ActivityShoppingCart.this, new HandlerCheckForUpdatedRate(), getResources().getString(R.string.urlTourDetail), sPayload).execute();
    }

    /**
     * Tints the spinner with the toolbar colour before showing it. Passing false only hides it.
     */
    private void toggleProgress(boolean visibility) {
        if (visibility) {
            mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.app_toolbar), PorterDuff.Mode.MULTIPLY);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the total, the currency label and the item count from the manager's current state.
     * On the concierge host, the concierge total replaces the sum of tour and visa totals, so a
     * discount applied there is what is shown.
     */
    public void setData() {
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        double totalPrice;
        if ("concierge.toursite.example".equalsIgnoreCase(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl())) {
            totalPrice = ShoppingCartManger.getShoppingCartManager().getTotalConciergePrice();
        } else {
            totalPrice = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice() + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice();
        }
        Log.d("test", "total price set data:" + totalPrice);
        Log.d("test", "toatal visa price:" + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice());
        // Every branch produces "Total " followed by the currency code, for AED and SAR as much as
        // for any other code.
        if (RaynaCurrencyManager.currentCurrency.equals("AED") ||
                RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency.equals("AED"))
                shoppingCartFromAed.setText("Total AED");
            else shoppingCartFromAed.setText("Total SAR");
        } else {
            shoppingCartFromAed.setText("Total " + RaynaCurrencyManager.currentCurrency);
        }

        // Prices are held in AED; convert to the selected currency for display
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            // Division turns the stored amount into the selected currency, and the formatter
            // rounds it to two decimals before it is parsed back. Example: 1000 with exchange
            // value 3 gives 333.333…, formatted as "333.33". 1000 with exchange value 4 gives
            // "250".
            totalPrice = Double.valueOf(newFormat.format(totalPrice / RaynaCurrencyManager.currentCurrencyExchangeValue));
        }
        shoppingCartTotalPriceTextView.setText(RaynaUtils.displayCurrency(totalPrice));
        titleTextView.setText("Shopping Cart ");
        // "Item" is used only when the tour and visa counts add up to exactly 1, so an empty cart
        // reads " : 0 Items".
        if (ShoppingCartManger.getShoppingCartManager().getTourCount() +
                ShoppingCartManger.getShoppingCartManager().getVisaCount() == 1) {
            shoppingCartCount.setText( " : " + String.valueOf(ShoppingCartManger.getShoppingCartManager().getTourCount() +
                    ShoppingCartManger.getShoppingCartManager().getVisaCount()) + " Item");
        } else {
            shoppingCartCount.setText(" : " + String.valueOf(ShoppingCartManger.getShoppingCartManager().getTourCount() +
                    ShoppingCartManger.getShoppingCartManager().getVisaCount()) + " Items");
        }
        // The same count is saved in Pref as a string, and HandelrShoppingCart also writes "0"
        // there when the server returns no lines.
        Pref.getInstance(ActivityShoppingCart.this).setShoppingCartCount(String.valueOf(ShoppingCartManger.getShoppingCartManager().getTourCount() +
                ShoppingCartManger.getShoppingCartManager().getVisaCount()));
    }

    /**
     * Requests the cart list for the guest user id stored in AppPreference, the white-label agent
     * and the rate category. It posts to the common API endpoint, and HandelrShoppingCart rebuilds
     * the manager state from the reply.
     */
    public void getShoppingCart() {
        mProgressBar.setVisibility(View.VISIBLE);
        SetterVisaPayload setterVisaPayload = new SetterVisaPayload();
        setterVisaPayload.setApiname("GetShoppingCartList");
        setterVisaPayload.setToken(Pref.getInstance(this).getToken());
        com.cyveria.newyearparty.visamodule.visaobject.Payload payload = new com.cyveria.newyearparty.visamodule.visaobject.Payload();
        AppPreference appPreference = new AppPreference(this);
        // Returns the stored user name. The value is not kept, and only the user id below goes
        // into the payload.
        appPreference.getUserName();
        String guestUserID = appPreference.getUserId();
        payload.setGuestUserId(guestUserID);
        payload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
        payload.setRateCategoryId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId() + "");
        setterVisaPayload.setPayload(payload);
        Gson gson = new Gson();
        String sPayload = gson.toJson(setterVisaPayload);
        Log.d("test", "payload:" + sPayload);
        new ThreadGetResponsePost(ActivityShoppingCart.this, new HandelrShoppingCart(), getResources().getString(R.string.commonApiDetail), sPayload).execute();
    }

    /**
     * Sends the parsed latest rates to ThreadGetUpdatedRates, which builds the
     * SetterUpdatedSaveData that HandelerUpdatedTotalAmount compares.
     */
    private void compareUpdatedRates(SetterUpdatedRates setterUpdatedRates) {
        new ThreadGetUpdatedRates(ActivityShoppingCart.this, setterUpdatedRates, new HandelerUpdatedTotalAmount()).execute();
    }

    /**
     * Called only when the rounded totals differ. The updated cart lines are posted as
     * UpdateUserShoppingCartItem.
     */
    public void updateRatesShoppingCart(SetterUpdatedSaveData setterUpdatedSaveData) {
        ArrayList<LstShoppingCart> list = setterUpdatedSaveData.getListShoppingCart();
        SetterVisaPayload setterVisaPayload = new SetterVisaPayload();
        setterVisaPayload.setToken(Pref.getInstance(ActivityShoppingCart.this).getToken());
        setterVisaPayload.setApiname("UpdateUserShoppingCartItem");
        com.cyveria.newyearparty.visamodule.visaobject.Payload payload = new com.cyveria.newyearparty.visamodule.visaobject.Payload();
        payload.setLstShoppingCart(list);
        setterVisaPayload.setPayload(payload);
        Gson gson = new Gson();
        String spayload = gson.toJson(setterVisaPayload);
        Log.d("test", "spayload:" + spayload);
        Log.d("test", "updated Total Tour Price:" + setterUpdatedSaveData.getTotalTourPrice());
        Log.d("test", "update visa price:" + setterUpdatedSaveData.getTotalVisaPrice());
        // The manager totals take the new values before the request is sent, so the screen and
        // checkout see the new prices whatever the server replies.
        ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(setterUpdatedSaveData.getTotalTourPrice());
        ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(setterUpdatedSaveData.getTotalVisaPrice());
        // The reply goes to HandlerUpdateShoppinCartRate, which opens checkout next.
        new ThreadGetResponsePost(ActivityShoppingCart.this, new HandlerUpdateShoppinCartRate(), getResources().getString(R.string.urlTourDetail), spayload).execute();
    }

    /**
     * Picks the checkout screen from the white-label payment list. A null list opens nothing. An
     * empty list opens CheckoutActivity. A non-empty list opens CheckoutActivity on the www
     * toursite host and ActivityPaymentOptions on every other host.
     */
    private void proceedToCheckOut() {
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getPayment() != null) {
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getPayment().size() == 0) {
                Intent intent = new Intent(ActivityShoppingCart.this, CheckoutActivity.class);
                startActivity(intent);
            } else {
                if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.toursite.example")) {
                    Intent intent = new Intent(ActivityShoppingCart.this, CheckoutActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ActivityShoppingCart.this, ActivityPaymentOptions.class);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Turns the cart-list reply into manager state. "City Tour" lines with logical flag 1 become
     * top-level entries. A combo id other than 0 marks the entry as a combo, and any other flag
     * attaches the line to an already built combo with the same id. "Visa" lines become
     * LstVisaCart items, and other service types are ignored. It then builds the pager and resets
     * the totals of whatever kind is missing.
     */
    public class HandelrShoppingCart extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The spinner is hidden first. A null reply stops here, leaving the manager lists and
            // the pager unchanged.
            mProgressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            if (response != null) {
                List<SetterUserShoppingCart> listSetterUserShoppingCart = ShoppingCartParser.getUserShoppingCartList(response);
                // Sorts lines by ascending logical flag. A line whose combo entry is not yet in
                // the list when it is reached gets attached to nothing.
                Collections.sort(listSetterUserShoppingCart, new CustomComparator());
                Log.d("test", "usershoppingcart size:" + listSetterUserShoppingCart.size());
                if (listSetterUserShoppingCart.size() == 0)
                    Pref.getInstance(ActivityShoppingCart.this).setShoppingCartCount(String.valueOf(0));
                ArrayList<ShoppingCartObject> listShoppingCartObjects = new ArrayList<>();
                ArrayList<LstVisaCart> listVisaShoopingCart = new ArrayList<>();
                for (int i = 0; i < listSetterUserShoppingCart.size(); i++) {
                    SetterUserShoppingCart setterUserShoppingCart = listSetterUserShoppingCart.get(i);
                    // The service type check ignores case. A flag value of 1 starts a new entry,
                    // and any other value takes the combo-attachment branch below.
                    if (setterUserShoppingCart.getServiceType().equalsIgnoreCase("City Tour")) {
                        if (setterUserShoppingCart.getLogicalFlag() == 1) {
                            ArrayList<Tour> listTour = new ArrayList<>();
                            Tour tour = new Tour();
                            tour.setTourName(setterUserShoppingCart.getTourOption());
                            tour.setCityTourID(setterUserShoppingCart.getServiceId());
                            tour.setTransferName(setterUserShoppingCart.getProductType());
                            tour.setShoppingCartId(setterUserShoppingCart.getUserCartId() + "");
                            tour.setTotalCostForTour(setterUserShoppingCart.getServiceTotal());
                            tour.setAgentBuyingPrice(setterUserShoppingCart.getAgentBuyingPrice());
                            // The display date string is kept as the travel date and then parsed
                            // back, using the pattern and the device locale, to fill the Date
                            // field. If parsing fails, the stack trace is printed and the Date
                            // field is left unset, while the string stays.
                            String dtStart = RaynaUtils.displayDate(setterUserShoppingCart.getCheckInDate());
                            Log.d("test", "date:" + dtStart);
                            tour.setTravellDate(dtStart);
                            SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd yyyy");
                            Date date = null;
                            try {
                                date = format.parse(dtStart);
                                Log.d("test", "Date data:" + date);
                                tour.setDateForTravellDate(date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            TourRateOption tourRateOption = new TourRateOption();
                            tourRateOption.setTourOptionName(setterUserShoppingCart.getTourOption());
                            tourRateOption.setTourTimeOptionId(setterUserShoppingCart.getTourOptionId());
                            tour.setCurrentTourRateOption(tourRateOption);
                            listTour.add(tour);
                            String formatedDate = RaynaUtils.displayDate(setterUserShoppingCart.getCheckInDate());
                            // Combo entries use the combo id and combo name as their item id and
                            // name, and the extra true marks them as combos. They also carry the
                            // discount. Plain entries use the service id and name, and they also
                            // carry the agent buying total, which combos do not.
                            if (setterUserShoppingCart.getComboId() != 0) {
                                ShoppingCartObject shoppingCartObject =
                                        new ShoppingCartObject(
                                                setterUserShoppingCart.getComboId() + "",
                                                setterUserShoppingCart.getComboName(),
                                                setterUserShoppingCart.getNoOfAdults() + "",
                                                setterUserShoppingCart.getNoOfChild() + "",
                                                formatedDate,
                                                Double.valueOf(Double.parseDouble("" + setterUserShoppingCart.getServiceTotal())),
                                                1,
                                                "",
                                                true,
                                                listTour);
                                listShoppingCartObjects.add(shoppingCartObject);
                                shoppingCartObject.setCityID(setterUserShoppingCart.getCityId() + "");
                                shoppingCartObject.setDiscount(setterUserShoppingCart.getDiscount() + "");
                                shoppingCartObject.setTransferType(setterUserShoppingCart.getProductType());
                                shoppingCartObject.setCartID(setterUserShoppingCart.getUserCartId() + "");
                                shoppingCartObject.setCountryId(setterUserShoppingCart.getCountryId() + "");
                            } else {
                                ShoppingCartObject shoppingCartObject = new ShoppingCartObject(
                                        setterUserShoppingCart.getServiceId(),
                                        setterUserShoppingCart.getServiceName(),
                                        setterUserShoppingCart.getNoOfAdults() + "",
                                        setterUserShoppingCart.getNoOfChild() + "",
                                        formatedDate,
                                        Double.valueOf(Double.parseDouble("" + setterUserShoppingCart.getServiceTotal())),
                                        1, "", listTour);
                                shoppingCartObject.setCityID(setterUserShoppingCart.getCityId() + "");
                                shoppingCartObject.setCountryId(setterUserShoppingCart.getCountryId() + "");
                                shoppingCartObject.setCartID(setterUserShoppingCart.getUserCartId() + "");
                                shoppingCartObject.setTransferType(setterUserShoppingCart.getProductType());
                                shoppingCartObject.setTotalAgentBuingPrice(setterUserShoppingCart.getAgentBuyingPrice());
                                listShoppingCartObjects.add(shoppingCartObject);
                            }
                        } else {
                            // Attach this tour to the combo entry with the same combo id
                            for (int j = 0; j < listShoppingCartObjects.size(); j++) {
                                // The combo attachment matches every combo entry whose combo id,
                                // parsed as an int, equals this line's combo id. The tour is
                                // appended to that entry's own tour list, so the combo's totals
                                // and counts are not changed here.
                                if (listShoppingCartObjects.get(j).isCombo() && setterUserShoppingCart.getLogicalFlag() != 1) {
                                    if (setterUserShoppingCart.getComboId() == Integer.parseInt(listShoppingCartObjects.get(j).getComboId())) {
                                        Tour tour = new Tour();
                                        tour.setTourName(setterUserShoppingCart.getTourOption());
                                        tour.setCityTourID(setterUserShoppingCart.getServiceId());
                                        tour.setTransferName(setterUserShoppingCart.getProductType());
                                        tour.setShoppingCartId(setterUserShoppingCart.getUserCartId() + "");
                                        Log.d("test", "user cart id:" + setterUserShoppingCart.getUserCartId());
                                        tour.setTotalCostForTour(setterUserShoppingCart.getServiceTotal());
                                        tour.setAgentBuyingPrice(setterUserShoppingCart.getAgentBuyingPrice());
                                        String dtStart = RaynaUtils.displayDate(setterUserShoppingCart.getCheckInDate());
                                        Log.d("test", "date:" + dtStart);
                                        tour.setTravellDate(dtStart);
                                        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd yyyy");
                                        Date date = null;
                                        try {
                                            date = format.parse(dtStart);
                                            Log.d("test", "Date data:" + date);
                                            tour.setDateForTravellDate(date);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        TourRateOption tourRateOption = new TourRateOption();
                                        tourRateOption.setTourOptionName(setterUserShoppingCart.getTourOption());
                                        tourRateOption.setTourTimeOptionId(setterUserShoppingCart.getTourOptionId());
                                        tour.setCurrentTourRateOption(tourRateOption);
                                        listShoppingCartObjects.get(j).getListTours().add(tour);
                                    }
                                }
                            }
                        }
                    } else if (setterUserShoppingCart.getServiceType().equalsIgnoreCase("Visa")) {
                        // The adult count is used as the number of visas, and the product type as
                        // the processing type. The service id is parsed to an int, so a
                        // non-numeric id throws and aborts the whole handler.
                        LstVisaCart lstVisaCart = new LstVisaCart();
                        lstVisaCart.setNoOfVisa(setterUserShoppingCart.getNoOfAdults());
                        lstVisaCart.setServiceName(setterUserShoppingCart.getServiceName());
                        lstVisaCart.setExpressVisa(setterUserShoppingCart.getExpressVisa());
                        Log.d("test", "check in date cart :" + setterUserShoppingCart.getCheckInDate());
                        lstVisaCart.setVisaDate(setterUserShoppingCart.getCheckInDate());
                        lstVisaCart.setVisaOptionName(setterUserShoppingCart.getTourOption());
                        lstVisaCart.setServiceTotal(setterUserShoppingCart.getServiceTotal());
                        lstVisaCart.setCountryId(setterUserShoppingCart.getCountryId());
                        lstVisaCart.setVisaOptionId(setterUserShoppingCart.getVisaOptionId());
                        lstVisaCart.setUserCartId(setterUserShoppingCart.getUserCartId());
                        lstVisaCart.setServiceId(Integer.parseInt(setterUserShoppingCart.getServiceId()));
                        lstVisaCart.setNationality(setterUserShoppingCart.getNationality());
                        Log.d("test", "product type:" + setterUserShoppingCart.getProductType());
                        lstVisaCart.setProcessingType(setterUserShoppingCart.getProductType());
                        listVisaShoopingCart.add(lstVisaCart);
                        Log.d("test", "is visa" + setterUserShoppingCart.getUserCartId());
                    }
                }
                // Replaces both manager lists outright, so nothing from earlier contents or
                // applied coupons survives a reload.
                ShoppingCartManger.getShoppingCartManager().setListShoppingCartTours(listShoppingCartObjects);
                ShoppingCartManger.getShoppingCartManager().setListVisaShoopingCart(listVisaShoopingCart);
                Log.d("test", "list of cart:" + listVisaShoopingCart.size());
                // A new fragment list and adapter are built on every reply. A page is added only
                // when there is at least one tour entry.
                listFragment = new ArrayList<>();
                if (listShoppingCartObjects.size() > 0) {
                    listFragment.add(new FragmentTourShopingCart());
                }
                if (listVisaShoopingCart.size() > 0) {
                }
                adapterShoppingCart = new AdapterShoppingCart(getSupportFragmentManager(), listFragment);
                Log.d("test", "isfrom visa:" + isFromVisa);
                slidingTabLayout.setDistributeEvenly(true);
                viewPager.setAdapter(adapterShoppingCart);
                slidingTabLayout.setViewPager(viewPager);
                slidingTabLayout.setSelectedIndicatorColors(Color.parseColor("#F47F25"));
                // This applies only when more than one page exists; with a single page, the visa
                // flag does not move the pager.
                if (isFromVisa)
                    if (listFragment.size() > 1)
                        viewPager.setCurrentItem(1);
                slidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The selected tab index is kept in the manager, where other code can read
                        // which page is current.
                        ShoppingCartManger.getShoppingCartManager().setCurrentSelectedPosotion(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // When tours exist, the tour fragment at index 0 fills itself from the manager. If
                // there are no visa lines, the visa total is reset to 0.
                if (listShoppingCartObjects.size() > 0) {
                    ((FragmentTourShopingCart) listFragment.get(0)).setupData();
                    if (listVisaShoopingCart.size() > 0) {
                        if (listFragment.size() > 1) {
                        }
                    } else {
                        ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(0.0);
                    }
                } else {
                    // With no tours, the tour count and price are zeroed. If the visa list is
                    // empty too, the visa count is also zeroed and the title is reset without a
                    // count.
                    ShoppingCartManger.getShoppingCartManager().setTourCount(0);
                    ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(0.0);
                    if (listVisaShoopingCart.size() > 0) {
                    } else {
                        ShoppingCartManger.getShoppingCartManager().setVisaCount(0);
                        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
                        titleTextView.setText("Shopping Cart ");
                    }
                }
                // Starts the same rate-check chain as the checkout button, using the lists just
                // stored, so arriving with is_for_payment_info goes on to checkout without a tap.
                if (isForPaymentInfo) {
                    int totalCartCount = ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size() +
                            ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().size();
                    if (totalCartCount > 0) {
                        checkForUpdatedRates();
                    } else {
                        Utility.showMessage(ActivityShoppingCart.this, "Please select item to proceed");
                    }
                }
            }
        }
    }

    /**
     * super is not called, so back never simply pops this screen. On the www toursite host it
     * always restarts CyveRiaActivity as a fresh task. On other hosts it does so only in tab-stand
     * mode, and otherwise the press has no effect.
     */
    @Override
    public void onBackPressed() {
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.toursite.example")) {
            Intent intent = new Intent(this, CyveRiaActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                Intent intent = new Intent(this, CyveRiaActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * Orders cart lines by ascending logical flag, using Integer comparison. The cart handler
     * relies on this order when it groups lines into combos.
     */
    public class CustomComparator implements Comparator<SetterUserShoppingCart> {
        @Override
        public int compare(SetterUserShoppingCart o1, SetterUserShoppingCart o2) {
            return o1.getLogicalFlag().compareTo(o2.getLogicalFlag());
        }
    }

    /**
     * Receives the recomputed totals from ThreadGetUpdatedRates. It subtracts the coupon discount
     * from the server total and compares the result with the stored tour plus visa total, then
     * either opens checkout or saves the new rates first.
     */
    private class HandelerUpdatedTotalAmount extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj != null) {
                SetterUpdatedSaveData setterUpdatedSaveData = (SetterUpdatedSaveData) msg.obj;
                if (setterUpdatedSaveData != null) {
                    double totalUpdatedRate = setterUpdatedSaveData.getUpdatedtotal();
                    Log.d("test", "updated total:" + totalUpdatedRate);
                    // The stored side is always tour plus visa, even on the concierge host, where
                    // setData shows the concierge total instead.
                    double totalPrice = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice() + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice();
                    Log.d("test", "total price:" + totalPrice);
                    Log.d("test", "discounted:" + ShoppingCartManger.getShoppingCartManager().getDiscountedAmount());
                    // The discounted amount is written by the coupon handler as the total before
                    // minus the total after. A negative value is stored back as 0, so subtracting
                    // it can never raise the server total. Example: server total 1000 with a
                    // discount of 50 gives 950, which matches a cart total of 950.
                    if (ShoppingCartManger.getShoppingCartManager().getDiscountedAmount() < 0) {
                        ShoppingCartManger.getShoppingCartManager().setDiscountedAmount(0);
                    }
                    totalUpdatedRate -= ShoppingCartManger.getShoppingCartManager().getDiscountedAmount();
                    Log.d("test", "total updated price:" + totalUpdatedRate);
                    // Both sides are rounded to whole units, so differences under half a unit are
                    // ignored. Example: 950 against 950.4 matches. If the totals differ, the cart
                    // lines are updated to the new rates first and checkout opens after that.
                    if (Math.round(totalUpdatedRate) == (Math.round(totalPrice))) {
                        proceedToCheckOut();
                    } else {
                        updateRatesShoppingCart(setterUpdatedSaveData);
                    }
                }

            }
        }
    }

    /**
     * Runs after the rate update is posted. The reply text is read but not checked, so checkout
     * opens whatever the server returned.
     */
    private class HandlerUpdateShoppinCartRate extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String obj = (String) msg.obj;
            proceedToCheckOut();
        }
    }

    /**
     * First step after the checkout tap. It hides the spinner and parses the latest-rates reply. A
     * null reply ends the chain with no message, and any other reply goes on to
     * compareUpdatedRates.
     */
    private class HandlerCheckForUpdatedRate extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mProgressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            Log.d("test", "response:" + response);
            if (response != null) {
                SetterUpdatedRates setterUpdatedRates = ParserUpdatedRate.getupdatedRates(response);
                Log.d("test", "list:" + setterUpdatedRates.getTourComboCart().size());
                compareUpdatedRates(setterUpdatedRates);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logs. The cart is not fetched again here, so changes made on other screens appear
        // only after the activity is recreated.
        Log.d("test", "onresume");
    }

    /**
     * Applies coupon terms from a coupon reply to the cart lines in place. Each match must be
     * unmarked and must meet the minimum amount. A percentage discount is the line total times
     * rate/100; any other type uses the rate as a fixed amount. The result is capped at the
     * maximum, and the line is then marked so a repeated reply cannot discount it twice.
     */
    private class HandlerCopenCodeResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mProgressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            if (response != null) {
                SetterCoupenCode setterCoupenCode = VisaParser.getCoupenCode(response);
                Log.d("test", setterCoupenCode.getLstTours().size() + "");
                List<LstTour> listTour = setterCoupenCode.getLstTours();
                List<LstVisa> listVisa = setterCoupenCode.getLstVisa();
                if (listTour != null) {
                    if (listVisa != null) {
                        // An empty tour list and an empty visa list together mean the code matched
                        // nothing, and the user is told to enter a valid code. The loops below
                        // then change nothing.
                        if (listTour.size() == 0 && listVisa.size() == 0) {
                            Toast.makeText(ActivityShoppingCart.this, "Please enter valid coupon code.", Toast.LENGTH_SHORT).show();
                        }

                        for (int i = 0; i < setterCoupenCode.getLstTours().size(); i++) {
                            for (int j = 0; j < ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size(); j++) {
                                String cityTourId = ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(j).getItemId();
                                ShoppingCartObject shoppingCartObject = ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(j);
                                Log.d("test", "city tou r id:" + cityTourId);
                                // Combo entries are skipped. Only plain entries whose item id
                                // equals the coupon tour id, ignoring case, can be discounted.
                                if (!shoppingCartObject.isCombo()) {
                                    if (cityTourId.equalsIgnoreCase(listTour.get(i).getTourId() + "")) {
                                        if (!shoppingCartObject.isCounCodeApply()) {
                                            if (shoppingCartObject.getTotalPrice() >= listTour.get(i).getMinimumAmount()) {
                                                double discountedprice = 0;
                                                if (listTour.get(i).getDiscountType().equalsIgnoreCase("percentage")) {
                                                    Log.d("test", "total price:" + shoppingCartObject.getTotalPrice());
                                                    double percentage = (Double.parseDouble(listTour.get(i).getDiscountRate() + "") / 100.0);
                                                    Log.d("test", "Discount rata:" + listTour.get(i).getDiscountRate());
                                                    Log.d("test", "percentage:" + percentage);
                                                    // Example: a 400 line at rate 10 gives 40. With a
                                                    // maximum of 30 the cap applies, and the line drops
                                                    // to 370.
                                                    discountedprice = (shoppingCartObject.getTotalPrice() * percentage);
                                                    Log.d("test", "discountedPrice per:" + discountedprice);
                                                } else {
                                                    discountedprice = listTour.get(i).getDiscountRate();
                                                }
                                                if (discountedprice > listTour.get(i).getMaximumAmount()) {
                                                    discountedprice = listTour.get(i).getMaximumAmount();
                                                }
                                                Log.d("test", "Discounted Price:" + discountedprice);
                                                shoppingCartObject.setTotalPrice(shoppingCartObject.getTotalPrice() - discountedprice);
                                                shoppingCartObject.setCounCodeApply(true);
                                            }
                                        } else {
                                            Log.d("test", "coupon code already apply");
                                        }
                                    }
                                }
                            }
                        }
                        if (listVisa != null) {
                            for (int i = 0; i < setterCoupenCode.getLstVisa().size(); i++) {
                                for (int j = 0; j < ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().size(); j++) {
                                    String visaID = ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().get(j).getServiceId() + "";
                                    LstVisaCart visa = ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().get(j);
                                    Log.d("test", "city tou r id:" + visaID);
                                    // Visa lines match on service id against the coupon visa id.
                                    // They follow the same minimum, percentage or fixed amount,
                                    // cap and mark steps as tours, applied to the service total.
                                    if (visaID.equalsIgnoreCase(listVisa.get(i).getVisaId() + "")) {
                                        if (!visa.isCoupenCodeApply()) {
                                            if (visa.getServiceTotal() >= listTour.get(i).getMinimumAmount()) {
                                                double discountedprice = 0;
                                                if (listTour.get(i).getDiscountType().equalsIgnoreCase("percentage")) {
                                                    double percentage = (Double.parseDouble(listTour.get(i).getDiscountRate() + "") / 100.0);
                                                    discountedprice = (visa.getServiceTotal() * percentage);
                                                    Log.d("test", "discountedPrice per:" + discountedprice);
                                                } else {
                                                    discountedprice = listTour.get(i).getDiscountRate();
                                                }
                                                if (discountedprice > listTour.get(i).getMaximumAmount()) {
                                                    discountedprice = listTour.get(i).getMaximumAmount();
                                                }
                                                Log.d("test", "Discounted Price:" + discountedprice);
                                                visa.setServiceTotal(visa.getServiceTotal() - discountedprice);
                                                visa.setCoupenCodeApply(true);
                                            }
                                        } else {
                                            Log.d("test", "coupon code already apply");
                                        }
                                    }
                                }
                            }
                            // When tours exist, the tour fragment refreshes from the changed
                            // entries. A cart with no tours and no visas gets the invalid-code
                            // message.
                            if (ShoppingCartManger.getShoppingCartManager().getTourCount() > 0) {
                                ((FragmentTourShopingCart) listFragment.get(0)).setupData();
                                if (ShoppingCartManger.getShoppingCartManager().getVisaCount() > 0) {
                                } else {
                                    ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(0);
                                }
                            } else {
                                ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(0);
                                if (ShoppingCartManger.getShoppingCartManager().getVisaCount() > 0) {
                                } else {
                                    Toast.makeText(ActivityShoppingCart.this, "Please enter valid coupon code.", Toast.LENGTH_SHORT).show();
                                }
                            }
                            // The totals are rebuilt from the lines. The visa total is the sum of
                            // the visa service totals, and the tour total is the sum of the entry
                            // totals. The drop in their sum is stored as the discounted amount,
                            // which HandelerUpdatedTotalAmount subtracts later. Example: 1000
                            // before and 960 after store 40.
                            double toatalPriceTemp = 0;
                            for (int i = 0; i < ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().size(); i++) {
                                toatalPriceTemp += ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart().get(i).getServiceTotal();
                            }
                            double beforeDiscountTotalPrice = ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice() + ShoppingCartManger.getShoppingCartManager().getTotalTourPrice();
                            ShoppingCartManger.getShoppingCartManager().setTotalVisaPrice(toatalPriceTemp);
                            double total = 0;
                            for (int i = 0; i < ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().size(); i++) {
                                total += ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours().get(i).getTotalPrice();
                            }
                            ShoppingCartManger.getShoppingCartManager().setTotalTourPrice(total);
                            double afterDiscountTotalPrice = ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice() + ShoppingCartManger.getShoppingCartManager().getTotalTourPrice();
                            ShoppingCartManger.getShoppingCartManager().setDiscountedAmount(beforeDiscountTotalPrice - afterDiscountTotalPrice);
                            // Redraws the total and the count from the discounted values.
                            setData();
                        }
                    }
                }
            }
        }
    }
}
