/*
 * Shows a list of booking vouchers, one row per voucher, and starts the detail, cancel and email
 * actions for each. For each row, getView rebuilds a child view for every tour booking and sums
 * their amounts into totalAmount. It then prints that sum in the current currency and sets the
 * status-based action button. The eye icon on a child passes the voucher and the child's index
 * through the ModelVoucherDetailsNew singleton before opening the voucher screen. The cancel and
 * email actions cast the context to ActivityBookingDetail, so the adapter must be built with that
 * activity.
 */
package com.cyveria.newyearparty.booking.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.RaynaUtils;
import com.cyveria.newyearparty.booking.ActivityBookingDetail;
import com.cyveria.newyearparty.booking.ActivityVoucherDetailNew;
import com.cyveria.newyearparty.booking.model.ModelVoucherDetailsNew;
import com.cyveria.newyearparty.booking.setters.SetterVoucher;
import com.cyveria.newyearparty.booking.setters.TourBookingList;
import com.cyveria.newyearparty.cancelationpolicy.setters.CancellationPolicy;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.visamodule.PassengerDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Backs a list view with SetterVoucher rows and reuses row views through HolderVoucher tags.
 */
public class AdapterBookingDetailsNew extends BaseAdapter {

    /**
     * Used to inflate views and start activities, and cast to ActivityBookingDetail for the cancel
     * and email callbacks.
     */
    private Context context;
    /**
     * Read by position on every bind and click, so click handlers see the voucher at that index
     * when they run.
     */
    private ArrayList<SetterVoucher> list;
    private boolean isFromPayment;
    /**
     * Scratch sum for the row being bound, reset at the start of each total calculation in
     * getView.
     */
    private double totalAmount;

    /**
     * Keeps a reference to the caller's list rather than a copy, so changes to that list appear
     * after the view is refreshed.
     */
    public AdapterBookingDetailsNew(Context context, ArrayList<SetterVoucher> list, boolean isfromPayment) {
        this.context = context;
        this.list = list;
        this.isFromPayment = isfromPayment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Binds one voucher row: header fields, one inflated child per tour booking, the converted
     * grand total, and the status-dependent cancel or upload action.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        HolderVoucher holder;
        // Fonts and marquee selection are applied only when a row view is first created, because a
        // recycled view already carries them through its holder.
        if (view == null) {
            view = View.inflate(context, R.layout.item_booking_detail_new, null);
            holder = new HolderVoucher();
            view.setTag(holder);

            holder.grand_total_value1_tv = (TextView) view.findViewById(R.id.grand_total_value1_tv);
            holder.tour_heading_tv = (TextView) view.findViewById(R.id.tour_heading_tv);
            holder.voucher_status_tv = (TextView) view.findViewById(R.id.voucher_status_tv);
            holder.send_by_mail1_tv = (TextView) view.findViewById(R.id.send_by_mail1_tv);
            holder.cancel_booking_tv = (TextView) view.findViewById(R.id.cancel_booking_tv);
            holder.download_pdf1_tv = (TextView) view.findViewById(R.id.download_pdf1_tv);
            holder.voucher_heading_tv = (TextView) view.findViewById(R.id.voucher_heading_tv);
            holder.grand_total_heading1_tv = (TextView) view.findViewById(R.id.grand_total_heading1_tv);
            holder.tour_details_layout = (LinearLayout) view.findViewById(R.id.tour_details_layout);
             holder.linLayPriceDetailVoucher = (LinearLayout)view.findViewById(R.id.linLayPriceDetailVoucher);
            holder.imageVoucherDown = (ImageView)view.findViewById(R.id.imageVoucherDown);
            holder.linLayCancelBooking = (LinearLayout)view.findViewById(R.id.linLayVoucherCancelBooking);
            holder.linLaySendEmail = (LinearLayout)view.findViewById(R.id.linLayVoucherSendEmail);



            Fonts.getInstance().setTextViewFont(holder.voucher_status_tv, 2);
            Fonts.getInstance().setTextViewFont(holder.download_pdf1_tv, 3);
            Fonts.getInstance().setTextViewFont(holder.send_by_mail1_tv, 3);
            Fonts.getInstance().setTextViewFont(holder.cancel_booking_tv, 3);
            Fonts.getInstance().setTextViewFont(holder.voucher_heading_tv, 3);
            Fonts.getInstance().setTextViewFont(holder.grand_total_heading1_tv, 3);
            Fonts.getInstance().setTextViewFont(holder.grand_total_value1_tv, 3);
            Fonts.getInstance().setTextViewFont(holder.tour_heading_tv, 3);

            // Selecting these text views lets them scroll as a marquee, if their layout enables
            // marquee ellipsizing.
            holder.tour_heading_tv.setSelected(true);
            holder.voucher_status_tv.setSelected(true);

        } else {
            holder = (HolderVoucher) view.getTag();
        }

        // The anonymous listener below needs a final reference, so the holder is copied into one.
        final HolderVoucher voucher = holder;
        // Re-attached on every bind so the toggle always acts on the holder of the view being
        // shown.
        holder.linLayPriceDetailVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the tour detail list. ic_nup is shown while collapsed and ic_down while
                // expanded.
                if(voucher.tour_details_layout.getVisibility() == View.VISIBLE)
                {
                    voucher.tour_details_layout.setVisibility(View.GONE);
                    voucher.imageVoucherDown.setImageResource(R.drawable.ic_nup);
                }
                else
                {
                    voucher.tour_details_layout.setVisibility(View.VISIBLE);
                    voucher.imageVoucherDown.setImageResource(R.drawable.ic_down);
                }
            }
        });

        // Both the sum and the child views are reset, because a recycled view would otherwise keep
        // the previous voucher's totals and tour rows.
        totalAmount = 0;
        holder.tour_details_layout.removeAllViews();
        // Adds one child view per tour booking. A voucher with an empty tour list gets no children
        // and a total of 0.
        for (int i = 0; i < list.get(position).getTourBookingList().size(); i++) {
            View tourDetailView = View.inflate(context, R.layout.item_voucher_tourdetail_new, null);

            LinearLayout linLayOutTour = (LinearLayout)tourDetailView.findViewById(R.id.linLayTourVoucherDetails);
            LinearLayout linLayVisa = (LinearLayout)tourDetailView.findViewById(R.id.linLayVisaVoucherDetail);
            ImageView imgViewVoucher = (ImageView)tourDetailView.findViewById(R.id.imgViewVoucherEye);
            // The child index is stored on the icon so its click handler can tell which tour
            // booking was tapped.
            imgViewVoucher.setTag(i);
            TextView tour_name_tv = (TextView) tourDetailView.findViewById(R.id.tour_name_tv);

            // Adds each booking's raw amount before any currency conversion. For example, bookings
            // of 150.0 and 200.0 sum to 350.0.
            totalAmount = totalAmount + list.get(position).getTourBookingList().get(i).getTotalAmount();

            // A service name of "Visa", in any letter case, shows the visa section and hides the
            // tour section. Every other service name uses the tour layout.
            if(list.get(position).getTourBookingList().get(i).getServiceName().equalsIgnoreCase("Visa")){
                linLayVisa.setVisibility(View.VISIBLE);
                linLayOutTour.setVisibility(View.GONE);
                TextView txtVoucherVisaProcessingTypeHeading = (TextView)tourDetailView.findViewById(R.id.txtVoucherVisaProcessingTypeHeading);
                TextView txtVoucherVisaProcessingType = (TextView)tourDetailView.findViewById(R.id.txtVoucherVisaProcessingType);
                TextView txtVoucherVisaNationalityHeading = (TextView)tourDetailView.findViewById(R.id.txtVoucherVisaNationalityHeading);
                TextView txtVoucherVisaNationality = (TextView)tourDetailView.findViewById(R.id.txtVoucherVisaNationality);

                TextView txtVoucherPassangerDetailHeadin = (TextView)tourDetailView.findViewById(R.id.txtVoucherPassangerDetailHeadin);
                TextView txtVoucherPassangerDetail = (TextView)tourDetailView.findViewById(R.id.txtVoucherPassangerDetail);

                TextView txtVoucherTravelDateVisaHeading = (TextView)tourDetailView.findViewById(R.id.txtVoucherTravelDateVisaHeading);
                TextView txtVoucherTravelDateVisa = (TextView)tourDetailView.findViewById(R.id.txtVoucherTravelDateVisa);


                Fonts.getInstance().setTextViewFont(txtVoucherVisaProcessingTypeHeading,3);
                Fonts.getInstance().setTextViewFont(txtVoucherVisaProcessingType,2);
                Fonts.getInstance().setTextViewFont(txtVoucherVisaNationalityHeading, 3);
                Fonts.getInstance().setTextViewFont(txtVoucherVisaNationality, 2);

                Fonts.getInstance().setTextViewFont(txtVoucherPassangerDetailHeadin, 3);
                Fonts.getInstance().setTextViewFont(txtVoucherPassangerDetail, 2);

                Fonts.getInstance().setTextViewFont(txtVoucherTravelDateVisaHeading, 3);
                Fonts.getInstance().setTextViewFont(txtVoucherTravelDateVisa, 2);

             // Joins passenger names with a comma and a line break, so "Ann" and "Ben" become
             // "Ann,\nBen".
             String name ="";
                for(int j=0; j<list.get(position).getPassengerDetails().size();j++)
                {
                 if(j==0)
                 {
                     name =name+list.get(position).getPassengerDetails().get(j).getName();
                 }
                    else
                 {
                     name =name+",\n"+list.get(position).getPassengerDetails().get(j).getName();
                 }
                    // The text is rewritten on each pass, and the last pass leaves the full list.
                    // With no passengers, neither this field nor the travel date is set here.
                    txtVoucherPassangerDetail.setText(name);
                    // The date comes from the first tour booking, not from booking i, and is shown
                    // without RaynaUtils.displayDate formatting.
                    txtVoucherTravelDateVisa.setText(list.get(position).getTourBookingList().get(0).getTravelDate());
                }

                // For visa rows the title is the room type, and it is set only when that value is
                // non-null.
                if (list.get(position).getTourBookingList().get(i).getRoomType() != null)
                    tour_name_tv.setText(list.get(position).getTourBookingList().get(i).getRoomType());
                txtVoucherVisaProcessingType.setText(list.get(position).getProcessingType());
                txtVoucherVisaNationality.setText(list.get(position).getNationality());
            }
            else {
                // Tour rows take product, date, transfer type and head counts from the booking.
                // The passenger name and the adult and child counts come from the voucher itself.
                linLayVisa.setVisibility(View.GONE);
                linLayOutTour.setVisibility(View.VISIBLE);

                TextView passengers_tv = (TextView) tourDetailView.findViewById(R.id.passengers_tv);
                TextView tour_date_tv = (TextView) tourDetailView.findViewById(R.id.tour_date_tv);
                TextView tour_option_tv = (TextView) tourDetailView.findViewById(R.id.tour_option_tv);
                tour_option_tv.setSelected(true);
                TextView transfer_type_name_tv = (TextView) tourDetailView.findViewById(R.id.transfer_type_name_tv);
                TextView adult_tv = (TextView) tourDetailView.findViewById(R.id.adult_tv);
                TextView child_tv = (TextView) tourDetailView.findViewById(R.id.child_tv);
                TextView supplier_reference_tv = (TextView) tourDetailView.findViewById(R.id.supplier_reference_tv);
                TextView status_tv = (TextView) tourDetailView.findViewById(R.id.status_tv);

                TextView passenger_heading_tv = (TextView) tourDetailView.findViewById(R.id.passenger_heading_tv);
                TextView tour_date_heading_tv = (TextView) tourDetailView.findViewById(R.id.tour_date_heading_tv);
                TextView tour_option_heading_tv = (TextView) tourDetailView.findViewById(R.id.tour_option_heading_tv);
                TextView transfer_type_heading_tv = (TextView) tourDetailView.findViewById(R.id.transfer_type_heading_tv);
                TextView adult_heading_tv = (TextView) tourDetailView.findViewById(R.id.adult_heading_tv);
                TextView child_heading_tv = (TextView) tourDetailView.findViewById(R.id.child_heading_tv);
                TextView supplier_reference_heading_tv = (TextView) tourDetailView.findViewById(R.id.supplier_reference_heading_tv);


                Fonts.getInstance().setTextViewFont(passenger_heading_tv, 3);
                Fonts.getInstance().setTextViewFont(tour_date_heading_tv, 3);
                Fonts.getInstance().setTextViewFont(tour_option_heading_tv, 3);
                Fonts.getInstance().setTextViewFont(transfer_type_heading_tv, 3);
                Fonts.getInstance().setTextViewFont(adult_heading_tv, 3);
                Fonts.getInstance().setTextViewFont(child_heading_tv, 3);
                Fonts.getInstance().setTextViewFont(supplier_reference_heading_tv, 3);
                Fonts.getInstance().setTextViewFont(tour_name_tv, 3);
                Fonts.getInstance().setTextViewFont(passengers_tv, 2);
                Fonts.getInstance().setTextViewFont(tour_date_tv, 2);
                Fonts.getInstance().setTextViewFont(tour_option_tv, 2);
                Fonts.getInstance().setTextViewFont(transfer_type_name_tv, 2);
                Fonts.getInstance().setTextViewFont(adult_tv, 2);
                Fonts.getInstance().setTextViewFont(child_tv, 2);
                Fonts.getInstance().setTextViewFont(supplier_reference_tv, 2);
                Fonts.getInstance().setTextViewFont(status_tv, 2);

                tour_name_tv.setText(list.get(position).getTourBookingList().get(i).getProductName());
                passengers_tv.setText(list.get(position).getPassengerName());
                // Travel dates in tour rows go through RaynaUtils.displayDate, unlike the raw date
                // in the visa branch.
                tour_date_tv.setText(RaynaUtils.displayDate(list.get(position).getTourBookingList().get(i).getTravelDate()));
                tour_option_tv.setText(list.get(position).getTourBookingList().get(i).getProductName());
                transfer_type_name_tv.setText(list.get(position).getTourBookingList().get(i).getTransferType());
                adult_tv.setText(String.valueOf(list.get(position).getAdult()));
                child_tv.setText(String.valueOf(list.get(position).getChildren()));

            }
            holder.tour_details_layout.addView(tourDetailView);

            // Stores the whole voucher and the tapped child's index in the singleton before
            // startActivity, so ActivityVoucherDetailNew can read them when it opens.
            imgViewVoucher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ModelVoucherDetailsNew.getInstance().setSetterVoucher(list.get(position));
                    int index = (int)view.getTag();
                    ModelVoucherDetailsNew.getInstance().setPositionOfSelcetdVoucher(index);

                    Intent intent = new Intent(context, ActivityVoucherDetailNew.class);

                    context.startActivity(intent);
                }
            });

        }

         // Every branch yields the currency code followed by a space. For example, "USD" gives
         // "USD " and "SAR" gives "SAR ".
         String currency = null;

                if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR")) {
                    currency = RaynaCurrencyManager.currentCurrency + " ";
                } else {
                    if (RaynaCurrencyManager.currentCurrency.equals("AED"))
                        currency = "AED ";
                    else
                        currency = "SAR ";
                }


        // Totals are divided by currentCurrencyExchangeValue unless the currency is AED. For
        // example, 350.0 with an exchange value of 0.25 becomes 1400.0, while in AED it stays
        // 350.0.
        double convertedRate =0;
        if(!RaynaCurrencyManager.currentCurrency.equals("AED")){
            convertedRate = (totalAmount/RaynaCurrencyManager.currentCurrencyExchangeValue);
        }
        else
        {
            convertedRate = totalAmount;
        }
        holder.grand_total_value1_tv.setText(currency + RaynaUtils.displayCurrency(convertedRate));


        // A non-empty combo name wins as the heading. Otherwise the first tour booking's product
        // name is used when one exists.
        if (list.get(position).getComboName() != null && !list.get(position).getComboName().equalsIgnoreCase("")) {
            holder.tour_heading_tv.setText(list.get(position).getComboName());
        } else {
            if (list.get(position).getTourBookingList().size() > 0)
                holder.tour_heading_tv.setText(list.get(position).getTourBookingList().get(0).getProductName());
        }


        holder.voucher_status_tv.setText(list.get(position).getBookingStatus());
        // A recycled row may still carry the upload label of an in-process visa.
        holder.cancel_booking_tv.setText("Cancel Booking");
        // Confirmed, Confirmation Pending and Vouchered bookings all show the cancel action, and
        // each test ignores letter case.
        if(list.get(position).getBookingStatus().equalsIgnoreCase("Confirmed") || list.get(position).getBookingStatus().equalsIgnoreCase("Confirmation Pending")){

            holder.linLayCancelBooking.setVisibility(View.VISIBLE);
        }
        else if(list.get(position).getBookingStatus().equalsIgnoreCase("Vouchered")){
            holder.linLayCancelBooking.setVisibility(View.VISIBLE);
        }
        else if(list.get(position).getBookingStatus().equalsIgnoreCase("In Process")){

            // For an in-process visa booking without documents, the same action is relabelled as a
            // document upload.
            if(list.get(position).getTourBookingList().size() > 0 && list.get(position).getTourBookingList().get(0).getServiceName().equalsIgnoreCase("Visa")){
                if(!list.get(position).isDocumentUploaded()) {
                    holder.linLayCancelBooking.setVisibility(View.VISIBLE);
                    holder.cancel_booking_tv.setText("upload document");
                }
                else {
                    holder.linLayCancelBooking.setVisibility(View.INVISIBLE);
                }
            }
            else {
                holder.linLayCancelBooking.setVisibility(View.INVISIBLE);
            }


        }
        else
        {
            // INVISIBLE rather than GONE, so the row keeps the space the action takes up.
            holder.linLayCancelBooking.setVisibility(View.INVISIBLE);
        }
        // The position is captured at bind time, and the click reads list.get(position) again when
        // it fires.
        holder.linLayCancelBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This test checks the first tour booking without a size check, so it assumes the
                // voucher has at least one tour booking.
                if(list.get(position).getBookingStatus().equalsIgnoreCase("In Process") && list.get(position).getTourBookingList().get(0).getServiceName().equalsIgnoreCase("Visa")){

                                        }
                                    else {
                    // Opens the cancellation summary for this row's own voucher.
                    openCanelBookingDialog(list.get(position));
                }
            }
        });

        // Sends the voucher's reference number to the hosting ActivityBookingDetail, which builds
        // the email dialog.
        holder.linLaySendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityBookingDetail)context).sendByMailDialog(list.get(position).getReferenceNo());
            }
        });
        return view;
    }

    /**
     * Caches the row's fixed views so recycled rows skip findViewById. The per-tour child views
     * are not cached and are rebuilt on each bind.
     */
    private class HolderVoucher {
        private TextView tour_heading_tv,
                voucher_status_tv,
                send_by_mail1_tv,
                cancel_booking_tv,
                download_pdf1_tv,
                voucher_heading_tv,
                grand_total_heading1_tv,
                grand_total_value1_tv;

        private LinearLayout tour_details_layout,linLayPriceDetailVoucher,linLayCancelBooking,linLaySendEmail;
        private ImageView imageVoucherDown;
    }

    /**
     * Builds and shows a dialog with the voucher's reference, passenger, booking date, converted
     * total and, when a cancellation policy applies, the refundable amount. On OK it asks the
     * activity to cancel the booking.
     */
    private void openCanelBookingDialog(final SetterVoucher setterVoucher) {

        LayoutInflater layoutInflater
                = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View cancellationDetailView = layoutInflater.inflate(R.layout.cancellation_detail, null);
        TextView cancellationdetailReferenceNo = (TextView) cancellationDetailView.findViewById(R.id.reference_no_value);
        TextView cancellationDetailPassengerName = (TextView) cancellationDetailView.findViewById(R.id.passenger_name_value);
        TextView cancellationDetailBookingDate = (TextView) cancellationDetailView.findViewById(R.id.booking_date_value);
        TextView cancellationDetailtotalAmount = (TextView) cancellationDetailView.findViewById(R.id.total_amount_value);
        TextView refundableAmount = (TextView) cancellationDetailView.findViewById(R.id.refundable_amount_value);

        cancellationdetailReferenceNo.setText(setterVoucher.getReferenceNo());
        cancellationDetailPassengerName.setText(setterVoucher.getPassengerName());
        cancellationDetailBookingDate.setText(RaynaUtils.displayDate(setterVoucher.getBookingDate()));

        // Total of the selected voucher, not of the row bound last
        double voucherTotal = 0;
        // Sums this voucher's own bookings instead of reading the totalAmount field.
        for (int i = 0; i < setterVoucher.getTourBookingList().size(); i++) {
            voucherTotal = voucherTotal + setterVoucher.getTourBookingList().get(i).getTotalAmount();
        }

        String currency = null;

                if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR")) {
                    currency = RaynaCurrencyManager.currentCurrency + " ";
                } else {
                    if (RaynaCurrencyManager.currentCurrency.equals("AED"))
                        currency = "AED ";
                    else
                        currency = "SAR ";
                }


        // Uses the same rule as the row total: divide by the exchange value unless the currency is
        // AED.
        Double convertedRate=0.0;
        if(!RaynaCurrencyManager.currentCurrency.equals("AED")){
            convertedRate = Double.valueOf((voucherTotal/RaynaCurrencyManager.currentCurrencyExchangeValue));
        }
        else
        {
            convertedRate = voucherTotal;
        }

         cancellationDetailtotalAmount.setText(currency + RaynaUtils.displayCurrency(convertedRate));


        // Picks the first policy, in list order, whose end date in MM/dd/yyyy form is still in the
        // future.
        CancellationPolicy mainCancellationPolicy = null;
        for (int i = 0; i < setterVoucher.getCancellationPolicy().size(); i++) {
            CancellationPolicy cancellationPolicy = setterVoucher.getCancellationPolicy().get(i);
            // A new formatter for each policy. The pattern must match the policy's date string, or
            // that policy is skipped.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
            try {
                long to_date = simpleDateFormat.parse(cancellationPolicy.getToDate()).getTime();
                // The parsed date is midnight at the start of that day in the device's time zone,
                // so a policy ends as that day begins.
                if (Calendar.getInstance().getTimeInMillis() < to_date) {
                    mainCancellationPolicy = setterVoucher.getCancellationPolicy().get(i);
                    break;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                Log.d("test", "exception:" + e);
            }
        }

        // With no policy still in force, the refundable field keeps whatever text its layout
        // defines.
        if (mainCancellationPolicy != null) {
            // The penalty is rounded to a whole number before subtracting. For example, 350.0 -
            // round(120.6) = 350.0 - 121 = 229.0, which is then converted like the total.
            double refundable = voucherTotal - (Math.round(mainCancellationPolicy.getCancellationAmount()));

            Double convertedRefundableAmt=0.0;
            if(!RaynaCurrencyManager.currentCurrency.equals("AED")){
                convertedRefundableAmt= Double.valueOf((refundable/RaynaCurrencyManager.currentCurrencyExchangeValue));
            }
            else
            {
                convertedRefundableAmt = refundable;
            }


            refundableAmount.setText(currency + RaynaUtils.displayCurrency(convertedRefundableAmt));
        }

        // Both buttons live inside the custom view, so the dialog is created first and the final
        // reference lets their listeners dismiss it.
        final AlertDialog deleteDialog = new AlertDialog.Builder(context).create();
        deleteDialog.setView(cancellationDetailView);


        cancellationDetailView.findViewById(R.id.btnDialogCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });

        // Dismisses the dialog, then passes the booking id, the reference number and the first
        // tour booking's product id to the activity, with the ids turned into strings.
        cancellationDetailView.findViewById(R.id.btnDialogOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
                ((ActivityBookingDetail) context).cancelBooking(setterVoucher.getBookingId() + "", setterVoucher.getReferenceNo(), setterVoucher.getTourBookingList().get(0).getProductId()+ "");
            }
        });
        // Shown at once, so the summary appears on every tap of the cancel action.
        deleteDialog.show();
    }
}
