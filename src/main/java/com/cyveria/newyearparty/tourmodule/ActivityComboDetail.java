/*
 * Shows the detail of one combo tour. On creation it reads the current combo and preferred city
 * from the TourModel singleton and posts a tour-detail request built from them plus white-label
 * and preference data. HandleComboResponse receives the reply, stores the parsed detail in
 * TourModel and fills a tabbed pager with one page per tour. The progress bar doubles as an
 * in-flight flag: it is shown before the request and hidden on every reply, and the submit button
 * opens the traveller-count screen only once it is hidden and a parsed detail is stored. showViews
 * and setFormatedData are public helpers that turn delimited inclusion strings and dotted
 * descriptions into rows or paragraphs.
 */
package com.cyveria.newyearparty.tourmodule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.Utility;
import com.cyveria.newyearparty.commonpayload.CommonPayload;
import com.cyveria.newyearparty.commonpayload.Payload;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;
import com.cyveria.newyearparty.thread.ThreadGetResponsePost;
import com.cyveria.newyearparty.tourmodule.adapters.AdapterComboDetail;
import com.cyveria.newyearparty.tourmodule.setters.SetterTourDetail;
import com.cyveria.newyearparty.views.WrapContentHeightViewPager;
import com.cyveria.newyearparty.views.slidingtab.SlidingTabLayout;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityComboDetail extends AppCompatActivity {

    private Toolbar toolbar;
    private ImageView actionBarBackButton;
    private TextView titleTextView;
    private SlidingTabLayout slidingTabs;
    /**
     * Its visibility is the only request state this screen keeps: getCombotourDetail sets it
     * VISIBLE, and each handled reply sets it GONE.
     */
    private ProgressBar progressBar;
    private WrapContentHeightViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combo_detail);
        initViews();
    }

    private void initViews() {
        if (Utility.isTablet(this)) {
            // These are static fields, so the larger tab text and padding stay set in the process
            // after this screen closes. They are assigned before the reply handler binds the tabs.
            SlidingTabLayout.TAB_VIEW_TEXT_SIZE_SP = 18;
            SlidingTabLayout.TAB_VIEW_PADDING_DIPS = 18;
        }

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
        // Requires TourModel's current combo to be set before this screen starts; if it is null,
        // this line throws NullPointerException.
        titleTextView.setText(TourModel.getInstance().getCurrentComboNormal().getComboName());
        setSupportActionBar(toolbar);


        slidingTabs = (SlidingTabLayout) findViewById(R.id.tabsComboDetailDetail);
        progressBar = (ProgressBar) findViewById(R.id.comboTourdetailsProgressBar);
        viewPager = (WrapContentHeightViewPager) findViewById(R.id.viewPagerCombDetail);

        // This only starts the request; the adapter and tabs are attached later by
        // HandleComboResponse, so the pager stays empty until the reply arrives.
        getCombotourDetail();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the selected tab index in the TourModel singleton; this activity's own
                // currentComboPosition field is not touched here.
                TourModel.getInstance().setCurrentComboPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        Button btnSubmit = (Button) findViewById(R.id.btnComboDetailSubmit);
        Fonts.getInstance().setButtonFont(btnSubmit, 3);
        findViewById(R.id.btnComboDetailSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // GONE means a reply was handled, and the non-null check means it parsed. A tap
                // while loading, or after a failed or status reply, does nothing and shows no
                // message.
                if (progressBar.getVisibility() == View.GONE) {
                    if (TourModel.getInstance().getSetterTourDetail() != null) {
                        Intent intent = new Intent(ActivityComboDetail.this, ActivitySelectNoOfTraveller.class);
                        startActivity(intent);
                    }
                }
            }

        });

    }

    /**
     * Builds the request in two layers: the outer CommonPayload carries the session token and API
     * name, and the inner Payload carries the combo, agent, rate category and city filters. Gson
     * serializes the outer object, with the inner one nested, into the POST body.
     */
    private void getCombotourDetail() {
        // Shown before any work, so the submit button is blocked from this point until the handler
        // hides it.
        progressBar.setVisibility(View.VISIBLE);
        String url = getResources().getString(R.string.urlTourDetail);
        CommonPayload setterTourCategoriesPayload = new CommonPayload();
        setterTourCategoriesPayload.setToken(Pref.getInstance(this).getToken());
        setterTourCategoriesPayload.setApiname("GettourdetailsFromCache");
        Payload payload = new Payload();
        payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        payload.setComboId("" + TourModel.getInstance().getCurrentComboNormal().getComboId());
        payload.setShowCombo("1");
        // The agent id comes from the first home entry, so an empty home list throws
        // IndexOutOfBoundsException here.
        payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        payload.setShowAllImages("1");
        payload.setShowAllReviews("1");
        payload.setIsCombo(true);
        payload.setIsB2C(true);
        payload.setRateCategoryId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId());
        payload.setCityId("" + TourModel.getInstance().getCurrentPrefferCity().getCityId());
        payload.setCountryId(TourModel.getInstance().getCurrentPrefferCity().getCountryId());
        Log.d("test", "country id:" + TourModel.getInstance().getCurrentPrefferCity().getCountryId());

        // The combo is saved as last visited before the request is sent, so it is recorded even if
        // the reply fails or reports no details.
        Pref.getInstance(this).setLastVisitedComboId("" + TourModel.getInstance().getCurrentComboNormal().getComboId());
        Log.d("test", "kastvisted combo id:" + Pref.getInstance(this).getLastVisitedComboId());
        Pref.getInstance(this).setLastVisitedTourType(TourModel.COMBO);
        Pref.getInstance(this).setLastVisitedComboName(TourModel.getInstance().getCurrentComboNormal().getComboName());

        // The sub-agent flag is set only for this one portal host; for any other URL the payload
        // keeps whatever subAgent default Payload has.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example")) {
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().isSubagentTrue()) {
                payload.setSubAgent(true);
            } else {
                payload.setSubAgent(false);
            }
        }


        setterTourCategoriesPayload.setPayload(payload);
        Gson gson = new Gson();
        String sPayLoad = gson.toJson(setterTourCategoriesPayload);
        Log.d("test", "payload combo detail:" + gson.toJson(payload));
        new ThreadGetResponsePost(this, new HandleComboResponse(), url, sPayLoad).execute();

    }

    /**
     * Created on the main thread in onCreate, so handleMessage runs on the UI thread and may touch
     * views. msg.obj is expected to be the response text; with null, only the progress bar is
     * hidden and the stored detail cleared, and the screen stays empty.
     */
    public class HandleComboResponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden first, whatever the outcome, because the submit button uses visibility GONE
            // to mean "response handled". The stored detail is cleared with it, so only a detail
            // read from this response lets the button go on.
            progressBar.setVisibility(View.GONE);
            TourModel.getInstance().setSetterTourDetail(null);

            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);

            try {
                if (response != null) {

                    JSONObject jsonObject = new JSONObject(response);
                    // A status key marks a non-detail reply. Status "0" shows a toast and closes
                    // the screen. Any other status leaves the screen open with no tabs, and the
                    // submit button does nothing because the detail was cleared above.
                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equalsIgnoreCase("0")) {
                            Toast.makeText(ActivityComboDetail.this, "Tour Details not available", 100).show();
                            finish();
                        }
                    } else {
                        // A missing ComboDetail array, or an empty one, throws JSONException,
                        // which the catch below handles like any other parse failure.
                        JSONArray jsonArray = jsonObject.getJSONArray("ComboDetail");
                        JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                        String discount = jsonObject1.optString("Discount");
                        String finalAdultAmount = jsonObject1.optString("FinalAdultAmountWithoutDiscount");

                        // TourParser parses the full response again into the tour list that drives
                        // the pages. The two prices above come straight from the first ComboDetail
                        // entry.
                        SetterTourDetail setterTourDetail = TourParser.getPlainTourDetails(response);

                        setterTourDetail.getTours().size();
                        // Both fields are parsed with parseDouble; a missing, null or non-numeric
                        // one throws NumberFormatException, caught below.
                        TourModel.getInstance().setCurrentComboDiscount(Double.parseDouble(discount));
                        TourModel.getInstance().getCurrentComboNormal().setFinalAdultAmount(Double.parseDouble(finalAdultAmount));
                        TourModel.getInstance().getCurrentComboNormal().setDiscount(Double.parseDouble(discount));
                        // Reading the discount back from the combo object keeps TourModel's
                        // current discount equal to what was stored on the combo.
                        TourModel.getInstance().setCurrentComboDiscount(TourModel.getInstance().getCurrentComboNormal().getDiscount());
                        // Stored only after every parse step has succeeded, so an exception at any
                        // earlier step leaves the detail null and the submit button inert.
                        TourModel.getInstance().setSetterTourDetail(setterTourDetail);
                        // One page per parsed tour. The tab strip is bound after the adapter is
                        // set, so it receives a pager that already has its pages.
                        AdapterComboDetail adapterComboDetail = new AdapterComboDetail(ActivityComboDetail.this, setterTourDetail.getTours());
                        viewPager.setAdapter(adapterComboDetail);
                        slidingTabs.setViewPager(viewPager);

                        slidingTabs.setSelectedIndicatorColors(Color.parseColor("#F47F25"));

                        // Both analytics calls send a view_item event with no parameters.
                        // CleverTap failures are only printed and do not affect the screen.
                        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ActivityComboDetail.this);

                        Bundle bundle = new Bundle();
                        mFirebaseAnalytics.logEvent("view_item", bundle);

                        //clevertap event record
                        HashMap<String, Object> prodViewedAction = new HashMap<>();
                        try {
                            CleverTapAPI.getInstance(ActivityComboDetail.this).event.push("view_item", prodViewedAction);
                        } catch (CleverTapMetaDataNotFoundException e) {
                            e.printStackTrace();
                        } catch (CleverTapPermissionsNotSatisfied cleverTapPermissionsNotSatisfied) {
                            cleverTapPermissionsNotSatisfied.printStackTrace();
                        }

                    }
                }

            } catch (JSONException | NumberFormatException e) {
                // Any JSON or number failure leaves the stored detail null. The screen stays open
                // without tabs and the submit button stays inert.
                TourModel.getInstance().setSetterTourDetail(null);
                e.printStackTrace();
            }

        }
    }

    /**
     * Plain accessors for the activity's own position field.
     */
    public int getCurrentComboPosition() {
        return currentComboPosition;
    }

    public void setCurrentComboPosition(int currentComboPosition) {
        this.currentComboPosition = currentComboPosition;
    }

    /**
     * Defaults to 0; within this class only the two accessors above read or write it.
     */
    private int currentComboPosition;

    // Entries separated by "@@@" are shown as "label:value" rows, others as plain bullet rows
    public void showViews(String[] inclusionSplitedArray, int size, LinearLayout linearLayoutInclusion, boolean isSplitLengthUse) {

        // Rebuilds linearLayoutInclusion from scratch: it is cleared, then the first size entries
        // are laid out in order. size must not exceed the array length, or the loop throws
        // ArrayIndexOutOfBoundsException.
        String inclusionString = "";
        linearLayoutInclusion.removeAllViews();
        for (int i = 0; i < size; i++) {
            // A fresh data row is inflated for each entry, but it is added only in the plain-entry
            // branch and the two-part branch.
            View view = View.inflate(this, R.layout.item_inclusion, null);

            TextView txtData = (TextView) view.findViewById(R.id.txtItemInclusionData);
            Fonts.getInstance().setTextViewFont(txtData, 2);
            int lengthdyanamicaly;
            String[] splite = inclusionSplitedArray[i].split("@@@");
            if (splite.length > 1) {
                // When the array has a single entry, its @@@ parts become label:value pairs, and
                // isSplitLengthUse caps them at the first two parts.
                if (inclusionSplitedArray.length == 1) {

                    if (isSplitLengthUse) {
                        if (splite.length > 2) {
                            // For example, "Meals:Breakfast@@@Transfer:Hotel@@@Guide:Yes" with the
                            // cap shows Meals:, Breakfast, Transfer:, Hotel, and drops the third
                            // part.
                            lengthdyanamicaly = 2;

                        } else {
                            lengthdyanamicaly = splite.length;
                        }
                    } else {
                        lengthdyanamicaly = splite.length;
                    }
                    for (int j = 0; j < lengthdyanamicaly; j++) {

                        // Only the text before the first colon and between the first and second
                        // colons is used: "Time: 10:30" splits into "Time", " 10" and "30", giving
                        // the label "Time:" and the data " 10".
                        String[] separated = splite[j].split(":");
                        if (separated.length > 1) {
                            if (!separated[0].trim().equals("")) {
                                View view2 = View.inflate(this, R.layout.item_inclusionlable, null);
                                TextView txtBullet2 = (TextView) view2.findViewById(R.id.txtInclusionLable);
                                Fonts.getInstance().setTextViewFont(txtBullet2, 3);
                                // Concatenating with ":" turns the Spanned into a String, so the
                                // label is shown as plain text without HTML styling.
                                txtBullet2.setText(Html.fromHtml(separated[0].trim()) + ":");
                                linearLayoutInclusion.addView(view2);

                            }
                            if (!separated[1].trim().equals("")) {
                                View view3 = View.inflate(this, R.layout.item_inclusion, null);
                                TextView view1 = (TextView) view3.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtData3 = (TextView) view3.findViewById(R.id.txtItemInclusionData);
                                Fonts.getInstance().setTextViewFont(txtData3, 2);
                                txtData3.setText(Html.fromHtml(separated[1]));
                                linearLayoutInclusion.addView(view3);

                            }

                        } else {
                            // In this branch a part with no colon is only logged and produces no
                            // row.
                            Log.d("test", "this only ");
                            Log.d("test", "label:" + separated[0]);
                        }

                    }
                } else {
                    // When the array has several entries, an entry of three or more parts is laid
                    // out like the single-entry case but without a cap. Here a part with no colon
                    // is shown as a data row.
                    if (splite.length > 2) {
                        for (int j = 0; j < splite.length; j++) {

                            String[] separated = splite[j].split(":");
                            if (separated.length > 1) {
                                Log.d("test", "label with data");
                                Log.d("test", "label:" + separated[0]);
                                Log.d("test", "data:" + separated[1]);
                                if (!separated[0].trim().equals("")) {
                                    View view2 = View.inflate(this, R.layout.item_inclusionlable, null);
                                    TextView txtBullet2 = (TextView) view2.findViewById(R.id.txtInclusionLable);
                                    Log.d("test", "after splitting:" + separated[0].trim());
                                    txtBullet2.setText(Html.fromHtml(separated[0].trim()) + ":");
                                    Fonts.getInstance().setTextViewFont(txtBullet2, 3);
                                    linearLayoutInclusion.addView(view2);
                                }

                                if (!separated[1].trim().equals("")) {
                                    View view3 = View.inflate(this, R.layout.item_inclusion, null);
                                    TextView view1 = (TextView) view3.findViewById(R.id.txtItemInclusionBullet);
                                    TextView txtData3 = (TextView) view3.findViewById(R.id.txtItemInclusionData);
                                    txtData3.setText(Html.fromHtml(separated[1]));
                                    Fonts.getInstance().setTextViewFont(txtData3, 2);
                                    linearLayoutInclusion.addView(view3);
                                }
                            } else {
                                Log.d("test", "this only ");
                                Log.d("test", "label:" + separated[0]);


                                View view3 = View.inflate(this, R.layout.item_inclusion, null);
                                TextView view1 = (TextView) view3.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtData3 = (TextView) view3.findViewById(R.id.txtItemInclusionData);
                                txtData3.setText(Html.fromHtml(separated[0]));
                                Fonts.getInstance().setTextViewFont(txtData3, 2);
                                linearLayoutInclusion.addView(view3);

                            }

                        }

                    } else {
                        // With exactly two parts, the first is shown as a data row when not blank,
                        // and the second as a label row after it with no colon added. For example,
                        // "Breakfast@@@Meals" shows Breakfast, then Meals.
                        Log.d("test", "solit 0:" + splite[0]);
                        Log.d("test", "split 1:" + splite[1]);
                        txtData.setText(Html.fromHtml(splite[0]));
                        if (!splite[0].trim().equals("")) {
                            linearLayoutInclusion.addView(view);
                        }

                        View view2 = View.inflate(this, R.layout.item_inclusionlable, null);
                        TextView txtBullet2 = (TextView) view2.findViewById(R.id.txtInclusionLable);
                        Log.d("test", "after splitting:" + splite[1].trim());
                        txtBullet2.setText(Html.fromHtml(splite[1].trim()));
                        Fonts.getInstance().setTextViewFont(txtBullet2, 3);
                        linearLayoutInclusion.addView(view2);

                    }
                }


            } else {

                // Entries without @@@ are also joined into inclusionString with bullets and blank
                // lines between them, but only the per-entry row below is added to the layout.
                if (inclusionString.equals("")) {
                    if (!inclusionSplitedArray[i].equals("")) {
                        inclusionString = "\u2022" + inclusionSplitedArray[i];
                    }
                } else {
                    inclusionString = inclusionString + "<br><br>" + "\u2022" + inclusionSplitedArray[i];
                }
                // Blank or whitespace-only entries produce no row.
                if (!inclusionSplitedArray[i].trim().equals("")) {
                    txtData.setText(Html.fromHtml(inclusionSplitedArray[i]));
                    Fonts.getInstance().setTextViewFont(txtData, 2);

                    linearLayoutInclusion.addView(view);

                }

            }
        }
    }

    public void setFormatedData(TextView txtView, String discription) {

        // discription must be non-null. Splitting is on literal dots because the regex is escaped.
        // String.split drops trailing empty pieces, so a final dot adds nothing, and the first
        // piece always gets a dot appended.
        String[] splitdescription = discription.split("\\.");
        Log.d("test", "split description length:" + splitdescription.length);
        String finalResponse = "";
        for (int i = 0; i < splitdescription.length; i++) {
            if (i == 0) {
                finalResponse = splitdescription[i].trim() + ".";
            } else {

                // Odd pieces get their dot back and follow directly. Even pieces start a new
                // paragraph unless their untrimmed length is 2 or 3, and get no dot. For example,
                // "A. B. 10. C" splits into "A", " B", " 10", " C" and becomes "A.B.10C."; with "
                // Lunch" in place of " 10" it becomes "A.B.\n\nLunchC.".
                if (i % 2 == 0) {

                    if (splitdescription[i].length() != 3 && splitdescription[i].length() != 2) {
                        finalResponse = finalResponse + "\n\n" + splitdescription[i].trim();
                    } else {
                        finalResponse = finalResponse + splitdescription[i].trim();
                    }

                    Log.d("test", "divisible by 2");
                } else {
                    finalResponse = finalResponse + splitdescription[i].trim() + ".";
                    Log.d("test", "not by 2");
                }


            }
        }
        // Set as plain text, not HTML, so the \n\n breaks show as blank lines.
        txtView.setText(finalResponse);
    }

}
