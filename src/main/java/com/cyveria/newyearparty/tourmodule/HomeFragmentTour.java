/*
 * Shows a list of tours in a ListView, fetching them from a web API only when the TourModel
 * singleton holds no list yet. onCreateView inflates the layout once and keeps it.
 * onActivityCreated then either binds the cached list through setData or calls getTourList.
 * getTourList shows the progress bar, posts a JSON request on a ThreadGetResponsePost and hands
 * the reply to TourListResponse. That handler parses the JSON with TourParser, sorts the tours by
 * adult amount, converts each one into the tour.TourList type, stores the list in TourModel and
 * binds it.
 */
package com.cyveria.newyearparty.tourmodule;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.commonpayload.CommonPayload;
import com.cyveria.newyearparty.commonpayload.Payload;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;
import com.cyveria.newyearparty.thread.ThreadGetResponsePost;
import com.cyveria.newyearparty.tourmodule.adapters.AdapterHomeTourList;
import com.cyveria.newyearparty.tourmodule.setters.LstSubCategory;
import com.cyveria.newyearparty.tourmodule.setters.SetterPrefferdCity;
import com.cyveria.newyearparty.tourmodule.setters.SetterTourLists;
import com.cyveria.newyearparty.tourmodule.setters.tour.TourList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentTour extends Fragment{
    /**
     * Inflated once and reused, so a later onCreateView returns the same view object with the same
     * listView and progressBar.
     */
    private View view;
    private ListView listView;
    private ProgressBar progressBar;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is null only on the first call, so later calls skip both inflation and the
        // findViewById lookups.
        if(view==null) {
            view = inflater.inflate(R.layout.layout_home_tours, container, false);
            listView=(ListView)view.findViewById(R.id.liastViewHomeTourFrag);
            progressBar=(ProgressBar)view.findViewById(R.id.toutProgressHome);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A list left in the TourModel singleton is reused without a request. The model stays null
        // until at least one tour has converted, so a reply with zero tours makes the next call
        // fetch again.
        if(TourModel.getInstance().getListTourList()!=null)
        {
            setData(TourModel.getInstance().getListTourList());
        }
        else {
            getTourList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows on screen are bound again, so a currency picked meanwhile shows in every row.
        listView.invalidateViews();
    }

    private void getTourList()
    {
        // TourListResponse hides it again when a reply arrives, whether or not the reply is null.
        progressBar.setVisibility(View.VISIBLE);

        String url = getResources().getString(R.string.urlTourDetail);
        CommonPayload setterTourCategoriesPayload = new CommonPayload();
        // The API name and token go in the outer CommonPayload, and the filter values go in the
        // nested Payload.
        setterTourCategoriesPayload.setApiname("GetAllToursFromCacheNew");
        setterTourCategoriesPayload.setToken(Pref.getInstance(getActivity()).getToken());


        Payload payload = new Payload();
        // The city and country ids match the ones written into setterPrefferdCity below: 13668 and
        // 13063 in both places.
        payload.setCityId("13668");
        payload.setTourTypeId("0");
        payload.setShowCombo("1");
        payload.setCountryId("13063");
        payload.setAgentId("15864");
        // Appending "" turns the rate category id into a String, whatever its type.
        payload.setRateCategoryId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId()+"");
        payload.setUrl("tours.example");

        setterTourCategoriesPayload.setPayload(payload);
        SetterPrefferdCity setterPrefferdCity = new SetterPrefferdCity();
        setterPrefferdCity.setCityId(13668);
        setterPrefferdCity.setCountryId("13063");
        setterPrefferdCity.setCityName("Dubai");
        // The preferred city is stored before the request is sent, so it is set even when the
        // request fails.
        TourModel.getInstance().setCurrentPrefferCity(setterPrefferdCity);
        Gson gson = new Gson();
        // Gson serializes the whole wrapper, including the nested payload, while the log line
        // below prints only the inner payload.
        String sPayload = gson.toJson(setterTourCategoriesPayload);
        Log.d("test", "spayload:" + gson.toJson(payload));
        // TourListResponse is created here with Handler's default constructor, so it binds to this
        // thread's Looper and handleMessage runs on this thread. When the call comes from
        // onActivityCreated, that is the main thread, so the handler can touch the views.
        new ThreadGetResponsePost(getActivity(), new TourListResponse(), url, sPayload).execute();
    }

    private void setData(ArrayList<TourList> listTourList)
    {
        // A new adapter is built on each call and replaces any earlier one on the list.
        AdapterHomeTourList adapterHomeTourList = new AdapterHomeTourList(getActivity(),listTourList);
        listView.setAdapter(adapterHomeTourList);
    }
    /**
     * Receives the server reply as a String in msg.obj.
     */
    public class TourListResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            // This cast sits outside the try below, so a non-String object here is not caught by
            // it. A null reply only hides the progress bar and leaves the list as it was.
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    // The text is parsed and then written back out with toString, so TourParser
                    // receives the re-serialized JSON rather than the raw reply.
                    JSONObject jsonObject = new JSONObject(response);
                    // Malformed JSON throws JSONException here.
                    SetterTourLists setterTourList = TourParser.getToursCache(jsonObject.toString());
                    ArrayList<LstSubCategory> listSubCategories = new ArrayList<>();
                    // Sorts in place in ascending order of the adult amount, as that field's own
                    // compareTo orders it. The order is kept when each tour is copied into the new
                    // list below.
                    Collections.sort(setterTourList.getTourList(), new Comparator<com.cyveria.newyearparty.tourmodule.setters.TourList>() {
                        @Override
                        public int compare(com.cyveria.newyearparty.tourmodule.setters.TourList tourList, com.cyveria.newyearparty.tourmodule.setters.TourList t1) {
                            return tourList.getFinalAdultAmount().compareTo(t1.getFinalAdultAmount());
                        }
                    });
                    ArrayList<TourList> listTourList = new ArrayList<>();
                    // Each parsed tour holds its numbers as strings. They are copied into the
                    // tour.TourList type with numbers parsed. An id, amount, rating or review count
                    // that is empty, null or not a number throws, and the catch below then leaves
                    // the list empty, as for bad JSON.
                    for(int i=0;i<setterTourList.getTourList().size();i++)
                    {
                        Log.d("test", "tour cat id:" + setterTourList.getTourList().get(i).getCityTourTypeId());
                        TourList tourList = new TourList();
                        com.cyveria.newyearparty.tourmodule.setters.TourList tourListAct = setterTourList.getTourList().get(i);
                        tourList.setCityTourTypeId(Integer.parseInt(tourListAct.getCityTourTypeId()));
                        tourList.setCityTourTypeName(tourListAct.getCityTourTypeName());
                        tourList.setCityTourID(Integer.parseInt(tourListAct.getCityTourID()));
                        tourList.setTourName(tourListAct.getTourName());
                        tourList.setDuration(tourListAct.getDuration());
                        tourList.setFinalAdultAmount(tourListAct.getFinalAdultAmount());
                        tourList.setFinalChildAmount(Double.parseDouble(tourListAct.getFinalChildAmount()));
                        tourList.setPrivateAmount(Double.parseDouble(tourListAct.getPrivateAmount()));
                        // The base URL is joined to the image path, and each space becomes %20.
                        // For example, a path "img/a b.jpg" ends as "img/a%20b.jpg" after the base
                        // URL.
                        tourList.setMainImage((setterTourList.getURL()+tourListAct.getMainImage()).replaceAll(" ","%20"));
                        tourList.setRating(Double.parseDouble(tourListAct.getRating()));
                        tourList.setReviewCount(Integer.parseInt(tourListAct.getReviewCount()));
                        // The match ignores case, so "true" or "TRUE" gives 1, while "false",
                        // "yes" or an empty string gives 0. A null value throws
                        // NullPointerException, which the catch below handles.
                        if(tourListAct.getIsPercentage().equalsIgnoreCase("true"))
                        {
                            tourList.setIsPercentage(1);
                        }
                        else
                        {
                            tourList.setIsPercentage(0);
                        }
                        tourList.setIsDiscount(Double.parseDouble(tourListAct.getIsDiscount()));
                        tourList.setLstTransfers(tourListAct.getLstTransfers());
                        listTourList.add(tourList);
                        // The model gets the same list object on every pass, so it sees each tour
                        // as soon as that tour is added.
                        TourModel.getInstance().setListTourList(listTourList);
                    }
                    setData(listTourList);
                    Log.d("test", "list sub cat size:" + listSubCategories.size());
                } catch (JSONException | NumberFormatException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
