/*
 * Lists the cities that have tours, ordered from cheapest to dearest, and records the city the
 * user picks. On startup it builds a JSON request from the token in Pref and the white-label
 * details in ModelWhiteLableAPIDetails, then hands it to ThreadGetResponsePost along with a
 * HandlerCityResponse. The handler parses the reply, puts the CDN path in front of each image
 * path, sorts the cities by minimum tour price and binds them to the list. Tapping a row stores
 * that city in the TourModel singleton and in Pref, then opens ActivityNewCategory.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.commonpayload.CommonPayload;
import com.cyveria.newyearparty.commonpayload.Payload;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;
import com.cyveria.newyearparty.thread.ThreadGetResponsePost;
import com.cyveria.newyearparty.tourmodule.adapters.AdapterCity;
import com.cyveria.newyearparty.tourmodule.setters.SetterPrefferdCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySelectTourCity  extends AppCompatActivity implements AdapterView.OnItemClickListener{
    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;
    private ListView listView;
    private ProgressBar progressBar;
    /**
     * Holds the same list, in the same order, that backs the adapter. It stays null until a reply
     * has been parsed, and clicks do nothing while it is null.
     */
    private ArrayList<SetterPrefferdCity> listPrefferCity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_citytours);
        initViews();
    }

    private void initViews(){
        Log.d("test", "guest user id:" + new AppPreference(this).getUserId());
         toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView =  (TextView) toolbar.findViewById(R.id.toolbar_text);
        Fonts.getInstance().setTextViewFont(titleTextView,3);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        progressBar = (ProgressBar) findViewById(R.id.tourPrefferCityProgress);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               finish();
            }
        });
        titleTextView.setText("Select City");
        setSupportActionBar(toolbar);
        listView = (ListView) findViewById(R.id.listViewSelectCity);
        listView.setOnItemClickListener(this);
        getCityTours();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        if(listPrefferCity!=null) {
            // The row position indexes this list directly. That works because the adapter was
            // built from this exact sorted list.
            TourModel.getInstance().setCurrentPrefferCity(listPrefferCity.get(i));
            Pref pref=Pref.getInstance(ActivitySelectTourCity.this);
            // Appending to an empty string turns the city id into the string form that Pref
            // stores.
            pref.setLastVisitedCityId(listPrefferCity.get(i).getCityId()+"");
            pref.setLastVisitedCountryId(listPrefferCity.get(i).getCountryId());
            pref.setLastVisitedCityName(listPrefferCity.get(i).getCityName());

            startActivity(new Intent(ActivitySelectTourCity.this, ActivityNewCategory.class));

        }
    }

    public void getCityTours(){

       // The request goes out only when the white-label details are loaded. Otherwise the spinner
       // never appears and the list stays empty.
       if(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails()!=null) {

         progressBar.setVisibility(View.VISIBLE);
         String url = getResources().getString(R.string.urlTourDetail);
         CommonPayload setterTourCategoriesPayload = new CommonPayload();
         setterTourCategoriesPayload.setToken(Pref.getInstance(this).getToken());
         setterTourCategoriesPayload.setApiname("GetAllCityTourListFromCache");
         Payload payload = new Payload();
         // The agent id comes from the first entry of the home list.
         payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
         payload.setRateCategoryId(""+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId());
         payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
         setterTourCategoriesPayload.setPayload(payload);
         Gson gson = new Gson();
         // The whole CommonPayload is serialised to JSON and sent as the POST body. It carries the
         // token, the API name and the nested payload.
         final String sPayload = gson.toJson(setterTourCategoriesPayload);
         Log.d("test", "payload:" + gson.toJson(payload));
         new ThreadGetResponsePost(this, new HandlerCityResponse(), url, sPayload).execute();

           }

    }

    /**
     * Gets the raw reply string as msg.obj.
     */
    public class HandlerCityResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

          // The spinner is hidden before any checks, so it also goes away when the reply is null
          // or malformed.
          progressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // If either key is missing, JSONException jumps to the catch block and the
                    // list is left as it was.
                    String imgurl=jsonObject.getString("CdnPath");
                    JSONArray jsonArray = jsonObject.getJSONArray("lstCityTour");
                    if (jsonObject != null) {
                        ArrayList<SetterPrefferdCity> list = TourParser.getListSetterCity(jsonArray.toString());
                        for(int i=0;i<list.size();i++)
                        {
                            // Drops a trailing slash from the CDN path before joining. For
                            // example, CdnPath "cdn/" and image path "/a.png" give "cdn/a.png".
                            if(imgurl.endsWith("/"))
                            {
                                imgurl=imgurl.substring(0,imgurl.length()-1);
                            }
                           list.get(i).setImagePath(imgurl+list.get(i).getImagePath());
                        }
                        // Sorts in ascending order of minimum tour price, so the cheapest city
                        // comes first.
                        Collections.sort(list, new Comparator<SetterPrefferdCity>() {
                            @Override
                            public int compare(SetterPrefferdCity o1, SetterPrefferdCity o2) {
                                return o1.getMinTourPrice().compareTo(o2.getMinTourPrice());
                            }
                        });
                        AdapterCity adapterCity = new AdapterCity(ActivitySelectTourCity.this, list);
                        listView.setAdapter(adapterCity);
                      // The list is stored only after the adapter is set, so onItemClick reads the
                      // same rows the user sees.
                      listPrefferCity = list;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
