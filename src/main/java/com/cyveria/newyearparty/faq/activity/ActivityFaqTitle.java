/*
 * Runs as one activity in two modes, and the presence of the FAQ_TITLE extra decides which. In
 * detail mode it fills the title and answer views from the extras and returns early. In list mode
 * it shows the faq_titles array and, on a tap, starts a new copy of itself carrying that
 * question's title and answer. Each mode hides the other mode's view, and the back arrow finishes
 * only the current copy, so leaving an answer returns to the list.
 */
package com.cyveria.newyearparty.faq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.RaynaConstants;
import com.cyveria.newyearparty.font.Fonts;

/**
 * FAQ screen. Without extras it lists the questions (string-array faq_titles); tapping one opens
 * this screen again with the question and its answer (faq_details, same position) in the extras
 * FAQ_TITLE and FAQ_DETAILS, which then shows just that answer.
 */
public class ActivityFaqTitle extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_title);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTextView.setText("FAQ'S");
        ImageView backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSupportActionBar(toolbar);
        Fonts.getInstance().setTextViewFont(titleTextView, 3);

        ListView faqListView = (ListView) findViewById(R.id.faq_listview);
        ScrollView faqDetailLayout = (ScrollView) findViewById(R.id.faq_detail_layout);

        // The FAQ_TITLE extra alone selects detail mode; FAQ_DETAILS is read without being
        // checked.
        if (getIntent().hasExtra(RaynaConstants.FAQ_TITLE)) {
            faqListView.setVisibility(View.GONE);
            faqDetailLayout.setVisibility(View.VISIBLE);
            TextView faqTitleText = (TextView) findViewById(R.id.txtFaqTitle);
            TextView faqDetailsText = (TextView) findViewById(R.id.txtFaqDetails);
            faqTitleText.setText(getIntent().getStringExtra(RaynaConstants.FAQ_TITLE));
            faqDetailsText.setText(getIntent().getStringExtra(RaynaConstants.FAQ_DETAILS));
            Fonts.getInstance().setTextViewFont(faqTitleText, 3);
            Fonts.getInstance().setTextViewFont(faqDetailsText, 2);
            // Returning here keeps the list setup below from running, so no adapter is built in
            // detail mode.
            return;
        }

        // Both arrays are final so the click listener can read them, and they pair by index, so
        // faq_details needs an entry at every position of faq_titles or a tap throws
        // ArrayIndexOutOfBoundsException.
        final String[] faqTitles = getResources().getStringArray(R.array.faq_titles);
        final String[] faqDetails = getResources().getStringArray(R.array.faq_details);
        faqListView.setVisibility(View.VISIBLE);
        faqDetailLayout.setVisibility(View.GONE);
        // Each title is placed into the txtFaqRowTitle view of the item_faq_title row layout.
        faqListView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_faq_title, R.id.txtFaqRowTitle, faqTitles));
        faqListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opening a new copy of this same activity, instead of switching views in place,
                // is what lets back return from an answer to the list.
                Intent intent = new Intent(ActivityFaqTitle.this, ActivityFaqTitle.class);
                intent.putExtra(RaynaConstants.FAQ_TITLE, faqTitles[position]);
                intent.putExtra(RaynaConstants.FAQ_DETAILS, faqDetails[position]);
                startActivity(intent);
            }
        });
    }
}
