/*
 * Shows a splash animation while it fetches an API token, then requests the white-label
 * configuration and uses the reply and the launching intent's extras to pick the next screen.
 * onCreate starts the token request and a frame animation, and checkIfAnimationDone polls that
 * animation and, once it ends, runs the logo, bag and sky animations. The end of the sky animation
 * and HandlerGetTokenResponse each set a flag, and whichever of the two comes second calls
 * callServer(1), whose reply goes to HandlerB2BResponse. That handler stores the configuration in
 * shared singletons and sets guest-user preferences. It then maps the NotificationType extra to a
 * target activity, starts it and finishes the splash.
 */
package com.cyveria.newyearparty;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.daimajia.androidanimations.library.specials.in.DropOutAnimator;
import com.google.gson.Gson;
import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.Utils.Utility;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.shoppingcart.ActivityShoppingCart;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;
import com.cyveria.newyearparty.splashsetter.SetterWhiteLableAPIDetails;
import com.cyveria.newyearparty.thread.ThreadGetResponsePost;
import com.cyveria.newyearparty.token.SetterToken;
import com.cyveria.newyearparty.tourmodule.ActivityComboDetail;
import com.cyveria.newyearparty.tourmodule.ActivityNewCategory;
import com.cyveria.newyearparty.tourmodule.ActivitySelectTourCity;
import com.cyveria.newyearparty.tourmodule.TourDemo;
import com.cyveria.newyearparty.tourmodule.TourModel;
import com.cyveria.newyearparty.tourmodule.setters.SetterPrefferdCity;
import com.cyveria.newyearparty.tourmodule.setters.tour.ComboList;
import com.cyveria.newyearparty.tourmodule.setters.tour.TourList;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both handlers and both animation callbacks are created on the main thread, because a no-argument
 * Handler binds to the current thread's looper. The two flags below are therefore read and written
 * on one thread, without locking.
 */
public class ActivitySplash extends Activity {
    /**
     * The four views are bound in onCreate. imageView carries the frame animation and is hidden
     * when it ends; the other three are then made visible and run the follow-up animations.
     */
    ImageView imgLogo;
    ImageView imageView;
    ImageView imgBag;
    ImageView imgSky;
    private static final String TAG = ActivitySplash.class.getSimpleName();
    /**
     * These values are the switch labels in HandlerB2BResponse, for a NotificationType extra given
     * as a number or as a name.
     */
    private final int NORMAL_NOTIFICATION = 0;
    private final int TOUR_NOTIFICATION = 1;
    private final int VISA_NOTIFICATION = 2;
    private final int COMBO_NOTIFICATION = 3;
    private final int SHOPPINGCART_NOTIFICATION = 4;
    private final int PASSENGER_PAYMENT_INFO = 5;
    private final int TOUR_CITY_LIST = 6;
    private final int ALL_TOUR_CATEGORRY = 7;
    private final int LAST_VISITED_TOUR_DETAIL = 8;
    private final int LAST_VISITED_HOLIDAY_DETAIL=9;
    private final int LAST_VISITED_VISA_DETAIL=10;
    private boolean tabstand=false;
    /**
     * Each flag is set once, by its own path: the end of the sky animation, or the token reply.
     * The path that sets its flag second finds the other flag already true and calls
     * callServer(1), so in the normal case the white-label request is sent once.
     */
    private boolean tokenReceived, animationEnded;
    /**
     * intentType is the key that callServer stores through setKeyUrl. currentCurrency is the saved
     * currency code read from AppPreference in onCreate.
     */
    private String intentType, currentCurrency;

    /**
     * The token request starts first so that it can run during the roughly 1.5 s of animation.
     * callServer runs once both the animation and the token reply are over.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spash_screen);

        getToken();//for getting the token
        //CleverTap initialization
        try {
            CleverTapAPI cleverTapDefaultInstance = CleverTapAPI.getInstance(getApplicationContext());
            Log.d("test", "clever tap:" + cleverTapDefaultInstance);
        } catch (CleverTapMetaDataNotFoundException e) {
            // thrown if you haven't specified your CleverTap Account ID or Token in your AndroidManifest.xml
            Log.d("test", "clever tap:" + e.toString());
        } catch (CleverTapPermissionsNotSatisfied e) {
            // thrown if you haven't requested the required permissions in your AndroidManifest.xml
            Log.d("test", "clever tap:" + e.toString());
        }

        // The saved currency code and symbol are copied into RaynaCurrencyManager's static fields
        // before any request starts, so the manager and this activity start from the same values.
        AppPreference appPreference = new AppPreference(this);
        currentCurrency = appPreference.getCurrentCurrency();
        RaynaCurrencyManager.currentCurrency = currentCurrency;
        RaynaCurrencyManager.currentCurrencySymbol = appPreference.getCurrentCurrencySymbol();
        RaynaCurrencyManager.getInstance().registerNetworkListener();

        // AED needs no rate request, while any other saved code, for example USD, triggers
        // sendCurrencyRequest. currentCurrency must not be null here, or equals throws.
        if (!currentCurrency.equals("AED")) {
            RaynaCurrencyManager.getInstance().sendCurrencyRequest(this, currentCurrency);
        }


        imgLogo = (ImageView) findViewById(R.id.logo);
        imageView = (ImageView) findViewById(R.id.imgSplash);
        imgBag = (ImageView) findViewById(R.id.logo_bag);
        imgSky = (ImageView) findViewById(R.id.imgSky);
        // One-shot playback leaves the drawable on its last frame, which is the state
        // checkIfAnimationDone polls for. A looping drawable would only pass through that frame
        // and the poll could miss it.
        imageView.setBackgroundResource(R.drawable.spinner);
        AnimationDrawable rocketAnimation = (AnimationDrawable) imageView.getBackground();
        rocketAnimation.start();
        rocketAnimation.setOneShot(true);
        checkIfAnimationDone(rocketAnimation);

        packageInfo();


    }

    // Logs the SHA signature hash of the package
    private void packageInfo() {
        PackageInfo info;
        try {
            info = getPackageManager().getPackageInfo(
                    "com.cyveria.wateractivities",
                    PackageManager.GET_SIGNATURES);
            // Each signing certificate of the named package gives one log line. The certificate
            // bytes are hashed with SHA, and the 20-byte digest becomes 28 Base64 characters
            // followed by the newline that Base64.DEFAULT appends. A missing package or algorithm
            // is ignored, and nothing is logged.
            for (Signature signature : info.signatures) {
                MessageDigest md;
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String keyHash = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.i(TAG, keyHash);
            }
        } catch (PackageManager.NameNotFoundException e1) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    // Polls until the frame animation reaches its last frame, then runs the logo animations
    private void checkIfAnimationDone(AnimationDrawable anim) {
        final AnimationDrawable a = anim;
        // Each call posts one Runnable after 300 ms, and the Runnable calls this method again
        // until the last frame shows. An animation of about 1.5 s is therefore checked roughly
        // five times before the next step.
        int timeBetweenChecks = 300;
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            public void run() {
                // Frames are compared by reference: getCurrent is the drawable now shown and
                // getFrame(count - 1) is the final one. If the same drawable also appears earlier
                // in the sequence, the check ends at that earlier frame.
                if (a.getCurrent() != a.getFrame(a.getNumberOfFrames() - 1)) {
                    checkIfAnimationDone(a);
                } else {
                    // The frame view is hidden and the logo, bag and sky views are shown in the
                    // same pass, so the three animations below begin together.
                    imageView.setVisibility(View.GONE);
                    imgBag.setVisibility(View.VISIBLE);
                    imgLogo.setVisibility(View.VISIBLE);
                    // The logo drops in over 1000 ms through the animations library's
                    // DropOutAnimator.
                    DropOutAnimator infoAnim = new DropOutAnimator();
                    infoAnim.animate(imgLogo);
                    infoAnim.setDuration(1000);
                    infoAnim.start();


                    // setFillAfter keeps the bag at its end position once the animation stops. The
                    // bag listener's methods are empty, so only the sky animation's end moves the
                    // splash on.
                    Animation anim = AnimationUtils.loadAnimation(ActivitySplash.this, R.anim.splash_screen_top_to_center);
                    anim.setInterpolator(new AccelerateDecelerateInterpolator());
                    anim.setDuration(1000);
                    anim.setFillAfter(true);
                    imgBag.setAnimation(anim);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // At 1200 ms the sky animation outlasts the 1000 ms logo and bag animations.
                    // Its end therefore marks the end of the whole splash sequence, which is why
                    // that listener sets animationEnded.
                    imgSky.setVisibility(View.VISIBLE);
                    Animation anim1 = AnimationUtils.loadAnimation(ActivitySplash.this, R.anim.topanimation);
                    anim1.setInterpolator(new AccelerateDecelerateInterpolator());
                    anim1.setDuration(1200);
                    anim1.setFillAfter(true);
                    imgSky.setAnimation(anim1);
                    anim1.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The white-label request starts once the splash animations end and
                            // the token reply has been handled.
                            animationEnded = true;
                            if (tokenReceived) {
                                callServer(1);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }

        }, timeBetweenChecks);
    }

    /**
     * Gson turns a SetterToken holding a user name, password and service name into a JSON body.
     * The body is posted to the URL from the urlGetToken string resource, with
     * HandlerGetTokenResponse as the handler for the reply.
     */
    public void getToken() {
        String getTokenUrl = getResources().getString(R.string.urlGetToken);
        SetterToken setterToken = new SetterToken();
        setterToken.setUserName("test");
        setterToken.setPassword("YOUR_PASSWORD");
        setterToken.setServiceName("CyveRia");
        Gson gson = new Gson();
        String str_payLoad = gson.toJson(setterToken);
        Log.d("test", "url:" + getTokenUrl);
        ThreadGetResponsePost threadGetResponsePost = new ThreadGetResponsePost(this, new ActivitySplash.HandlerGetTokenResponse(), getTokenUrl,
                str_payLoad);
        threadGetResponsePost.execute();
    }

    /**
     * Set whitelable api details as per app
     *
     * @param appType
     **/
    private void callServer(int appType) {
        // The body has the form {apiname, payload: {AgentId, Url}, token}. The AgentId and Url
        // pair, the current URL in ModelWhiteLableAPIDetails and the key saved with setKeyUrl all
        // depend on appType.
        String whiteLabelApiUrl = "https://xmlapi.tourapp.example/api/WhiteLable/GetWhiteLableAPIDetails";
        JSONObject request = new JSONObject();
        try {
            request.put("apiname", "GetWhiteLabelConfigSetting");
            JSONObject payload = new JSONObject();
            // Only 0, 1 and 2 are handled, and every call in this class passes 1. Any other value
            // sends an empty payload object and leaves intentType unchanged.
            if (appType == 0) {
                // Type 0 also resets the saved user id to "0". HandlerB2BResponse reads "0" as
                // having no user id and assigns a guest id from the reply.
                payload.put("AgentId", "12085");
                payload.put("Url", "www.agentportal.example");
                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("www.agentportal.example");
                AppPreference appPreference = new AppPreference(this);
                appPreference.setUserId("0");
                intentType = "raynab2b";
                Pref.getInstance(this).setKeyUrl(intentType);

            } else if (appType == 1) {
                // Types 1 and 2 set both TourModel markups to 0.0 before the configuration
                // arrives.
                payload.put("AgentId", "11981");
                payload.put("Url", "www.toursite.example");
                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("www.toursite.example");
                TourModel.getInstance().setAgentMarkup(0.0);
                TourModel.getInstance().setSubAgentMarkup(0.0);
                intentType = "raynab2c";
                Pref.getInstance(this).setKeyUrl(intentType);

            } else if (appType == 2) {
                ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("concierge.toursite.example");
                TourModel.getInstance().setAgentMarkup(0.0);
                TourModel.getInstance().setSubAgentMarkup(0.0);
                payload.put("AgentId", "11897");
                payload.put("Url", "concierge.toursite.example");
                intentType = "concierge";
                Pref.getInstance(this).setKeyUrl(intentType);
            }

            request.put("payload", payload);
            // callServer runs after HandlerGetTokenResponse, so this is the token it stored (or the
            // one stored before, when the token request failed).
            request.put("token", Pref.getInstance(this).getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is handed to HandlerB2BResponse, which decides the next screen.
        ThreadGetResponsePost threadGetResponsePost = new ThreadGetResponsePost(this, new ActivitySplash.HandlerB2BResponse(),
                whiteLabelApiUrl, request.toString());
        threadGetResponsePost.execute();
    }

    /**
     * Handle the response of WhiteLabelAPI
     **/
    private class HandlerB2BResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            try {
                Log.d("test", "response:" + response);
                AppPreference appPreference = new AppPreference(ActivitySplash.this);
                Log.d("test", "Response:" + appPreference.getUserId());
                JSONObject object = new JSONObject(response);
                // optInt returns 0 when Status is absent or not a number, so such a reply counts
                // as success. Only a Status of 1 shows the error message, and that path neither
                // starts a screen nor finishes the splash.
                int status = object.optInt("Status");
                //1 for error if api throw error
                if (status == 1) {
                    Utility.showMessage(ActivitySplash.this, "Some issues are occured");
                } else {
                    Gson gson = new Gson();
                    // The whole reply is mapped onto SetterWhiteLableAPIDetails and held in the
                    // ModelWhiteLableAPIDetails singleton. The concierge flag is then set to
                    // false, whatever the reply says.
                    SetterWhiteLableAPIDetails whiteLabelDetails = gson.fromJson(response, SetterWhiteLableAPIDetails.class);
                    ModelWhiteLableAPIDetails.geInstance().
                            setSetterWhiteLableAPIDetails(whiteLabelDetails);
                    Log.d("My Response", "whiteLabelDetails.getRateCategoryId():" + whiteLabelDetails.getRateCategoryId());
                    ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().setConcierge(false);
                    AppPreference appreference = new AppPreference(ActivitySplash.this);
                    Log.d("test", "Guest user id:" + appreference.getUserId());
                    // A logged-in user keeps their stored guest id, which is copied into Pref as a
                    // string. Otherwise a user id of "0" is replaced by the guest id of the first
                    // Home entry and the cart count is cleared, and any other user id is left
                    // alone. An empty Home list throws, and the general catch reports it.
                    if (appreference.getLoginFlag()) {
                        Log.d("test", "user is already login");
                        Pref.getInstance(ActivitySplash.this).setGuestUserId(appreference.getGuestUserId() + "");
                    } else if (appreference.getUserId().equalsIgnoreCase("0")) {
                        appreference.setGuestUserId(whiteLabelDetails.getHome().get(0).getGuestUserId());
                        appreference.setUserId(whiteLabelDetails.getHome().get(0).getGuestUserId() + "");
                        Pref.getInstance(ActivitySplash.this).setShoppingCartCount("");
                    }
                    // With no extras at all, or without a NotificationType extra, the home
                    // activity opens.
                    if (getIntent().getExtras() != null) {
                        if (getIntent().hasExtra("NotificationType")) {
                            int NotificationType = -1;
                            try {
                                // A numeric extra such as "3" is used directly. A name such as
                                // "combo" fails parseInt and is matched case-insensitively in the
                                // catch below. An unmatched name keeps -1, and a number outside 0
                                // to 10, such as "42", matches no case; both reach the default
                                // branch.
                                NotificationType = Integer.parseInt(getIntent().getStringExtra("NotificationType"));

                            } catch (Exception e) {
                                if (getIntent().getStringExtra("NotificationType").equalsIgnoreCase("Tour")) {
                                    NotificationType = TOUR_NOTIFICATION;
                                } else if (getIntent().getStringExtra("NotificationType").equalsIgnoreCase("Combo")) {
                                    NotificationType = COMBO_NOTIFICATION;
                                } else if (getIntent().getStringExtra("NotificationType").equalsIgnoreCase("Visa")) {
                                    NotificationType = VISA_NOTIFICATION;
                                } else if (getIntent().getStringExtra("NotificationType").equalsIgnoreCase("ShoppingCart")) {
                                    NotificationType = SHOPPINGCART_NOTIFICATION;
                                } else if (getIntent().getStringExtra("NotificationType").equalsIgnoreCase("PassangerPaymentInfo")) {
                                    NotificationType = PASSENGER_PAYMENT_INFO;
                                } else if (getIntent().getStringExtra("NotificationType").equalsIgnoreCase("TourCityList")) {
                                    NotificationType = TOUR_CITY_LIST;
                                } else if (getIntent().getStringExtra("NotificationType").equalsIgnoreCase("AllTourAndCatList")) {
                                    NotificationType = ALL_TOUR_CATEGORRY;

                                } else if (getIntent().getStringExtra("NotificationType").equalsIgnoreCase("LastVisitedTourDetail")) {
                                    NotificationType = LAST_VISITED_TOUR_DETAIL;

                                } else if (getIntent().getStringExtra("NotificationType").equalsIgnoreCase("LastVisitedHolidaysDetail")) {
                                    NotificationType = LAST_VISITED_HOLIDAY_DETAIL;

                                } else if (getIntent().getStringExtra("NotificationType").equalsIgnoreCase("LastVisitedVisaDetail")) {
                                    NotificationType = LAST_VISITED_VISA_DETAIL;

                                }

                            }
                            // For tour and combo links, the CityId and CountryId extras are saved
                            // as the last visited city and made the preferred city before the
                            // switch runs. A missing or non-numeric CityId throws
                            // NumberFormatException here, after both strings have already been
                            // saved.
                            if (NotificationType == TOUR_NOTIFICATION || NotificationType == COMBO_NOTIFICATION) {
                                Pref raynaPref = Pref.getInstance(ActivitySplash.this);
                                raynaPref.setLastVisitedCityId(getIntent().getStringExtra("CityId"));
                                raynaPref.setLastVisitedCountryId(getIntent().getStringExtra("CountryId"));
                                SetterPrefferdCity setterPrefferdCity = new SetterPrefferdCity();
                                setterPrefferdCity.setCityId(Integer.parseInt(getIntent().getStringExtra("CityId")));
                                Log.d("test",
                                        "Country id:" + getIntent().getStringExtra("CountryId"));
                                setterPrefferdCity.setCountryId(getIntent().getStringExtra("CountryId"));
                                TourModel.getInstance().setCurrentPrefferCity(
                                        setterPrefferdCity);
                                Log.d("test", "notification type" + getIntent().getStringExtra("NotificationType"));
                            }
                            switch (NotificationType) {
                                case NORMAL_NOTIFICATION:

                                    //IF type is normal then open home page
                                    Log.d("test", "normal");
                                    Intent i = new Intent(ActivitySplash.this, CyveRiaActivity.class);
                                    startActivity(i);
                                    break;
                                case TOUR_NOTIFICATION:
                                    //IF type is tour then open tour detail directly
                                    Log.d("test", "tour");
                                    // TourName is optional, but TourId must parse as an int, or
                                    // the NumberFormatException catch opens the home page.
                                    TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                                    TourList tourList = new TourList();
                                    if (getIntent().hasExtra("TourName")) {
                                        tourList.setTourName(getIntent().getStringExtra("TourName"));
                                    }
                                    tourList.setCityTourID(Integer.parseInt(getIntent().getStringExtra("TourId")));
                                    TourModel.getInstance().setCurrentTourNormal(tourList);
                                    Intent tourAcivity = new Intent(ActivitySplash.this, TourDemo.class);
                                    startActivity(tourAcivity);
                                    break;
                                case COMBO_NOTIFICATION:
                                    // The combo path mirrors the tour path, reading ComboId and
                                    // the optional TourName and starting the combo detail screen.
                                    TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
                                    ComboList comboList = new ComboList();
                                    if (getIntent().hasExtra("TourName")) {
                                        comboList.setComboName(getIntent().getStringExtra("TourName"));
                                    }
                                    comboList.setComboId(Integer.parseInt(getIntent().getStringExtra("ComboId")));
                                    TourModel.getInstance().setCurrentComboNormal(comboList);
                                    Intent intentCombo = new Intent(ActivitySplash.this, ActivityComboDetail.class);
                                    startActivity(intentCombo);
                                    break;
                                case SHOPPINGCART_NOTIFICATION:
                                    //IF type is shoppingcart then open shipping cart  directly
                                    Intent itn_shoppingcart = new Intent(ActivitySplash.this, ActivityShoppingCart.class);
                                    startActivity(itn_shoppingcart);
                                    break;
                                case PASSENGER_PAYMENT_INFO:
                                    //Open the shopping cart with passenger payment info
                                    Intent shoppingCart = new Intent(ActivitySplash.this, ActivityShoppingCart.class);
                                    // This boolean extra is the only difference from the plain
                                    // shopping cart case.
                                    shoppingCart.putExtra("is_for_payment_info", true);
                                    startActivity(shoppingCart);
                                    break;
                                case TOUR_CITY_LIST:
                                    //Open the tour city list
                                    Intent activitySelectTourCity = new Intent(ActivitySplash.this, ActivitySelectTourCity.class);
                                    startActivity(activitySelectTourCity);
                                    break;
                                case ALL_TOUR_CATEGORRY:
                                    //Open the categories of the last visited city, or the home page if there is none
                                    Pref raynaPref = Pref.getInstance(ActivitySplash.this);
                                    Log.d("test", "last visited city:" + raynaPref.getLastVisitedCityId());
                                    // A stored city id of "-1" opens the home page. Any other
                                    // value must parse as an int, or the NumberFormatException
                                    // catch opens the home page.
                                    if (!raynaPref.getLastVisitedCityId().equalsIgnoreCase("-1")) {
                                        SetterPrefferdCity setterPrefferdCity = new SetterPrefferdCity();

                                        setterPrefferdCity.setCountryId(raynaPref.getLastVistedCountryId());
                                        setterPrefferdCity.setCityName(raynaPref.getLastVisitedCityName());
                                        setterPrefferdCity.setCityId(Integer.parseInt(raynaPref.getLastVisitedCityId()));
                                        TourModel.getInstance().setCurrentPrefferCity(setterPrefferdCity);
                                        startActivity(new Intent(ActivitySplash.this, ActivityNewCategory.class));

                                    } else {
                                        Intent intent = new Intent(ActivitySplash.this, CyveRiaActivity.class);
                                        startActivity(intent);
                                    }

                                    break;

                                case LAST_VISITED_TOUR_DETAIL:
                                    //Open the last visited tour or combo detail
                                    Pref raynaPref1 = Pref.getInstance(ActivitySplash.this);
                                    // The preferred city is rebuilt from the last visited city
                                    // fields, as in case 7, and the type is set to TOUR before the
                                    // stored tour type is checked.
                                    SetterPrefferdCity setterPrefferdCity = new SetterPrefferdCity();

                                    setterPrefferdCity.setCountryId(raynaPref1.getLastVistedCountryId());
                                    setterPrefferdCity.setCityName(raynaPref1.getLastVisitedCityName());
                                    setterPrefferdCity.setCityId(Integer.parseInt(raynaPref1.getLastVisitedCityId()));
                                    TourModel.getInstance().setCurrentPrefferCity(setterPrefferdCity);
                                    TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                                    // A stored tour type of TOUR opens a tour. Any other value
                                    // opens the last visited combo, and the selected type is
                                    // switched to COMBO.
                                    if (raynaPref1.getLastVisidetTourType() == TourModel.TOUR) {
                                        TourList tourList1 = new TourList();
                                        tourList1.setCityTourID(Integer.parseInt(raynaPref1.getLastVisitedTourId()));
                                        TourModel.getInstance().setCurrentTourNormal(tourList1);
                                        Intent tourAcivity1 = new Intent(ActivitySplash.this, TourDemo.class);
                                        startActivity(tourAcivity1);
                                    } else {
                                        TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
                                        ComboList comboList1 = new ComboList();
                                        comboList1.setComboId(Integer.parseInt(raynaPref1.getLastVisitedComboId()));
                                        comboList1.setComboName(raynaPref1.getLastVisitedComboName());
                                        TourModel.getInstance().setCurrentComboNormal(comboList1);
                                        Intent intentCombo1 = new Intent(ActivitySplash.this, ActivityComboDetail.class);
                                        startActivity(intentCombo1);
                                    }
                                    break;
                                case LAST_VISITED_HOLIDAY_DETAIL:
                                case LAST_VISITED_VISA_DETAIL:
                                default:
                                    // The app has no holiday or visa screen: these links, a visa
                                    // link and an unknown name open the home page.
                                    startActivity(new Intent(ActivitySplash.this, CyveRiaActivity.class));
                                    break;

                            }
                        } else {
                            Intent i = new Intent(ActivitySplash.this, CyveRiaActivity.class);
                            startActivity(i);
                        }
                    } else {
                        //IF type is  normal then open home page
                        Intent i = new Intent(ActivitySplash.this, CyveRiaActivity.class);
                        startActivity(i);
                    }
                    // Every successful path reaches finish after starting a screen, so pressing
                    // back there does not return to the splash.
                    ActivitySplash.this.finish();

                }
            } catch (NumberFormatException e) {
                // A link whose id extra is missing or not a number opens the home page.
                e.printStackTrace();
                startActivity(new Intent(ActivitySplash.this, CyveRiaActivity.class));
                ActivitySplash.this.finish();
            } catch (Exception e) {
                // A missing or unreadable white-label reply is shown like a refused one.
                e.printStackTrace();
                Utility.showMessage(ActivitySplash.this, "Some issues are occured");
            }

        }


    }

    /**
     * Saves the Token and AgentId from the token reply in Pref and then marks the token step as
     * done. This handler is created in getToken, on the main thread.
     */
    public class HandlerGetTokenResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String res = (String) msg.obj;
            // Both keys are read before either is saved, so a reply without AgentId stores neither
            // value. A null reply or a JSON error leaves Pref unchanged, and callServer then sends
            // the token stored earlier.
            if (res != null) {
                try {
                    JSONObject object = new JSONObject(res);
                    String token = object.getString("Token");
                    String agentId = object.getString("AgentId");
                    Pref.getInstance(ActivitySplash.this).setToken(token);
                    Pref.getInstance(ActivitySplash.this).setAgentId(agentId);
                    final String android_deviceID = Settings.Secure.getString(ActivitySplash.this.getContentResolver(), Settings.Secure.ANDROID_ID);
                    String commonApiDetail = getResources().getString(R.string.commonApiDetail);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The flag is set even when the reply was null or could not be read, so a failed token
            // request still lets the sequence go on to callServer once the animation has ended.
            tokenReceived = true;
            if (animationEnded) {
                callServer(1);
            }

        }

    }
}
