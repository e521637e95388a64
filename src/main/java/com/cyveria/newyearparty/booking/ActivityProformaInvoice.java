/*
 * Builds a read-only proforma invoice screen from booking data already held in the
 * ModelProformaInvoice and ModelWhiteLableAPIDetails singletons. onCreate binds views, styles them
 * and chooses the currency prefix. It then walks every voucher, adding one tickets row and one
 * cancellation block per voucher and summing each booking's amount into a grand total. Every
 * amount shown goes through getConvertedAmount, so the currency prefix chosen in initView and the
 * exchange value held by RaynaCurrencyManager must agree when this screen is created.
 */
package com.cyveria.newyearparty.booking;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.RaynaController;
import com.cyveria.newyearparty.Utils.RaynaUtils;
import com.cyveria.newyearparty.booking.model.ModelProformaInvoice;
import com.cyveria.newyearparty.booking.setters.SetterVoucher;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;

import java.util.ArrayList;

/**
 * Only the toolbar back arrow is registered with this class as its click listener, so onClick has
 * a single case to handle.
 */
public class ActivityProformaInvoice extends AppCompatActivity implements View.OnClickListener {

    private NetworkImageView networkImageView;
    private TextView txtEmergencyVoucherDetailNumberLabel;
    private TextView txtHelpLineNumber1;
    private TextView txtHelplineNumber2;
    private TextView proforma_invoice_tv;
    private TextView booking_ref_tv;
    private TextView reference_number_tv;
    private TextView pay_id_tv;
    private TextView pax_name_tv;
    private TextView text1;
    private TextView text2;
    private TextView booking_ref_heading_tv;
    private TextView pay_id_heading_tv;
    private TextView pax_name_heading_tv;
    private TextView supplier_name_heading_tv;
    private TextView supplier_name_tv;
    private TextView tickets_heading_tv;
    private TextView cancellation_heading_tv;
    private TextView total_amount1_heading_tv;
    /**
     * Container views that onCreate fills with one inflated child per voucher; they are empty
     * until then.
     */
    private LinearLayout ticketsAndExcursionsLayout;
    private LinearLayout cancellationChargesLayout;
    /**
     * Volley image loader shared through the controller singleton; the header logo is fetched
     * through it.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    /**
     * Running sum of every booking amount across all vouchers, in unconverted units; it is
     * converted only once, when the footer total is written.
     */
    private double totalAmount = 0;
    /**
     * Currency prefix with a trailing space, set in initView and put in front of every formatted
     * amount.
     */
    private String currency;

    private ImageView backArrowImage;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before the loop below, because it binds the container layouts and sets
        // currency; otherwise addView would hit null fields and amounts would start with "null".
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proforma_invoice);
        initView();
        initToolbar();
        setTypeFace();
        String url;
        // The logo path from the white-label voucher data is relative, so a base host is chosen by
        // comparing the current URL case-insensitively; any URL other than the one tested falls
        // through to the second base.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example")) {
            url = "http://www.partner-portal.example/";
        } else {
            url = "http://www.tours-site.example/";
        }
        // Throws if the white-label voucher list is empty, because element 0 is read without a
        // size check.
        networkImageView.setImageUrl(url + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getVoucher().get(0).getLogoUrl(), imageLoader);

        // Helpline lines are filled only when that many contacts exist, so one contact leaves the
        // second helpline view with its layout text.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 0) {
            txtHelpLineNumber1.setText(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConName() + " : " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber());
        }
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 1) {
            txtHelplineNumber2.setText(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConName() + " : " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber());
        }
        // Header reference and pay ID come from the first voucher only, so the voucher list must
        // not be empty or get(0) throws.
        reference_number_tv.setText("Reference Number " + ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getReferenceNo());
        booking_ref_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getReferenceNo());
        pay_id_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0).getShoppingTransactionNumber());
        // Passenger names are joined with a comma after each one, so two vouchers for A and B give
        // "A,B," including the final comma.
        StringBuffer paxName = new StringBuffer();
        for (int k = 0; k < ModelProformaInvoice.getInstance().getSetterVoucherArrayList().size(); k++) {
            // Reset for each voucher: priceToCompute is this voucher's subtotal, and date is the
            // travel date shown on its row.
            double priceToCompute = 0.0;
            String displayTitle = null;
            String date = null;
            ArrayList<String> comboTravelDates = new ArrayList<>();
            paxName.append(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(k).getPassengerName()).append(",");
            for (int m = 0; m < ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(k).getTourBookingList().size(); m++) {
                // The same booking amount goes into the screen-wide total and into this voucher's
                // subtotal. For bookings of 100 and 50, both grow by 150 for this voucher.
                totalAmount = totalAmount + ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(k).getTourBookingList().get(m).getTotalAmount();
                priceToCompute = priceToCompute + ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(k).getTourBookingList().get(m).getTotalAmount();
                // For a non-combo voucher the last booking's travel date wins, because each pass
                // overwrites date.
                date = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(k).getTourBookingList().get(m).getTravelDate();
                // A non-null, non-empty combo name marks a combo voucher. Its dates are collected,
                // and after each addition date is recomputed as the smallest string by
                // String.compareTo among those gathered so far.
                if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(k).getComboName() != null && !ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(k).getComboName().equalsIgnoreCase("")) {
                    comboTravelDates.add(m, ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(k).getTourBookingList().get(m).getTravelDate());
                    date = comboTravelDates.get(0);
                    // Linear minimum search starting from index 0. For collected values "b", "a",
                    // "c" it ends with "a".
                    for (int n = 1; n < comboTravelDates.size(); n++) {
                        String tmpdate = comboTravelDates.get(n);
                        if (tmpdate.compareTo(date) < 0) {
                            date = comboTravelDates.get(n);
                        }
                    }
                }
            }
            // The row is inflated with a null parent, so it keeps no layout params from a parent
            // until it is added to ticketsAndExcursionsLayout at the end of this iteration.
            View ticketsAndExcursionsItem = View.inflate(this, R.layout.layout_list_item_tickets_and_excursions, null);
            TextView tour_heading_tv = (TextView) ticketsAndExcursionsItem.findViewById(R.id.tour_heading_tv);
            TextView voucher_status_tv = (TextView) ticketsAndExcursionsItem.findViewById(R.id.voucher_status_tv);
            TextView value_tv = (TextView) ticketsAndExcursionsItem.findViewById(R.id.value_tv);
            TextView ticket_tv = (TextView) ticketsAndExcursionsItem.findViewById(R.id.ticket_tv);
            TextView total_amount_tv = (TextView) ticketsAndExcursionsItem.findViewById(R.id.total_amount_tv);
            TextView tour_date_tv = (TextView) ticketsAndExcursionsItem.findViewById(R.id.tour_date_tv);
            TextView tour_date_heading_tv = (TextView) ticketsAndExcursionsItem.findViewById(R.id.tour_date_heading_tv);
            TextView ticket_heading_tv = (TextView) ticketsAndExcursionsItem.findViewById(R.id.ticket_heading_tv);
            TextView value_heading_tv = (TextView) ticketsAndExcursionsItem.findViewById(R.id.value_heading_tv);
            TextView total_amount_heading_tv = (TextView) ticketsAndExcursionsItem.findViewById(R.id.total_amount_heading_tv);
            LinearLayout linlayProcessingType = (LinearLayout) ticketsAndExcursionsItem.findViewById(R.id.linLayProcessingTime);
            TextView txtVisaHeadingTvProcessingType = (TextView) ticketsAndExcursionsItem.findViewById(R.id.txtVisaHeadingTvProcessingType);
            TextView txtVisaHeadingTvProcessingTypeHeading = (TextView) ticketsAndExcursionsItem.findViewById(R.id.txtVisaHeadingTvProcessingTypeHeading);
            Fonts.getInstance().setTextViewFont(txtVisaHeadingTvProcessingTypeHeading, 3);
            Fonts.getInstance().setTextViewFont(txtVisaHeadingTvProcessingType, 2);
            // Voucher for this pass, held in a local for the Visa checks; other lines still reach
            // the same element through the singleton.
            SetterVoucher setterVoucher = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(k);
            // With no bookings, neither branch runs, so the date and ticket views keep their
            // layout defaults.
            if (setterVoucher.getTourBookingList().size() > 0) {
                // The kind of row depends only on the first booking's service name, compared
                // case-insensitively with "Visa". A Visa row reuses the ticket and date columns
                // for the application count and processing type, and shows the processing-time
                // line.
                if (setterVoucher.getTourBookingList().get(0).getServiceName().equalsIgnoreCase("Visa")) {
                    linlayProcessingType.setVisibility(View.VISIBLE);
                    ticket_heading_tv.setText(getResources().getString(R.string.noOfApplication));
                    tour_date_heading_tv.setText(getResources().getString(R.string.processing_type));
                    ticket_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(k).getNoOfVisa());
                    tour_date_tv.setText(setterVoucher.getProcessingType());
                    // Processing time is shown as the raw value followed by " Days".
                    txtVisaHeadingTvProcessingType.setText(setterVoucher.getProcessingTime() + " Days");
                } else {
                    // Non-Visa rows hide the processing-time line and show the tour date from the
                    // booking loop, plus adult and child counts.
                    linlayProcessingType.setVisibility(View.GONE);
                    tour_date_heading_tv.setText(getResources().getString(R.string.tour_date));
                    tour_date_tv.setText(date);
                    ticket_heading_tv.setText(getResources().getString(R.string.ticket));
                    ticket_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(k).getAdult() + " Adult " + ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(k).getChildren() + " Child");
                }
            }
            Fonts.getInstance().setTextViewFont(tour_heading_tv, 3);
            Fonts.getInstance().setTextViewFont(tour_date_heading_tv, 3);
            Fonts.getInstance().setTextViewFont(ticket_heading_tv, 3);
            Fonts.getInstance().setTextViewFont(value_heading_tv, 3);
            Fonts.getInstance().setTextViewFont(total_amount_heading_tv, 3);
            Fonts.getInstance().setTextViewFont(voucher_status_tv, 2);
            Fonts.getInstance().setTextViewFont(value_tv, 2);
            Fonts.getInstance().setTextViewFont(ticket_tv, 2);
            Fonts.getInstance().setTextViewFont(total_amount_tv, 2);
            Fonts.getInstance().setTextViewFont(tour_date_tv, 2);

            // The title prefers the combo name. Failing that, it uses the first booking's product
            // name, and it stays null when there is neither.
            if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(k).getComboName() != null && !ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(k).getComboName().equalsIgnoreCase("")) {
                displayTitle = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(k).getComboName();
            } else if (ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(k).getTourBookingList().size() > 0) {
                displayTitle = ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(k).getTourBookingList().get(0).getProductName();
            }
            tour_heading_tv.setText(displayTitle);
            voucher_status_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(k).getBookingStatus());

            // The voucher subtotal fills both the value and total columns, converted through
            // getConvertedAmount and formatted by RaynaUtils.displayCurrency.
            value_tv.setText(currency + RaynaUtils.displayCurrency(getConvertedAmount(priceToCompute)));
            total_amount_tv.setText(currency + RaynaUtils.displayCurrency(getConvertedAmount(priceToCompute)));
            // Each voucher gets its own cancellation block, with the same title as its ticket row.
            // Its inner list holds one row per policy entry, and an empty policy list gives a
            // block with only the title.
            View cancellationItem = View.inflate(this, R.layout.layout_list_item_cancellation_charges, null);
            TextView tour_heading_tv1 = (TextView) cancellationItem.findViewById(R.id.tour_heading_tv);
            Fonts.getInstance().setTextViewFont(tour_heading_tv1, 3);
            LinearLayout cancellationLayout = (LinearLayout) cancellationItem.findViewById(R.id.cancellationLayout);

            tour_heading_tv1.setText(displayTitle);
            for (int i = 0; i < ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(k).getCancellationPolicy().size(); i++) {
                View cancellationRow = View.inflate(this, R.layout.layout_item_cancellation_charges, null);
                TextView cancellation_date_tv = (TextView) cancellationRow.findViewById(R.id.cancellation_date_tv);
                TextView cancellation_amount_tv = (TextView) cancellationRow.findViewById(R.id.cancellation_amount_tv);
                Fonts.getInstance().setTextViewFont(cancellation_date_tv, 2);
                Fonts.getInstance().setTextViewFont(cancellation_amount_tv, 2);

                // The date range is shown as the from and to values joined by " TO ", as they
                // arrive.
                cancellation_date_tv.setText(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(k).getCancellationPolicy().get(i).getFromDate() + " TO " + ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(k).getCancellationPolicy().get(i).getToDate());
                // Cancellation amounts go through the same conversion as prices, so they stay in
                // the display currency.
                cancellation_amount_tv.setText(currency + RaynaUtils.displayCurrency(getConvertedAmount(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(k).getCancellationPolicy().get(i).getCancellationAmount())));

                cancellationLayout.addView(cancellationRow);
            }
            // Blocks are appended in voucher order, so both sections list vouchers in the same
            // order as the model list.
            cancellationChargesLayout.addView(cancellationItem);
            ticketsAndExcursionsLayout.addView(ticketsAndExcursionsItem);
        }
        // totalAmount now holds every voucher's bookings and is converted once here. Converting
        // the sum gives the same result as adding the converted subtotals, because conversion is a
        // single division.
        pax_name_tv.setText(paxName);
        total_amount1_heading_tv.setText("Total Amount " + currency + RaynaUtils.displayCurrency(getConvertedAmount(totalAmount)));
    }

    /**
     * Applies fonts to the static header and footer views bound in initView, so it must run after
     * initView; the per-voucher views are styled inside the onCreate loop.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txtEmergencyVoucherDetailNumberLabel, 3);
        Fonts.getInstance().setTextViewFont(proforma_invoice_tv, 3);
        Fonts.getInstance().setTextViewFont(booking_ref_heading_tv, 3);
        Fonts.getInstance().setTextViewFont(pay_id_heading_tv, 3);
        Fonts.getInstance().setTextViewFont(pax_name_heading_tv, 3);
        Fonts.getInstance().setTextViewFont(supplier_name_heading_tv, 3);
        Fonts.getInstance().setTextViewFont(tickets_heading_tv, 3);
        Fonts.getInstance().setTextViewFont(total_amount1_heading_tv, 3);
        Fonts.getInstance().setTextViewFont(cancellation_heading_tv, 3);
        Fonts.getInstance().setTextViewFont(text1, 3);
        Fonts.getInstance().setTextViewFont(text2, 3);
        Fonts.getInstance().setTextViewFont(reference_number_tv, 3);

        Fonts.getInstance().setTextViewFont(txtHelpLineNumber1, 2);
        Fonts.getInstance().setTextViewFont(txtHelplineNumber2, 2);
        Fonts.getInstance().setTextViewFont(pay_id_tv, 2);
        Fonts.getInstance().setTextViewFont(pax_name_tv, 2);
        Fonts.getInstance().setTextViewFont(supplier_name_tv, 2);
        Fonts.getInstance().setTextViewFont(booking_ref_tv, 2);
    }

    /**
     * Reuses the toolbar's drawer image as a back arrow and routes its clicks to onClick. The
     * title is set in code at size 18 rather than from the layout.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);
        toolbarTextView.setText("Proforma Invoice");
        toolbarTextView.setTextSize(18);
    }

    /**
     * Binds the static views from activity_proforma_invoice and then chooses the currency prefix
     * from RaynaCurrencyManager.currentCurrency.
     */
    private void initView() {
        networkImageView = (NetworkImageView) findViewById(R.id.image_network_voucherdetail);
        txtEmergencyVoucherDetailNumberLabel = (TextView) findViewById(R.id.txtEmergencyVoucherDetailNumberLabel);
        txtHelpLineNumber1 = (TextView) findViewById(R.id.txtHelplineNumber1);
        txtHelplineNumber2 = (TextView) findViewById(R.id.txtHelplineNumber2);
        proforma_invoice_tv = (TextView) findViewById(R.id.proforma_invoice_tv);
        booking_ref_tv = (TextView) findViewById(R.id.booking_ref_tv);
        reference_number_tv = (TextView) findViewById(R.id.reference_number_tv);
        pay_id_tv = (TextView) findViewById(R.id.pay_id_tv);
        pax_name_tv = (TextView) findViewById(R.id.pax_name_tv);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        booking_ref_heading_tv = (TextView) findViewById(R.id.booking_ref_heading_tv);
        pay_id_heading_tv = (TextView) findViewById(R.id.pay_id_heading_tv);
        pax_name_heading_tv = (TextView) findViewById(R.id.pax_name_heading_tv);
        supplier_name_heading_tv = (TextView) findViewById(R.id.supplier_name_heading_tv);
        supplier_name_tv = (TextView) findViewById(R.id.supplier_name_tv);
        tickets_heading_tv = (TextView) findViewById(R.id.tickets_heading_tv);
        cancellation_heading_tv = (TextView) findViewById(R.id.cancellation_heading_tv);
        total_amount1_heading_tv = (TextView) findViewById(R.id.total_amount1_heading_tv);
        ticketsAndExcursionsLayout = (LinearLayout) findViewById(R.id.ticketsAndExcursionsLayout);
        cancellationChargesLayout = (LinearLayout) findViewById(R.id.cancellationChargesLayout);

        // AED and SAR produce fixed prefixes, and any other code is used as it stands. Each path
        // gives the currency code followed by one space, e.g. "USD ".
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                currency = "AED ";
            } else {
                currency = "SAR ";
            }
        } else {
            currency = RaynaCurrencyManager.currentCurrency + " ";
        }
    }

    @Override
    public void onClick(View v) {
        // Matches only the back-arrow id and then runs the default back behaviour, which leaves
        // this screen.
        if (v.getId() == R.id.sliding_drawer) {
            super.onBackPressed();
        }
    }

    /**
     * Takes an amount in the base units and returns it in the display currency. For AED it returns
     * the amount unchanged, and for any other currency it divides by currentCurrencyExchangeValue,
     * so 100 with an exchange value of 4 gives 25. A zero exchange value gives infinity or NaN
     * under double arithmetic rather than an exception.
     */
    private double getConvertedAmount(double toalActualAmount) {
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            return toalActualAmount / RaynaCurrencyManager.currentCurrencyExchangeValue;
        }
        return toalActualAmount;
    }
}
