/*
 * Hosts a ToursFragment under a toolbar with back, share and filter icons, and forwards clicks on
 * those icons to the fragment. Both mode methods lay out activity_tour, set up the same toolbar,
 * wire the three icons to onClick and place a new ToursFragment in frame_container1. As a result,
 * the fragment, filterImage, titleTxt and titleSubTxt fields exist only after one of them has run.
 * The toolbar text and the filter icon can later be changed through setTitleText,
 * setTitleAndSubTitleText and upDateFilterView. Pressing back resets the tour filters before the
 * default back handling runs.
 */
package com.cyveria.newyearparty.tourmodule;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.Utility;
import com.cyveria.newyearparty.tourmodule.fragments.ToursFragment;
import com.cyveria.newyearparty.tourmodule.setters.SetterTourFilterPreference;

public class TourCategoryActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The toolbar title view. setTitleText hides the subtitle below it, and
     * setTitleAndSubTitleText shows it.
     */
    public TextView titleTxt;
    public TextView titleSubTxt;

    private Toolbar toolbar;
    private ImageView filterImage;
    /**
     * The fragment placed in frame_container1. onClick and onBackPressed forward to it, so it has
     * to be set before any toolbar click arrives.
     */
    private ToursFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets in portrait get tabletMode, tablets in landscape and phones mobileMode. The other
        // methods rely on the views and fragment that these modes set.
        if (Utility.isTablet(this)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                tabletMode();
            } else {
                mobileMode();
            }
        } else {
            mobileMode();
        }
    }

    private void tabletMode(){
        setContentView(R.layout.activity_tour);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView searchimage = (ImageView) toolbar.findViewById(R.id.search_image);
        ImageView drawerIamge = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        filterImage = (ImageView) toolbar.findViewById(R.id.filter_image);
        TextView view = (TextView) toolbar.findViewById(R.id.tooltextRight);
        titleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTxt.setText("Tour Categories");
        titleSubTxt = (TextView) toolbar.findViewById(R.id.toolbar_subtext);
        // This must come after titleSubTxt is found on the line above, because setTitleText hides
        // titleSubTxt and would throw on null.
        setTitleText("Tour Categories");
        // The sliding_drawer view shows a back arrow and acts as back in onClick.
        drawerIamge.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        // The search_image view shows the share drawable, and in onClick it asks the fragment for
        // its share list.
        searchimage.setImageDrawable(getResources().getDrawable(R.drawable.ic_rayna_share));
        filterImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_rayna_filter));
        drawerIamge.setVisibility(View.VISIBLE);
        searchimage.setVisibility(View.VISIBLE);
        filterImage.setVisibility(View.VISIBLE);
        drawerIamge.setOnClickListener(this);
        searchimage.setOnClickListener(this);
        filterImage.setOnClickListener(this);
        setSupportActionBar(toolbar);
        FragmentManager manager = getSupportFragmentManager();

        fragment = new ToursFragment();
        // replace removes any fragment already in the container, including one restored after
        // recreation. commit only schedules the transaction, so the fragment's views do not exist
        // yet when onCreate returns.
        manager.beginTransaction().replace(R.id.frame_container1, fragment).commit();
    }

    private void mobileMode(){
        setContentView(R.layout.activity_tour);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView searchimage = (ImageView) toolbar.findViewById(R.id.search_image);
        ImageView drawerIamge = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        filterImage = (ImageView) toolbar.findViewById(R.id.filter_image);
        TextView view = (TextView) toolbar.findViewById(R.id.tooltextRight);
        titleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTxt.setText("Tour Categories");
        titleSubTxt = (TextView) toolbar.findViewById(R.id.toolbar_subtext);
        setTitleText("Tour Categories");
        drawerIamge.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        searchimage.setImageDrawable(getResources().getDrawable(R.drawable.ic_rayna_share));
        filterImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_rayna_filter));
        drawerIamge.setVisibility(View.VISIBLE);
        searchimage.setVisibility(View.VISIBLE);
        filterImage.setVisibility(View.VISIBLE);
        drawerIamge.setOnClickListener(this);
        searchimage.setOnClickListener(this);
        filterImage.setOnClickListener(this);
        setSupportActionBar(toolbar);
        FragmentManager manager = getSupportFragmentManager();

        fragment = new ToursFragment();
        manager.beginTransaction().replace(R.id.frame_container1, fragment).commit();
    }

    /**
     * true hides the filter icon. false shows it and sets the click listener again.
     */
    public void upDateFilterView(boolean value) {
        if (value) {
            filterImage.setVisibility(View.GONE);
        } else {
            filterImage.setVisibility(View.VISIBLE);
            filterImage.setOnClickListener(this);
        }
    }

    public void setTitleText(String s) {
        titleTxt.setText(s);
        titleSubTxt.setVisibility(View.GONE);
    }

    /**
     * Unlike setTitleText, this one makes the subtitle visible.
     */
    public void setTitleAndSubTitleText(String title, String sub) {
        titleTxt.setText(title);
        titleSubTxt.setText(sub);
        titleSubTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id, so only the three toolbar icons wired in the mode methods do
        // anything here.
        switch (v.getId()) {
            case R.id.sliding_drawer:
                onBackPressed();
                break;
            case R.id.filter_image:
                fragment.showFilterDialog();
                break;
            case R.id.search_image:
                fragment.getShareList();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        Log.d("back", "back pressed");
        // Resets the shared filter preference and then both fragment adapters, in that order. If
        // an adapter is still null, the exception is caught and the remaining resets are skipped,
        // but super.onBackPressed still runs.
        try {
            SetterTourFilterPreference.resetPreference();
            fragment.adapterTourList.resetFilter();
            fragment.adapterCombolist.resetFilter();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }
}
