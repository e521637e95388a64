package com.cyveria.newyearparty.checkout;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.font.Fonts;

/**
 * The booking terms and conditions opened from the checkout, one paragraph per row, from the
 * string resources. The back arrow returns to the checkout.
 */
public class CheckoutTermsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_terms);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTextView.setText("Terms and Conditions");
        Fonts.getInstance().setTextViewFont(titleTextView, 2);
        ImageView backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The text is local, so the layout's progress bar stays hidden.
        findViewById(R.id.privacyPolicy_progress).setVisibility(View.GONE);
        ListView termsListView = (ListView) findViewById(R.id.terms_listview);
        termsListView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_checkout_terms,
                R.id.txtCheckoutTerms, getResources().getStringArray(R.array.checkout_terms_and_conditions)));
    }
}
