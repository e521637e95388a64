/*
 * Runs the checkout screen. It turns the cart's tours and visas into passenger-detail entries and
 * shows the grand total in the chosen currency. After checking the entered data, it either hands
 * card payments to RaynaPaymentActivity or posts a SaveShoppingCartBooking request itself.
 * mobileMode builds the view and the entry list once from onCreate, and onResume rebuilds the list
 * adapter and refreshes login state and the card number on each return. The entry list is handed
 * to ModelPassengerDetail, and genratePayLoad reads passenger data back from there when it builds
 * the booking JSON. The payment type in ModelCheckout and the current URL in
 * ModelWhiteLableAPIDetails decide which blocks are shown, how the total is computed and what the
 * back actions do.
 */
package com.cyveria.newyearparty.checkout;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.CyveRiaActivity;
import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.Utils.RaynaUtils;
import com.cyveria.newyearparty.booking.ActivityBookingDetail;
import com.cyveria.newyearparty.checkout.adapters.AdapterCheckout;
import com.cyveria.newyearparty.commonpayload.CommonPayload;
import com.cyveria.newyearparty.commonpayload.Payload;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.login.RaynaTourLoginAcivity;
import com.cyveria.newyearparty.passengerdetail.model.ModelPassengerDetail;
import com.cyveria.newyearparty.passengerdetail.setters.LstPassenger;
import com.cyveria.newyearparty.passengerdetail.setters.LstPickup;
import com.cyveria.newyearparty.passengerdetail.setters.SetterItem;
import com.cyveria.newyearparty.passengerdetail.setters.SetterMainDetail;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.shoppingcart.ShoppingCartManager;
import com.cyveria.newyearparty.shoppingcart.ShoppingCartObject;
import com.cyveria.newyearparty.shoppingcart.manager.ShoppingCartManger;
import com.cyveria.newyearparty.shoppingcart.setters.LstVisaCart;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;
import com.cyveria.newyearparty.thread.ThreadGetResponsePost;
import com.cyveria.newyearparty.tourmodule.TourModel;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutActivity extends AppCompatActivity implements View.OnClickListener {


    private static final String TAG = CheckoutActivity.class.getSimpleName();
    private Toolbar toolbar;
    private ImageView backArrowImage;
    /**
     * Disabled while the payment screen is open or a booking request is in flight; onResume and
     * HandelerBookingResponse turn it back on.
     */
    private Button payNowButton;
    private TextView termConditionTextView;
    private ListView checkoutList;
    private EditText paymentInfoEditText;
    private TextView signInText;
    private LinearLayout loginLayout;
    private View signInDivider;
    private AppPreference preference;
    /**
     * Holds one entry per cart tour followed by one per cart visa, built in mobileMode.
     * checkAllPersonInfo and the adapter set in onResume both work on this list.
     */
    private ArrayList<SetterMainDetail> listSetterMainDetail;
    private TextView totalPriceTextView;
    private EditText edtPrimaryEmail, edtPrimaryMobile;
    /**
     * Grand total after currency conversion, used for display only; the booking payload sends the
     * unconverted cart amount.
     */
    private Double totalPrice;
    private ProgressBar progressBar;
    private int mIndex;
    /**
     * The card-info block shows only for the card payment type. The primary-person block is hidden
     * for one key URL, and proceedToCheckOut uses its visibility to decide whether to check email
     * and mobile.
     */
    private LinearLayout linLayCreditCardInfo, linlayPrimaryInfo;
    private static final DecimalFormat newFormat = new DecimalFormat("#.##");

    /**
     * Sizes a ListView to the sum of its rows so it shows every row without scrolling inside its
     * parent. Each row comes from the adapter, reusing the previous row view as the convert view,
     * and is measured with the list width in unspecified mode; the first row also gets
     * wrap-content layout params. The height adds one divider per gap plus 20 pixels per row:
     * three rows of 100 px with a 2 px divider give 300 + 4 + 60 = 364. With no adapter the list
     * is left untouched, so the method has to run again once an adapter is set, as onResume does.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        View view = null;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, view, listView);
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        params.height = params.height + (listAdapter.getCount() * 20);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Posts a SaveDiscountAmount request carrying the agent id of the first home entry, the rate
     * category, the current URL, the concierge discount from TourModel and the guest user id.
     * mobileMode calls it only on the concierge URL. HandlerDiscount only logs the reply, so
     * nothing on screen waits for it.
     */
    private void saveDiscountAmount() {
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("SaveDiscountAmount");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        Payload payload = new Payload();
        payload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
        payload.setRateCategoryId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId() + "");
        payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        payload.setDiscount(TourModel.getInstance().getConciergeDiscount() + "");
        AppPreference appPreference = new AppPreference(this);
        payload.setGuestUserId(appPreference.getGuestUserId() + "");
        commonPayload.setPayload(payload);
        String url = getResources().getString(R.string.urlTourDetail);
        Gson gson = new Gson();
        String sPayload = gson.toJson(commonPayload);
        new ThreadGetResponsePost(this, new HandlerDiscount(), url, sPayload).execute();

    }

    /**
     * Receives the SaveDiscountAmount reply as the message object and logs it; no state changes
     * here.
     */
    private class HandlerDiscount extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test", "response:" + response);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole screen is built before the analytics calls below.
        mobileMode();
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        Bundle bundle = new Bundle();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Both services get the add-payment-info event with empty data. The Firebase call sits
        // after the CleverTap call in the same try, so when CleverTap throws on missing metadata
        // or permissions the Firebase event is skipped and the exception is only printed.
        try {
            CleverTapAPI.getInstance(this).event.push(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, prodViewedAction);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, bundle);
        } catch (CleverTapMetaDataNotFoundException e) {
            e.printStackTrace();
        } catch (CleverTapPermissionsNotSatisfied cleverTapPermissionsNotSatisfied) {
            cleverTapPermissionsNotSatisfied.printStackTrace();
        }
    }

    //initialize all component in mobile mode
    private void mobileMode() {
        // Binds views and fonts, then builds the entry list that the rest of the screen works on.
        // onCreate calls it once, and the entry list is not rebuilt on resume.
        Log.i(TAG, "Mobile Mode : ");
        setContentView(R.layout.checkout_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        Fonts.getInstance().setTextViewFont(titleTextView, 3);

        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        payNowButton = (Button) findViewById(R.id.checkout_pay_now_btn);
        Fonts.getInstance().setButtonFont(payNowButton, 3);

        termConditionTextView = (TextView) findViewById(R.id.checkout_terms_condition_text);
        Fonts.getInstance().setTextViewFont(termConditionTextView, 3);
        termConditionTextView.setOnClickListener(this);
        checkoutList = (ListView) findViewById(R.id.checkout_list);

        paymentInfoEditText = (EditText) findViewById(R.id.edtPaymentInfo);
        Fonts.getInstance().setEditTextFont(paymentInfoEditText, 2);

        signInText = (TextView) findViewById(R.id.checkout_signin_with_cyveria);
        Fonts.getInstance().setTextViewFont(signInText, 3);
        signInText.setOnClickListener(this);

        loginLayout = (LinearLayout) findViewById(R.id.login_layout);
        signInDivider = (View) findViewById(R.id.signin_devider);

        // updateUi needs loginLayout and signInDivider, so it runs only after both are bound
        // above.
        preference = new AppPreference(this);
        updateUi();

        totalPriceTextView = (TextView) findViewById(R.id.checkout_grant_total_value);
        Fonts.getInstance().setTextViewFont(totalPriceTextView, 3);
        // Html.fromHtml turns the u tag into an underline on the link words; tapping the text
        // opens CheckoutTermsActivity through onClick.
        String htmlString = "By tapping below i have read an agree to bound by sampletravel <u font color = #00B9cd >Terms and Conditions</u>";
        termConditionTextView.setText(Html.fromHtml(htmlString));

        edtPrimaryEmail = (EditText) findViewById(R.id.edtCheckoutPrimaryEmaiId);
        Fonts.getInstance().setEditTextFont(edtPrimaryEmail, 2);

        edtPrimaryMobile = (EditText) findViewById(R.id.edtCheckoutPrimaryMobile);
        Fonts.getInstance().setEditTextFont(edtPrimaryMobile, 2);
        linLayCreditCardInfo = (LinearLayout) findViewById(R.id.linLayCreditCardInfo);
        progressBar = (ProgressBar) findViewById(R.id.tourCheckOutProgress);
        linlayPrimaryInfo = (LinearLayout) findViewById(R.id.linLayCheckoutPrimaryPersonInfo);
        TextView txtGrandTotal = (TextView) findViewById(R.id.checkout_grant_total_text);
        Fonts.getInstance().setTextViewFont(txtGrandTotal, 3);
        TextView txtOr = (TextView) findViewById(R.id.txtOr);
        Fonts.getInstance().setTextViewFont(txtOr, 2);
        TextView txtPaymentInfo = (TextView) findViewById(R.id.txtPaymentInfo);
        Fonts.getInstance().setTextViewFont(txtPaymentInfo, 3);
        TextView txtPrimaryEmail = (TextView) findViewById(R.id.txtCheckOutPrimaryEmail);
        Fonts.getInstance().setTextViewFont(txtPrimaryEmail, 3);
        TextView txtTitleTermsAndCond = (TextView) findViewById(R.id.txtTitle);
        Fonts.getInstance().setTextViewFont(txtTitleTermsAndCond, 3);
        TextView txtFirsDescription = (TextView) findViewById(R.id.checkout_first_description);
        Fonts.getInstance().setTextViewFont(txtFirsDescription, 2);
        TextView txtSecondDiscription = (TextView) findViewById(R.id.checkout_second_description);
        Fonts.getInstance().setTextViewFont(txtSecondDiscription, 2);
        TextView txtThirdDescrip = (TextView) findViewById(R.id.checkout_third_description);
        Fonts.getInstance().setTextViewFont(txtThirdDescrip, 2);
        TextView txtPrimaryMobile = (TextView) findViewById(R.id.txtEnterPrimaryMobileLabel);
        Fonts.getInstance().setTextViewFont(txtPrimaryMobile, 3);
        // The other payment types are settled without card details, so the card block is hidden
        // for them.
        if (ModelCheckout.getInstance().getCurrentPaymentType() == ModelCheckout.PAYMENT_TYPE_CARD) {
            linLayCreditCardInfo.setVisibility(View.VISIBLE);
        } else {
            linLayCreditCardInfo.setVisibility(View.GONE);
        }
        // For this key URL the primary email and mobile block is hidden, which also makes
        // proceedToCheckOut skip its email and mobile checks.
        if (Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("raynab2b")) {
            linlayPrimaryInfo.setVisibility(View.GONE);
        } else {
            linlayPrimaryInfo.setVisibility(View.VISIBLE);
        }


        payNowButton.setOnClickListener(this);

        setListViewHeightBasedOnChildren(checkoutList);


        paymentInfoEditText.setOnClickListener(this);
        // The label is the current currency code and a space, e.g. "AED " or "USD ".
        String currencyText;
        if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            currencyText = RaynaCurrencyManager.currentCurrency + " ";
        } else if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
            currencyText = "AED " ;
        } else {
            currencyText = "SAR " ;
        }
        double price;
        // The concierge URL uses the cart's concierge total; other URLs add the tour and visa
        // totals. genratePayLoad picks its amount the same way.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("concierge.toursite.example")) {
            price = ShoppingCartManger.getShoppingCartManager().getTotalConciergePrice();
        } else {
            price = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice() + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice();
        }
        Log.d("test", "price:" + price);
        // Only AED is shown without conversion; any other currency, SAR included, is divided by
        // the exchange value, so 367 with a value of 3.67 shows as 100.
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            totalPrice = price / RaynaCurrencyManager.currentCurrencyExchangeValue;
        } else {
            totalPrice = price;
        }
        totalPriceTextView.setText(currencyText + RaynaUtils.displayCurrency(totalPrice));
        titleTextView.setText("Sample Travel");
        titleTextView.setTextSize(18);
        backArrowImage.setOnClickListener(this);

        // Tours are added first and visas after, so the entry number in checkAllPersonInfo's
        // message counts tours before visas.
        ArrayList<ShoppingCartObject> listTours = ShoppingCartManger.getShoppingCartManager().getListShoppingCartTours();
        ArrayList<LstVisaCart> listVisa = ShoppingCartManger.getShoppingCartManager().getListVisaShoopingCart();
        listSetterMainDetail = new ArrayList<>();
        for (int i = 0; i < listTours.size(); i++) {
            SetterMainDetail setterMainDetail = new SetterMainDetail();
            setterMainDetail.setItemTitle(listTours.get(i).getTourName().trim());
            setterMainDetail.setTransferType(listTours.get(i).getTransferType());
            setterMainDetail.setItemType(ModelPassengerDetail.ItemTypeTour);
            // A cart tour holding more than one tour is marked as a combo and keyed by its combo
            // id; a single tour is keyed by its cart id. genratePayLoad later sends that key as
            // IsCombo for combos.
            if (listTours.get(i).getListTours().size() > 1) {
                setterMainDetail.setCombo(true);
                setterMainDetail.setUserShoppingCartId(listTours.get(i).getComboId());
            } else {
                setterMainDetail.setUserShoppingCartId(listTours.get(i).getCartID());
            }
            // A tour gets one blank SetterItem, so there is one passenger form per tour.
            ArrayList<SetterItem> listSetterItem = new ArrayList<>();
            SetterItem setterItem = new SetterItem();
            listSetterItem.add(setterItem);
            setterMainDetail.setListSetterItems(listSetterItem);
            listSetterMainDetail.add(setterMainDetail);
        }
        for (int i = 0; i < listVisa.size(); i++) {
            SetterMainDetail setterMainDetail = new SetterMainDetail();
            setterMainDetail.setItemTitle(listVisa.get(i).getServiceName());
            setterMainDetail.setItemType(ModelPassengerDetail.ItemTypeVisa);
            setterMainDetail.setUserShoppingCartId(listVisa.get(i).getUserCartId() + "");
            setterMainDetail.setNationality(listVisa.get(i).getNationality());
            setterMainDetail.setCountryId(listVisa.get(i).getCountryId() + "");
            setterMainDetail.setProcessingType(listVisa.get(i).getProcessingType());
            setterMainDetail.setVisaOptionName(listVisa.get(i).getVisaOptionName());
            setterMainDetail.setVisaId(listVisa.get(i).getServiceId() + "");
            setterMainDetail.setVisaOptionId(listVisa.get(i).getVisaOptionId());
            ArrayList<SetterItem> listSetterItem = new ArrayList<>();
            // A visa gets one SetterItem per visa ordered, each named after the service: three
            // visas give three forms. Zero visas give an entry with no forms, which
            // checkAllPersonInfo lets through.
            for (int j = 0; j < listVisa.get(i).getNoOfVisa(); j++) {
                SetterItem setterItem = new SetterItem();
                setterItem.setItemName(listVisa.get(i).getServiceName());
                listSetterItem.add(setterItem);
            }
            setterMainDetail.setListSetterItems(listSetterItem);
            listSetterMainDetail.add(setterMainDetail);
        }
        // genratePayLoad reads passenger data through ModelPassengerDetail, not from the field.
        ModelPassengerDetail.getInstance().setListSetterMainDetails(listSetterMainDetail);
        Log.d("test", "size of items:" + listSetterMainDetail.size());
        Log.d("test", "list of visa:" + listVisa.size() + "list of tour:" + listTours.size());

        // Only the concierge URL reports its discount, once per screen creation.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("concierge.toursite.example")) {
            saveDiscountAmount();
        }
    }

    /**
     * Scans entries in list order and stops at the first SetterItem whose isvalidate() is false,
     * naming its entry 1-based: a gap in the second entry gives "Activity 2". An empty list, or
     * entries without forms, returns true.
     */
    private boolean checkAllPersonInfo() {
        for (int i = 0; i < listSetterMainDetail.size(); i++) {
            for (int j = 0; j < listSetterMainDetail.get(i).getListSetterItems().size(); j++) {
                if (!listSetterMainDetail.get(i).getListSetterItems().get(j).isvalidate()) {
                    Toast.makeText(this, "please enter all data for Activity " + (i + 1), Toast.LENGTH_LONG).show();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Gate for Pay now: the passenger forms must pass first. For card payments the payment info
     * object in ShoppingCartManager must also be set; the other types go straight on.
     */
    private void validateAndLaunchPayment() {
        if (checkAllPersonInfo()) {
            if (ModelCheckout.getInstance().getCurrentPaymentType() == ModelCheckout.PAYMENT_TYPE_CARD) {
                if (ShoppingCartManager.getInstance().getPaymentInfoObject() != null) {
                    proceedToCheckOut();
                } else {
                    Toast.makeText(this, "Please Enter Payment Details", Toast.LENGTH_SHORT).show();
                }
            } else {
                proceedToCheckOut();
            }
        }
    }

    /**
     * With the primary-person block visible, the email must be non-empty and pass
     * RaynaUtils.isValidEmail, and the mobile must have at least 10 characters; each failure shows
     * a toast and stops. Only then are both stored in ModelPassengerDetail for the payload. With
     * the block hidden, the checks and the store are skipped, and the payload takes whatever
     * ModelPassengerDetail already holds.
     */
    private void proceedToCheckOut() {
        if (linlayPrimaryInfo.getVisibility() == View.VISIBLE) {
            if (edtPrimaryEmail.getText().toString().length() != 0) {
                if (RaynaUtils.isValidEmail(edtPrimaryEmail.getText().toString())) {
                    Log.d("test", "test");
                    // The length counts characters, not digits, so a 9-digit number is refused,
                    // while spaces or a plus sign count toward the 10.
                    if (edtPrimaryMobile.getText().toString().length() < 10) {
                        Toast.makeText(this, "please enter valid primary mobile number.", Toast.LENGTH_SHORT).show();
                    } else {
                        ModelPassengerDetail.getInstance().setPrimaryEmailID(edtPrimaryEmail.getText().toString());
                        ModelPassengerDetail.getInstance().setPrimaryMobileNo(edtPrimaryMobile.getText().toString());
                        // Card opens RaynaPaymentActivity with Pay now disabled until onResume
                        // re-enables it on return. Types 2 and 3 and any other type post the
                        // booking from here, each after its own toast.
                        if (ModelCheckout.getInstance().getCurrentPaymentType() == ModelCheckout.PAYMENT_TYPE_CARD) {
                            payNowButton.setEnabled(false);
                            Intent intent = new Intent(CheckoutActivity.this, RaynaPaymentActivity.class);
                            startActivity(intent);
                        } else if (ModelCheckout.getInstance().getCurrentPaymentType() == 2) {
                            Toast.makeText(this, "payment done to cash collected by concierge", Toast.LENGTH_SHORT).show();
                            saveOnlineBooking();
                        } else if (ModelCheckout.getInstance().getCurrentPaymentType() == 3) {
                            Toast.makeText(this, "payment done to cash collected by driver", Toast.LENGTH_SHORT).show();
                            saveOnlineBooking();
                        } else {
                            Toast.makeText(this, "payment done to credit limit", Toast.LENGTH_SHORT).show();
                            saveOnlineBooking();
                        }

                    }

                } else {
                    Toast.makeText(this, "please enter valid primary email.", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(this, "please enter primary email.", Toast.LENGTH_SHORT).show();
            }

        } else {
            // Same dispatch as above, without the primary-person checks.
            if (ModelCheckout.getInstance().getCurrentPaymentType() == ModelCheckout.PAYMENT_TYPE_CARD) {
                payNowButton.setEnabled(false);
                Intent intent = new Intent(CheckoutActivity.this, RaynaPaymentActivity.class);
                startActivity(intent);

            } else if (ModelCheckout.getInstance().getCurrentPaymentType() == 2) {
                Toast.makeText(this, "payment done to cash collected by concierge", 100).show();
                saveOnlineBooking();
            } else if (ModelCheckout.getInstance().getCurrentPaymentType() == 3) {
                Toast.makeText(this, "payment done to cash collected by driver", 100).show();
                saveOnlineBooking();
            } else {
                Toast.makeText(this, "payment done to credit limit", 100).show();
                saveOnlineBooking();
            }
        }

    }

    /**
     * Builds the SaveShoppingCartBooking JSON from ModelPassengerDetail's entries. A tour entry
     * gives one passenger from its first form, a visa entry gives one passenger per form, and
     * other item types add nothing. Gson serializes the CommonPayload wrapper together with the
     * stored token.
     */
    private String genratePayLoad() {
        ArrayList<SetterMainDetail> listSetterMainDetail = ModelPassengerDetail.getInstance().getListSetterMainDetails();
        ArrayList<LstPassenger> listPassenger = new ArrayList<>();
        for (int i = 0; i < listSetterMainDetail.size(); i++) {
            SetterMainDetail setterMainDetail = listSetterMainDetail.get(i);
            if (listSetterMainDetail.get(i).getItemType() == ModelPassengerDetail.ItemTypeTour) {
                LstPassenger lstPassenger = new LstPassenger();
                lstPassenger.setUserCartId(setterMainDetail.getUserShoppingCartId());
                lstPassenger.setServiceType("City Tour");
                // Only the first form is read, which matches mobileMode creating one form per
                // tour.
                lstPassenger.setFirstName(setterMainDetail.getListSetterItems().get(0).getFirstName());
                lstPassenger.setLastName(setterMainDetail.getListSetterItems().get(0).getLastname());
                ArrayList<LstPickup> listPickup = new ArrayList<>();
                // The optional extra pickup text is appended after a space: point "Hotel A" and
                // extra "Lobby" give "Hotel A Lobby". The same text goes into the passenger and
                // into its single pickup record keyed by the cart id.
                if (setterMainDetail.getListSetterItems().get(0).getPickuppointMore() != null) {
                    lstPassenger.setPickUp(setterMainDetail.getListSetterItems().get(0).getPickUpPoint() + " " + setterMainDetail.getListSetterItems().get(0).getPickuppointMore());
                    LstPickup lstPickup = new LstPickup();
                    lstPickup.setCartId(setterMainDetail.getUserShoppingCartId());
                    lstPickup.setPickup(setterMainDetail.getListSetterItems().get(0).getPickUpPoint() + " " + setterMainDetail.getListSetterItems().get(0).getPickuppointMore());
                    listPickup.add(lstPickup);
                } else {
                    lstPassenger.setPickUp(setterMainDetail.getListSetterItems().get(0).getPickUpPoint());
                    LstPickup lstPickup = new LstPickup();
                    lstPickup.setCartId(setterMainDetail.getUserShoppingCartId());
                    lstPickup.setPickup(setterMainDetail.getListSetterItems().get(0).getPickUpPoint());
                    listPickup.add(lstPickup);
                }
                lstPassenger.setLstPickup(listPickup);
                lstPassenger.setPassport("");
                lstPassenger.setLead("0");
                lstPassenger.setEmail(setterMainDetail.getListSetterItems().get(0).getEmail());
                lstPassenger.setMobile(setterMainDetail.getListSetterItems().get(0).getMobileNumber());
                lstPassenger.setNationlity("");
                // Remarks combine the same way, adding the extra part only when it is non-null.
                if (setterMainDetail.getListSetterItems().get(0).getRemarkMore() != null) {
                    lstPassenger.setMessage(setterMainDetail.getListSetterItems().get(0).getRemark() + " " +
                            setterMainDetail.getListSetterItems().get(0).getRemarkMore());
                } else {
                    lstPassenger.setMessage(setterMainDetail.getListSetterItems().get(0).getRemark());
                }

                lstPassenger.setPrefix("");
                lstPassenger.setGender("");
                lstPassenger.setChildAge("0");
                // Combos send their combo id as IsCombo, single tours send "0".
                if (listSetterMainDetail.get(i).isCombo()) {
                    lstPassenger.setIsCombo(setterMainDetail.getUserShoppingCartId());
                } else {
                    lstPassenger.setIsCombo("0");
                }
                listPassenger.add(lstPassenger);
            } else if (listSetterMainDetail.get(i).getItemType() == ModelPassengerDetail.ItemTypeVisa) {
                ArrayList<SetterItem> listSetterItem = setterMainDetail.getListSetterItems();
                // Each visa form becomes its own passenger, with prefix and passport and an empty
                // pickup.
                for (int j = 0; j < listSetterItem.size(); j++) {
                    LstPassenger lstPassenger = new LstPassenger();
                    lstPassenger.setUserCartId(setterMainDetail.getUserShoppingCartId());
                    lstPassenger.setServiceType("Visa");
                    lstPassenger.setFirstName(listSetterItem.get(j).getFirstName());
                    lstPassenger.setLastName(listSetterItem.get(j).getLastname());
                    lstPassenger.setPrefix(listSetterItem.get(j).getPrefix());
                    lstPassenger.setPickUp("");
                    lstPassenger.setPassport(listSetterItem.get(j).getPassportNumber());
                    lstPassenger.setLead("0");
                    lstPassenger.setEmail(listSetterItem.get(j).getEmail());
                    lstPassenger.setMobile(listSetterItem.get(j).getMobileNumber());
                    lstPassenger.setNationlity("");
                    if (listSetterItem.get(j).getRemarkMore() != null) {
                        lstPassenger.setMessage(listSetterItem.get(j).getRemark() + " " + listSetterItem.get(j).getRemarkMore());
                    } else {
                        lstPassenger.setMessage(listSetterItem.get(j).getRemark());
                    }
                    listPassenger.add(lstPassenger);
                }
            }
        }
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("SaveShoppingCartBooking");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        Log.d("test", "agent id:" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
        Payload payload = new Payload();
        // The agent id comes from the first home entry of the white-label details, as in
        // saveDiscountAmount.
        payload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
        payload.setShoppingTransNo("0");
        Calendar c = Calendar.getInstance();
        // "HH" is the 24-hour clock, so 14:05 on a given day ends in ".../14/05".
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd/HH/mm");
        String formattedDate = df.format(c.getTime());
        payload.setCurrentDate(formattedDate);
        payload.setPrimaryMailId(ModelPassengerDetail.getInstance().getPrimaryEmailID());
        // The payment type goes out as its number in text, e.g. "2".
        payload.setPaymentType(ModelCheckout.getInstance().getCurrentPaymentType() + "");
        payload.setPrimaryMobileNo(ModelPassengerDetail.getInstance().getPrimaryMobileNo());
        payload.setRateCategoryId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId() + "");
        // The display currency and its exchange value are sent with the request, while TotalAmount
        // below stays in the unconverted cart amount.
        payload.setLocalCurrency(RaynaCurrencyManager.currentCurrency);
        payload.setLocalCurrencyFactor(RaynaCurrencyManager.currentCurrencyExchangeValue + "");
        payload.setHostCountry("");
        payload.setHostIp("");
        // The agent portal and concierge URLs send IsBothB2BB2C "1", and the main tour site sends
        // "2" with SubUserId "0". Any other URL sets neither the flag nor the URL. The agent
        // portal gets SubUserId "0" further down.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example") ||
                ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("concierge.toursite.example")) {
            payload.setIsBothB2BB2C("1");
            payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        } else if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.toursite.example")) {
            payload.setIsBothB2BB2C("2");
            payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
            payload.setSubUserId("0");
        }
        double price;
        // Same total choice as mobileMode, without the currency division.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("concierge.toursite.example")) {
            price = ShoppingCartManger.getShoppingCartManager().getTotalConciergePrice();
        } else {
            price = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice() + ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice();
        }


        // The double becomes text through string concatenation, so 250 goes out as "250.0".
        payload.setTotalAmount(price + "");
        AppPreference appPreference = new AppPreference(this);
        appPreference.getUserName();

        // Both the cart id and the guest user id fields take the stored user id.
        String guestUserID = appPreference.getUserId();
        payload.setUserCartId(guestUserID);
        payload.setGuestUserId(guestUserID);
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example")) {
            payload.setSubUserId("0");
        }
        payload.setLstPassenger(listPassenger);
        commonPayload.setPayload(payload);
        Gson gson = new Gson();
        return gson.toJson(commonPayload);

    }

    private void saveOnlineBooking() {
        // Shown before posting; HandelerBookingResponse hides it whatever the reply. Pay now is
        // off until then, so a second tap posts no second booking.
        progressBar.setVisibility(View.VISIBLE);
        payNowButton.setEnabled(false);
        String payload = genratePayLoad();
        String url = getResources().getString(R.string.urlTourDetail);
        // The reply comes back through HandelerBookingResponse.
        new ThreadGetResponsePost(this, new HandelerBookingResponse(), url, payload).execute();
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and on each return, for instance from login, payment info or the
        // payment screen. Login state, the adapter and the card number are refreshed here for that
        // reason.
        super.onResume();
        updateUi();
        // Back from the payment screen Pay now works again; while a booking is posted it stays off.
        payNowButton.setEnabled(progressBar.getVisibility() != View.VISIBLE);
        // A new adapter is built over the entry list on each resume, and the list is measured
        // again now that an adapter is set.
        AdapterCheckout adapterCheckout = new AdapterCheckout(this, listSetterMainDetail);
        checkoutList.setAdapter(adapterCheckout);
        setListViewHeightBasedOnChildren(checkoutList);

        // The card number from the stored payment info fills the payment field; with no payment
        // info or no card number the field keeps its text.
        if (ShoppingCartManager.getInstance().getPaymentInfoObject() != null) {
            if (ShoppingCartManager.getInstance().getPaymentInfoObject().getCardNo() != null) {
                paymentInfoEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getCardNo());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves the payment field, Pay now, the back arrow, the sign-in text and the
        // terms text, told apart by view id. The payment-details screen opens only once the
        // passenger forms pass checkAllPersonInfo.
        if (v.getId() == R.id.edtPaymentInfo) {
            if (checkAllPersonInfo()) {
                Intent intent = new Intent(CheckoutActivity.this, CheckoutPaymentInfo.class);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.checkout_pay_now_btn) {
            validateAndLaunchPayment();
        } else if (v.getId() == R.id.sliding_drawer) {

            // On the B2B and concierge URLs the back arrow navigates only when isTabStand() is
            // true; otherwise the tap does nothing. Other URLs always return to
            // CyveRiaActivity.
            if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example") ||
                    ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("concierge.toursite.example")) {
                if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                    Intent intent = new Intent(this, CyveRiaActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // FLAG_ACTIVITY_CLEAR_TASK exists from API 11. Combined with NEW_TASK, it
                    // clears the task so CyveRiaActivity becomes its only activity.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                    startActivity(intent);
                }
            } else {
                // Other URLs restart CyveRiaActivity in a cleared task, the same as onBackPressed.
                Intent intent = new Intent(CheckoutActivity.this, CyveRiaActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                startActivity(intent);
            }
        } else if (v.getId() == R.id.checkout_signin_with_cyveria) {
            // After a login, onResume's updateUi hides the sign-in block.
            Intent intent = new Intent(CheckoutActivity.this, RaynaTourLoginAcivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.checkout_terms_condition_text) {
            Intent intent = new Intent(CheckoutActivity.this, CheckoutTermsActivity.class);
            startActivity(intent);
        }
    }

    private void updateUi() {

        // Shows the sign-in block and hides its divider while the login flag is false, and does
        // the reverse once the user is logged in. mobileMode and onResume both call it.
        AppPreference appPreference = new AppPreference(this);

        if (!appPreference.getLoginFlag()) {
            loginLayout.setVisibility(View.VISIBLE);
            signInDivider.setVisibility(View.GONE);
        } else {
            loginLayout.setVisibility(View.GONE);
            signInDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the SaveShoppingCartBooking reply. A null reply means no response arrived, and the
     * screen stays open. Status 1 resets the stored cart count to "0" and opens the booking detail
     * with ReferenceNo. Any other status shows Description and closes the screen. A reply that is
     * not the expected JSON shows the same message as a null reply, and the screen stays open.
     */
    public class HandelerBookingResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            // Progress and Pay now are restored before any parsing, so each branch below leaves
            // the screen usable.
            progressBar.setVisibility(View.GONE);
            payNowButton.setEnabled(true);
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing Status, ReferenceNo or Description field throws JSONException and
                    // lands in the catch below.
                    if (jsonObject.getInt("Status") == 1) {
                        Pref.getInstance(CheckoutActivity.this).setShoppingCartCount("0");
                        finish();
                        Intent intent = new Intent(CheckoutActivity.this, ActivityBookingDetail.class);
                        intent.putExtra("REF", jsonObject.getString("ReferenceNo"));
                        intent.putExtra("isfromPayment", true);
                        intent.putExtra("IS_FROM_MY_BOOKING", true);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(CheckoutActivity.this
                                , jsonObject.getString("Description"), Toast.LENGTH_LONG).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(CheckoutActivity.this, "some problem in booking save", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(CheckoutActivity.this, "some problem in booking save", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first. Then, like the back arrow, it starts CyveRiaActivity
        // in a cleared task, except on the agent portal or concierge URL when isTabStand() is
        // false, where only the finish happens.
        super.onBackPressed();
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example") ||
                ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("concierge.toursite.example")) {
            if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                Intent intent = new Intent(this, CyveRiaActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(CheckoutActivity.this, CyveRiaActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            startActivity(intent);
        }
    }
}
