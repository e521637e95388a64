/*
 * Shows the rate options of the tour or combo currently held in the shared TourModel, and turns
 * the user's selections into a request that saves new cart items or updates existing ones.
 * initViews reads TourModel and its SetterTourDetail to fill the headers, marks the current tour,
 * fills the list through AdapterTourOptions and then stretches the list to its full height.
 * addToShoppingCart1 builds a CommonPayload with one cart item per tour and logs analytics, then
 * hands the payload to addToShoppingCat, which posts it on ThreadGetResponsePost.
 * HandlerSaveShoingCart receives the reply and opens the cart. The progress bar's visibility also
 * serves as the flag that a request is in flight.
 */
package com.cyveria.newyearparty.tourmodule;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.commonpayload.CommonPayload;
import com.cyveria.newyearparty.commonpayload.Payload;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.markup.Markup;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.shoppingcart.ActivityShoppingCart;
import com.cyveria.newyearparty.shoppingcart.ShoppingCartManager;
import com.cyveria.newyearparty.shoppingcart.setters.LstShoppingCart;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;
import com.cyveria.newyearparty.thread.ThreadGetResponsePost;
import com.cyveria.newyearparty.tourmodule.adapters.AdapterTourOptions;
import com.cyveria.newyearparty.tourmodule.setters.SetterTourDetail;
import com.cyveria.newyearparty.tourmodule.setters.Tour;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTourOptions extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;
    private ListView listView;
    private TextView txtTourName, txtTourTypename;
    /**
     * Besides showing progress, its visibility stops addToShoppingCat from sending a second
     * request while one is pending.
     */
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_tour_options);
        initViews();

    }


    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        Fonts.getInstance().setTextViewFont(titleTextView, 3);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTextView.setText("Select Tour Options");
        listView = (ListView) findViewById(R.id.listViewSelectOption);
        txtTourName = (TextView) findViewById(R.id.txtTourOptionTourName);
        txtTourTypename = (TextView) findViewById(R.id.txtTourTypeName);
        Fonts.getInstance().setTextViewFont(txtTourName, 3);
        Fonts.getInstance().setTextViewFont(txtTourTypename, 3);
        progressBar = (ProgressBar) findViewById(R.id.touroption_progressBar);
        // A plain tour shows its city tour type name and hides the type-name line. A combo shows
        // only the combo name, and the type-name line keeps its layout text.
        if (TourModel.getInstance().getSelectedTourType() == TourModel.TOUR) {
            txtTourName.setText(TourModel.getInstance().getCurrentTourNormal().getCityTourTypeName());

            txtTourTypename.setVisibility(View.GONE);


        } else {


            txtTourName.setText(TourModel.getInstance().getCurrentComboNormal().getComboName());

        }

        setSupportActionBar(toolbar);


        SetterTourDetail setterTourDetail = TourModel.getInstance().getSetterTourDetail();
        // Records the tour at TourModel's current index as the detail's current tour. In the
        // non-combo branch, addToShoppingCart1 later reads the service name from this object's
        // current rate option.
        setterTourDetail.setCurrentTour(setterTourDetail.getTours().get(TourModel.getInstance().getCurrentTour()));


        // The adapter gets the rate options and the status of that same tour, so the rows and the
        // current tour always match.
        AdapterTourOptions adapterTourOptions = new AdapterTourOptions(this, setterTourDetail.getTours().get(TourModel.getInstance().getCurrentTour()).getTourRateOptions(),

                setterTourDetail.getTours().get(TourModel.getInstance().getCurrentTour()).getTourStatus());
        listView.setAdapter(adapterTourOptions);

        // Must run after setAdapter, because it measures rows through the list's adapter.
        setListViewHeightBasedOnItems();




    }


    /**
     * Builds one LstShoppingCart per tour in the list and posts them all in a single request.
     * NORMAL mode saves new items with cart id "0". Any other mode updates existing items, matched
     * to the current cart object by the same index i.
     */
    public void addToShoppingCart1() {
        SetterTourDetail setterTourDetail = TourModel.getInstance().getSetterTourDetail();
        List<Tour> listTours = setterTourDetail.getTours();
        CommonPayload setterTourCategoriesPayload = new CommonPayload();
        // The mode picks the API name here, and the same check later decides whether each item
        // gets cart id "0" or an existing cart id.
        if (TourModel.getInstance().getCurrentMode() == TourModel.NORMAL) {


            setterTourCategoriesPayload.setApiname("SaveShoppingCart");
        } else {
            setterTourCategoriesPayload.setApiname("UpdateUserShoppingCartItem");

        }
        setterTourCategoriesPayload.setToken(Pref.getInstance(this).getToken());
        Payload payload = new Payload();
        payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        payload.setRateCategoryId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId());
        // The agent id comes from the first home entry, so an empty home list throws here. The
        // cart items below read the same entry.
        payload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
        payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        ArrayList<LstShoppingCart> lisShoppingCart = new ArrayList<>();


        // Only the agent-portal and concierge hosts take the B2B path. The concierge host replaces the agent markup with
        // the concierge markup. Both subagent branches set the same percentage and differ only in
        // the sub-agent flag.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example") || ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("concierge.toursite.example")) {
            payload.setB2B(true);
            payload.setIsB2C(false);
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().isSubagentTrue()) {
                payload.setSubAgent(true);
                payload.setPercentage(TourModel.getInstance().getAgentMarkup());
                if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("concierge.toursite.example")) {
                    payload.setPercentage(TourModel.getInstance().getConciergeMarkup());
                }
            } else {
                payload.setPercentage(TourModel.getInstance().getAgentMarkup());
                if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("concierge.toursite.example")) {
                    payload.setPercentage(TourModel.getInstance().getConciergeMarkup());
                }
            }
        } else {
            payload.setSubAgent(false);
            payload.setIsB2C(true);
            payload.setPercentage(0);
            payload.setB2B(false);
        }
        // put data  for clever tap

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // A map for CleverTap that mirrors the Firebase bundle: it gets the same total price and
        // currency after the loop.
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        double totalPrice = 0;

        for (int i = 0; i < listTours.size(); i++) {

            LstShoppingCart lstShoppingCart = new LstShoppingCart();

            lstShoppingCart.setProvider("oth");
            // The guest user id is read from the app preferences once per item, so every item
            // carries the same id.
            AppPreference appPreference = new AppPreference(this);
            appPreference.getUserName();
            String guestUserId = appPreference.getUserId();
            lstShoppingCart.setGuestUserId(guestUserId);



            lstShoppingCart.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
            lstShoppingCart.setCityId("" + TourModel.getInstance().getCurrentPrefferCity().getCityId());
            lstShoppingCart.setCountryId(TourModel.getInstance().getCurrentPrefferCity().getCountryId());

            // For a plain tour, every item takes the current tour's id and the current tour's
            // selected option name rather than entry i, with combo id "0" and no discount. For a
            // combo, each item takes its own tour id and name plus the shared combo id and
            // discount, and the payload is flagged as a combo.
            if (TourModel.getInstance().getSelectedTourType() != TourModel.COMBO) {
                lstShoppingCart.setComboId("0");
                lstShoppingCart.setDiscount(0.0);
                lstShoppingCart.setServiceId(TourModel.getInstance().getCurrentTourNormal().getCityTourID() + "");
                String tourName = TourModel.getInstance().getSetterTourDetail().getCurrentTour().getCurrentTourRateOption().getTourOptionName();
                lstShoppingCart.setServiceName(tourName);
                // The item id is overwritten on every pass, so the bundle keeps the value from the
                // last item.
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "" + TourModel.getInstance().getCurrentTourNormal().getCityTourID());
            } else {
                lstShoppingCart.setComboId("" + TourModel.getInstance().getCurrentComboNormal().getComboId());
                lstShoppingCart.setDiscount(TourModel.getInstance().getCurrentComboDiscount());
                lstShoppingCart.setServiceId(listTours.get(i).getCityTourID());
                TourModel.getInstance().getCurrentComboNormal().getComboName();
                lstShoppingCart.setServiceName(listTours.get(i).getTourName());
                payload.setIsCombo(true);
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "" + TourModel.getInstance().getCurrentComboNormal().getComboId());
            }

            if (TourModel.getInstance().getCurrentMode() == TourModel.NORMAL) {
                lstShoppingCart.setUserCartId("0");
            } else {
                Log.d("test", "edit:");
                lstShoppingCart.setUpdateFinal("0");
                // With no current cart object, the cart id stays unset. Otherwise entry i of that
                // cart's tour list must exist, or get(i) throws.
                if (ShoppingCartManager.getInstance().getCurrentShoppinCartObject() != null) {
                    lstShoppingCart.setUserCartId(ShoppingCartManager.getInstance().getCurrentShoppinCartObject().getListTours().get(i).getShoppingCartId());
                }
            }
            lstShoppingCart.setNoOfAdults(TourModel.getInstance().getNoOfAdult());
            lstShoppingCart.setNoOfChilds(TourModel.getInstance().getNoOfChild());
            // The marked-up price goes into the item as a string and is added to the running total
            // that analytics reports. For example, two items at 120.0 and 80.0 after markup give a
            // total of 200.0.
            double tourPriceAfterMarkup = Markup.getTotalMarkup(listTours.get(i).getCurrentTourRateOption().getTotalPrice());
            lstShoppingCart.setServiceTotal(tourPriceAfterMarkup + "");

            totalPrice += tourPriceAfterMarkup;

            lstShoppingCart.setServiceType("City Tour");

            // Travel dates are stored in the pattern "EEE dd MMM yyyy" and are rewritten as
            // "yyyy/MM/dd/HH/mm". If parsing fails, the catch skips every field in the try block,
            // and the item is still added without them.
            SimpleDateFormat format = new SimpleDateFormat("EEE dd MMM yyyy");
            try {
                Date date = format.parse(setterTourDetail.getTours().get(i).getTravellDate());
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy/MM/dd/HH/mm");
                lstShoppingCart.setTravelDate(format1.format(date));
                SimpleDateFormat checkOutDateFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm");
                String currentDateandTime = checkOutDateFormat.format(new Date());
                // The check-out date is simply the current time, in the same slash-separated
                // pattern.
                lstShoppingCart.setStrCheckOutDate(currentDateandTime);
                // A tour time option id that is not numeric makes Integer.parseInt throw
                // NumberFormatException. The ParseException catch does not handle it.
                lstShoppingCart.setTourOptionId(Integer.parseInt(listTours.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getTourTimeOptionId()));
                lstShoppingCart.setTransferType(listTours.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getTransferId());
                // Pickup and duration come from the first schedule entry only. With an empty list
                // they stay unset.
                if (listTours.get(i).getCityTourTime().size() > 0) {
                    lstShoppingCart.setPickUp(listTours.get(i).getCityTourTime().get(0).getReportingTime());
                    lstShoppingCart.setTourDuration(listTours.get(i).getCityTourTime().get(0).getDuration());
                }
                lstShoppingCart.setTourStartTime(listTours.get(i).getCurrentTourRateOption().getCurrentSelectedRate().getTourOptionDepartureTime());
            } catch (ParseException e) {

                e.printStackTrace();
            }


            lisShoppingCart.add(lstShoppingCart);
            // Each pass hands the same list instance to the payload, so after the loop the payload
            // holds every item.
            payload.setLstShoppingCart(lisShoppingCart);

        }

        bundle.putDouble(FirebaseAnalytics.Param.VALUE, totalPrice);
        bundle.putDouble(FirebaseAnalytics.Param.PRICE, totalPrice);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "AED");

// put for clever tap
        prodViewedAction.put("value", totalPrice);
        prodViewedAction.put("price", totalPrice);
        prodViewedAction.put("currency", "AED");



            // Analytics events fire only when adding in NORMAL mode, so editing an existing cart
            // item is not counted as an add-to-cart.
            if(TourModel.getInstance().getCurrentMode() == TourModel.NORMAL && bundle!= null){
                Log.d("test","added to cart ");
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART,bundle);
                //clever tap
                try {
                    CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getInstance(this);
                    clevertapDefaultInstance.event.push("add_to_cart", prodViewedAction);
                } catch (CleverTapMetaDataNotFoundException e) {
                    e.printStackTrace();
                } catch (CleverTapPermissionsNotSatisfied cleverTapPermissionsNotSatisfied) {
                    cleverTapPermissionsNotSatisfied.printStackTrace();
                }
            }




        setterTourCategoriesPayload.setPayload(payload);
        Gson gson = new Gson();
        gson.toJson(setterTourCategoriesPayload);

        // The finished request goes to addToShoppingCat, which serializes it again before posting.
        addToShoppingCat(setterTourCategoriesPayload);


    }

    public void addToShoppingCat(CommonPayload setterTourCategoriesPayload) {
        // When the bar is already visible, a request is in flight, and the call does nothing.
        if (progressBar.getVisibility() != View.VISIBLE) {

            progressBar.setVisibility(View.VISIBLE);
            // The same resource URL serves both save and update; the apiname in the payload tells
            // the two apart.
            String url = getResources().getString(R.string.urlTourDetail);
            Gson gson = new Gson();
            String payload = gson.toJson(setterTourCategoriesPayload);
            Log.d("test", "addToShoppingCat payload: " + gson.toJson(setterTourCategoriesPayload.getPayload()));

            // The no-argument Handler binds to the Looper of the calling thread. Calling this from
            // the main thread lets the reply change views.
            new ThreadGetResponsePost(this, new HandlerSaveShoingCart(), url, payload).execute();

        }

    }


    /**
     * Always hides the progress bar. A null or non-JSON response leaves the screen open with no
     * message. On success, EDIT mode is reset to NORMAL, this screen closes and the cart
     * opens. If "Message" is missing, navigation has already happened and only the toast is
     * skipped.
     */
    public class HandlerSaveShoingCart extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The bar is hidden before any parsing, so the in-flight guard reopens even when the
            // response is null or is not valid JSON.
            progressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;

            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (TourModel.getInstance().getCurrentMode() == TourModel.EDIT) {

                        // The mode is reset before leaving so the shared TourModel no longer
                        // reports edit mode to later screens.
                        TourModel.getInstance().setCurrentMode(TourModel.NORMAL);
                    }
                    finish();
                    Intent eachTourIntent = new Intent(ActivityTourOptions.this, ActivityShoppingCart.class);
                    startActivity(eachTourIntent);
                    Toast.makeText(ActivityTourOptions.this, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Sizes the list to show every row at once instead of scrolling inside itself. It returns
     * false only when no adapter is set.
     */
    public boolean setListViewHeightBasedOnItems() {


        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int numberOfItems = listAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                // Each row is built fresh through getView with no recycled view, and measure(0, 0)
                // measures it with unspecified constraints.
                View item = listAdapter.getView(itemPos, null, listView);
                if (item != null) {
                    item.measure(0, 0);
                    if (item.getMeasuredHeight() == 0) {
                        // Rows that measure zero high are counted as 200 px.
                        totalItemsHeight += 200;
                    } else {
                        totalItemsHeight += item.getMeasuredHeight();
                    }

                }
            }

            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() *
                    (numberOfItems - 1);
            //Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Adds a fixed 200 px on top of rows and dividers. For example, three 150 px rows with
            // 2 px dividers give 450 + 4 + 200 = 654.
            params.height = totalItemsHeight + totalDividersHeight+200;
            listView.setLayoutParams(params);
            listView.requestLayout();

            return true;

        } else {
            return false;
        }

    }
}
