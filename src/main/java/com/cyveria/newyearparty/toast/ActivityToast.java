/*
 * Shows a result screen for one of four enquiry or feedback types passed in the launching Intent.
 * onCreate inflates the layout, initViews binds and styles the views and wires the back arrow and
 * home button, then getData reads the type, reference number and user name and showSelectedData
 * fills the title, greeting, reference row and message. Both buttons close the screen and, unless
 * the stored key URL equals raynab2b ignoring case, start CyveRiaActivity with CLEAR_TOP and
 * NEW_TASK.
 */
package com.cyveria.newyearparty.toast;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.CyveRiaActivity;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.pref.Pref;

public class ActivityToast extends AppCompatActivity implements View.OnClickListener {

    private TextView txtTostDescription, txtToastRefNo;
    private Button btnHome;
    /**
     * Holds one of the ToastConstant codes 0 to 3, which selects the title and message strings
     * shown.
     */
    private int selectedToastType;
    private String rtNumber = "", name = "";
    private TextView txtName;
    private ImageView actionBarBackButton;
    private Toolbar toolbar;
    private TextView titleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_toast);
        // initViews must run before getData, because showSelectedData writes into the views that
        // initViews looks up; in the other order those fields would still be null.
        initViews();
        getData();
    }

    private void getData() {
        // An Intent without a toast type falls back to TOAST_ENQUIRY, so the enquiry texts and the
        // reference row are shown.
        selectedToastType = getIntent().getIntExtra(ToastConstant.TOAST_TYPE, ToastConstant.TOAST_ENQUIRY);
        rtNumber = getIntent().getStringExtra(ToastConstant.TOAST_RT_NUMBER);
        name = getIntent().getStringExtra(ToastConstant.TOAST_USER_NAME);
        showSelectedData();
    }

    private void initViews() {

        btnHome = (Button) findViewById(R.id.btnToastHome);
        txtName = (TextView) findViewById(R.id.txtToastName);
        txtTostDescription = (TextView) findViewById(R.id.txtToasData);
        txtToastRefNo = (TextView) findViewById(R.id.txtToastRefNo);
        Fonts.getInstance().setButtonFont(btnHome, 3);
        Fonts.getInstance().setTextViewFont(txtName, 3);
        Fonts.getInstance().setTextViewFont(txtToastRefNo, 3);
        Fonts.getInstance().setTextViewFont(txtTostDescription, 2);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title and back arrow are looked up inside the toolbar's own view tree, not the whole
        // layout.
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        // The drawer-icon view is reused as a back arrow by swapping its image and forcing it
        // visible.
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen always closes. CyveRiaActivity is started for every key URL except
                // "raynab2b", compared ignoring case.
                finish();
                if (!Pref.getInstance(ActivityToast.this).getKeyUrl().equalsIgnoreCase("raynab2b")) {
                    Intent intent = new Intent(ActivityToast.this, CyveRiaActivity.class);
                    // CLEAR_TOP removes any activities above an existing CyveRiaActivity, so
                    // going home returns to it instead of stacking another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

            }
        });
        btnHome.setOnClickListener(this);
        setSupportActionBar(toolbar);
    }

    private void showSelectedData() {
        txtName.setText("Hey " + name + ",");

        // Only feedback hides the reference line; every other value, including codes outside 0 to
        // 3, shows it with the reference number.
        if (selectedToastType == ToastConstant.TOAST_FEEDBACK) {
            txtToastRefNo.setVisibility(View.GONE);
        } else {
            txtToastRefNo.setVisibility(View.VISIBLE);
            txtToastRefNo.setText("Reference No: " + rtNumber);
        }
        String titleActionBar = "";
        String description = "";

        // A type that matches no case leaves the title and description as empty strings, so the
        // toolbar title and the message are blanked rather than left stale.
        switch (selectedToastType) {
            case ToastConstant.TOAST_ENQUIRY:
                titleActionBar = getResources().getString(R.string.title_toast_inquiry);
                // Example: with rtNumber RT12 the message is the first string, a space, RT12.,
                // then the second string with no space after the period.
                description = getResources().getString(R.string.text_toast_inquiry_first) + " " + rtNumber + "." + getResources().getString(R.string.text_toast_inquiry_second);
                break;

            case ToastConstant.TOAST_VISA_ENQUIRY:
                titleActionBar = getResources().getString(R.string.title_toast_visa_inquiry);
                description = getResources().getString(R.string.text_toast_visa_inquiry_first) + " " + rtNumber + "." + getResources().getString(R.string.text_toast_visa_inquiry_second);
                break;

            case ToastConstant.TOAST_HOLIDAY_ENQUIRY:
                titleActionBar = getResources().getString(R.string.title_toast_holiday);
                // Unlike the two enquiry cases, the holiday message does not include the reference
                // number.
                description = "" + getResources().getString(R.string.text_toast_holiday);
                break;

            case ToastConstant.TOAST_FEEDBACK:
                titleActionBar = getResources().getString(R.string.title_toast_feedback_enquiry);
                description = getResources().getString(R.string.text_toast_feedback_enquiry);
                break;
        }
        Fonts.getInstance().setTextViewFont(titleTextView, 3);
        titleTextView.setText(titleActionBar);
        txtTostDescription.setText(description);
    }

    @Override
    public void onClick(View v) {
        // Only the home button is routed here, and it repeats the back arrow's close-and-return
        // steps.
        switch (v.getId()) {
            case R.id.btnToastHome:
                finish();
                if (!Pref.getInstance(ActivityToast.this).getKeyUrl().equalsIgnoreCase("raynab2b")) {
                    Intent intent = new Intent(ActivityToast.this, CyveRiaActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
        }
    }

}
