/*
 * Shows the vouchers of one booking reference. onCreate builds the layout through mobileMode,
 * takes the reference from the current MyBookingManager item or from the "REF" extra, and calls
 * getVoucherDetail, which posts a GetBookingDetails request on a ThreadGetResponsePost.
 * HandleVoucherRespone parses the reply with TourParser, stores the vouchers in
 * ModelProformaInvoice, sums their tour amounts into the grand total and fills the list. On the
 * payment path the whole list is shown and the purchase is reported once to Firebase Analytics and
 * CleverTap; otherwise only vouchers whose booking id is in bookingIds are kept. sendByMailDialog
 * and cancelBooking post further requests whose handlers report or reload the result, and
 * isfromPayment decides whether back closes the screen or restarts the main activity.
 */
package com.cyveria.newyearparty.booking;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.clevertap.android.sdk.exceptions.InvalidEventNameException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.CyveRiaActivity;
import com.cyveria.newyearparty.Utils.RaynaController;
import com.cyveria.newyearparty.Utils.RaynaUtils;
import com.cyveria.newyearparty.booking.adapters.AdapterBookingDetailsNew;
import com.cyveria.newyearparty.booking.model.ModelProformaInvoice;
import com.cyveria.newyearparty.booking.setters.BookingListObject;
import com.cyveria.newyearparty.booking.setters.SetterVoucher;
import com.cyveria.newyearparty.booking.setters.TourBookingList;
import com.cyveria.newyearparty.commonpayload.CommonPayload;
import com.cyveria.newyearparty.commonpayload.Payload;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.passengerdetail.model.ModelPassengerDetail;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;
import com.cyveria.newyearparty.thread.ThreadGetResponsePost;
import com.cyveria.newyearparty.tourmodule.TourParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityBookingDetail extends AppCompatActivity implements View.OnClickListener {
    private ListView mVoucherListView;
    private ImageView backArrowImage;
    private Toolbar toolbar;
    /**
     * Amount read from the "total_price" extra; it is sent only as the CleverTap "Amount" and
     * never feeds the grand total shown on screen, which is summed from the response.
     */
    private double total_price;
    /**
     * True when the "isfromPayment" extra is present, and forced true on the my-booking path; it
     * selects the unfiltered voucher list and the back behaviour of finishPaymentActivity.
     */
    boolean isfromPayment;
    private TextView proforma_invoice_tv, booking_reference_no_tv, view_proforma_tv, send_by_mail_tv, grand_total_heading_tv, grand_total_value_tv;
    /**
     * Booking ids of the current MyBookingManager item, used to filter the response outside the
     * payment path; on the my-booking path it is never set and stays null.
     */
    private ArrayList<Integer> bookingIds;
    /**
     * Set only from the presence of the "IS_FROM_MY_BOOKING" extra, whatever its value.
     */
    boolean isfromMyBookin;
    private NetworkImageView networkImageView;
    private ProgressBar progressBar;
    private TextView txtEmergencyVoucherDetailNumberLabel;
    private TextView txtHelpLineNumber1;
    private TextView txtHelplineNumber2;
    private ImageLoader imageLoader ;
    private String currency;
    private AdapterBookingDetailsNew adapterBookingDetails;
    /**
     * Reset to 0 at the start of every voucher response, so a reload after cancelBooking or
     * refreshData recomputes the total instead of adding to the old one.
     */
    private double totalAmount = 0;
    /**
     * Overwritten by mobileMode from the "REF" extra and again by onCreate before any request is
     * made.
     */
    private String bookingReferenceNo = "RTT-20150404012143";
    int userDetailBookingId;
    String userBookingId;
    private ArrayList<String> voucherObject = new ArrayList<>();
    /**
     * A measure spec with no limit, so every row measured in getItemHeightofListView reports the
     * full height it wants.
     */
    private static final int UNBOUNDED = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    private BookingListObject bookingListObject;
    /**
     * Becomes true after the first purchase report, so later voucher responses in the same
     * instance, such as after a cancellation or refreshData, do not report the purchase again.
     */
    private boolean isHitted=false;
    /**
     * The image loader is taken at construction because mobileMode passes it to the logo view
     * during onCreate.
     */
    public ActivityBookingDetail() {
        super();
        this.imageLoader        = RaynaController.getInstance().getImageLoader();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before anything else in onCreate: it sets the content view and binds
        // progressBar, which getVoucherDetail makes visible straight away.
        mobileMode();
        if(getIntent().hasExtra("IS_FROM_MY_BOOKING")){
            isfromMyBookin=true;
        }else{
            isfromMyBookin=false;
        }
        if(getIntent().hasExtra("isfromPayment")){
            isfromPayment =true;
            total_price=getIntent().getDoubleExtra("total_price",0.0);
            isHitted=false;
        }else{
            isfromPayment=false;
        }
        // Outside the my-booking path, a current booking item must already be set in
        // MyBookingManager; its reference, id and id list drive the request and the later
        // filtering.
        if(isfromMyBookin!=true){
            bookingListObject =  MyBookingManager.getInstance().getCurrentBookingItem();
            String referenceNumber = bookingListObject.getReferenceNo();
            Log.d("test","Refrence number:"+referenceNumber);
            userDetailBookingId=bookingListObject.getBookingId();
            userBookingId =String.valueOf(userDetailBookingId);
            bookingIds=bookingListObject.getBookingIds();
            this.bookingReferenceNo= referenceNumber;
            getVoucherDetail(referenceNumber);
        }else{
           // The my-booking path takes the reference from the "REF" extra and forces
           // isfromPayment, so the full voucher list is shown and back restarts the main activity;
           // bookingIds stays unset here.
           this. bookingReferenceNo= getIntent().getStringExtra("REF");
            isfromPayment=true;
            getVoucherDetail(bookingReferenceNo);
        }
        Log.d("test","Refrance number booking detail:"+this.bookingReferenceNo);
        // Publishes whichever reference was chosen to the shared ModelPassengerDetail instance.
        ModelPassengerDetail.getInstance().setCurrentReffrenceNumber(this.bookingReferenceNo);
    }
    /**
     * Builds a reduced form of the same layout: only the progress bar, toolbar, back arrow and
     * list are bound, while the header, total and helpline views are left unset.
     */
    private void tabletMode()
    {
        setContentView(R.layout.voucher_activity);
        progressBar = (ProgressBar) findViewById(R.id.progressBarVoucherAct);
        bookingReferenceNo= getIntent().getStringExtra("REF");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);
        mVoucherListView = (ListView) findViewById(R.id.voucher_listview);
        titleTextView.setText("Voucher");
        titleTextView.setTextSize(18);
    }



    /**
     * Binds every view the response handlers write to, applies fonts, loads the logo and helpline
     * texts from the white-label details, and picks the currency prefix for the grand total.
     */
    private void mobileMode()
    {
        setContentView(R.layout.voucher_activity);
        bookingReferenceNo= getIntent().getStringExtra("REF");
        progressBar = (ProgressBar) findViewById(R.id.progressBarVoucherAct);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);
        mVoucherListView = (ListView) findViewById(R.id.voucher_listview);
        titleTextView.setText("Voucher");
        titleTextView.setTextSize(18);
        networkImageView = (NetworkImageView) findViewById(R.id.image_network_voucherdetail);
        txtEmergencyVoucherDetailNumberLabel = (TextView) findViewById(R.id.txtEmergencyVoucherDetailNumberLabel);
        txtHelpLineNumber1 = (TextView) findViewById(R.id.txtHelplineNumber1);
        txtHelplineNumber2 = (TextView) findViewById(R.id.txtHelplineNumber2);
        proforma_invoice_tv = (TextView) findViewById(R.id.proforma_invoice_tv);
        booking_reference_no_tv = (TextView) findViewById(R.id.booking_reference_no_tv);
        view_proforma_tv = (TextView) findViewById(R.id.view_proforma_tv);
        send_by_mail_tv = (TextView) findViewById(R.id.send_by_mail_tv);
        grand_total_heading_tv = (TextView) findViewById(R.id.grand_total_heading_tv);
        grand_total_value_tv = (TextView) findViewById(R.id.grand_total_value_tv);
        Fonts.getInstance().setTextViewFont(txtEmergencyVoucherDetailNumberLabel, 3);
        Fonts.getInstance().setTextViewFont(txtHelpLineNumber1, 2);
        Fonts.getInstance().setTextViewFont(txtHelplineNumber2, 2);
        Fonts.getInstance().setTextViewFont(proforma_invoice_tv, 3);
        Fonts.getInstance().setTextViewFont(booking_reference_no_tv, 3);
        Fonts.getInstance().setTextViewFont(view_proforma_tv,3);
        Fonts.getInstance().setTextViewFont(send_by_mail_tv,3);
        Fonts.getInstance().setTextViewFont(grand_total_heading_tv,3);
        Fonts.getInstance().setTextViewFont(grand_total_value_tv,3);
        findViewById(R.id.linLayVoucherViewProforma).setOnClickListener(this);
        findViewById(R.id.linLayVoucherSendEmail).setOnClickListener(this);
        String url = null;
        // The current white-label host, compared case-insensitively, selects which base address
        // the voucher logo path is appended to.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example")) {
            url = "http://www.b2b-portal.example/";
        } else {
            url = "http://www.tours-portal.example/";
        }
        // Reads the first voucher entry of the white-label details, so that list must hold at
        // least one entry when this screen opens.
        networkImageView.setImageUrl(url+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getVoucher().get(0).getLogoUrl(), imageLoader);

        // Helpline lines are filled only when there are enough contacts: the first needs one, the
        // second needs two; otherwise the layout's own text stays.
        if(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 0){
            txtHelpLineNumber1.setText(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConName() + " : " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber());
        }
        if(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().size() > 1){
            txtHelplineNumber2.setText(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConName() + " : " + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber());
        }
        view_proforma_tv.setOnClickListener(this);

        // Every branch gives the currency code followed by a space, for example "USD " or "AED ",
        // which prefixes the formatted grand total.
        if (!RaynaCurrencyManager.currentCurrency.equals("AED") && !RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            currency = RaynaCurrencyManager.currentCurrency + " ";
        } else {
            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                currency = "AED ";
            } else {
                currency = "SAR ";
            }
        }
        send_by_mail_tv.setOnClickListener(this);
    }

    /**
     * From payment, back goes through finishPaymentActivity instead of returning to the previous
     * screen.
     */
    @Override
    public void onBackPressed()
    {
        if(isfromPayment)
        {
            finishPaymentActivity();
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * The toolbar home item follows the same rule as the system back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result;
        switch (item.getItemId())
        {
            case android.R.id.home:
                if(isfromPayment){
                    finishPaymentActivity();
                }
                else {
                    super.onBackPressed();
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * The view-proforma row and its text both open ActivityProformaInvoice; ModelProformaInvoice
     * receives this booking's vouchers only once a voucher response with matching vouchers has
     * arrived.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.linLayVoucherViewProforma:
            case R.id.view_proforma_tv:
                startActivity(new Intent(ActivityBookingDetail.this, ActivityProformaInvoice.class));
                break;
            case R.id.linLayVoucherSendEmail:
                sendByMailDialog(bookingReferenceNo);
                break;
            case R.id.sliding_drawer:
                if(isfromPayment){
                    finishPaymentActivity();
                }
                else {
                    super.onBackPressed();
                }
                break;
        }
    }

    /**
     * Shows a dialog that cannot be dismissed by tapping outside it; OK posts a SendVoucherToUser
     * request with the reference, the typed address and the current host, and Cancel just closes
     * it.
     */
    public void sendByMailDialog(final String refranceNo) {
        final Dialog dialog = new Dialog(ActivityBookingDetail.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_send_by_mail);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        final EditText emailAddress = (EditText) dialog.findViewById(R.id.recipient_email_et);
        dialog.findViewById(R.id.btnDialogForgotCancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });
        dialog.findViewById(R.id.btnDialogForgotOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String emailId = emailAddress.getText().toString();
                // Any non-empty text is sent as typed; empty input only shows a toast. Either way
                // the dialog closes, so the user must reopen it to try again.
                if(emailId.length()>0) {
                    String url = getResources().getString(R.string.commonApiDetail);
                    CommonPayload setterTourCategoriesPayload = new CommonPayload();
                    setterTourCategoriesPayload.setApiname("SendVoucherToUser");
                    setterTourCategoriesPayload.setToken(Pref.getInstance(ActivityBookingDetail.this).getToken());
                    // The progress bar shown here is hidden by HandlerSendEmail when the reply
                    // arrives.
                    progressBar.setVisibility(View.VISIBLE);
                    Payload payload = new Payload();
                    payload.setReferenceNo(refranceNo);
                    payload.setEmailId(emailId);
                    payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
                    setterTourCategoriesPayload.setPayload(payload);
                    Gson gson = new Gson();
                    String sPayLoad = gson.toJson(setterTourCategoriesPayload);
                    Handler handler = new HandlerSendEmail();
                    ThreadGetResponsePost thread = new ThreadGetResponsePost(ActivityBookingDetail.this, handler, url, sPayLoad);
                    thread.execute();

                }else{
                    Toast.makeText(ActivityBookingDetail.this,"please enter email id",100).show();
                }
                dialog.dismiss();

            }
        });
        dialog.show();

    }

    /**
     * Receives the send-mail reply as a string in msg.obj; a non-null reply hides the progress bar
     * and shows its "Message" field, while a reply that is not JSON or lacks that field only
     * prints the stack trace.
     */
    private class HandlerSendEmail extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            if(response!= null){
                JSONObject jsonObject = null;
                try {
                    progressBar.setVisibility(View.GONE);
                    jsonObject = new JSONObject(response);
                    Toast.makeText(ActivityBookingDetail.this, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Restarts the main activity on a cleared task, so the payment screens cannot be reached with
     * back. For the two listed hosts this happens only in tab-stand mode; otherwise this screen
     * just closes.
     */
    private void finishPaymentActivity()
    {
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example") || ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("concierge.toursite.example")) {
            if (ModelWhiteLableAPIDetails.geInstance().isTabStand()) {
                Intent intent = new Intent(ActivityBookingDetail.this, CyveRiaActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_ACTIVITY_CLEAR_TASK exists only from Honeycomb onward.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                finish();
            }
        } else {
            Intent intent = new Intent(ActivityBookingDetail.this, CyveRiaActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Handles the GetBookingDetails reply posted by getVoucherDetail, whether it comes from
     * onCreate, refreshData or a successful cancellation. An empty or null result only hides the
     * progress bar and leaves the list as it was.
     */
    public class HandleVoucherRespone extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            Log.d("test", "Response:" + response);
            totalAmount=0;
            if(response!= null){
                ArrayList<SetterVoucher> list =  TourParser.getVoucherList(response);
                if (list.size()>0){
                    if(isfromPayment) {
                        ModelProformaInvoice.getInstance().setSetterVoucherArrayList(list);

                        Log.d("test", "list of size:" + list.size());


                        if (list != null) {

                            booking_reference_no_tv.setText("Booking Reference " + list.get(0).getReferenceNo());

                            // Adds up every tour amount of every voucher; for vouchers with tours
                            // of 100 and 25 and of 50, the total is 175 before currency
                            // conversion.
                            for (int i = 0; i <list.size() ; i++) {
                                for (int j = 0; j <list.get(i).getTourBookingList().size() ; j++) {
                                    totalAmount = totalAmount + list.get(i).getTourBookingList().get(j).getTotalAmount();
                                }
                            }
                            // The sum is converted by getConvertedAmount before formatting, so the
                            // shown total follows the selected currency while the summed amounts
                            // stay in their original values.
                            grand_total_value_tv.setText(currency + RaynaUtils.displayCurrency(getConvertedAmount(totalAmount)));
                            adapterBookingDetails = new AdapterBookingDetailsNew(ActivityBookingDetail.this, list,isfromPayment);
                            mVoucherListView.setAdapter(adapterBookingDetails);
                            // Sets the list's height to the height of all its rows, so every
                            // voucher is laid out at full length.
                            getItemHeightofListView(mVoucherListView);

                        }

                        // The voucher-sent toast appears only when the screen was not opened from
                        // my bookings.
                        if (!isfromMyBookin) {
                            Toast.makeText(ActivityBookingDetail.this, "Booking Voucher is sent on your Email Id", Toast.LENGTH_SHORT).show();
                        }
                        if(!isHitted){
                            isHitted=true;
                            HashMap<String,Object> chargeDetails = new HashMap<String,Object>();
                            // Amount is total_price from the intent, not the summed totalAmount;
                            // when the extra was absent it stays at the field default of 0.0.
                            chargeDetails.put("Amount", total_price);
                            ArrayList<HashMap<String,Object>> items = new ArrayList<HashMap<String, Object>>();


                            // Payment_Mode and Ref_No are overwritten on every voucher, so with
                            // several vouchers the charge details carry the values of the last
                            // one.
                            for (int i = 0; i <list.size() ; i++) {
                                chargeDetails.put("Payment_Mode",list.get(i).getPaymentMethod());
                                chargeDetails.put("Ref_No",list.get(i).getReferenceNo());
                                Log.d("test","payment mode:"+list.get(i).getPaymentMethod());

                                for (int j = 0; j <list.get(i).getTourBookingList().size() ; j++) {
                                    TourBookingList tourBookingList=list.get(i).getTourBookingList().get(j);
                                    HashMap<String,Object> item = new HashMap<String,Object>();
                                    Log.d("test","product name:"+tourBookingList.getProductName());
                                    Log.d("test","service name:"+tourBookingList.getServiceName());
                                    item.put("Prouduct_Name",tourBookingList.getProductName());
                                    item.put("Price",tourBookingList.getTotalAmount());
                                    item.put("Service_Name",tourBookingList.getServiceName());
                                    item.put("Travel_Date",tourBookingList.getTravelDate());
                                    // Item prices and the Firebase value are the raw tour amounts,
                                    // labelled with the fixed currency "AED" whatever currency is
                                    // displayed.
                                    item.put("currency","AED");
                                    Log.d("test","total amount firebase:"+tourBookingList.getTotalAmount());
                                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ActivityBookingDetail.this);
                                    Bundle bundle = new Bundle();
                                    bundle.putDouble("value", tourBookingList.getTotalAmount());
                                    bundle.putDouble("price",tourBookingList.getTotalAmount());
                                    bundle.putString("start_date",tourBookingList.getTravelDate());
                                    bundle.putString("currency","AED");
                                    bundle.putLong("quantity",1);
                                    // One ecommerce_purchase event is logged per tour booking,
                                    // each with quantity 1; three tours give three events.
                                    mFirebaseAnalytics.logEvent("ecommerce_purchase", bundle);
                                    items.add(item);

                                }

                            }

                            // The CleverTap charge is pushed once, after all Firebase events; any
                            // of the three CleverTap exceptions is only logged, and the events
                            // already sent to Firebase stay sent.
                            try {
                                CleverTapAPI cleverTapAPI = CleverTapAPI.getInstance(ActivityBookingDetail.this);
                                cleverTapAPI.event.push("Charged", chargeDetails, items);
                                Log.d("test","clever tap event hit");
                            } catch(CleverTapMetaDataNotFoundException e) {
                                e.printStackTrace();
                                Log.d("test","clever tap"+e.toString());
                            } catch(CleverTapPermissionsNotSatisfied cleverTapPermissionsNotSatisfied) {
                                cleverTapPermissionsNotSatisfied.printStackTrace();
                                Log.d("test","clever tap"+cleverTapPermissionsNotSatisfied.toString());
                            } catch(InvalidEventNameException e) {
                                e.printStackTrace();
                                Log.d("test","clever tap"+e.toString());
                            }


                        }
                    }else {
                        // Outside the payment path only vouchers whose booking id is among
                        // bookingIds are kept; with no id list nothing matches.
                        ArrayList<SetterVoucher> listVoucher = new ArrayList<>();
                        if (bookingIds != null) {
                            for (int i = 0; i < bookingIds.size(); i++) {
                                Log.d("test", "Booking idS:" + String.valueOf(bookingIds));
                            }

                        }
                        if (list != null && bookingIds != null) {
                            for (int i = 0; i < list.size(); i++) {
                                for (int j = 0; j < bookingIds.size(); j++) {
                                    // Ids are compared as strings, and a voucher is added once per
                                    // matching entry, so an id repeated in bookingIds adds the
                                    // same voucher twice.
                                    if ((list.get(i).getBookingId() + "").equalsIgnoreCase((bookingIds.get(j) + ""))) {
                                        listVoucher.add(list.get(i));
                                    }
                                }
                            }
                        }
                            // With no match the list, header and total keep their previous
                            // contents and ModelProformaInvoice is not updated.
                            if (listVoucher.size() > 0) {
                                ModelProformaInvoice.getInstance().setSetterVoucherArrayList(listVoucher);
                                for (int i = 0; i <listVoucher.size() ; i++) {
                                    for (int j = 0; j <listVoucher.get(i).getTourBookingList().size() ; j++) {
                                        totalAmount = totalAmount + listVoucher.get(i).getTourBookingList().get(j).getTotalAmount();
                                    }
                                }
                                grand_total_value_tv.setText(currency + RaynaUtils.displayCurrency(getConvertedAmount(totalAmount)));
                                booking_reference_no_tv.setText("Booking Reference " + listVoucher.get(0).getReferenceNo());
                                adapterBookingDetails = new AdapterBookingDetailsNew(ActivityBookingDetail.this, listVoucher,isfromPayment);
                                mVoucherListView.setAdapter(adapterBookingDetails);
                                getItemHeightofListView(mVoucherListView);

                            }

                    }



                }
            }
        }
    }


    //after cancelation of booking hitting voucher api
    public class HandleCancelBookingResponseRecived extends Handler {
        /**
         * Reads the TourCancelConfirm reply: a Status of 0 shows errorDescription, any other
         * status reloads the vouchers for the current reference, and a reply without Status only
         * prints the stack trace.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            progressBar.setVisibility(View.GONE);
            Log.d("test", "Response:" + response);
            // A failed request gives no response; the booking stays as it is shown.
            if (response == null) {
                return;
            }
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);

                if (jsonObject.getInt("Status") == 0) {
                    Toast.makeText(ActivityBookingDetail.this, jsonObject.getString("errorDescription"), Toast.LENGTH_LONG).show();

                } else {
                    // The reload goes through HandleVoucherRespone, which recomputes the total
                    // from zero and, since isHitted is already true after a first report, sends no
                    // analytics again.
                    getVoucherDetail(bookingReferenceNo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Posts GetBookingDetails for the given reference on a background thread and hands the reply
     * to a new HandleVoucherRespone; the progress bar stays visible until that handler runs.
     */
    public void getVoucherDetail(String refranceNumber) {
        progressBar.setVisibility(View.VISIBLE);
        String url = getResources().getString(R.string.commonApiDetail);
        CommonPayload setterTourCategoriesPayload = new CommonPayload();
        setterTourCategoriesPayload.setApiname("GetBookingDetails");
        setterTourCategoriesPayload.setToken(Pref.getInstance(ActivityBookingDetail.this).getToken());
        Payload payload = new Payload();
        payload.setRefNo(refranceNumber);
        setterTourCategoriesPayload.setPayload(payload);
        // IsB2C is false only for the "raynab2b" key, compared case-insensitively. It is set after
        // the payload is attached, which still reaches the request because Gson serializes the
        // same object only below.
        if(Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("raynab2b")){
            payload.setIsB2C(false);
        }else{
            payload.setIsB2C(true);
        }
        Gson gson = new Gson();
        String sPayLoad = gson.toJson(setterTourCategoriesPayload);
        Handler handler = new HandleVoucherRespone();
        ThreadGetResponsePost thread = new ThreadGetResponsePost(ActivityBookingDetail.this, handler, url, sPayLoad);
        thread.execute();
    }


    /**
     * Posts TourCancelConfirm to the tour-detail address, not the common API address used by the
     * other requests, and hands the reply to HandleCancelBookingResponseRecived.
     */
    public void cancelBooking(String bookingID, String refranceNo, String tourId) {
        final String url = getResources().getString(R.string.urlTourDetail);
            CommonPayload setterCityPayLaod = new CommonPayload();
            setterCityPayLaod.setApiname("TourCancelConfirm");
            setterCityPayLaod.setToken(Pref.getInstance(ActivityBookingDetail.this).getToken());
            Payload payload = new Payload();
            payload.setReferenceNo(refranceNo);
            payload.setBookingId(bookingID);
            payload.setTourId(tourId);
            // Reads the agent id from the first home entry of the white-label details, so that
            // list must not be empty.
            payload.setAgentId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId()+"");
            // The device's current date is sent as day/month/four-digit year with slashes between
            // the parts.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            String currentDateandTime = sdf.format(new Date());
            Log.d("test","current date:"+currentDateandTime);
            payload.setCurrentDate(currentDateandTime);
        // Only the first listed host adds a provider code, a fixed address and IsB2C false; every
        // other host sends IsB2C true with no provider or address.
        if(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example")){
            payload.setProvider("oth");
            payload.setIsB2C(false);
            payload.setUrl("testing.b2b-portal.example");
        }else{
            payload.setIsB2C(true);
        }
            setterCityPayLaod.setPayload(payload);
            Gson gson = new Gson();
            String sPayLoad = gson.toJson(setterCityPayLaod);
            progressBar.setVisibility(View.VISIBLE);
        Handler handler = new HandleCancelBookingResponseRecived();
        ThreadGetResponsePost thread = new ThreadGetResponsePost(ActivityBookingDetail.this, handler, url, sPayLoad);
        thread.execute();

    }

    /**
     * Reloads the vouchers for the reference held by this screen; the handler recomputes the
     * total, and no new purchase report is sent once isHitted is set.
     */
    public void refreshData() {
        getVoucherDetail(bookingReferenceNo);
    }

    /**
     * Redraws the rows from the adapter's current list when the screen returns to the front; no
     * new request is made here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(adapterBookingDetails != null) {
            adapterBookingDetails.notifyDataSetChanged();
            Log.d("test", "on resume");
        }
    }
    /**
     * Divides by the exchange value for any currency other than AED: with 350 and
     * currentCurrencyExchangeValue 3.5 the result is 100, while AED amounts pass through
     * unchanged.
     */
    private double getConvertedAmount(double actualAmount)
    {
        return !RaynaCurrencyManager.currentCurrency.equals("AED") ? actualAmount/RaynaCurrencyManager.currentCurrencyExchangeValue : actualAmount;
    }
    /**
     * Measures every row with no height limit and fixes the list height to their sum plus the
     * dividers between rows: rows of 100, 120 and 80 with a divider of 2 give 300 + 2 × 2 = 304.
     * Both callers use it only after setting an adapter over a non-empty voucher list.
     */
    private void getItemHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        int grossElementHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++)
        {
            View listItem = mAdapter.getView(i, null, listView);
            listItem.measure(UNBOUNDED, UNBOUNDED);
            grossElementHeight = grossElementHeight + listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = grossElementHeight + (listView.getDividerHeight() * (mAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

}
