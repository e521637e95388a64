/*
 * Shows the tours of the currently preferred city, grouped into categories in a vertical
 * RecyclerView. onCreate wires the views and, when a city is set, calls getTourList, which sends a
 * JSON request through ThreadGetResponsePost with a TourListResponse handler as callback. The
 * handler parses the reply, turns combo deals into a leading category, and groups each tour under
 * its city tour type. It then hands the groups to AdpaterCategoriesWiseTour. With no city set,
 * onCreate may instead restart CyveRiaActivity in a fresh task, depending on the stored key URL
 * and the white-label details.
 */
package com.cyveria.newyearparty.tourmodule;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.CyveRiaActivity;
import com.cyveria.newyearparty.commonpayload.CommonPayload;
import com.cyveria.newyearparty.commonpayload.Payload;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;
import com.cyveria.newyearparty.thread.ThreadGetResponsePost;
import com.cyveria.newyearparty.tourmodule.categories.AdpaterCategoriesWiseTour;
import com.cyveria.newyearparty.tourmodule.setters.ComboList;
import com.cyveria.newyearparty.tourmodule.setters.LstSubCategory;
import com.cyveria.newyearparty.tourmodule.setters.SetterTourLists;
import com.cyveria.newyearparty.tourmodule.setters.TourList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds references to the loader views and the list so that both the request code and the response
 * handler can reach them; all of them are assigned in onCreate before any request is sent.
 */
public class ActivityNewCategory extends AppCompatActivity {
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;
    private ProgressBar mProgressBar;
    private  ImageView imgLoad;
    /**
     * initViews must run before getTourList, because getTourList shows mProgressBar and imgLoad,
     * and the response handler later fills recyclerView; calling them in the other order would
     * dereference null views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_new_category);
        initViews();
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The request needs the city id and country id, so it is only sent when a preferred city
        // exists.
        if(TourModel.getInstance().getCurrentPrefferCity()!= null) {
            getTourList();
        }
        else {
        // Without a city, the app restarts CyveRiaActivity when the stored key URL equals this
        // fixed value; otherwise it does so only when the white-label details report isTabStand().
        // If neither holds, this screen stays open with an empty list.
        if (Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("raynab2c")) {
            Intent intent = new Intent(this, CyveRiaActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_ACTIVITY_CLEAR_TASK exists only from Honeycomb on; together with NEW_TASK it
            // empties the current task first, so back navigation cannot return to this city-less
            // screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            startActivity(intent);
        }
        else {
            if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                Intent intent = new Intent(this, CyveRiaActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                startActivity(intent);
            }
          }
            }
    }

    /**
     * Finds the toolbar views, turns the toolbar's drawer icon into a back arrow that finishes the
     * activity, and titles the bar with the city name. When a city exists, it also reports a
     * list-view event to Firebase Analytics and CleverTap.
     */
    private void initViews() {
        imgLoad =  (ImageView) findViewById(R.id.imageLoad);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The progress bar and imgLoad are shown together while the request runs and hidden
        // together when the handler receives a reply.
        mProgressBar =(ProgressBar)findViewById(R.id.progressBarCategory);
        if(TourModel.getInstance().getCurrentPrefferCity()!= null)
        {
            titleTextView.setText(TourModel.getInstance().getCurrentPrefferCity().getCityName());
            Fonts.getInstance().setTextViewFont(titleTextView,3);
        }
        // Analytics needs the city; onCreate redirects when there is none
        if(TourModel.getInstance().getCurrentPrefferCity()== null)
        {
            return;
        }
        //======= Google Analytics *********************
        FirebaseAnalytics mFirebaseAnalytics= FirebaseAnalytics.getInstance(this);
        // Firebase receives the standard VIEW_ITEM_LIST event with the category fixed to "Tour"
        // and a custom City_Name parameter.
        Bundle params = new Bundle();
        params.putString(
                FirebaseAnalytics.Param.ITEM_CATEGORY, "Tour");
        params.putString("City_Name", TourModel.getInstance().getCurrentPrefferCity().getCityName());
        mFirebaseAnalytics.logEvent(
                FirebaseAnalytics.Event.VIEW_ITEM_LIST, params);
        //=================Clever Tap=====================
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        // CleverTap gets the same event name and the same two values, as a map instead of a
        // Bundle.
        prodViewedAction.put("item_category", "Tour");
        prodViewedAction.put("City_Name", TourModel.getInstance().getCurrentPrefferCity().getCityName());
        // Both CleverTap exceptions are only printed, so missing metadata or permissions never
        // stop the screen from opening.
        try {
            CleverTapAPI.getInstance(this).event.push(FirebaseAnalytics.Event.VIEW_ITEM_LIST, prodViewedAction);
        } catch (CleverTapMetaDataNotFoundException e) {
            e.printStackTrace();
        } catch (CleverTapPermissionsNotSatisfied cleverTapPermissionsNotSatisfied) {
            cleverTapPermissionsNotSatisfied.printStackTrace();
        }
    }
    /**
     * Builds the request, posts it on a background thread, and returns at once; the result arrives
     * later in TourListResponse. It assumes a preferred city is set, because it reads the city id
     * and country id without a null check.
     */
    private void getTourList() {
        mProgressBar.setVisibility(View.VISIBLE);
        imgLoad.setVisibility(View.VISIBLE);
        // The endpoint URL comes from a string resource, while the API name and the session token
        // travel inside the JSON body.
        String url = this.getResources().getString(R.string.urlTourDetail);
        CommonPayload setterTourCategoriesPayload = new CommonPayload();
        setterTourCategoriesPayload.setApiname("GetAllToursFromCacheNew");
        setterTourCategoriesPayload.setToken(Pref.getInstance(this).getToken());

        Payload payload  = new Payload();

        // The city id is joined with an empty string, so the payload receives it as text.
        payload.setCityId(TourModel.getInstance().getCurrentPrefferCity().getCityId()+"");
        payload.setTourTypeId("0");
        payload.setShowCombo("1");
        payload.setCountryId(TourModel.getInstance().getCurrentPrefferCity().getCountryId());
        // The agent id is taken from the first home entry of the white-label details, so that list
        // must have at least one element.
        payload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId()+"");
        payload.setRateCategoryId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId()+"");
        payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        setterTourCategoriesPayload.setPayload(payload);
        // The subAgent flag is set only when the current URL matches one of these two hosts
        // (case-insensitive); for any other host it is left as it was.
        if(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example") || ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("concierge.toursite.example")) {
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().isSubagentTrue()) {
                payload.setSubAgent(true);
            } else {
                payload.setSubAgent(false);
            }
        }

        // Gson serialises the whole CommonPayload, nested payload included, into the request body
        // string.
        Gson gson = new Gson();
        String sPayload = gson.toJson(setterTourCategoriesPayload);
        // The handler is created here, on the thread running onCreate, so its messages are handled
        // on that thread's looper, the UI thread, where touching the views is allowed.
        new ThreadGetResponsePost(this,new TourListResponse(),url,sPayload).execute();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public class TourListResponse extends Handler {
        /**
         * Receives the raw response string in msg.obj. The loaders are hidden first, so they
         * disappear even when the response is null or parsing fails.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            imgLoad.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            String response = (String)msg.obj;
            // A null response leaves the list without an adapter, and nothing else happens.
            if(response!=null)
            {
                try {

                    JSONObject jsonObject =  new JSONObject(response);
                    // Re-serialising the JSONObject means malformed text fails here with
                    // JSONException before the tour parser runs.
                    SetterTourLists setterTourList = TourParser.getToursCache(jsonObject.toString());
                     ArrayList<LstSubCategory> listSubCategories = new ArrayList<>();
                    // Combo deals, when present, become the first category, so they appear above
                    // every tour-type group.
                    if(setterTourList.getComboList()!=null)
                    {
                             // Orders the raw combo entries by comparing their raw adult-amount
                             // values.
                             Collections.sort(setterTourList.getComboList(), new Comparator<ComboList>() {
                                 @Override
                                 public int compare(ComboList o1, ComboList o2) {
                                     return o1.getFinalAdultAmount().compareTo(o2.getFinalAdultAmount());
                                 }
                             });
                            // The combo group uses a fixed name and a fixed type id; later tours
                            // are grouped by comparing against this id as well.
                            LstSubCategory lstSubCategory =  new LstSubCategory();
                            lstSubCategory.setTourTypeName("Super Saver Deals");
                            lstSubCategory.setTourTypeId(11693);
                            ArrayList<com.cyveria.newyearparty.tourmodule.setters.tour.ComboList> listComboList =  new ArrayList<com.cyveria.newyearparty.tourmodule.setters.tour.ComboList>();
                            // Copies each raw combo into the display type the adapter uses,
                            // parsing its numeric fields along the way.
                            for(int i=0;i<setterTourList.getComboList().size();i++)
                            {
                                     com.cyveria.newyearparty.tourmodule.setters.tour.ComboList comboList = new com.cyveria.newyearparty.tourmodule.setters.tour.ComboList();
                                     ComboList comboListAct = setterTourList.getComboList().get(i);
                                     comboList.setComboName(comboListAct.getComboName());
                                     comboList.setComboDescription(comboListAct.getComboDescription());
                                     // Each parse throws on an empty, null or non-numeric field
                                     // (parseDouble on null throws NullPointerException). The
                                     // catch below then skips rendering, as for bad JSON.
                                     comboList.setComboId(Integer.parseInt(comboListAct.getComboId()));
                                     comboList.setFinalAdultAmount(Double.parseDouble(comboListAct.getFinalAdultAmount()));
                                     // The response's base URL is prefixed to each relative image
                                     // path, and spaces are then encoded; for example, "img/Desert
                                     // Safari.jpg" becomes "img/Desert%20Safari.jpg" after the
                                     // base.
                                     String newUrl=setterTourList.getURL()+ comboListAct.getImagePath();
                                     Log.d("test","url"+ setterTourList.getURL()+ newUrl);
                                     comboList.setImagePath(newUrl.replaceAll(" ", "%20"));
                                     comboList.setDiscount(Double.parseDouble(comboListAct.getDiscount()));
                                     comboList.setDiscountType(Integer.parseInt(comboListAct.getDiscountType()));
                                     listComboList.add(comboList);
                            }
                        // Sorts again after conversion, now on the converted adult amount, so the
                        // cheapest combo comes first in the group.
                        Collections.sort(listComboList,
                                new Comparator<com.cyveria.newyearparty.tourmodule.setters.tour.ComboList>() {
                                    @Override
                                    public int compare(com.cyveria.newyearparty.tourmodule.setters.tour.ComboList o1, com.cyveria.newyearparty.tourmodule.setters.tour.ComboList o2) {
                                        return o1.getFinalAdultAmount().compareTo(o2.getFinalAdultAmount());
                                    }
                                });
                            // Only the combo list is filled on this group; no tour list is set for
                            // it here.
                            lstSubCategory.setListComboList(listComboList);
                            listSubCategories.add(lstSubCategory);
                    }
                    // Tours are sorted by adult amount before grouping, so within every category
                    // they keep that order, and categories appear in the order their first tour
                    // shows up.
                    Collections.sort(setterTourList.getTourList(), new Comparator<TourList>() {
                        @Override
                        public int compare(TourList o1, TourList o2) {
                            return o1.getFinalAdultAmount().compareTo(o2.getFinalAdultAmount());
                        }
                    });
                    // Converts each raw tour to the display type and appends it to the category
                    // with the same type id, creating that category when none matches.
                    for(int i=0;i<setterTourList.getTourList().size();i++)
                    {
                                  Log.d("test","tour cat id:"+ setterTourList.getTourList().get(i).getCityTourTypeId());
                                  com.cyveria.newyearparty.tourmodule.setters.tour.TourList tourList =  new com.cyveria.newyearparty.tourmodule.setters.tour.TourList();
                                  TourList tourListAct = setterTourList.getTourList().get(i);
                                  // Integer.parseInt throws NumberFormatException on empty or
                                  // non-numeric ids; the catch below then drops the whole list,
                                  // not just this tour.
                                  tourList.setCityTourTypeId(Integer.parseInt(tourListAct.getCityTourTypeId()));
                                  tourList.setCityTourTypeName(tourListAct.getCityTourTypeName());
                                  tourList.setCityTourID(Integer.parseInt(tourListAct.getCityTourID()));
                                  tourList.setTourName(tourListAct.getTourName());
                                  tourList.setDuration(tourListAct.getDuration());
                                  tourList.setFinalAdultAmount(tourListAct.getFinalAdultAmount());
                                  tourList.setFinalChildAmount(Double.parseDouble(tourListAct.getFinalChildAmount()));
                                  tourList.setPrivateAmount(Double.parseDouble(tourListAct.getPrivateAmount()));
                                  // The main image path gets the same base-URL prefix and space
                                  // encoding as the combo images.
                                  tourList.setMainImage((setterTourList.getURL()+ tourListAct.getMainImage()).replaceAll(" ", "%20"));
                                  tourList.setRating(Double.parseDouble(tourListAct.getRating()));
                                  tourList.setReviewCount(Integer.parseInt(tourListAct.getReviewCount()));
                                  // Only the text "true", in any case, sets the flag to 1; any
                                  // other value, such as "false" or "1", sets it to 0. A null
                                  // value throws and is caught below.
                                  if(tourListAct.getIsPercentage().equalsIgnoreCase("true"))
                                      tourList.setIsPercentage(1);
                                  else
                                      tourList.setIsPercentage(0);
                                  tourList.setIsDiscount(Double.parseDouble(tourListAct.getIsDiscount()));
                                  tourList.setLstTransfers(tourListAct.getLstTransfers());
                                  // An empty group list means no combo group exists and this is
                                  // the first tour, so the else branch creates the first category
                                  // directly.
                                  if(listSubCategories.size()!=0)
                                  {
                                      // isfound is reset to false on every mismatch and set true
                                      // only just before the break, so after the loop it is true
                                      // exactly when some category matched.
                                      boolean isfound= false;
                                      for(int j=0;j<listSubCategories.size();j++)
                                      {
                                          Log.d("test","tourcategory id:"+listSubCategories.get(j).getTourTypeId());
                                          // Type ids are compared as strings. For example, tours
                                          // of types 5, 7 and 5 produce groups 5 (two tours) and 7
                                          // (one tour), in that order.
                                          if(((listSubCategories.get(j).getTourTypeId())+"")
                                            .equalsIgnoreCase(tourList.getCityTourTypeId()+""))
                                          {
                                              listSubCategories.get(j).getListOfTours().add(tourList);
                                              isfound = true;
                                              Log.d("test","tour cat found:");
                                              break;
                                          } else {
                                              isfound = false;
                                          }
                                      }
                                      // No category has this type id yet, so a new one is created
                                      // with this tour as its only member and placed after the
                                      // existing groups.
                                      if(!isfound)
                                      {
                                          Log.d("test","tour cat not found add new;");
                                          LstSubCategory lstSubCategory =  new LstSubCategory();
                                          lstSubCategory.setTourTypeId(tourList.getCityTourTypeId());
                                          lstSubCategory.setTourTypeName(tourList.getCityTourTypeName());
                                          ArrayList<com.cyveria.newyearparty.tourmodule.setters.tour.TourList> listTours = new ArrayList<>();
                                          listTours.add(tourList);
                                          lstSubCategory.setListOfTours(listTours);
                                          listSubCategories.add(lstSubCategory);
                                      }
                                  } else {
                                         // Same new-category step as above, used when the list is
                                         // still empty.
                                         LstSubCategory lstSubCategory =  new LstSubCategory();
                                         lstSubCategory.setTourTypeId(tourList.getCityTourTypeId());
                                         lstSubCategory.setTourTypeName(tourList.getCityTourTypeName());
                                         ArrayList<com.cyveria.newyearparty.tourmodule.setters.tour.TourList> listTours = new ArrayList<>();
                                         listTours.add(tourList);
                                         lstSubCategory.setListOfTours(listTours);
                                         listSubCategories.add(lstSubCategory);
                                  }
                    }
                    Log.d("test","list sub cat size:"+listSubCategories.size());
                    // The adapter is set once, after every tour has been grouped, so the list
                    // never shows a partial result.
                    recyclerView.setAdapter(new AdpaterCategoriesWiseTour(ActivityNewCategory.this,listSubCategories));
                } catch (JSONException | NumberFormatException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
