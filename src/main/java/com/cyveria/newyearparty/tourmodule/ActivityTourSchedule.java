/*
 * Shows the schedule details of the tour time held in the shared TourModel and lets the user go on
 * to choose the number of travellers. onCreate sets up the toolbar back arrow, and initViews fills
 * the detail labels. The activity itself is the click listener for both the back arrow and the
 * next button, and onClick tells them apart by view id.
 */
package com.cyveria.newyearparty.tourmodule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.tourmodule.setters.CityTourTime;

public class ActivityTourSchedule extends AppCompatActivity implements View.OnClickListener{

    private Toolbar toolbar;
    private TextView titleTxt;

    /**
     * These labels are filled once in initViews from TourModel's current CityTourTime and are not
     * refreshed afterwards.
     */
    private TextView  txtScheduleDuration, txtScheduleDeparturePoint, txtScheduleDepartureTime, txtScheduleReportingTime, txtScheduleTourLang,
    txtScheduleMeal;


    @Override
    protected void onCreate(Bundle savedInstanceState) {//create method
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyaout_activity_schedule);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView drawerIamge = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        titleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTxt.setText("Schedule");
        drawerIamge.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        drawerIamge.setVisibility(View.VISIBLE);
        // The activity handles this click itself, alongside the next button, so onClick must
        // branch on the view id.
        drawerIamge.setOnClickListener(this);
        setSupportActionBar(toolbar);
        initViews();
        findViewById(R.id.btnScheduleNext).setOnClickListener(this);
    }

    private void initViews(){//initviews method
        txtScheduleDuration = (TextView) findViewById(R.id.txtScheduleDuration);
        txtScheduleDeparturePoint = (TextView) findViewById(R.id.txtScheduleDeparturePoint);
        txtScheduleDepartureTime = (TextView) findViewById(R.id.txtScheduleDepartureTime);
        txtScheduleReportingTime = (TextView) findViewById(R.id.txtScheduleReportingTime);
        txtScheduleTourLang = (TextView) findViewById(R.id.txtScheduleTourLang);
        txtScheduleMeal = (TextView) findViewById(R.id.txtScheduleMeal);

        // When TourModel holds no tour time, every label keeps its layout text.
        CityTourTime cityTourTime = TourModel.getInstance().getCityTourTime();
        if(cityTourTime!=null){//cityTourTime if block
            txtScheduleDuration.setText(cityTourTime.getDuration());
            txtScheduleDeparturePoint.setText(cityTourTime.getDeparturePoint());
            txtScheduleDepartureTime.setText(cityTourTime.getDepartureTime());
            txtScheduleReportingTime.setText(cityTourTime.getReportingTime());
            txtScheduleTourLang.setText(cityTourTime.getTourLanguage());
            // A meal value that is empty or only whitespace hides the meal text, its title and
            // view_06, so no empty meal row is shown.
            if(cityTourTime.getMeals().toString().trim().equalsIgnoreCase("")){//cityTourTime if block.
                txtScheduleMeal.setVisibility(View.GONE);

                findViewById(R.id.txtScheduleMealTitle).setVisibility(View.GONE);
                findViewById(R.id.view_06).setVisibility(View.GONE);
            }else{//cityTourTime else block.
                txtScheduleMeal.setText(cityTourTime.getMeals());
            }//cityTourTime if block closed
        }//cityTourTime if block closed




    }

    @Override
    public void onClick(View v) {//onClick method
        // These are two independent checks, not an else-if, but a view has a single id, so only
        // one branch runs per click.
        if(v.getId() == R.id.sliding_drawer){//if block
            finish();
        }if(v.getId() == R.id.btnScheduleNext){//if block
            // Opens the traveller-count screen without finishing this one, so Back returns to the
            // schedule.
            Intent selectNoTravellerIntent = new Intent(ActivityTourSchedule.this,ActivitySelectNoOfTraveller.class);
            startActivity(selectNoTravellerIntent);
        }//if block
    }
}
