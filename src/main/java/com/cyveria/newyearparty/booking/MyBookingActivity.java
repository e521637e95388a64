/*
 * Shows a form where the user types a booking reference and opens the booking detail screen for
 * it. onCreate hands all setup to mobileMode, which inflates the layout, sets the toolbar title
 * and back arrow, looks up the views and registers this activity as the check button's click
 * listener. When the button is tapped, onClick reads the typed text. A non-empty value starts
 * ActivityBookingDetail with that reference as an extra; an empty one only shows a toast.
 */
package com.cyveria.newyearparty.booking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveria.newyearparty.R;

public class MyBookingActivity extends AppCompatActivity implements View.OnClickListener {

    private final String TAG = MyBookingActivity.class.getSimpleName();
    private ImageView backArrowImage;
    private Button checkStatusButton;
    private EditText referenceEditText;
    private TextView booking_status_type;
    private ProgressBar mProgressBar;
    private RadioButton radioTour;
    private RadioButton radioVisa;
    private RadioButton radioPackage;
    private TextView bookingStatusText;
    private Toolbar toolbar;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobileMode();
    }

    private void mobileMode() {
        Log.i(TAG, "Mobile Mode : ");
        // setContentView must come before every findViewById below, or the lookups return null and
        // the first call on toolbar throws.
        setContentView(R.layout.mybooking_offline);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTxt.setText("My Trips");
        // The toolbar's drawer icon view is reused as a back button: its image is swapped for a
        // back arrow, and its own listener finishes the activity instead of opening a drawer.
        backButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registering the configured toolbar as the support action bar is what routes home-item
        // presses into onOptionsItemSelected.
        setSupportActionBar(toolbar);

        checkStatusButton = (Button) findViewById(R.id.booking_status_check_button);
        referenceEditText = (EditText) findViewById(R.id.booking_status_editText);
        booking_status_type = (TextView) findViewById(R.id.booking_status_type);
        mProgressBar = (ProgressBar) findViewById(R.id.check_my_bookingstatus_progressBar);
        bookingStatusText = (TextView) findViewById(R.id.booking_status_text);
        radioTour = (RadioButton) findViewById(R.id.radioTour);

        // Only the check button reaches this activity's onClick; the back arrow has its own
        // anonymous listener above.
        checkStatusButton.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.booking_status_check_button) {
            // EditText text converted with toString is not null, so the emptiness test is what
            // rejects input; a value made only of spaces still passes.
            String referenceNumber = referenceEditText.getText().toString();
            if (referenceNumber != null && !referenceNumber.isEmpty()) {
                // The extras are keyed by plain strings, so any screen that reads them must use
                // exactly "REF" for the reference and "IS_FROM_MY_BOOKING" for the boolean flag,
                // which is always true here.
                Intent intent = new Intent(this, ActivityBookingDetail.class);
                intent.putExtra("REF", referenceNumber);
                intent.putExtra("IS_FROM_MY_BOOKING", true);

                Log.i("TAG", "ref==" + referenceNumber);
                startActivity(intent);
            } else {
                Toast.makeText(this, "Please enter your reference number.", Toast.LENGTH_SHORT).show();
            }
        }

    }


}
