/*
 * Renders each booking voucher in a list as one expandable card, with the booking's common
 * details, one inflated sub-row per tour and action buttons. getView binds a SetterVoucher into a
 * recycled HolderVoucher, rebuilds the tour sub-rows and sums their amounts, then installs click
 * handlers that capture that row's position and total. The cancellation-policy button hands the
 * voucher and total to BookingModel before starting CancellationPolicyActivity. The cancel button
 * opens a confirmation dialog that computes a refund from the first unexpired policy and calls
 * back into ActivityBookingDetail. The email button posts a SendVoucherToUser request on
 * ThreadGetResponsePost, whose reply comes back through HandlerSendEmail.
 */
package com.cyveria.newyearparty.booking.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.RaynaController;
import com.cyveria.newyearparty.Utils.RaynaUtils;
import com.cyveria.newyearparty.booking.ActivityBookingDetail;
import com.cyveria.newyearparty.booking.BookingModel;
import com.cyveria.newyearparty.booking.setters.SetterVoucher;
import com.cyveria.newyearparty.cancelationpolicy.CancellationPolicyActivity;
import com.cyveria.newyearparty.cancelationpolicy.setters.CancellationPolicy;
import com.cyveria.newyearparty.commonpayload.CommonPayload;
import com.cyveria.newyearparty.commonpayload.Payload;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;
import com.cyveria.newyearparty.thread.ThreadGetResponsePost;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * List adapter for booking vouchers; it reads the caller's list on every bind and writes the
 * upload-skip flag back into its items, so changes to that list show up once the view is rebound.
 */
public class AdapterBookingDetails extends BaseAdapter {
    private Context context;
    private ArrayList<SetterVoucher> list;
    /**
     * Expanded-or-collapsed state kept once for the whole adapter, not per row; it picks the arrow
     * drawable on each bind and is flipped only when a toggle animation finishes.
     */
    private boolean isVisble = true;
    /**
     * Height of the common-info block measured at the moment a collapse starts, used to slide the
     * tour container up by that much plus 15 pixels.
     */
    private int heightOfCommonInfo;
    /**
     * Holds the sum for whichever row getView bound last, since every bind resets and refills it.
     * The cancellation-policy and cancel-booking handlers take a copy made when their row is bound.
     */
    private double totalAmount;
    /**
     * Recreated on every bind to hold the inner detail layout of each tour sub-row of the row
     * bound last.
     */
    private ArrayList<View> listViews;
    /**
     * Shared Volley image loader from the application controller, used to load the voucher header
     * logo.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    /**
     * When true, the visa upload-document overlay may be shown for visa bookings that have neither
     * been skipped nor completed.
     */
    private boolean isFromPayment;

    /**
     * Keeps the list by reference rather than copying it, since getView reads it by position and a
     * skip tap writes back into its items.
     */
    public AdapterBookingDetails(Context context, ArrayList<SetterVoucher> list,
                                 boolean isfromPayment) {
        this.context = context;
        this.list = list;
        isFromPayment = isfromPayment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * The adapter exposes no item objects or ids; code that needs a row's booking reads the list
     * directly by position, as every handler here does.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final HolderVoucher voucher;
        // A new row is inflated and its views looked up once; a recycled row reuses the holder
        // stored in its tag, so every field below must be reset on each bind.
        if (view == null) {
            view = View.inflate(context, R.layout.item_booking_detail, null);
            voucher = new HolderVoucher();
            view.setTag(voucher);
            //Init view
            voucher.txtCustomerEmailIDLabel=(TextView)view.findViewById(R.id.txtCustomerEmailIDLabel);
            voucher.txtBookingStatusLabel=(TextView)view.findViewById(R.id.txtBookingStatusLabel);
            voucher.txtComboName = (TextView) view.findViewById(R.id.tour_name_text);
            voucher.txtPaymentConfNoLable = (TextView) view.findViewById(R.id.txtPaymentConfNoLable);
            voucher.txtPaymentConfermationNo = (TextView) view.findViewById(R.id.confirm_number_text);
            voucher.txtRefNo = (TextView) view.findViewById(R.id.reference_no_text);
            voucher.txtBookingDate = (TextView) view.findViewById(R.id.booking_date_text);
            voucher.txtTravellDate = (TextView) view.findViewById(R.id.travel_date_text);
            voucher.txtLeadPassName = (TextView) view.findViewById(R.id.laed_passenger_text);
            voucher.txtMobileNo = (TextView) view.findViewById(R.id.mobile_text);
            voucher.txtEmailId = (TextView) view.findViewById(R.id.cust_email_text);
            voucher.linlayVoucher = (LinearLayout) view.findViewById(R.id.linLayVoucherTourData);
            voucher.txtBookingStatus = (TextView) view.findViewById(R.id.booooking_status_text);
            voucher.txtAdult = (TextView) view.findViewById(R.id.txtVouvherCommonnoOfAdult);
            voucher.txtChild = (TextView) view.findViewById(R.id.txtVouvherCommonnoOfChild);
            voucher.btnCancellation_policy = (Button) view.findViewById(R.id.cancellation_policy);
            voucher.btnBooking_cancel_button = (Button) view.findViewById(R.id.booking_cancel_button);
            voucher.linLayCommonInfo = (LinearLayout) view.findViewById(R.id.linLayCommonInfo);
            voucher.linLayTourName = (LinearLayout) view.findViewById(R.id.linLayTourName);
            voucher.imgArrow = (ImageView) view.findViewById(R.id.imgArrow);
            voucher.btnEmailVoucher = (Button) view.findViewById(R.id.EmailVoucher);
            voucher.txtVoucherHeadingText = (TextView) view.findViewById(R.id.voucher_heading_text);
            //Upload Document
            voucher.linearLayDialogUploadDocument = (LinearLayout) view.findViewById(R.id.linearLayDialogUploadDocument);
            voucher.relayMain = (RelativeLayout) view.findViewById(R.id.relayVoucherMain);
            voucher.btnOk = (Button) view.findViewById(R.id.btnVoucherOk);
            voucher.btnCancel = (Button) view.findViewById(R.id.btnVoucherSkip);
            voucher.viewTransperant = (RelativeLayout) view.findViewById(R.id.viewTransperant);
            voucher.linLayMiddle = (LinearLayout) view.findViewById(R.id.linLayMiddle);
            voucher.btnissueVoucher = (Button) view.findViewById(R.id.issue_voucher_button);
            //Voucher Header
            voucher.networkImageView = (NetworkImageView) view.findViewById(R.id.image_network_voucherdetail);
            //Contact Number
            voucher.txtHelpLineNumber1 = (TextView) view.findViewById(R.id.txtHelplineNumber1);
            voucher.txtHelplineNumber2 = (TextView) view.findViewById(R.id.txtHelplineNumber2);
            //Label Font Setting
            voucher.txtEmrgencyNoLabel = (TextView) view.findViewById(R.id.txtEmergencyVoucherDetailNumberLabel);
            voucher.txtLeadPassNameLabel = (TextView) view.findViewById(R.id.txtLeadPassNameLabel);
            voucher.txtRefranceNoLabel = (TextView) view.findViewById(R.id.txtRefranceNoLabel);
            voucher.txtMobileNumberLabel = (TextView) view.findViewById(R.id.txtMobileNumberLabel);
            voucher.txtBookingDateLabel = (TextView) view.findViewById(R.id.booking_or_app_date_text);
            voucher.txtTravelDateLabel = (TextView) view.findViewById(R.id.txtTravelDateLabel);
            voucher.txtNoOfAdultLabel = (TextView) view.findViewById(R.id.txtNoOfAdultLabel);
            voucher.txtNoOfChildLabel = (TextView) view.findViewById(R.id.txtNoOfChild);
            //TextView Upload Document
            voucher.txtUploadVisaDocument = (TextView) view.findViewById(R.id.txtUploadVisaDocument);

        } else {
            // A recycled view still shows the previous booking's texts, visibilities and tour
            // sub-rows until the code below overwrites them.
            voucher = (HolderVoucher) view.getTag();
        }
        //Font setting
        Fonts.getInstance().setTextViewFont(voucher.txtEmrgencyNoLabel, 3);
        Fonts.getInstance().setTextViewFont(voucher.txtVoucherHeadingText, 3);
        Fonts.getInstance().setTextViewFont(voucher.txtHelpLineNumber1, 2);
        Fonts.getInstance().setTextViewFont(voucher.txtHelplineNumber2, 2);
        Fonts.getInstance().setTextViewFont(voucher.txtComboName, 3);
        Fonts.getInstance().setTextViewFont(voucher.txtPaymentConfNoLable, 3);
        Fonts.getInstance().setTextViewFont(voucher.txtPaymentConfermationNo, 2);
        Fonts.getInstance().setTextViewFont(voucher.txtLeadPassNameLabel, 3);
        Fonts.getInstance().setTextViewFont(voucher.txtLeadPassName, 2);
        Fonts.getInstance().setTextViewFont(voucher.txtBookingStatusLabel, 3);
        Fonts.getInstance().setTextViewFont(voucher.txtBookingStatus, 2);
        Fonts.getInstance().setTextViewFont(voucher.txtCustomerEmailIDLabel, 3);
        Fonts.getInstance().setTextViewFont(voucher.txtEmailId, 2);
        Fonts.getInstance().setTextViewFont(voucher.txtRefranceNoLabel, 3);
        Fonts.getInstance().setTextViewFont(voucher.txtRefNo, 2);
        Fonts.getInstance().setTextViewFont(voucher.txtMobileNumberLabel, 3);
        Fonts.getInstance().setTextViewFont(voucher.txtMobileNo, 2);
        Fonts.getInstance().setTextViewFont(voucher.txtBookingDateLabel, 3);
        Fonts.getInstance().setTextViewFont(voucher.txtBookingDate, 2);
        Fonts.getInstance().setTextViewFont(voucher.txtTravelDateLabel, 3);
        Fonts.getInstance().setTextViewFont(voucher.txtTravellDate, 2);
        Fonts.getInstance().setTextViewFont(voucher.txtNoOfAdultLabel, 3);
        Fonts.getInstance().setTextViewFont(voucher.txtAdult, 2);
        Fonts.getInstance().setTextViewFont(voucher.txtNoOfChildLabel, 3);
        Fonts.getInstance().setTextViewFont(voucher.txtChild, 2);
        //Button Font
        Fonts.getInstance().setTextViewFont(voucher.btnissueVoucher, 3);
        Fonts.getInstance().setTextViewFont(voucher.btnBooking_cancel_button, 3);
        Fonts.getInstance().setTextViewFont(voucher.btnEmailVoucher, 3);
        Fonts.getInstance().setTextViewFont(voucher.btnCancellation_policy, 3);
        //Upload Document
        Fonts.getInstance().setTextViewFont(voucher.txtUploadVisaDocument, 3);
        Fonts.getInstance().setTextViewFont(voucher.btnCancel, 3);
        Fonts.getInstance().setTextViewFont(voucher.btnOk, 3);
        //Contact Number
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 0) {
            voucher.txtHelpLineNumber1.setText(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConName() + " : " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber());
        }
        Log.d("test", "test");
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 1) {
            voucher.txtHelplineNumber2.setText(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConName() + " : " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber());
        }
        Log.d("test", "test" + list.get(position).getReferenceNo());
        //Title: combo name or first product name
        if (list.get(position).getComboName() != null && !list.get(position).getComboName().equalsIgnoreCase("")) {
            voucher.txtComboName.setText(list.get(position).getComboName());
        } else if (list.get(position).getTourBookingList().size() > 0) {
            voucher.txtComboName.setText(list.get(position).getTourBookingList().get(0).getProductName());
        }
        //Voucher Header Image Loading
        String url = "";
        // The logo base address depends on whether the current white-label host matches a fixed
        // host; the logo path of the first voucher entry is appended to that base.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example")) {
            url = url + "http://testing.b2b-portal.example/";
        } else {
            url = url + "http://test.partner-site.example/";
        }
        // Reads element 0 of the voucher settings list, so that list must have at least one entry
        // for any row to bind.
        voucher.networkImageView.setImageUrl(url + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getVoucher().get(0).getLogoUrl(), imageLoader);
        final HolderVoucher finalVoucher = voucher;
        // Skipping sets the flag on the booking itself, so later binds of this row keep the upload
        // overlay hidden even though the view is recycled.
        voucher.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.get(position).setUploadDocumentSkip(true);
                finalVoucher.viewTransperant.setVisibility(View.GONE);
                finalVoucher.linearLayDialogUploadDocument.setVisibility(View.GONE);
            }
        });
        // OK only hides the overlay on screen; it changes no flag on the booking.
        voucher.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("test", "star act;");
                finalVoucher.viewTransperant.setVisibility(View.GONE);
                finalVoucher.linearLayDialogUploadDocument.setVisibility(View.GONE);
            }
        });
        //Visibility Upload document dialog
        if (list.get(position).getTourBookingList().size() > 0) {
            if (list.get(position).getTourBookingList().get(0).getServiceName().equalsIgnoreCase("Visa")) {
                Log.d("test", "In booking detail adpater:" + list.get(position).getTourBookingList().get(0).getServiceName());
                voucher.txtComboName.setText("Visa Booking Details");
                if (isFromPayment && (!list.get(position).isUploadDocumentSkip() && !list.get(position).isUploadDocumentDone())) {
                    voucher.linearLayDialogUploadDocument.setVisibility(View.VISIBLE);
                    voucher.viewTransperant.setVisibility(View.VISIBLE);
                    Log.d("test", "height" + voucher.linLayMiddle.getMeasuredHeight());
                    // The overlay is sized from the current width of the middle layout and the
                    // height of the main layout, read from views as they stand at bind time.
                    voucher.viewTransperant.setLayoutParams(new RelativeLayout.LayoutParams(voucher.linLayMiddle.getWidth(), voucher.relayMain.getHeight()));
                } else {
                    voucher.linearLayDialogUploadDocument.setVisibility(View.GONE);
                    voucher.viewTransperant.setVisibility(View.GONE);
                }
            } else {
                voucher.linearLayDialogUploadDocument.setVisibility(View.GONE);
                voucher.viewTransperant.setVisibility(View.GONE);
            }
        }
        // The payment confirmation number falls back to a dash when the shopping transaction
        // number is null or empty.
        if (list.get(position).getShoppingTransactionNumber() != null && !list.get(position).getShoppingTransactionNumber().equalsIgnoreCase("")) {
            voucher.txtPaymentConfermationNo.setText(list.get(position).getShoppingTransactionNumber());
        } else {
            voucher.txtPaymentConfermationNo.setText("-");
        }
        voucher.txtRefNo.setText(list.get(position).getReferenceNo() + "");
        // Dates pass through RaynaUtils.displayDate for display.
        voucher.txtBookingDate.setText(RaynaUtils.displayDate(list.get(position).getBookingDate()));
        // The travel date is the first tour's; a dash stands in when there is no tour.
        voucher.txtTravellDate.setText(list.get(position).getTourBookingList().size() > 0 ? RaynaUtils.displayDate(list.get(position).getTourBookingList().get(0).getTravelDate()) : "-");
        voucher.txtLeadPassName.setText(list.get(position).getPassengerName());
        voucher.txtMobileNo.setText(list.get(position).getMobile());
        voucher.txtEmailId.setText(list.get(position).getEmail());
        voucher.txtBookingStatus.setText(list.get(position).getBookingStatus());
        voucher.txtChild.setText(list.get(position).getChildren() + "");
        // For a visa booking the adult field shows the number of visas instead of the adult count;
        // the child field shows children in both cases.
        if (list.get(position).getTourBookingList().size() > 0 && list.get(position).getTourBookingList().get(0).getServiceName().equalsIgnoreCase("Visa")) {
            voucher.txtAdult.setText(list.get(position).getNoOfVisa() + "");
        } else {
            voucher.txtAdult.setText(list.get(position).getAdult() + "");
        }
        // The section heading is the first tour's service name with every "City" removed, for
        // example "City Tours" becomes " Tours".
        if (list.get(position).getTourBookingList().size() > 0) {
            voucher.txtVoucherHeadingText.setText(list.get(position).getTourBookingList().get(0).getServiceName().replaceAll("City", ""));
        }
        // The arrow follows the adapter-wide isVisble flag, so a row bound after a collapse is
        // drawn with the down arrow.
        if (isVisble) {
            voucher.imgArrow.setImageResource(R.drawable.arrow_up);
        } else {
            voucher.imgArrow.setImageResource(R.drawable.arrow_down);
        }
        // Status comparisons ignore case; the cancel button shows for Confirmed, Confirmation
        // Pending and Vouchered and is hidden for any other status, and the issue-voucher button
        // is hidden here.
        if (list.get(position).getBookingStatus().equalsIgnoreCase("Confirmed") || list.get(position).getBookingStatus().equalsIgnoreCase("Confirmation Pending")) {
            voucher.btnBooking_cancel_button.setVisibility(View.VISIBLE);
            if (list.get(position).getPaymentMethod().equalsIgnoreCase("Credit Limit")) {
                if (Pref.getInstance(context).getKeyUrl().equalsIgnoreCase("b2bportal")) {
                    voucher.btnissueVoucher.setVisibility(View.GONE);
                } else {
                    voucher.btnissueVoucher.setVisibility(View.GONE);
                }
            } else {
                voucher.btnissueVoucher.setVisibility(View.GONE);
            }
        } else if (list.get(position).getBookingStatus().equalsIgnoreCase("Vouchered")) {
            voucher.btnBooking_cancel_button.setVisibility(View.VISIBLE);
            voucher.btnissueVoucher.setVisibility(View.GONE);
        } else {
            voucher.btnBooking_cancel_button.setVisibility(View.GONE);
            voucher.btnissueVoucher.setVisibility(View.GONE);
        }

        //cancellation policy view visibility
        if (list.get(position).getBookingStatus().equalsIgnoreCase("confirmed") || list.get(position).getBookingStatus().equalsIgnoreCase("Vouchered") || list.get(position).getBookingStatus().equalsIgnoreCase("Confirmation Pending")) {
            voucher.btnCancellation_policy.setVisibility(View.VISIBLE);
        } else {
            voucher.btnCancellation_policy.setVisibility(View.GONE);
        }
        //tour detail add
        voucher.linlayVoucher.removeAllViews();
        listViews = new ArrayList<>();
        // Reset before summing so the total covers only this booking's tours, in the stored
        // amounts before any currency conversion.
        totalAmount = 0;
        // Each tour adds its stored amount to the running total and gets its own inflated sub-row
        // appended to the container in list order.
        for (int i = 0; i < list.get(position).getTourBookingList().size(); i++) {
            totalAmount += list.get(position).getTourBookingList().get(i).getTotalAmount();//adding total amount
            // A fresh sub-row is inflated per tour rather than recycled, since the container was
            // just emptied.
            View tourDetailview = View.inflate(context, R.layout.item_voucher_tourdetail, null);
            LinearLayout linearLayout = (LinearLayout) tourDetailview.findViewById(R.id.linlayVoucherDetail);
            View view1 = linearLayout;
            linearLayout.getMeasuredHeight();
            listViews.add(view1);
            // The sub-row is tagged with its tour index and the name text with the booking
            // position.
            tourDetailview.setTag(i);
            TextView txtTourName = (TextView) tourDetailview.findViewById(R.id.txtItemVoucherTourName);
            txtTourName.setTag(position);
            TextView txtTourDate = (TextView) tourDetailview.findViewById(R.id.txtItemVoucherTourDate);
            TextView txtPickup = (TextView) tourDetailview.findViewById(R.id.txtItemVoucherPickUpPoint);
            TextView txtAmount = (TextView) tourDetailview.findViewById(R.id.txtItemVoucherTotalAmount);
            TextView txtTourDateLabel = (TextView) tourDetailview.findViewById(R.id.txtTourDateLabel);
            TextView txtPickupPointLabel = (TextView) tourDetailview.findViewById(R.id.txtPickupPointLabel);
            TextView txtTourTime = (TextView) tourDetailview.findViewById(R.id.txtTourTime);
            LinearLayout linLayPickUpPoint = (LinearLayout) tourDetailview.findViewById(R.id.linLayPickupPoint);
            //Hide Pick Up Point Layout
            if (list.get(position).getTourBookingList().get(i).getServiceName().equalsIgnoreCase("Visa")) {
                linLayPickUpPoint.setVisibility(View.GONE);
            } else {
                linLayPickUpPoint.setVisibility(View.VISIBLE);
            }
            // Label format is service name without "City", 1-based index and product name; service
            // "City Tours", index 0 and product "Desert Safari" give " Tours 1 : Desert Safari".
            txtTourName.setText(list.get(position).getTourBookingList().get(i).getServiceName().replaceAll("City", "") + " " + (i + 1) + " : " + list.get(position).getTourBookingList().get(i).getProductName());
            txtTourDate.setText(RaynaUtils.displayDate(list.get(position).getTourBookingList().get(i).getTravelDate()));
            txtPickup.setText(list.get(position).getTourBookingList().get(i).getPickup());
            //Font Setting
            Fonts.getInstance().setTextViewFont(txtTourName, 3);
            Fonts.getInstance().setTextViewFont(txtTourDateLabel, 3);
            Fonts.getInstance().setTextViewFont(txtTourDate, 3);
            Fonts.getInstance().setTextViewFont(txtPickupPointLabel, 3);
            Fonts.getInstance().setTextViewFont(txtPickup, 3);
            Fonts.getInstance().setTextViewFont(txtTourTime, 3);
            String currentCurrency;
            // The prefix is the current currency code followed by a space; the AED and SAR
            // branches produce the same form as the general one.
            if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
                if(RaynaCurrencyManager.currentCurrency.equals("AED"))
                    currentCurrency = "AED ";
                else
                    currentCurrency = "SAR ";
            } else {
                currentCurrency = RaynaCurrencyManager.currentCurrency + " ";
            }
            double amount;
            // Stored amounts are shown unchanged under AED and divided by
            // currentCurrencyExchangeValue for any other currency; 300 with an exchange value of
            // 3.0 is displayed from 100.0.
            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                amount = Double.valueOf(list.get(position).getTourBookingList().get(i).getTotalAmount() / RaynaCurrencyManager.currentCurrencyExchangeValue);
            } else {
                amount = list.get(position).getTourBookingList().get(i).getTotalAmount();
            }
            // The per-tour amount is formatted by RaynaUtils.displayCurrency after the prefix.
            txtAmount.setText(currentCurrency + RaynaUtils.displayCurrency(amount));
            voucher.linlayVoucher.addView(tourDetailview);
        }
        final double voucherTotal = totalAmount;

        // The policy screen reads the voucher and total from the BookingModel singleton, so both
        // must be set before the activity starts.
        voucher.btnCancellation_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookingModel.getInstance().setSetterVoucher(list.get(position));
                BookingModel.getInstance().setForCancelationPolicyTotalAmount(voucherTotal);
                Intent intent = new Intent(context, CancellationPolicyActivity.class);
                context.startActivity(intent);
            }
        });
        // The dialog gets this row's own total, which stays correct after other rows overwrite the
        // shared field.
        voucher.btnBooking_cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 openCanelBookingDialog(list.get(position), voucherTotal);
            }
        });
        //issue Voucher
        voucher.btnissueVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                issueVouceher(position);
            }
        });
        //Email Voucher
        voucher.btnEmailVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the forgot-password dialog layout, retitled for sending a voucher; the
                // dialog can't be dismissed by tapping outside or back, only by its two buttons.
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view1 = inflater.inflate(R.layout.forgot_password_dialog, null);
                final EditText emailAddress = (EditText) view1.findViewById(R.id.email_edittext);
                TextView txtDialogTitle = (TextView) view1.findViewById(R.id.reset_password_text);
                TextView txtDescription = (TextView) view1.findViewById(R.id.text_description);
                txtDialogTitle.setText("Email Voucher");
                txtDescription.setText("Please enter your valid email id, Where the voucher is to be sent.");
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(view1);
                dialog.setCancelable(false);
                dialog.findViewById(R.id.btnDialogForgotCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // The dialog closes before the request is built; any non-empty text is sent as is,
                // with no format check.
                dialog.findViewById(R.id.btnDialogForgotOk).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        String emailId = emailAddress.getText().toString();
                        // The request is a CommonPayload naming the SendVoucherToUser API with the
                        // saved token, wrapping the booking reference, the typed address and the
                        // current white-label host, serialized by Gson.
                        if (emailId.length() > 0) {
                            String url = context.getResources().getString(R.string.commonApiDetail);
                            CommonPayload setterTourCategoriesPayload = new CommonPayload();
                            setterTourCategoriesPayload.setApiname("SendVoucherToUser");
                            setterTourCategoriesPayload.setToken(Pref.getInstance(context).getToken());
                            Payload payload = new Payload();
                            payload.setReferenceNo(list.get(position).getReferenceNo());
                            payload.setEmailId(emailId);
                            payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
                            setterTourCategoriesPayload.setPayload(payload);
                            Gson gson = new Gson();
                            String sPayLoad = gson.toJson(setterTourCategoriesPayload);
                            // Posted to the common API address from string resources; the
                            // background thread hands the response to HandlerSendEmail.
                            new ThreadGetResponsePost(context, new HandlerSendEmail(), url, sPayLoad).execute();
                        } else {
                            Toast.makeText(context, "please enter email id", 100).show();
                        }
                    }
                });
                dialog.show();
            }
        });
        //toggle common info visibility with animation
        voucher.linLayTourName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch follows the shared flag, which changes only in onAnimationEnd, so a
                // second tap during a running animation takes the same branch again.
                if (isVisble) {
                    //action animation
                    heightOfCommonInfo = voucher.linLayCommonInfo.getHeight();
                    // Collapse fades common info to transparent over 1000 ms while the tour
                    // container slides up; with a measured height of 240 px it moves to
                    // translationY -255.
                    voucher.linLayCommonInfo.animate().setDuration(1000).alpha(0.0f);
                    voucher.linlayVoucher.animate().setDuration(1000).translationY(-heightOfCommonInfo - 15).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            voucher.linLayCommonInfo.setAlpha(0);
                            // Alpha is pinned at the end so the block stays fully transparent,
                            // then the flag and arrow are switched to the collapsed state.
                            isVisble = false;
                            voucher.imgArrow.setImageResource(R.drawable.arrow_down);
                        }
                    });
                } else {
                    //action animation
                    voucher.linLayCommonInfo.animate().alpha(1.0f).setDuration(1000);
                    // Expand reverses the collapse: common info fades back in and the container
                    // returns to translation 0, and the flag and arrow flip once the slide ends.
                    voucher.linlayVoucher.animate().setDuration(1000).translationY(0).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            voucher.linLayCommonInfo.setAlpha(1.0f);
                            isVisble = true;
                            voucher.imgArrow.setImageResource(R.drawable.arrow_up);
                        }
                    });
                }
            }
        });
        return view;
    }

    /**
     * Handles the send-voucher reply delivered on the main thread: msg.obj is the raw response
     * string, and its "Message" field is shown as a toast.
     */
    private class HandlerSendEmail extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            // A null response, meaning no reply body, is ignored without a toast.
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response that isn't JSON or has no "Message" field throws JSONException,
                    // which is caught and printed, so nothing is shown.
                    Toast.makeText(context, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows reference, passenger, date, total and refund for one booking, then hands cancellation
     * to the activity on OK. totalAmount is the sum over this booking's own tours.
     */
    private void openCanelBookingDialog(final SetterVoucher setterVoucher, double totalAmount) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.cancellation_detail, null);
        TextView cancellationdetailReferenceNo = (TextView) view.findViewById(R.id.reference_no_value);
        TextView cancellationDetailPassengerName = (TextView) view.findViewById(R.id.passenger_name_value);
        TextView cancellationDetailBookingDate = (TextView) view.findViewById(R.id.booking_date_value);
        TextView cancellationDetailtotalAmount = (TextView) view.findViewById(R.id.total_amount_value);
        TextView refundableAmount = (TextView) view.findViewById(R.id.refundable_amount_value);
        cancellationdetailReferenceNo.setText(setterVoucher.getReferenceNo());
        cancellationDetailPassengerName.setText(setterVoucher.getPassengerName());
        cancellationDetailBookingDate.setText(RaynaUtils.displayDate(setterVoucher.getBookingDate()));
        String currentCurrency;
        // The currency prefix is built the same way as in the tour sub-rows.
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if(RaynaCurrencyManager.currentCurrency.equals("AED"))
                currentCurrency = "AED ";
            else
                currentCurrency = "SAR ";
        } else {
            currentCurrency = RaynaCurrencyManager.currentCurrency + " ";
        }
        double amount;
        // The total is converted with the same rule as each tour amount, so the dialog total
        // equals the sum of the displayed tour amounts.
        if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
            amount = Double.valueOf(totalAmount / RaynaCurrencyManager.currentCurrencyExchangeValue);
        } else {
            amount = totalAmount;
        }
        cancellationDetailtotalAmount.setText(currentCurrency + RaynaUtils.displayCurrency(amount));
        //first policy whose end date is still in the future
        CancellationPolicy setterCancellationPolicy = null;
        // Policies are scanned in list order and the first whose end date is still after now is
        // chosen; later policies are never considered once one matches.
        for (int i = 0; i < setterVoucher.getCancellationPolicy().size(); i++) {
            CancellationPolicy cancellationPolicy = setterVoucher.getCancellationPolicy().get(i);
            // End dates are parsed as month/day/year at midnight in the device's zone, so a policy
            // ending today already counts as passed; for example "01/15/2030" is in force until
            // 01/15/2030 00:00.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
            try {
                Date cancellationDate = simpleDateFormat.parse(cancellationPolicy.getToDate());
                long cancellationTimeMilies = cancellationDate.getTime();
                long currentTimeMilies = Calendar.getInstance().getTimeInMillis();
                // An end date that fails to parse is logged and skipped, and the scan moves to the
                // next policy.
                if (currentTimeMilies < cancellationTimeMilies) {
                    setterCancellationPolicy = setterVoucher.getCancellationPolicy().get(i);
                    break;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                Log.d("test", "exception:" + e);
            }
        }
        Log.d("test", "main canc policy:" + setterCancellationPolicy);
        // With no policy in force the refundable field isn't filled and keeps the layout's own
        // text.
        if (setterCancellationPolicy != null) {
            Log.d("test", "Total Amount:" + totalAmount);
            Log.d("test", "Cancelation Amount :" + setterCancellationPolicy.getCancellationAmount());
            // Refund is the total minus the cancellation amount rounded to a whole number: a total
            // of 500 with a charge of 120.4 gives 500 - 120 = 380, shown as 95.0 at an exchange
            // value of 4 for a non-AED currency.
            double refundable = totalAmount - Math.round(setterCancellationPolicy.getCancellationAmount());
            double refundableAmt;
            if (!RaynaCurrencyManager.currentCurrency.equals("AED")) {
                refundableAmt = Double.valueOf(refundable / RaynaCurrencyManager.currentCurrencyExchangeValue);
            } else {
                refundableAmt = refundable;
            }
            refundableAmount.setText(currentCurrency + RaynaUtils.displayCurrency(refundableAmt));
        }
        //custom Dialog
        final AlertDialog cancelationDialog = new AlertDialog.Builder(context).create();
        // The inflated layout supplies its own buttons, so the dialog is built with no builder
        // buttons.
        cancelationDialog.setView(view);
        //Cancel button
        view.findViewById(R.id.btnDialogCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelationDialog.dismiss();
            }
        });
        //Ok button
        view.findViewById(R.id.btnDialogOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancellation runs in the hosting activity, so context must be an
                // ActivityBookingDetail; the booking id, reference and the first tour's product id
                // are passed, which needs a non-empty tour list.
                cancelationDialog.dismiss();
                ((ActivityBookingDetail) context).cancelBooking("" + setterVoucher.getBookingId(), setterVoucher.getReferenceNo(), "" + setterVoucher.getTourBookingList().get(0).getProductId());
            }
        });
        cancelationDialog.show();
    }

    /**
     * View cache for one inflated row, stored in the row's tag so recycled rows skip the lookups.
     */
    private class HolderVoucher {
        private TextView txtCustomerEmailIDLabel;
        private TextView txtBookingStatusLabel;
        private TextView txtComboName;
        private TextView txtPaymentConfNoLable;
        private TextView txtPaymentConfermationNo;
        private TextView txtRefNo;
        private TextView txtBookingDate;
        private TextView txtTravellDate;
        private TextView txtLeadPassName;
        private TextView txtMobileNo;
        private TextView txtEmailId;
        private TextView txtBookingStatus;
        private LinearLayout linlayVoucher;
        private TextView txtAdult, txtChild;
        private Button btnCancellation_policy;
        private Button btnBooking_cancel_button;
        private Button btnissueVoucher;
        private LinearLayout linLayCommonInfo;
        private LinearLayout linLayTourName;
        private ImageView imgArrow;
        private Button btnEmailVoucher;
        private TextView txtVoucherHeadingText;
        //Upload Document
        public TextView txtUploadVisaDocument;
        private LinearLayout linearLayDialogUploadDocument;
        private RelativeLayout relayMain;
        private LinearLayout linLayMiddle;
        private RelativeLayout viewTransperant;
        private Button btnCancel, btnOk;
        private NetworkImageView networkImageView;
        //Contact Number
        private TextView txtHelpLineNumber1;
        private TextView txtHelplineNumber2;
        //Label Font Setting
        private TextView txtEmrgencyNoLabel;
        private TextView txtLeadPassNameLabel;
        private TextView txtRefranceNoLabel;
        private TextView txtMobileNumberLabel;
        private TextView txtBookingDateLabel;
        private TextView txtTravelDateLabel;
        private TextView txtNoOfAdultLabel;
        private TextView txtNoOfChildLabel;
    }

    private void issueVouceher(int position) {
    }

    /**
     * Handles an issue-voucher reply: shows the response's "Message" as a toast, then asks
     * ActivityBookingDetail to refresh its data; null responses are ignored and JSON errors are
     * printed.
     */
    private class HandlerIssueVoucher extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Toast.makeText(context, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
                    ((ActivityBookingDetail) context).refreshData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
