/*
 * Shows static text from resources under a toolbar whose back image closes the screen, then sets
 * the fonts of the title and the text.
 */
package com.cyveria.newyearparty.aboutus.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.font.Fonts;

/**
 * About Us: the company text from the string resource about_us_text.
 */
public class ActivityAboutUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTextView.setText("About Us");
        ImageView backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        // An anonymous listener is enough, since the back image is the screen's only clickable
        // view.
        backArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSupportActionBar(toolbar);

        TextView aboutUsText = (TextView) findViewById(R.id.txtAboutUs);
        // Because the text is a string resource, it follows the device's resource configuration,
        // such as its locale.
        aboutUsText.setText(getString(R.string.about_us_text));
        Fonts.getInstance().setTextViewFont(titleTextView, 3);
        Fonts.getInstance().setTextViewFont(aboutUsText, 2);
    }
}
