/*
 * Shows one booking voucher on screen, built from data already held in two shared singletons. The
 * white-label settings supply the logo path and up to two helpline contacts. The voucher model
 * supplies the booking fields and the index of the chosen tour booking. onCreate binds the views
 * first, then sets up the toolbar and fonts, because both of those steps use the fields that
 * initView fills. The service name of the first tour booking switches the layout between a visa
 * variant and a tour variant, and showViews turns the free-text useful information into label and
 * bullet rows.
 */
package com.cyveria.newyearparty.booking;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.RaynaController;
import com.cyveria.newyearparty.booking.model.ModelVoucherDetailsNew;
import com.cyveria.newyearparty.booking.setters.TourBookingList;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;
import com.cyveria.newyearparty.splashsetter.Contact;
import com.cyveria.newyearparty.splashsetter.Voucher;
import com.cyveria.newyearparty.visamodule.PassengerDetail;

/**
 * Acts as its own click listener. Only the toolbar back arrow is registered, in initToolbar.
 */
public class ActivityVoucherDetailNew extends AppCompatActivity implements View.OnClickListener {
    private NetworkImageView networkImageView;
    private TextView txtEmergencyVoucherDetailNumberLabel, txtHelpLineNumber1, txtHelplineNumber2;
    private ImageLoader imageLoader;
    private Toolbar toolbar;
    private ImageView backArrowImage;

    private TextView reference_number_tv, tour_heading_tv, payment_conf_no, booking_date_tv, adult_tv, child_tv,
            pax_name_tv, pick_up_tv, tour_date_tv,
            transfer_type_name_tv, tour_timing_tv, txtVisaVoucherNationalityHeading,
            txtVisaVoucherNationalityType, txtVisaVoucherProcessingType, txtVisaVoucherProcessingTime, txtVisaVoucherTxtNoOfApp, txtVisaVoucherProcessingTypeHeading, txtVisaVoucherProcessingTimeHeading, txtVisaVoucherTxtNoOfAppHeading,
            supplierReferenceHeadingTv, supplierReferenceTv, paymentConfNoHeadingTv, bookingDateHeadingTv, paxNameHeadingTv, tourDateHeadingTv, bookingReferenceNoTv, proformaInvoiceTv, txtUsefullInfoTv;

    private LinearLayout linLayTourVoucherDetailsUsefullInfo, additionalLayoutForTour, linLayAdditionalLayoutVisa, linLayPickUpPointTour;

    /**
     * Gets the shared image loader when the activity is constructed, before onCreate runs, so it
     * is ready when the logo URL is set on networkImageView.
     */
    public ActivityVoucherDetailNew() {
        imageLoader = RaynaController.getInstance().getImageLoader();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_detail_new);
        // Must follow setContentView, because findViewById only finds views once the layout is
        // set. Every later step uses the fields this call assigns.
        initView();
        initToolbar();
        setTypeFace();
        String url;
        // The current host is compared ignoring case. Any host other than the first value falls
        // through to the second base URL, and the logo path is appended to whichever base is
        // chosen.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example")) {
            url = "http://www.agentportal.example/";
        } else {
            url = "http://www.toursite.example/";
        }
        Log.d("test", "url:" + url);


        // This index picks the tour booking used for the product name, travel date, transfer type,
        // start time and pickup. It must lie within getTourBookingList, or each get throws.
        int positionOfSelectedVoucher = ModelVoucherDetailsNew.getInstance().getPositionOfSelcetdVoucher();
        // Only the first voucher-settings entry is read, so getVoucher must hold at least one item
        // before this screen opens.
        networkImageView.setImageUrl(url + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getVoucher().get(0).getLogoUrl(), imageLoader);
        Log.d("test", "white label url:" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getVoucher().get(0).getLogoUrl());

        // Each helpline line is filled only if enough contacts exist. With one contact, only the
        // first line is set and the second keeps its layout text. With three or more contacts, the
        // extra ones are ignored. Each line reads as name, then " : ", then number.
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 0) {
            txtHelpLineNumber1.setText(
                    ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConName()
                            + " : " +
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber());
        }
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 1) {
            txtHelplineNumber2.setText(
                    ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConName()
                            + " : " +
                            ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber());
        }


        reference_number_tv.setText("Reference Number " + ModelVoucherDetailsNew.getInstance().getSetterVoucher().getReferenceNo());
        tour_heading_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(positionOfSelectedVoucher).getProductName());

        // The variant is chosen from booking 0, not from the selected index. So when the first
        // booking's service name matches "Visa" in any case, every selected item uses the visa
        // layout and the travel-date heading.
        if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(0).getServiceName().equalsIgnoreCase("Visa")) {
            linLayAdditionalLayoutVisa.setVisibility(View.VISIBLE);
            additionalLayoutForTour.setVisibility(View.GONE);
            tourDateHeadingTv.setText(getResources().getString(R.string.travellDate));

            txtVisaVoucherTxtNoOfApp.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getNoOfVisa());
            linLayPickUpPointTour.setVisibility(View.GONE);
            txtUsefullInfoTv.setText("Useful Information : Visa");
            txtVisaVoucherProcessingType.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getProcessingType());
            // A fixed suffix is added to the processing time; for example, 3 is shown as "3 Days".
            txtVisaVoucherProcessingTime.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getProcessingTime() + " Days");
            txtVisaVoucherNationalityType.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getNationality());
            String name = "";
            // Joins the passenger names, putting a comma and a line break before every name except
            // the first. Names A and B give "A," with "B" on the next line. An empty passenger
            // list leaves the name field blank.
            for (int i = 0; i < ModelVoucherDetailsNew.getInstance().getSetterVoucher().getPassengerDetails().size(); i++) {
                if (i == 0) {
                    name = name + ModelVoucherDetailsNew.getInstance().getSetterVoucher().getPassengerDetails().get(i).getName();
                } else {
                    name = name + ",\n" + ModelVoucherDetailsNew.getInstance().getSetterVoucher().getPassengerDetails().get(i).getName();
                }
            }
            pax_name_tv.setText(name);
            bookingReferenceNoTv.setText("Application In Process");
            proformaInvoiceTv.setText("Voucher / Visa");
        } else {
            // Tour variant: shows the tour extras and the pickup row, and fills the name field
            // from the single passenger name instead of the passenger list.
            additionalLayoutForTour.setVisibility(View.VISIBLE);
            linLayAdditionalLayoutVisa.setVisibility(View.GONE);
            linLayPickUpPointTour.setVisibility(View.VISIBLE);


            tourDateHeadingTv.setText(getResources().getString(R.string.tour_date));

            txtUsefullInfoTv.setText("Useful Information : Tour");
            pax_name_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getPassengerName());
            bookingReferenceNoTv.setText("Booking Confirmed Voucher - Tours");
            proformaInvoiceTv.setText("Voucher / Activities");
        }
        // The fields from here on are set for both variants. A visa voucher therefore still reads
        // the transfer type, start time and pickup from the selected tour booking, even though its
        // pickup row is hidden.
        payment_conf_no.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getShoppingTransactionNumber());
        booking_date_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getBookingDate());
        tour_date_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(positionOfSelectedVoucher).getTravelDate());
        transfer_type_name_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(positionOfSelectedVoucher).getTransferType());
        tour_timing_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(positionOfSelectedVoucher).getTourStartTime());
        // String.valueOf turns both counts into text before they are shown.
        adult_tv.setText(String.valueOf(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getAdult()));
        child_tv.setText(String.valueOf(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getChildren()));
        pick_up_tv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getTourBookingList().get(positionOfSelectedVoucher).getPickup());
        supplierReferenceTv.setText(ModelVoucherDetailsNew.getInstance().getSetterVoucher().getSupplierRefNo());
        Log.d("test", "user infL" + ModelVoucherDetailsNew.getInstance().getSetterVoucher().getUsefullInfo());
        // A null useful-info string skips rendering and leaves the info layout as inflated. A
        // non-null string is split into sections on the five-character marker.
        if (ModelVoucherDetailsNew.getInstance().getSetterVoucher().getUsefullInfo() != null) {
            // sections are separated by "@@@@@"
            String[] inclusionSplitedArray = ModelVoucherDetailsNew.getInstance().getSetterVoucher().getUsefullInfo().split("@@@@@");
            // Passes the full section count and turns on the part cap. That cap limits only the
            // case where the whole string holds a single section.
            showViews(inclusionSplitedArray, inclusionSplitedArray.length, linLayTourVoucherDetailsUsefullInfo, true);
        }
    }

    @Override
    public void onClick(View view) {
        // The back arrow acts like the system back key and closes this screen.
        if (view.getId() == R.id.sliding_drawer) {
            super.onBackPressed();
        }

    }

    /**
     * Looks up the toolbar and its children inside the inflated layout, so it must run after
     * setContentView. The back arrow is made visible here, given its icon, and wired to onClick.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);

        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);


        titleTextView.setText("Voucher");
        titleTextView.setTextSize(18);
    }

    /**
     * Applies Fonts styles by number: headings get 3, values get 2, and the product name gets 4.
     * Views not listed here, such as the adult, child, pickup, transfer and timing fields, keep
     * the font from the layout.
     */
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txtEmergencyVoucherDetailNumberLabel, 3);
        Fonts.getInstance().setTextViewFont(txtHelpLineNumber1, 2);
        Fonts.getInstance().setTextViewFont(txtHelplineNumber2, 2);
        Fonts.getInstance().setTextViewFont(reference_number_tv, 3);
        Fonts.getInstance().setTextViewFont(tour_heading_tv, 4);
        Fonts.getInstance().setTextViewFont(txtVisaVoucherNationalityHeading, 3);
        Fonts.getInstance().setTextViewFont(txtVisaVoucherNationalityType, 2);
        Fonts.getInstance().setTextViewFont(txtVisaVoucherTxtNoOfAppHeading, 3);
        Fonts.getInstance().setTextViewFont(txtVisaVoucherTxtNoOfApp, 2);
        Fonts.getInstance().setTextViewFont(txtVisaVoucherProcessingTypeHeading, 3);
        Fonts.getInstance().setTextViewFont(txtVisaVoucherProcessingType, 2);
        Fonts.getInstance().setTextViewFont(txtVisaVoucherProcessingTimeHeading, 3);
        Fonts.getInstance().setTextViewFont(txtVisaVoucherProcessingTime, 2);
        Fonts.getInstance().setTextViewFont(supplierReferenceHeadingTv, 3);
        Fonts.getInstance().setTextViewFont(supplierReferenceTv, 2);
        Fonts.getInstance().setTextViewFont(paymentConfNoHeadingTv, 3);
        Fonts.getInstance().setTextViewFont(payment_conf_no, 2);
        Fonts.getInstance().setTextViewFont(bookingDateHeadingTv, 3);
        Fonts.getInstance().setTextViewFont(booking_date_tv, 2);
        Fonts.getInstance().setTextViewFont(paxNameHeadingTv, 3);
        Fonts.getInstance().setTextViewFont(pax_name_tv, 2);
        Fonts.getInstance().setTextViewFont(tourDateHeadingTv, 3);
        Fonts.getInstance().setTextViewFont(bookingReferenceNoTv, 3);
        Fonts.getInstance().setTextViewFont(proformaInvoiceTv, 3);
        Fonts.getInstance().setTextViewFont(txtUsefullInfoTv, 3);
    }

    /**
     * Binds every field to its layout id. Field names and ids do not always match (for example,
     * txtUsefullInfoTv maps to useful_info_tv), so check the id when renaming a field.
     */
    private void initView() {
        networkImageView = (NetworkImageView) findViewById(R.id.image_network_voucherdetail);
        txtEmergencyVoucherDetailNumberLabel = (TextView) findViewById(R.id.txtEmergencyVoucherDetailNumberLabel);
        txtHelpLineNumber1 = (TextView) findViewById(R.id.txtHelplineNumber1);
        txtHelplineNumber2 = (TextView) findViewById(R.id.txtHelplineNumber2);
        reference_number_tv = (TextView) findViewById(R.id.reference_number_tv);
        tour_heading_tv = (TextView) findViewById(R.id.tour_heading_tv);
        payment_conf_no = (TextView) findViewById(R.id.payment_conf_no);
        booking_date_tv = (TextView) findViewById(R.id.booking_date_tv);
        transfer_type_name_tv = (TextView) findViewById(R.id.transfer_type_name_tv);
        tour_timing_tv = (TextView) findViewById(R.id.tour_timing_tv);
        adult_tv = (TextView) findViewById(R.id.adult_tv);
        child_tv = (TextView) findViewById(R.id.child_tv);
        pax_name_tv = (TextView) findViewById(R.id.pax_name_tv);
        pick_up_tv = (TextView) findViewById(R.id.pick_up_tv);
        tour_date_tv = (TextView) findViewById(R.id.tour_date_tv);
        txtUsefullInfoTv = (TextView) findViewById(R.id.useful_info_tv);
        additionalLayoutForTour = (LinearLayout) findViewById(R.id.additionalLayoutForTour);
        linLayAdditionalLayoutVisa = (LinearLayout) findViewById(R.id.linLayAdditionalLayoutVisa);
        txtVisaVoucherTxtNoOfAppHeading = (TextView) findViewById(R.id.
                txtVisaVoucherTxtNoOfAppHeading);
        txtVisaVoucherTxtNoOfApp = (TextView) findViewById(R.id.
                txtVisaVoucherTxtNoOfApp);
        txtVisaVoucherNationalityHeading = (TextView) findViewById(R.id.
                txtVisaVoucherNationalityHeading);
        txtVisaVoucherNationalityType = (TextView) findViewById(R.id.
                txtVisaVoucherNationalityType);
        txtVisaVoucherProcessingTypeHeading = (TextView) findViewById(R.id.
                txtVisaVoucherProcessingTypeHeading);
        txtVisaVoucherProcessingType = (TextView) findViewById(R.id.
                        txtVisaVoucherProcessingType);
        txtVisaVoucherProcessingTimeHeading = (TextView) findViewById(R.id.
                txtVisaVoucherProcessingTimeHeading);
        txtVisaVoucherProcessingTime = (TextView) findViewById(R.id.txtVisaVoucherProcessingTime);
        supplierReferenceHeadingTv = (TextView) findViewById(R.id.supplier_reference_heading_tv);
        supplierReferenceTv = (TextView) findViewById(R.id.supplier_reference_tv);
        paymentConfNoHeadingTv = (TextView) findViewById(R.id.payment_conf_no_heading_tv);
        linLayPickUpPointTour = (LinearLayout) findViewById(R.id.linLayPickUpPointTour);
        bookingDateHeadingTv = (TextView) findViewById(R.id.booking_date_heading_tv);
        paxNameHeadingTv = (TextView) findViewById(R.id.pax_name_heading_tv);
        tourDateHeadingTv = (TextView) findViewById(R.id.tour_date_heading_tv);
        bookingReferenceNoTv = (TextView) findViewById(R.id.booking_reference_no_tv);
        proformaInvoiceTv = (TextView) findViewById(R.id.proforma_invoice_tv);
        linLayTourVoucherDetailsUsefullInfo = (LinearLayout) findViewById(R.id.linLayTourVoucherDetailsUsefullInfo);
    }

    /**
     * Renders "@@@@@"-separated sections into linearLayout, replacing whatever it held. size
     * bounds the loop and must not exceed the array length. Each section is split on "@@@" into
     * parts, and each part is split at its first ":" into label and value.
     */
    public void showViews(String[] inclusionSplitedArray, int size, LinearLayout linearLayout, boolean isSplitLengthUse) {
        // Number of parts drawn when the whole input holds a single section.
        int lengthdyanamicaly;
        String[] splite;
        String inclusionString = "";
        // Clearing the layout first makes repeated calls replace its rows rather than add to them.
        linearLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            // A value row is inflated for every section up front. It is added only in the paths
            // that fill txtData; in every other path it is discarded.
            View view = View.inflate(ActivityVoucherDetailNew.this, R.layout.item_inclusion, null);
            TextView txtData = (TextView) view.findViewById(R.id.txtItemInclusionData);
            Fonts.getInstance().setTextViewFont(txtData, 2);
            // Parts within a section are split on the three-character marker. The outer split has
            // already removed the five-character runs, so any marker left here divides parts.
            splite = inclusionSplitedArray[i].split("@@@");
            // A section that contains a marker becomes label and value rows. A section without one
            // becomes a single bullet row.
            if (splite.length > 1) { // contain divider
                // This branch depends on the total number of sections, not on i. When there is
                // only one section, its parts are treated as label:value pairs.
                if (inclusionSplitedArray.length == 1) {
                    if (isSplitLengthUse) {
                        // With isSplitLengthUse set, at most two parts are drawn. A lone section
                        // "A:1@@@B:2@@@C:3" shows rows for A and B and drops C.
                        if (splite.length > 2) {
                            lengthdyanamicaly = 2;
                        } else {
                            lengthdyanamicaly = splite.length;
                        }
                    } else {
                        lengthdyanamicaly = splite.length;
                    }
                    for (int j = 0; j < lengthdyanamicaly; j++) {
                        // The limit of 2 splits only at the first colon, so a value may itself
                        // contain colons. "Time: 10:30" gives the label "Time" and the value "
                        // 10:30".
                        String[] separated = splite[j].split(":", 2);
                        if (separated.length > 1) {
                            // A blank label adds no label row. Otherwise the label is trimmed,
                            // rendered as HTML, and given a trailing colon.
                            if (!separated[0].trim().equals("")) {
                                View view2 = View.inflate(ActivityVoucherDetailNew.this, R.layout.item_inclusionlable, null);
                                TextView txtBullet2 = (TextView) view2.findViewById(R.id.txtInclusionLable);
                                Fonts.getInstance().setTextViewFont(txtBullet2, 3);
                                txtBullet2.setText(Html.fromHtml(separated[0].trim()) + ":");
                                linearLayout.addView(view2);
                            }
                            // A blank value adds no row. A non-blank value is rendered as HTML and
                            // is not trimmed first.
                            if (!separated[1].trim().equals("")) {
                                View view3 = View.inflate(ActivityVoucherDetailNew.this, R.layout.item_inclusion, null);
                                TextView view1 = (TextView) view3.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtData3 = (TextView) view3.findViewById(R.id.txtItemInclusionData);
                                Fonts.getInstance().setTextViewFont(txtData3, 2);
                                txtData3.setText(Html.fromHtml(separated[1]));
                                linearLayout.addView(view3);
                            }
                        } else {
                            // In the single-section case, a part without a colon is only logged
                            // and is never drawn.
                            Log.d("test", "this only ");
                            Log.d("test", "label:" + separated[0]);
                        }
                    }
                } else {
                    // When there are several sections, a section with three or more parts draws
                    // every one of them. A part without a colon becomes a plain value row instead
                    // of being dropped.
                    if (splite.length > 2) {
                        for (int j = 0; j < splite.length; j++) {
                            String[] separated = splite[j].split(":", 2);
                            if (separated.length > 1) {
                                if (!separated[0].trim().equals("")) {
                                    View view2 = View.inflate(ActivityVoucherDetailNew.this, R.layout.item_inclusionlable, null);
                                    TextView txtBullet2 = (TextView) view2.findViewById(R.id.txtInclusionLable);
                                    Log.d("test", "after splitting:" + separated[0].trim());
                                    txtBullet2.setText(Html.fromHtml(separated[0].trim()) + ":");


                                    Fonts.getInstance().setTextViewFont(txtBullet2, 3);
                                    linearLayout.addView(view2);
                                }
                                if (!separated[1].trim().equals("")) {
                                    View view3 = View.inflate(ActivityVoucherDetailNew.this, R.layout.item_inclusion, null);
                                    TextView view1 = (TextView) view3.findViewById(R.id.txtItemInclusionBullet);
                                    TextView txtData3 = (TextView) view3.findViewById(R.id.txtItemInclusionData);
                                    txtData3.setText(Html.fromHtml(separated[1]));
                                    Fonts.getInstance().setTextViewFont(txtData3, 2);
                                    linearLayout.addView(view3);
                                }
                            } else {
                                View view3 = View.inflate(ActivityVoucherDetailNew.this, R.layout.item_inclusion, null);
                                TextView view1 = (TextView) view3.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtData3 = (TextView) view3.findViewById(R.id.txtItemInclusionData);
                                txtData3.setText(Html.fromHtml(separated[0]));
                                Fonts.getInstance().setTextViewFont(txtData3, 2);
                                linearLayout.addView(view3);
                            }
                        }
                    } else {
                        // A section of exactly two parts draws the first part as a value row, only
                        // if it is non-blank. The second part follows as a label row with no colon
                        // added, and that row is added even when blank. "Note@@@Bring ID" shows
                        // "Note" and then the label "Bring ID".
                        txtData.setText(Html.fromHtml(splite[0]));
                        if (!splite[0].trim().equals("")) {
                            linearLayout.addView(view);
                        }
                        View view2 = View.inflate(ActivityVoucherDetailNew.this, R.layout.item_inclusionlable, null);
                        TextView txtBullet2 = (TextView) view2.findViewById(R.id.txtInclusionLable);
                        txtBullet2.setText(Html.fromHtml(splite[1].trim()));
                        Fonts.getInstance().setTextViewFont(txtBullet2, 3);
                        linearLayout.addView(view2);
                    }
                }
            } else {


                if (inclusionString.equals("")) {
                    if (!inclusionSplitedArray[i].equals("")) {
                        inclusionString = "\u2022" + inclusionSplitedArray[i];
                    }
                } else {
                    inclusionString = inclusionString + "<br><br>\u2022" + inclusionSplitedArray[i];
                }
                // Blank or whitespace-only sections add no row, so " @@@@@Pickup at 9" yields one
                // bullet row. Html.fromHtml lets tags in the text format each row.
                if (!inclusionSplitedArray[i].trim().equals("")) {
                    txtData.setText(Html.fromHtml(inclusionSplitedArray[i]));
                    Fonts.getInstance().setTextViewFont(txtData, 2);
                    linearLayout.addView(view);
                }
            }
        }
    }

}
