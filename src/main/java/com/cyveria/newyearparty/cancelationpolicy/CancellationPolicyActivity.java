/*
 * Builds a read-only summary of a booking's cancellation charges in onCreate. It reads the voucher
 * from BookingModel and fills the title, reference and total. It then inflates one row layout per
 * policy entry into a LinearLayout and shows the empty message only when there are none. Every
 * amount goes through getConvertedAmount and is prefixed by the currency code read once at start,
 * so the screen keeps the currency chosen when it opened. The back arrow in the toolbar is the
 * only control, and its click comes back to onClick.
 */
package com.cyveria.newyearparty.cancelationpolicy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.RaynaUtils;
import com.cyveria.newyearparty.booking.BookingModel;
import com.cyveria.newyearparty.booking.setters.SetterVoucher;
import com.cyveria.newyearparty.cancelationpolicy.setters.CancellationPolicy;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;
import com.cyveria.newyearparty.font.Fonts;

/**
 * Shows the cancellation policy of the voucher held in BookingModel: its title, reference and
 * total, then one row per policy period with the charge for cancelling in it. The voucher and the
 * total must be set on BookingModel before this screen starts.
 */
public class CancellationPolicyActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Current currency code with a trailing space, prefixed to every amount on the screen.
     */
    private String currency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation_policy);
        initToolbar();

        // Read once here; a currency change made later elsewhere does not redraw this screen.
        currency = RaynaCurrencyManager.currentCurrency + " ";

        TextView txtTitle = (TextView) findViewById(R.id.txtCancellationPolicyTitle);
        TextView txtReferenceNo = (TextView) findViewById(R.id.txtCancellationPolicyReferenceNo);
        TextView txtTotalAmount = (TextView) findViewById(R.id.txtCancellationPolicyTotalAmount);
        TextView txtChargesHeading = (TextView) findViewById(R.id.txtCancellationPolicyChargesHeading);
        TextView txtEmpty = (TextView) findViewById(R.id.txtCancellationPolicyEmpty);
        LinearLayout linLayPolicy = (LinearLayout) findViewById(R.id.linLayCancellationPolicy);
        Fonts.getInstance().setTextViewFont(txtTitle, 4);
        Fonts.getInstance().setTextViewFont(txtReferenceNo, 2);
        Fonts.getInstance().setTextViewFont(txtTotalAmount, 3);
        Fonts.getInstance().setTextViewFont(txtChargesHeading, 3);
        Fonts.getInstance().setTextViewFont(txtEmpty, 2);

        SetterVoucher setterVoucher = BookingModel.getInstance().getSetterVoucher();
        // The combo name wins over the first line's product name, as on the voucher rows.
        if (setterVoucher.getComboName() != null && !setterVoucher.getComboName().equalsIgnoreCase("")) {
            txtTitle.setText(setterVoucher.getComboName());
        } else if (setterVoucher.getTourBookingList().size() > 0) {
            txtTitle.setText(setterVoucher.getTourBookingList().get(0).getProductName());
        }
        txtReferenceNo.setText("Reference No: " + setterVoucher.getReferenceNo());
        txtTotalAmount.setText("Total Amount: " + currency + RaynaUtils.displayCurrency(getConvertedAmount(BookingModel.getInstance().getForCancelationPolicyTotalAmount())));

        // One row per policy period: "FromDate TO ToDate" and the charge, converted from AED.
        for (int i = 0; i < setterVoucher.getCancellationPolicy().size(); i++) {
            // Rows follow the order of the policy list from the reply; no sorting by date is done.
            CancellationPolicy cancellationPolicy = setterVoucher.getCancellationPolicy().get(i);
            // Inflated with a null parent and added only after its texts are set; the rows are
            // built fresh each time onCreate runs.
            View cancellationRow = View.inflate(this, R.layout.layout_item_cancellation_charges, null);
            TextView cancellation_date_tv = (TextView) cancellationRow.findViewById(R.id.cancellation_date_tv);
            TextView cancellation_amount_tv = (TextView) cancellationRow.findViewById(R.id.cancellation_amount_tv);
            Fonts.getInstance().setTextViewFont(cancellation_date_tv, 2);
            Fonts.getInstance().setTextViewFont(cancellation_amount_tv, 2);
            cancellation_date_tv.setText(cancellationPolicy.getFromDate() + " TO " + cancellationPolicy.getToDate());
            cancellation_amount_tv.setText(currency + RaynaUtils.displayCurrency(getConvertedAmount(cancellationPolicy.getCancellationAmount())));
            linLayPolicy.addView(cancellationRow);
        }
        // Runs after the loop, so the empty message shows only when no row was added.
        txtEmpty.setVisibility(setterVoucher.getCancellationPolicy().size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        ImageView backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        // The activity is the listener; onClick tells the arrow apart by its id.
        backArrowImage.setOnClickListener(this);
        titleTextView.setText("Cancellation Policy");
        titleTextView.setTextSize(18);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sliding_drawer) {
            // Leaves the screen the same way as the system back key.
            super.onBackPressed();
        }
    }

    /**
     * Amounts arrive in AED and are divided by the exchange value for any other currency.
     */
    private double getConvertedAmount(double actualAmount) {
        // Worked example: with a non-AED currency and an exchange value of 4, a 100 AED charge
        // becomes 25; with AED the amount passes through unchanged.
        return !RaynaCurrencyManager.currentCurrency.equals("AED") ? actualAmount / RaynaCurrencyManager.currentCurrencyExchangeValue : actualAmount;
    }
}
