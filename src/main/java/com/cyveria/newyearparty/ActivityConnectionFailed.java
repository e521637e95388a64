/*
 * Builds a fixed "No Connection" screen: it finds the toolbar title, message and OK button, sets
 * their fonts through the Fonts singleton, and sends both clickable views to the activity's own
 * onClick.
 */
package com.cyveria.newyearparty;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveria.newyearparty.font.Fonts;

/**
 * Offline notice, opened by a screen that needs the network when there is none. The back arrow
 * and the OK button close it.
 */
public class ActivityConnectionFailed extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_failed);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTextView.setText("No Connection");
        ImageView backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        // The activity itself listens to both the back image and the OK button, so onClick needs
        // no check of the view id.
        backArrowImage.setOnClickListener(this);
        setSupportActionBar(toolbar);

        TextView messageTextView = (TextView) findViewById(R.id.txtConnectionFailed);
        Button okButton = (Button) findViewById(R.id.btnConnectionFailedOk);
        okButton.setOnClickListener(this);
        Fonts.getInstance().setTextViewFont(titleTextView, 3);
        Fonts.getInstance().setTextViewFont(messageTextView, 2);
        Fonts.getInstance().setButtonFont(okButton, 3);
    }

    @Override
    public void onClick(View v) {
        // Any click that reaches here closes the screen and returns to the activity that opened
        // it.
        finish();
    }
}
