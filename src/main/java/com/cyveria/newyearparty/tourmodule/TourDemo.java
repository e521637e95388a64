/*
 * Shows the details of one tour fetched from the server and lets the user expand sections, share
 * the app, or move on to traveller selection. onCreate calls mobileMode, which binds the views,
 * hides the content and calls loadTourDetail. loadTourDetail posts a JSON request through
 * ThreadGetResponsePost, and HandlerTourDetail gets the response back as a string. The handler
 * stores the parsed result in TourModel, shows the content and calls fillData, which renders the
 * reviews, price, gallery, inclusions, overview and schedule. The object, setterTourDetail and
 * shareList fields are filled during that flow and read later by onClick and onItemClick.
 */
package com.cyveria.newyearparty.tourmodule;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.Utils.RaynaController;
import com.cyveria.newyearparty.Utils.RaynaUtils;
import com.cyveria.newyearparty.Utils.Utility;
import com.cyveria.newyearparty.commonpayload.CommonPayload;
import com.cyveria.newyearparty.commonpayload.Payload;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.markup.Markup;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.sharelist.ShareListAdapter;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;
import com.cyveria.newyearparty.thread.ThreadGetResponsePost;
import com.cyveria.newyearparty.tourmodule.adapters.DetailScreenImageAdapter;
import com.cyveria.newyearparty.tourmodule.setters.CityTourImage;
import com.cyveria.newyearparty.tourmodule.setters.CityTourTime;
import com.cyveria.newyearparty.tourmodule.setters.SetterTourDetail;
import com.cyveria.newyearparty.tourmodule.setters.Tour;
import com.cyveria.newyearparty.tourmodule.setters.TourRateOption;
import com.cyveria.newyearparty.tourmodule.setters.TourReview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for every collapsible section header and the enquiry button, and as
 * the item listener for the share dialog's list, so both dispatches run through this one instance.
 */
public class TourDemo extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private String TAG = TourDemo.class.getSimpleName();
    private LinearLayout holidayInclusionLayout, scheduleLayout, reviewLayout, linear_layout_schedule;
    private TextView tourPriceTextView, txtTourAmountWithoutDiscount;
    private TextView textFromTextView;
    private LinearLayout destinationDetailLayout;
    private LinearLayout itenaryLayout;
    private TextView destinationDetailTextView;
    private LinearLayout linearLayoutInclusion;
    private RatingBar ratingBar;
    private TextView reviewTextView;
    private Button sendEnquiryBtn;
    private NestedScrollView nestedScrollView;
    private ListView listViewReviews;
    private AppBarLayout appBarLayout;
    private ImageView imgInclusion;

    private ImageView imgDescription;
    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbar;
    private ImageView imgArrowSchedule, imgArrowReview;
    private ProgressBar mProgressBar;
    /**
     * First tour of the parsed response, assigned in fillData; onClick reads its inclusion and
     * description text on every toggle.
     */
    private Tour object;
    /**
     * Tracks whether the inclusion section is expanded; fillData sets it true after its first
     * render, so the first tap on the header collapses it.
     */
    private boolean isClicked = false;
    /**
     * Tracks whether the overview text is expanded; fillData starts it as true, so the first tap
     * hides the text.
     */
    private boolean isOverviewClicked = false;
    private Gallery gallery;
    private DetailScreenImageAdapter mImageAdapter;
    private List<CityTourImage> mCityTourImages;
    /**
     * Review row container toggled by onClick; fillData looks up the same id into a local variable
     * and adds its rows there.
     */
    LinearLayout linLayReview;
    private TextView txtScheduleDuration, txtScheduleDeparturePoint, txtScheduleDepartureTime, txtScheduleReportingTime, txtScheduleTourLang, txtScheduleMeal;

    /**
     * Both strings are reassigned from object on each toggle rather than cached between taps.
     */
    private String overviewString, inclusionDescriptionString;
    /**
     * Null until HandlerTourDetail receives a response with at least one tour; onItemClick checks
     * it before building the share text.
     */
    private SetterTourDetail setterTourDetail;
    /**
     * Share dialog built in onOptionsItemSelected and dismissed in onItemClick once the user picks
     * a target.
     */
    private Dialog dialog;
    /**
     * Share targets shown in the dialog; onItemClick uses the clicked position as an index into
     * this list, so it must match the adapter's order.
     */
    private List<ResolveInfo> shareList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before mobileMode, because every findViewById there and the
        // request it starts depend on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tour_demo);
        mobileMode();
    }

    /**
     * Starts the detail request; only the TOUR type builds and sends one, so for any other
     * selected type the progress bar is shown and nothing else happens.
     */
    private void loadTourDetail() {
        mProgressBar.setVisibility(View.VISIBLE);

        if (TourModel.getInstance().getSelectedTourType() == TourModel.TOUR) {

            String url = getResources().getString(R.string.urlTourDetail);
            // The outer payload names the server operation and carries the saved token; the
            // tour-specific fields go into the nested Payload.
            CommonPayload setterTourCategoriesPayload = new CommonPayload();
            setterTourCategoriesPayload.setApiname("GettourdetailsFromCache");
            setterTourCategoriesPayload.setToken(Pref.getInstance(this).getToken());
            Payload payload = new Payload();
            // Numeric IDs become strings by concatenation with an empty string, e.g. tour ID 42 is
            // sent as "42".
            payload.setTourID("" + TourModel.getInstance().getCurrentTourNormal().getCityTourID());
            // The agent ID comes from the first home entry of the white-label details, so that
            // list must hold at least one item.
            payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
            // Both flags are sent as "1" so the response includes every review and every image,
            // not a subset.
            payload.setShowAllReviews("1");
            payload.setShowAllImages("1");
            payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
            payload.setRateCategoryId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId());
            payload.setCityId("" + TourModel.getInstance().getCurrentPrefferCity().getCityId());
            payload.setCountryId(TourModel.getInstance().getCurrentPrefferCity().getCountryId());

            // Records this tour as the last visited one, with type TOUR, alongside its city and
            // country.
            Pref.getInstance(TourDemo.this).setLastVisitedTourId("" + TourModel.getInstance().getCurrentTourNormal().getCityTourID());
            // Stored with the TOUR type constant so the stored ID can be matched to the kind of
            // tour it names.
            Pref.getInstance(TourDemo.this).setLastVisitedTourType(TourModel.TOUR);
            Pref.getInstance(TourDemo.this).setLastVisitedCityId("" + TourModel.getInstance().getCurrentPrefferCity().getCityId());
            Pref.getInstance(TourDemo.this).setLastVisitedCountryId(TourModel.getInstance().getCurrentPrefferCity().getCountryId());

            // The sub-agent flag is set only for these two hosts, copied from isSubagentTrue; for
            // any other host setSubAgent is never called and the payload keeps its default.
            if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example") || ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("concierge.toursite.example")) {

                if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().isSubagentTrue()) {
                    payload.setSubAgent(true);
                } else {
                    payload.setSubAgent(false);
                }

            }
            // The nested payload must be attached before serialization, because Gson writes the
            // whole object graph in one call; the log below prints only the inner part.
            setterTourCategoriesPayload.setPayload(payload);
            Gson gson = new Gson();
            String sPayLoad = gson.toJson(setterTourCategoriesPayload);
            Log.d("test", "payload: " + gson.toJson(payload));
            // A new HandlerTourDetail is created on the calling thread and receives the response
            // as msg.obj once the post completes.
            new ThreadGetResponsePost(this, new HandlerTourDetail(), url, sPayLoad).execute();
        }
    }

    /**
     * Binds every view, applies the shared fonts, hides the content until data arrives and
     * registers the click listener, then calls loadTourDetail last, so every field the handler
     * touches is bound before the request starts.
     */
    private void mobileMode() {
        linearLayoutInclusion = (LinearLayout) findViewById(R.id.linlayTourDemo);
        linLayReview = (LinearLayout) findViewById(R.id.linLayReview);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // Sets the title colour and text style for both toolbar states, and the scrim colour shown
        // once the toolbar collapses.
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.white));
        collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.app_toolbar));
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.collapsedappbar);

        nestedScrollView = (NestedScrollView) findViewById(R.id.holiday_nest_view);

        appBarLayout = (AppBarLayout) findViewById(R.id.MyAppbar);
        mProgressBar = (ProgressBar) findViewById(R.id.tour_details_progressBar);
        gallery = (Gallery) findViewById(R.id.gallery1);
        textFromTextView = (TextView) findViewById(R.id.holiday_detail_text_from);
        // Fonts receives a style number with each view; the same number is used for all headings
        // and labels, and another for the value texts.
        Fonts.getInstance().setTextViewFont(textFromTextView, 3);

        reviewTextView = (TextView) findViewById(R.id.holiday_review_text_from);
        Fonts.getInstance().setTextViewFont(reviewTextView, 2);

        ratingBar = (RatingBar) findViewById(R.id.holiday_rating_bar);

        imgInclusion = (ImageView) findViewById(R.id.imgArrowInclusion);

        imgDescription = (ImageView) findViewById(R.id.imgArrowOverView);

        listViewReviews = (ListView) findViewById(R.id.listViewTourDetailReviews);

        destinationDetailTextView = (TextView) findViewById(R.id.holiday_destination_details_value_text);
        Fonts.getInstance().setTextViewFont(destinationDetailTextView, 2);
        sendEnquiryBtn = (Button) findViewById(R.id.send_enquiry_btn);

        tourPriceTextView = (TextView) findViewById(R.id.holiday_detail_price_text);
        Fonts.getInstance().setTextViewFont(tourPriceTextView, 3);
        txtTourAmountWithoutDiscount = (TextView) findViewById(R.id.holiday_detail_price_text_strike);
        Fonts.getInstance().setTextViewFont(txtTourAmountWithoutDiscount, 3);
        holidayInclusionLayout = (LinearLayout) findViewById(R.id.holiday_inclusion_layout);
        scheduleLayout = (LinearLayout) findViewById(R.id.schedule_layout);
        reviewLayout = (LinearLayout) findViewById(R.id.holiday_review_layout);

        // Binds the same id as scheduleLayout, so both fields refer to one view and the two
        // listener registrations below set the same listener on it.
        itenaryLayout = (LinearLayout) findViewById(R.id.schedule_layout);

        destinationDetailLayout = (LinearLayout) findViewById(R.id.holiday_destination_detail_layout);
        linear_layout_schedule = (LinearLayout) findViewById(R.id.linLayTourdetailSchedule);
        TextView txtInclusion = (TextView) findViewById(R.id.hliday_inclusion_text);
        Fonts.getInstance().setTextViewFont(txtInclusion, 3);
        TextView txtSchedule = (TextView) findViewById(R.id.holiday_itenary_text);
        Fonts.getInstance().setTextViewFont(txtSchedule, 3);
        TextView txtOverView = (TextView) findViewById(R.id.holiday_destination_detail_text);
        Fonts.getInstance().setTextViewFont(txtOverView, 3);
        TextView txtReview = (TextView) findViewById(R.id.holiday_review_text);
        Fonts.getInstance().setTextViewFont(txtReview, 3);

        txtScheduleDuration = (TextView) findViewById(R.id.txtScheduleDuration);
        txtScheduleDeparturePoint = (TextView) findViewById(R.id.txtScheduleDeparturePoint);
        txtScheduleDepartureTime = (TextView) findViewById(R.id.txtScheduleDepartureTime);
        txtScheduleReportingTime = (TextView) findViewById(R.id.txtScheduleReportingTime);
        txtScheduleTourLang = (TextView) findViewById(R.id.txtScheduleTourLang);
        txtScheduleMeal = (TextView) findViewById(R.id.txtScheduleMeal);
        imgArrowSchedule = (ImageView) findViewById(R.id.imgCheckDownSchedule);
        imgArrowReview = (ImageView) findViewById(R.id.imgArrowReview);


        TextView txtDurationLabel = (TextView) findViewById(R.id.txtTourDetailDurationLabel);
        TextView txtDeparturePointLabel = (TextView) findViewById(R.id.txtTourDetailDeparturePointLabel);
        TextView txtDepartureTimeLabel = (TextView) findViewById(R.id.txtTourDetailDepartureTimeLabel);
        TextView txtReportingTimeLabel = (TextView) findViewById(R.id.txtTourDetaiReportingTimeLabel);
        TextView txtTourLanLabel = (TextView) findViewById(R.id.txtTourDetaiTourLangLabel);
        TextView txtMealLabel = (TextView) findViewById(R.id.txtScheduleMealLabel);

        Fonts.getInstance().setTextViewFont(txtDurationLabel, 3);
        Fonts.getInstance().setTextViewFont(txtDeparturePointLabel, 3);
        Fonts.getInstance().setTextViewFont(txtDepartureTimeLabel, 3);
        Fonts.getInstance().setTextViewFont(txtReportingTimeLabel, 3);
        Fonts.getInstance().setTextViewFont(txtTourLanLabel, 3);
        Fonts.getInstance().setTextViewFont(txtMealLabel, 3);

        Fonts.getInstance().setTextViewFont(txtScheduleDuration, 2);
        Fonts.getInstance().setTextViewFont(txtScheduleDeparturePoint, 2);
        Fonts.getInstance().setTextViewFont(txtScheduleDepartureTime, 2);
        Fonts.getInstance().setTextViewFont(txtScheduleReportingTime, 2);
        Fonts.getInstance().setTextViewFont(txtScheduleTourLang, 2);
        Fonts.getInstance().setTextViewFont(txtScheduleMeal, 2);

        Fonts.getInstance().setButtonFont(sendEnquiryBtn, 3);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This local shadows the field but looks up the same id, so hiding it below also hides the
        // view the handler later makes visible.
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.MyAppbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Everything except the progress bar stays hidden until HandlerTourDetail reveals it, so a
        // failed or empty response never shows empty sections.
        sendEnquiryBtn.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        gallery.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.GONE);


        // All these views route to the switch in onClick, which dispatches on the view id.
        reviewTextView.setOnClickListener(this);
        holidayInclusionLayout.setOnClickListener(this);
        itenaryLayout.setOnClickListener(this);
        destinationDetailLayout.setOnClickListener(this);
        sendEnquiryBtn.setOnClickListener(this);
        scheduleLayout.setOnClickListener(this);
        reviewLayout.setOnClickListener(this);
        // Called last so the request starts only after every view and listener is in place.
        loadTourDetail();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tour_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The home (up) arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_settings) {

            // A fresh dialog is built on every tap of the share item, replacing the previous
            // reference in the field.
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.share_dialog_layout);
            final ListView shareListView = (ListView) dialog.findViewById(R.id.shareListView);
            shareListView.setOnItemClickListener(this);
            // Kept in the field so onItemClick can map the tapped position back to the chosen app.
            shareList = showAllShareApp();
            // With no app able to take plain text, the dialog is never shown, but the menu tap is
            // still reported as handled.
            if (shareList != null && !shareList.isEmpty()) {
                ShareListAdapter adapter = new ShareListAdapter(this, shareList);
                shareListView.setAdapter(adapter);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                int width = windowManager.getDefaultDisplay().getWidth();
                int height = windowManager.getDefaultDisplay().getHeight();
                // The dialog takes two thirds of each screen dimension; for a 1080 by 1920 display
                // that is 720 by 1280 pixels.
                dialog.getWindow().setLayout((width * 2) / 3, (height * 2) / 3);
                // Anchored to the top right corner, under where the menu item sits.
                wlp.gravity = Gravity.TOP | Gravity.RIGHT;
                // Clears only the dim-behind bit and leaves the other window flags as they were,
                // so the activity stays undimmed behind the dialog.
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);
                dialog.show();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /*
       All available share apps
    * */
    private  List<ResolveInfo> showAllShareApp() {
		List<ResolveInfo> appList = new ArrayList<>();

		Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
		shareIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
		shareIntent.setType("text/plain");

		PackageManager pm = getPackageManager();
		// Flag 0 returns all matching activities without extra filtering; the list comes straight
		// from the PackageManager and is returned as is.
		List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
		return activityList;
	}

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Expanded shows every inclusion entry without the two-pair limit, and collapsed
            // renders zero entries, which clears the layout. A tour without inclusion text has
            // nothing to open or close. The overview toggle keeps its own flag.
            case R.id.holiday_inclusion_layout:
                if (object.getTourInclusion() == null) {
                    break;
                }
                if (!isClicked) {
                    isClicked = true;
                    inclusionDescriptionString = object.getTourInclusion();

                    String[] inclusionSplitedArray5 = inclusionDescriptionString.split("@@@@@");
                    showViews(inclusionSplitedArray5, inclusionSplitedArray5.length, linearLayoutInclusion, false);
                    imgInclusion.setImageResource(R.drawable.chup);
                } else {
                    isClicked = false;
                    inclusionDescriptionString = object.getTourInclusion();
                    String[] inclusionSplitedArray5 = inclusionDescriptionString.split("@@@@@");
                    showViews(inclusionSplitedArray5, 0, linearLayoutInclusion, true);
                    imgInclusion.setImageResource(R.drawable.chdown);
                }
                break;


            // The schedule section keeps no flag of its own and uses the child layout's current
            // visibility as its state, so its first tap depends on the visibility the layout
            // declares.
            case R.id.schedule_layout:
                Log.i(TAG, "In Schedule : ");
                if (linear_layout_schedule.getVisibility() == View.VISIBLE) {
                    linear_layout_schedule.setVisibility(View.GONE);
                    imgArrowSchedule.setImageResource(R.drawable.chdown);
                } else {
                    linear_layout_schedule.setVisibility(View.VISIBLE);
                    imgArrowSchedule.setImageResource(R.drawable.chup);
                }
                break;

            case R.id.holiday_destination_detail_layout:
                // Expanding reformats the description through setFormatedData on every tap, and
                // the very large line limit lets the whole text show.
                if (!isOverviewClicked) {
                    isOverviewClicked = true;
                    overviewString = object.getTourDescription();
                    setFormatedData(destinationDetailTextView, overviewString);
                    destinationDetailTextView.setMaxLines(5000);
                    imgDescription.setImageResource(R.drawable.chup);
                    destinationDetailTextView.setVisibility(View.VISIBLE);
                } else {
                    isOverviewClicked = false;
                    overviewString = object.getTourDescription();
                    // Collapsing only hides the text view; its content stays set until the next
                    // expand overwrites it.
                    destinationDetailTextView.setVisibility(View.GONE);
                    imgDescription.setImageResource(R.drawable.chdown);
                }
                break;

            case R.id.holiday_review_layout:
                Log.d("test", "tour review");
                // Like the schedule toggle, the review section reads its state from the
                // container's visibility rather than from a field.
                if (linLayReview.getVisibility() == View.VISIBLE) {
                    linLayReview.setVisibility(View.GONE);
                    imgArrowReview.setImageResource(R.drawable.chdown);
                } else {
                    linLayReview.setVisibility(View.VISIBLE);
                    imgArrowReview.setImageResource(R.drawable.chup);
                }
                break;

            // Next activity goto data selection screen
            case R.id.send_enquiry_btn:
                // The next screen is started without extras attached to the intent.
                intent = new Intent(this, ActivitySelectNoOfTraveller.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * Renders the loaded detail; reviews and schedule are read from TourModel rather than from the
     * parameter, so the handler has to store the detail there before calling this.
     */
    private void fillData(SetterTourDetail setterTourDetail) {

        ArrayList<TourReview> listReviews = new ArrayList<>();
        listReviews.addAll(TourModel.getInstance().getSetterTourDetail().getTours().get(0).getTourReviews());

        LinearLayout linLayReview = (LinearLayout) findViewById(R.id.linLayReview);
        ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
        // At most five review rows are shown; with eight reviews the loop runs five times, and
        // with none the whole review section is hidden.
        int count = listReviews.size();
        if (count > 5)
            count = 5;
        if (count == 0) {
            reviewLayout.setVisibility(View.GONE);
        } else {
            reviewLayout.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < count; i++) {
            // Inflate the custom row
            View view = View.inflate(this, R.layout.tour_review_list_row, null);
            linLayReview.addView(view);

            TextView date = (TextView) view.findViewById(R.id.text_review_date);
            RatingBar tourReviewRatingBar = (RatingBar) view.findViewById(R.id.tour_review);
            TextView userNameTextView = (TextView) view.findViewById(R.id.user_name);
            TextView userReviews = (TextView) view.findViewById(R.id.text_review);
            TextView txtReviewTitle = (TextView) view.findViewById(R.id.text_review_title);

            NetworkImageView networkImageView = (NetworkImageView) view.findViewById(R.id.user_image);

            Fonts.getInstance().setTextViewFont(userNameTextView, 3);
            Fonts.getInstance().setTextViewFont(txtReviewTitle, 3);
            Fonts.getInstance().setTextViewFont(userReviews, 2);
            Fonts.getInstance().setTextViewFont(date, 3);


            // A RatingBar's default drawable has the background at layer 0 and the filled progress
            // at layer 2, so filled and empty stars get separate tints.
            LayerDrawable stars = (LayerDrawable) tourReviewRatingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);

            // Ratings arrive as strings; a value that does not parse as a number throws
            // NumberFormatException and stops the render.
            float userRating = Float.parseFloat(listReviews.get(i).getRating());
            String userName = listReviews.get(i).getGuestName().trim();

            String userReview = listReviews.get(i).getReviewContent().trim();
            userNameTextView.setText(userName);

            userReviews.setText(userReview);
            date.setText(listReviews.get(i).getVisitMonth());
            tourReviewRatingBar.setRating(Float.valueOf(listReviews.get(i).getRating()));
            txtReviewTitle.setText(listReviews.get(i).getReviewTitle());


            Log.d("test", "image url:" + TourModel.getInstance().getSetterTourDetail().getTours().get(0).getURL() + listReviews.get(i).getImagePath());
            // Review photos are the tour's base URL followed by the review's image path, with
            // spaces encoded, so a path "photos/my pic.jpg" becomes "photos/my%20pic.jpg".
            String url = TourModel.getInstance().getSetterTourDetail().getTours().get(0).getURL() + listReviews.get(i).getImagePath();
            networkImageView.setImageUrl(url.replaceAll(" ", "%20"), imageLoader);
        }

        // price is the undiscounted adult rate and actualPrice the discounted one; the transfer
        // type picks which rate list both come from.
        double price = 0.0;
        double actualPrice = 0.0;
        int touoptionindex = 0;

        if (setterTourDetail.getTours().get(0).getTransferName().equalsIgnoreCase("Sharing Transfers")) {
            List<TourRateOption> list = setterTourDetail.getTours().get(0).getTourRateOptions();
            // Picks the first rate option whose name equals the tour's option name, ignoring case;
            // if none matches, the first option (index 0) is used.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getTourOptionName().equalsIgnoreCase(setterTourDetail.getTours().get(0).getTourOptionName())) {
                    touoptionindex = i;
                    break;
                }
            }
            // Shared transfers: price is selling plus service price, and actualPrice subtracts the
            // transfer discount; e.g. 100 + 20 gives 120, and a discount of 15 gives 105.
            price = Double.parseDouble(setterTourDetail.getTours().get(0).getTourRateOptions().get(touoptionindex).getSharingRate().get(0).getAdultSellingPrice())
                    + Double.parseDouble(setterTourDetail.getTours().get(0).getTourRateOptions().get(touoptionindex).getSharingRate().get(0).getAdultServicePrice());
            actualPrice = Double.parseDouble(setterTourDetail.getTours().get(0).getTourRateOptions().get(touoptionindex).getSharingRate().get(0).getAdultSellingPrice())
                    + (Double.parseDouble(setterTourDetail.getTours().get(0).getTourRateOptions().get(touoptionindex).getSharingRate().get(0).getAdultServicePrice())
                    - Double.parseDouble(setterTourDetail.getTours().get(0).getTourRateOptions().get(touoptionindex).getSharingRate().get(0).getTransferDiscount()));
        } else if (setterTourDetail.getTours().get(0).getTransferName().equalsIgnoreCase("Private Transfers")) {
            List<TourRateOption> list = setterTourDetail.getTours().get(0).getTourRateOptions();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getTourOptionName().equalsIgnoreCase(setterTourDetail.getTours().get(0).getTourOptionName())) {
                    touoptionindex = i;
                    break;
                }
            }
            // Private transfers subtract both the option and the transfer discounts from the first
            // private rate.
            price = Double.parseDouble(setterTourDetail.getTours().get(0).getTourRateOptions().get(touoptionindex).getPrivateRate().get(0).getAdultSellingPrice())
                    + Double.parseDouble(setterTourDetail.getTours().get(0).getTourRateOptions().get(touoptionindex).getPrivateRate().get(0).getAdultServicePrice());
            actualPrice = Double.parseDouble(setterTourDetail.getTours().get(0).getTourRateOptions().get(touoptionindex).getPrivateRate().get(0).getAdultSellingPrice())
                    + Double.parseDouble(setterTourDetail.getTours().get(0).getTourRateOptions().get(touoptionindex).getPrivateRate().get(0).getAdultServicePrice())
                    - (Double.parseDouble(setterTourDetail.getTours().get(0).getTourRateOptions().get(touoptionindex).getPrivateRate().get(0).getOptionDiscount())
                    + Double.parseDouble(setterTourDetail.getTours().get(0).getTourRateOptions().get(touoptionindex).getPrivateRate().get(0).getTransferDiscount()));
            // Then every private rate is scanned for the lowest undiscounted price, and that
            // rate's discounted price goes with it; e.g. rates of 150 and 130 leave 130. The
            // comparison is strict, so a tie keeps the earlier rate.
            for (int i = 0; i < setterTourDetail.getTours().get(0).getTourRateOptions().get(touoptionindex).getPrivateRate().size(); i++) {
                double newRate = Double.parseDouble(setterTourDetail.getTours().get(0).getTourRateOptions().get(touoptionindex).getPrivateRate().get(i).getAdultSellingPrice())
                        + Double.parseDouble(setterTourDetail.getTours().get(0).getTourRateOptions().get(touoptionindex).getPrivateRate().get(i).getAdultServicePrice());
                double newdiscountRate = Double.parseDouble(setterTourDetail.getTours().get(0).getTourRateOptions().get(touoptionindex).getPrivateRate().get(i).getAdultSellingPrice())
                        + Double.parseDouble(setterTourDetail.getTours().get(0).getTourRateOptions().get(touoptionindex).getPrivateRate().get(i).getAdultServicePrice())
                        - (Double.parseDouble(setterTourDetail.getTours().get(0).getTourRateOptions().get(touoptionindex).getPrivateRate().get(i).getOptionDiscount())
                        + Double.parseDouble(setterTourDetail.getTours().get(0).getTourRateOptions().get(touoptionindex).getPrivateRate().get(i).getTransferDiscount()));
                if (newRate < price) {
                    price = newRate;
                    actualPrice = newdiscountRate;
                }
            }
        } else {
            List<TourRateOption> list = setterTourDetail.getTours().get(0).getTourRateOptions();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getTourOptionName().equalsIgnoreCase(setterTourDetail.getTours().get(0).getTourOptionName())) {
                    touoptionindex = i;
                    break;
                }
            }
            // Without transfers only the service price counts, and actualPrice subtracts the
            // option discount.
            price = Double.parseDouble(setterTourDetail.getTours().get(0).getTourRateOptions().get(touoptionindex).getWithoutTransfer().get(0).getAdultServicePrice());
            actualPrice = Double.parseDouble(setterTourDetail.getTours().get(0).getTourRateOptions().get(touoptionindex).getWithoutTransfer().get(0).getAdultServicePrice())
                    - Double.parseDouble(setterTourDetail.getTours().get(0).getTourRateOptions().get(touoptionindex).getWithoutTransfer().get(0).getOptionDiscount());
        }
        Log.d("test", "Rate:" + price + "discounted:" + actualPrice);
        // Rates are in AED; any other currency divides both values by the current exchange value,
        // e.g. 120 with a value of 4 becomes 30.
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            price = Double.valueOf(price / RaynaCurrencyManager.currentCurrencyExchangeValue.doubleValue());
            actualPrice = Double.valueOf(actualPrice / RaynaCurrencyManager.currentCurrencyExchangeValue.doubleValue());
        }

        // Markup is applied after the conversion, to both the undiscounted and discounted values.
        price = Markup.getTotalMarkup(price);
        actualPrice = Markup.getTotalMarkup(actualPrice);
        // A discount exists only when the undiscounted value is higher; then the struck-through
        // text shows it unrounded while the main price is rounded, e.g. 30.0 struck through beside
        // 26 for a discounted 26.25.
        if (price > actualPrice) {
            txtTourAmountWithoutDiscount.setVisibility(View.VISIBLE);
            // Bitwise OR adds the strike-through flag and keeps the paint flags already set.
            txtTourAmountWithoutDiscount.setPaintFlags(txtTourAmountWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            txtTourAmountWithoutDiscount.setText(RaynaUtils.displayCurrency(price));
            tourPriceTextView.setText(RaynaUtils.displayCurrency(Math.round(actualPrice)));
            txtTourAmountWithoutDiscount.setTextColor(txtTourAmountWithoutDiscount.getResources().getColor(R.color.text_color_gray));
            tourPriceTextView.setTextColor(getResources().getColor(R.color.redbutton));
        } else {
            txtTourAmountWithoutDiscount.setVisibility(View.GONE);
            tourPriceTextView.setText(RaynaUtils.displayCurrency(Math.round(price)));
        }

        mCityTourImages = setterTourDetail.getTours().get(0).getCityTourImages();
        String imgurl = setterTourDetail.getTours().get(0).getURL();
        // The adapter gets the image list plus the tour's base URL.
        mImageAdapter = new DetailScreenImageAdapter(this, mCityTourImages, imgurl);
        gallery.setAdapter(mImageAdapter);
        // Every branch yields "From " followed by the current currency code; AED and SAR are
        // written as literals, and other codes are appended.
        if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            textFromTextView.setText("From " + RaynaCurrencyManager.currentCurrency);
        } else {
            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                textFromTextView.setText("From AED");
            } else {
                textFromTextView.setText("From SAR");
            }
        }
        // The null check guards only the header, rating, inclusion and overview setup; the
        // schedule below runs either way.
        object = setterTourDetail.getTours().get(0);
        if (object != null) {
            collapsingToolbar.setTitle(object.getTourName());
            // The typeface is loaded from assets on every call; a missing font file makes
            // createFromAsset throw.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/MUSEOSANSCYRL_1.OTF");
            collapsingToolbar.setCollapsedTitleTypeface(typeface);
            collapsingToolbar.setExpandedTitleTypeface(typeface);
            // The review count and star rating both come from the tour object; the log prints the
            // separate average rating field.
            reviewTextView.setText(object.getReviewCount() + " Reviews");
            Log.i(TAG, "Rating Received : " + object.getAverageRating());
            ratingBar.setRating(Float.parseFloat(String.valueOf(object.getRating())));

            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);

            if (object != null) {
                inclusionDescriptionString = object.getTourInclusion();
                Log.d("test", "inclussion description:" + inclusionDescriptionString);
                if (inclusionDescriptionString != null) {
                    // The initial render uses the two-pair limit (last argument true) and marks
                    // the section expanded, so the first tap on the header collapses it.
                    String[] inclusionSplitedArray5 = inclusionDescriptionString.split("@@@@@");
                    isClicked = true;
                    showViews(inclusionSplitedArray5, inclusionSplitedArray5.length, linearLayoutInclusion, true);
                    imgInclusion.setImageResource(R.drawable.chup);
                }
            }
            // The overview starts expanded and formatted, matching isOverviewClicked being true.
            overviewString = object.getTourDescription();
            isOverviewClicked = true;
            imgDescription.setImageResource(R.drawable.chup);
            setFormatedData(destinationDetailTextView, overviewString);


        }

        // Set by HandlerTourDetail from the first schedule entry in the response before this
        // method runs.
        CityTourTime cityTourTime = TourModel.getInstance().getCityTourTime();
        if (cityTourTime != null) {
            txtScheduleDuration.setText(cityTourTime.getDuration());
            txtScheduleDeparturePoint.setText(cityTourTime.getDeparturePoint());
            // A null or empty departure time both show the fixed pickup notice in place of a time.
            if (cityTourTime.getDepartureTime() != null) {
                if (cityTourTime.getDepartureTime().equalsIgnoreCase("")) {
                    txtScheduleDepartureTime.setText("Kindly contact the local supplier to reconfirm your pickup time");
                } else {
                    txtScheduleDepartureTime.setText(cityTourTime.getDepartureTime());
                }
            } else {
                txtScheduleDepartureTime.setText("Kindly contact the local supplier to reconfirm your pickup time");
            }
            txtScheduleReportingTime.setText(cityTourTime.getReportingTime());
            txtScheduleTourLang.setText(cityTourTime.getTourLanguage());
            // An empty or blank meal value hides both the value and its label rather than showing
            // a bare label.
            if (cityTourTime.getMeals().toString().trim().equalsIgnoreCase("")) {
                txtScheduleMeal.setVisibility(View.GONE);
                findViewById(R.id.txtScheduleMealLabel).setVisibility(View.GONE);
            } else {
                txtScheduleMeal.setText(cityTourTime.getMeals());
            }
        }

    }

    /**
     * Rebuilds the container from the entries made by splitting on "@@@@@", using only the first
     * size entries; size 0 just clears it. Each entry is split again on "@@@", and the part count
     * and entry count decide how it is laid out.
     */
    public void showViews(String[] inclusionSplitedArray5, int size, LinearLayout linearLayout, boolean isSplitLengthUse) {
        String inclusionString = "";
        // Cleared first so repeated toggles replace the rows instead of stacking them.
        linearLayout.removeAllViews();


        for (int i = 0; i < size; i++) {

            // A row is inflated for every entry, but only the single-part branch below adds it to
            // the layout.
            View view = View.inflate(this, R.layout.item_inclusion, null);

            TextView txtData = (TextView) view.findViewById(R.id.txtItemInclusionData);
            Fonts.getInstance().setTextViewFont(txtData, 2);

            // For example, "Pickup:Hotel@@@Drop:Mall" splits into two parts, while text without
            // "@@@" stays as one part and becomes a plain bullet.
            String[] splite = inclusionSplitedArray5[i].split("@@@");
            if (splite.length > 1) {
                // With one entry in total, its parts are read as "label:value" pairs; with the
                // limit flag set only the first two are shown, so "A:1@@@B:2@@@C:3" shows A and B,
                // or all three when the flag is false.
                if (inclusionSplitedArray5.length == 1) {

                    int lengthdyanamicaly;
                    if (isSplitLengthUse) {
                        if (splite.length > 2) {
                            lengthdyanamicaly = 2;
                        } else {
                            lengthdyanamicaly = splite.length;
                        }
                    } else {
                        lengthdyanamicaly = splite.length;
                    }

                    for (int j = 0; j < lengthdyanamicaly; j++) {
                        String[] separated = splite[j].split(":");
                        // A part with no colon has nothing to pair, so in this branch it is only
                        // logged and shows no row.
                        if (separated.length > 1) {
                            {
                                if (!separated[0].trim().equals("")) {
                                    View view2 = View.inflate(this, R.layout.item_inclusionlable, null);

                                    TextView txtBullet2 = (TextView) view2.findViewById(R.id.txtInclusionLable);

                                    Fonts.getInstance().setTextViewFont(txtBullet2, 3);
                                    // Adding ":" turns the parsed HTML into a plain string, so the
                                    // label shows the text with tags removed but without styling
                                    // spans.
                                    txtBullet2.setText(Html.fromHtml(separated[0].trim()) + ":");
                                    linearLayout.addView(view2);
                                }
                                if (!separated[1].trim().equals("")) {
                                    View view3 = View.inflate(this, R.layout.item_inclusion, null);

                                    TextView view1 = (TextView) view3.findViewById(R.id.txtItemInclusionBullet);
                                    TextView txtData3 = (TextView) view3.findViewById(R.id.txtItemInclusionData);
                                    Fonts.getInstance().setTextViewFont(txtData3, 2);
                                    txtData3.setText(Html.fromHtml(separated[1]));
                                    linearLayout.addView(view3);
                                }

                            }
                        } else {
                            Log.d("test", "this only ");
                            Log.d("test", "label:" + separated[0]);
                        }

                    }
                    continue;
                } else if (splite.length > 2) {
                    for (int j = 0; j < splite.length; j++) {
                        String[] separated = splite[j].split(":");
                        if (separated.length > 1) {
                            if (!separated[0].trim().equals("")) {
                                View view2 = View.inflate(this, R.layout.item_inclusionlable, null);

                                TextView txtBullet2 = (TextView) view2.findViewById(R.id.txtInclusionLable);
                                Log.d("test", "after splitting:" + separated[0].trim());
                                txtBullet2.setText(Html.fromHtml(separated[0].trim()) + ":");
                                Fonts.getInstance().setTextViewFont(txtBullet2, 3);

                                linearLayout.addView(view2);
                            }
                            if (!separated[1].trim().equals("")) {
                                View view3 = View.inflate(this, R.layout.item_inclusion, null);

                                TextView view1 = (TextView) view3.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtData3 = (TextView) view3.findViewById(R.id.txtItemInclusionData);
                                txtData3.setText(Html.fromHtml(separated[1]));
                                Fonts.getInstance().setTextViewFont(txtData3, 2);
                                linearLayout.addView(view3);
                            }

                        } else {
                            View view3 = View.inflate(this, R.layout.item_inclusion, null);

                            TextView view1 = (TextView) view3.findViewById(R.id.txtItemInclusionBullet);
                            TextView txtData3 = (TextView) view3.findViewById(R.id.txtItemInclusionData);
                            txtData3.setText(Html.fromHtml(separated[0]));
                            Fonts.getInstance().setTextViewFont(txtData3, 2);
                            linearLayout.addView(view3);
                        }

                    }

                    continue;
                } else {

                    // With several entries and exactly two parts, the first part becomes a data
                    // row, added only if not blank, followed by the second part as a label row.
                    txtData.setText(Html.fromHtml(splite[0]));

                    if (!splite[0].trim().equals("")) {
                        linearLayout.addView(view);
                    }
                    View view2 = View.inflate(this, R.layout.item_inclusionlable, null);

                    TextView txtBullet2 = (TextView) view2.findViewById(R.id.txtInclusionLable);
                    txtBullet2.setText(Html.fromHtml(splite[1].trim()));
                    Fonts.getInstance().setTextViewFont(txtBullet2, 3);

                    linearLayout.addView(view2);
                }
            } else {
                // An entry without "@@@" is added as a single HTML row when it is not blank;
                // inclusionString is built alongside but not read anywhere in this method.
                if (inclusionString.equals("")) {
                    if (!inclusionSplitedArray5[i].equals("")) {
                        inclusionString = "\u2022" + inclusionSplitedArray5[i];
                    }
                } else {
                    inclusionString = inclusionString + "<br><br>\u2022" + inclusionSplitedArray5[i];
                }

                if (!inclusionSplitedArray5[i].trim().equals("")) {
                    txtData.setText(Html.fromHtml(inclusionSplitedArray5[i]));
                    Fonts.getInstance().setTextViewFont(txtData, 2);
                    linearLayout.addView(view);
                }
            }
        }
    }

    /**
     * Created on the main thread in loadTourDetail, so it runs there, and the view updates inside
     * it are made on the UI thread.
     */
    private class HandlerTourDetail extends Handler {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String response = (String) msg.obj;
            // The spinner is hidden for any response; a null response leaves the content hidden
            // and shows no message.
            mProgressBar.setVisibility(View.GONE);

            if (response != null) {
                setterTourDetail = TourParser.getPlainTourDetails(response);
                // An empty tour list means the tour is unavailable, so the user gets a short toast
                // and the activity closes.
                if (setterTourDetail.getTours().size() > 0) {
                    // Stored in TourModel before fillData runs, because fillData reads the reviews
                    // and schedule from there; the response must contain at least one schedule
                    // entry.
                    TourModel.getInstance().setSetterTourDetail(setterTourDetail);
                    TourModel.getInstance().setCityTourTime(setterTourDetail.getTours().get(0).getCityTourTime().get(0));
                    nestedScrollView.setVisibility(View.VISIBLE);
                    appBarLayout.setVisibility(View.VISIBLE);
                    gallery.setVisibility(View.VISIBLE);

                    appBarLayout.setVisibility(View.VISIBLE);
                    fillData(setterTourDetail);
                    sendEnquiryBtn.setVisibility(View.VISIBLE);

                    nestedScrollView.setVisibility(View.VISIBLE);

                    toolbar.setVisibility(View.VISIBLE);
                    // Logs a view event to Firebase Analytics and CleverTap with empty parameters;
                    // both CleverTap setup exceptions are caught and printed, so a failure there
                    // does not stop the screen.
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(TourDemo.this);
                    Bundle bundle = new Bundle();
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
                    // Send event directly
                    CleverTapAPI clevertapDefaultInstance = null;
                    HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                    try {

                        clevertapDefaultInstance = CleverTapAPI.getInstance(TourDemo.this);
                        clevertapDefaultInstance.event.push(FirebaseAnalytics.Event.VIEW_ITEM, prodViewedAction);

                    } catch (CleverTapMetaDataNotFoundException e) {
                        e.printStackTrace();
                    } catch (CleverTapPermissionsNotSatisfied cleverTapPermissionsNotSatisfied) {
                        cleverTapPermissionsNotSatisfied.printStackTrace();
                    }
                } else {
                    Toast.makeText(TourDemo.this, "This tour not active", Toast.LENGTH_SHORT).show();
                    TourDemo.this.finish();
                }
            }
        }
    }

    /**
     * Centres and tints the spinner before showing it; the cast requires the progress bar to sit
     * directly inside a CoordinatorLayout.
     */
    private void toggleProgress(boolean isVisible) {
        if (isVisible) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mProgressBar.getLayoutParams();
            params.gravity = Gravity.CENTER;
            mProgressBar.setLayoutParams(params);
            // MULTIPLY blends the grey into the spinner's existing colours rather than replacing
            // them.
            mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), android.graphics.PorterDuff.Mode.MULTIPLY);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closes the dialog first; if the detail has not loaded yet, nothing is shared and no
        // event is logged.
        dialog.dismiss();
        if (setterTourDetail != null) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text/plain");
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Android Mobile App");
            // Records the share in Firebase Analytics with a plain-text content type before
            // handing off to the chosen app.
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle);
            Intent intent = new Intent(
                    Intent.ACTION_SEND);
            ResolveInfo resolveInfoobject = shareList.get(position);

            ActivityInfo activity = resolveInfoobject.activityInfo;
            // Targets the chosen activity directly through its component, so the app picked in the
            // dialog gets the intent with no system chooser.
            ComponentName name = new ComponentName(
                    activity.applicationInfo.packageName, activity.name);
            intent.setType("text/plain");
            // The shared link points to this app's store listing, built from its own package name.
            String url = "https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();
            if(url!=null && !url.isEmpty()){
                AppPreference preference = new AppPreference(this);
                String userName = preference.getUserName();
                // With a saved user name, the text names the sender and includes the tour name and
                // link; otherwise it is a generic message with the link only.
                if (!Utility.isEmpty(userName)) {
                    intent.putExtra(Intent.EXTRA_TEXT, userName + " wants you to see this link at tours-portal.example \n\n" + setterTourDetail.getTours().get(0).getTourName() + "\n\n" + url);
                } else {
                    intent.putExtra(Intent.EXTRA_TEXT, "Link shared from tours-portal.example\n\n" + url);
                }
            }else{
                intent.putExtra(Intent.EXTRA_TEXT, "Empty");
            }
            intent.setComponent(name);
            startActivity(intent);
        }
    }

    /**
     * Splits the description at each literal period, trims every piece and adds the period back,
     * putting a blank line before each even-indexed piece longer than three characters.
     */
    private void setFormatedData(TextView txtView, String discription) {
        String finalResponse = "";
        // The regex escape splits on a literal dot, and Java drops trailing empty strings, so
        // "Hi." gives the single piece "Hi" and text without a period gains one at the end.
        String[] splitdescription = discription.split("\\.");
        Log.d("test", "split description length:" + splitdescription.length);
        for (int i = 0; i < splitdescription.length; i++) {
            if (i == 0) {
                finalResponse = splitdescription[i].trim() + '.';
            } else {
                // Example: "A b. C d. Efgh. Ij." gives pieces "A b", " C d", " Efgh", " Ij"; piece
                // 2 has length 5, so the result is "A b.C d.\n\nEfgh.Ij.". The length is checked
                // before trimming.
                if (i % 2 == 0) {
                    if (splitdescription[i].length() <= 3) {
                        finalResponse = finalResponse + splitdescription[i].trim() + '.';
                    } else {
                        finalResponse = finalResponse + "\n\n" + splitdescription[i].trim() + '.';
                    }

                } else {
                    finalResponse = finalResponse + splitdescription[i].trim() + '.';
                }

            }
        }
        txtView.setText(finalResponse);
    }

    /**
     * Sizes the list to the sum of its measured rows so it can sit inside the scroll view without
     * its own scrolling, then scrolls the outer view back to the top.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            // The UNSPECIFIED mode means the row width is not limited during measurement.
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
            int totalHeight = 0;
            View view = null;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // The previous row is passed back as the convertView, so an adapter that reuses
                // views measures the same view each time.
                view = listAdapter.getView(i, view, listView);
                if (i == 0)
                    view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

                view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                totalHeight += view.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // The total is the rows plus dividers between them plus 20 pixels per row; three
            // 100-pixel rows with 2-pixel dividers give 300 + 4 + 60 = 364.
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            params.height = params.height + (listAdapter.getCount() * 20);
            listView.setLayoutParams(params);
            listView.requestLayout();
            nestedScrollView.smoothScrollTo(0, 0);
        }
    }
}
