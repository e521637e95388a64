/*
 * Shows the payment methods as a sorted list of names and turns a tap into a payment type for the
 * checkout. initViews copies the white-label payment list, sorts the copy by its order field, and
 * builds a parallel list of names for an ArrayAdapter, so a row's position indexes both lists. The
 * click handler stores the chosen type in the ModelCheckout singleton before starting
 * CheckoutActivity, which reads it from there.
 */
package com.cyveria.newyearparty.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;
import com.cyveria.newyearparty.splashsetter.Payment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Lists the payment options of the white-label settings in their PayOderBy order. Choosing one
 * stores its payment type in ModelCheckout and opens the checkout.
 */
public class ActivityPaymentOptions extends AppCompatActivity {

    /**
     * Sorted copy of the payment options; its order must match the adapter's name list, because
     * clicks look entries up by row position.
     */
    private ArrayList<Payment> listPayment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_options);
        initViews();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTextView.setText("Payment Options");
        Fonts.getInstance().setTextViewFont(titleTextView, 3);
        ImageView backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen without changing the stored payment type.
                finish();
            }
        });
        TextView txtHeader = (TextView) findViewById(R.id.txtPaymentOptionsHeader);
        Fonts.getInstance().setTextViewFont(txtHeader, 3);

        // The cart opens this screen only when the list has entries.
        listPayment = new ArrayList<>(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getPayment());
        // Sorting the copy leaves the white-label settings' own list in its original order.
        Collections.sort(listPayment, new Comparator<Payment>() {
            @Override
            public int compare(Payment o1, Payment o2) {
                // Uses the natural ordering of the PayOderBy values; equal values keep their
                // relative order, since Collections.sort is stable.
                return o1.getPayOderBy().compareTo(o2.getPayOderBy());
            }
        });
        ArrayList<String> listPayName = new ArrayList<>();
        for (int i = 0; i < listPayment.size(); i++) {
            // Names are added in sorted order, so row i shows listPayment entry i.
            listPayName.add(listPayment.get(i).getPayName());
        }
        ListView paymentListView = (ListView) findViewById(R.id.payment_options_list);
        paymentListView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_payment_option, R.id.txtPaymentOptionName, listPayName));
        paymentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // PaymentType holds the checkout's type code: "1" card, "2" cash collected by
                // concierge, "3" cash collected by driver, other values credit limit.
                ModelCheckout.getInstance().setCurrentPaymentType(Integer.parseInt(listPayment.get(position).getPaymentType()));
                // This screen is not finished, so backing out of the checkout returns here to pick
                // another option.
                Intent intent = new Intent(ActivityPaymentOptions.this, CheckoutActivity.class);
                startActivity(intent);
            }
        });
    }
}
