/*
 * Shows the tours held in the TourModel singleton's tour detail and gives each one tomorrow's date
 * as its travel date, both as display text and as a Date. The Next button then picks a tour and
 * opens ActivityTourOptions.
 */
package com.cyveria.newyearparty.tourmodule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.tourmodule.adapters.AdapterTravelDate;
import com.cyveria.newyearparty.tourmodule.setters.SetterTourDetail;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ActivitySelectTravelDate extends AppCompatActivity implements View.OnClickListener{
      private Toolbar toolbar;
      private TextView titleTextView;
      private ImageView actionBarBackButton;
      private ListView listView;
      private AdapterTravelDate adapterTravelDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_travel_date);
       init();
    }

    public void init(){

         toolbar = (Toolbar) findViewById(R.id.toolbar);
         toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView)toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
        listView = (ListView) findViewById(R.id.listViewTravellDate);
        titleTextView.setText("Select Travel Date");
        setSupportActionBar(toolbar);
        findViewById(R.id.btnSelectTravellerNext).setOnClickListener(this);
        // Reads the tour detail that the TourModel singleton already holds. This screen does not
        // load it.
        SetterTourDetail setterTourDetail =  TourModel.getInstance().getSetterTourDetail();

          if(setterTourDetail.getTours()!=null){
              adapterTravelDate = new AdapterTravelDate(this,setterTourDetail.getTours());
              if(adapterTravelDate!=null){
                  listView.setAdapter(adapterTravelDate);

                  // Adding one to DAY_OF_WEEK moves the date forward one day and rolls over month
                  // and year as needed. On the last day of a month it gives the first of the next.
                  Calendar calendar =  Calendar.getInstance();
                  calendar.add(Calendar.DAY_OF_WEEK, 1);
                  calendar.getTimeInMillis();
                  // The pattern gives a short weekday, a two-digit day, a short month name and a
                  // four-digit year, in the device's default locale.
                  SimpleDateFormat sdf = new SimpleDateFormat("EEE dd MMM yyyy");
                  String strDate = sdf.format(calendar.getTime());
                  // Every tour gets the same date string and the same Date value.
                  for(int i=0;i<setterTourDetail.getTours().size();i++){

                    setterTourDetail.getTours().get(i).setTravellDate(strDate);
                    setterTourDetail.getTours().get(i).setDateForTravellDate(calendar.getTime());
                }
              }
          }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnSelectTravellerNext:
                                                // Next always selects tour index 0, whatever row is
                                                // on screen, before opening ActivityTourOptions.
                                                TourModel.getInstance().setCurrentTour(0);
                                                startActivity(new Intent(this,ActivityTourOptions.class));
                                                                             break;
        }
    }
}
