/*
 * Collects an enquiry in a form, checks it, posts it as JSON and then opens a confirmation screen
 * that shows the returned enquiry number. onCreate reads the launch extras and binds every view
 * through tabletMode or mobileMode, which both inflate the same layout. Tapping the nationality
 * row opens a searchable dialog that writes the chosen value into txtSpinnerInquiryNow. The send
 * button runs isValidate, fills a SetterEnquiry and passes it to sendEnquiry, which hands its JSON
 * and a HandlerEnquiryResponse to ThreadLoadHotelFromSearch. isFromHome, set at launch, decides
 * the enquiry type, whether ids are sent and which confirmation type the handler opens.
 */
package com.cyveria.newyearparty;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cyveria.newyearparty.Adapters.InquireNowAdapter;
import com.cyveria.newyearparty.Utils.Utility;
import com.cyveria.newyearparty.enquiry.SetterEnquiry;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.thread.ThreadLoadHotelFromSearch;
import com.cyveria.newyearparty.toast.ActivityToast;
import com.cyveria.newyearparty.toast.ToastConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class EnquireNowActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private EditText firstName;
    private EditText lastName;
    private EditText email;
    private EditText mobileNumber;
    private EditText remarks;
    private TextView txtSpinnerInquiryNow;
    /**
     * Read only when the intent has no ISFROMHOME extra; each defaults to 0 when its extra is
     * absent, and both are put in the request only for visa enquiries.
     */
    private int visaID;
    private int countryID;
    private ProgressBar progressBar;
    /**
     * Set from the selected row's txtNationality text in onItemSelected; the request takes its
     * country name from txtSpinnerInquiryNow instead.
     */
    private String nationality;
    private Toolbar toolbar;
    private ImageView backArrowImage;
    private RelativeLayout spinner_layout;
    /**
     * Replaced by a new adapter each time showSpinnerDialog runs; the dialog's search watcher
     * pushes filtered lists into it.
     */
    private InquireNowAdapter mInquireNowAdapter;
    private final String TAG = EnquireNowActivity.class.getSimpleName();
    /**
     * Stays false unless the ISFROMHOME extra is present and true.
     */
    private boolean isFromHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Example: an intent with ISFROMHOME=false leaves isFromHome false and both ids at 0, so
        // the enquiry later goes out as type "1" with visa and country ids of 0.
        if (getIntent().hasExtra("ISFROMHOME"))
        {
            isFromHome=getIntent().getBooleanExtra("ISFROMHOME",false);
        }else
        {
            visaID = getIntent().getIntExtra("VisaId", 0);
            countryID = getIntent().getIntExtra("CountryId", 0);
        }

        // A tablet in portrait gets tabletMode, a tablet in landscape and a phone mobileMode; every
        // view field is bound only inside them.
        if(Utility.isTablet(this)) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                tabletMode();
            } else {
                mobileMode();
            }
        }else{
            mobileMode();
        }

    }

    /**
     * Must run before any click, because onClick and isValidate read the fields bound here. It
     * binds the same views as mobileMode, but applies setTextViewFont to the edit fields and style
     * 2 to the send button where mobileMode uses setEditTextFont and style 3.
     */
    private void tabletMode(){
        setContentView(R.layout.inquire_now);
        // Keeps the soft keyboard closed when the form first appears, even though it starts with
        // edit fields.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        TextView headerText = (TextView) findViewById(R.id.inquire_now_header_text);
        txtSpinnerInquiryNow = (TextView) findViewById(R.id.txtSpinnerInquiryNow);

        Button sendButton = (Button) findViewById(R.id.inquire_now_send__button);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        // The toolbar's sliding_drawer image is shown as a back arrow; its click reaches the
        // sliding_drawer branch of onClick, which calls finish().
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);
        title.setText("Send Inquiry");

        firstName = (EditText) findViewById(R.id.inquire_now_first_name);
        lastName = (EditText) findViewById(R.id.inquire_now_last_name);
        email = (EditText) findViewById(R.id.inquire_now_email);
        mobileNumber = (EditText) findViewById(R.id.inquire_now_mobile);
        remarks = (EditText) findViewById(R.id.inquire_now_remarks);
        spinner_layout = (RelativeLayout) findViewById(R.id.spinner_layout);

        sendButton.setOnClickListener(this);
        // Tapping the nationality row opens the search dialog instead of a platform spinner.
        spinner_layout.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.progressInquireNow);

        Fonts.getInstance().setTextViewFont(headerText, 3);
        Fonts.getInstance().setTextViewFont(firstName, 2);
        Fonts.getInstance().setTextViewFont(lastName, 2);
        Fonts.getInstance().setTextViewFont(email, 2);
        Fonts.getInstance().setTextViewFont(mobileNumber, 2);
        Fonts.getInstance().setTextViewFont(remarks, 2);
        Fonts.getInstance().setButtonFont(sendButton, 2);
    }

    /**
     * Same bindings and listeners as tabletMode; only the font calls and the send button's style
     * differ.
     */
    private void mobileMode(){
        Log.i(TAG, "Mobile Mode : ");
        setContentView(R.layout.inquire_now);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        TextView headerText = (TextView) findViewById(R.id.inquire_now_header_text);
        txtSpinnerInquiryNow = (TextView) findViewById(R.id.txtSpinnerInquiryNow);
        Button sendButton = (Button) findViewById(R.id.inquire_now_send__button);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);
        title.setText("Send Inquiry");

        firstName = (EditText) findViewById(R.id.inquire_now_first_name);
        lastName = (EditText) findViewById(R.id.inquire_now_last_name);
        email = (EditText) findViewById(R.id.inquire_now_email);
        mobileNumber = (EditText) findViewById(R.id.inquire_now_mobile);
        remarks = (EditText) findViewById(R.id.inquire_now_remarks);
        spinner_layout = (RelativeLayout) findViewById(R.id.spinner_layout);

        Fonts.getInstance().setTextViewFont(headerText, 3);
        Fonts.getInstance().setEditTextFont(firstName, 2);
        Fonts.getInstance().setEditTextFont(lastName, 2);
        Fonts.getInstance().setEditTextFont(email, 2);
        Fonts.getInstance().setEditTextFont(mobileNumber, 2);
        Fonts.getInstance().setEditTextFont(remarks, 2);
        Fonts.getInstance().setButtonFont(sendButton, 3);
        sendButton.setOnClickListener(this);
        spinner_layout.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.progressInquireNow);
    }

    /**
     * The home item triggers onBackPressed and reports the event as handled; every other item
     * falls through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;


        }
        return result;

    }

    @Override
    public void onClick(View view) {

        // One listener serves three views, told apart by id: send, toolbar back arrow and
        // nationality row.
        if (view.getId() == R.id.inquire_now_send__button) {


            String name = firstName.getText().toString();
            String surname = lastName.getText().toString();
            String emailId = this.email.getText().toString();
            String mobile = mobileNumber.getText().toString();
            String remark = remarks.getText().toString();


            String msg = "Name: " + name + " " + surname + "\n\nMobile Number: " + mobile + "\n\nEmail: " + emailId + "\n\nNationality: " + txtSpinnerInquiryNow.getText() + "\n\nRemark: " + remark;
            // Nothing is sent unless every check passes; a failing check only marks its field with
            // an error.
            if (isValidate()) {

                // The enquiry type is "0" from home; without ISFROMHOME it is a visa enquiry, type
                // "1" with its visa and country ids. Each value is read again from its view rather
                // than taken from the locals above.
                SetterEnquiry setterEnquiry=new SetterEnquiry();
                setterEnquiry.setFirstName(firstName.getText().toString());
                setterEnquiry.setLastName(lastName.getText().toString());
                setterEnquiry.setEmail(email.getText().toString());
                setterEnquiry.setMobile(mobileNumber.getText().toString());
                setterEnquiry.setCountryName(txtSpinnerInquiryNow.getText().toString());
                setterEnquiry.setMessage(remarks.getText().toString());
                setterEnquiry.setEnquiryType(isFromHome ? "0" : "1");
                if (!isFromHome)
                {
                    setterEnquiry.setVisaId(visaID);
                    setterEnquiry.setCountryId(countryID);
                }
                sendEnquiry(setterEnquiry);

            }
        } else if (view.getId() == R.id.sliding_drawer) {
            finish();
        }else if(view.getId()==R.id.spinner_layout)
        {
            showSpinnerDialog();
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure, so one tap shows at most one
     * error. Example: with an empty last name and a malformed email, only lastName gets an error;
     * the email is checked on a later tap. The mobile check counts characters, so any text of ten
     * or more characters passes it.
     */
    private boolean isValidate() {
        boolean result = false;
        if (firstName.getText().length() > 0) {
            if (lastName.getText().length() > 0) {
                // The empty test comes before the pattern test so an empty field gets "please
                // enter email id" rather than the invalid-format message.
                if (email.getText().length() > 0) {
                    if (isValidEmail(email.getText().toString())) {
                        if (mobileNumber.getText().length() >= 10) {
                            if (remarks.getText().length() > 0) {
                                result = true;
                            } else {
                                remarks.setError("please enter remark");
                            }

                        } else {
                            mobileNumber.setError("please enter minimum 10-digit mobile number");
                        }
                    } else {
                        email.setError("please enter valid email id");
                    }

                } else {
                    email.setError("please enter email id");
                }
            } else {
                lastName.setError("please enter last name");
            }
        } else {
            firstName.setError("please enter first name");
        }
        return result;
    }

    private void showSpinnerDialog()
    {
        // A new full-screen, untitled dialog with a transparent background is built on each call,
        // so the search text starts empty every time.
        final Dialog dialog=new Dialog(EnquireNowActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_poup_spinner);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        ListView itemListView=(ListView)dialog.findViewById(R.id.listViewSpinner);
        TextView titleTextView=(TextView)dialog.findViewById(R.id.txtTitleCustomePoupSpiner);
        final String []nationalityArray=getResources().getStringArray(R.array.nationality);

        // The full list is kept separately so every keystroke filters from all entries; deleting
        // characters brings earlier matches back.
        final ArrayList<String >listNationality=new ArrayList<String>();
        listNationality.addAll(Arrays.asList(nationalityArray));
        mInquireNowAdapter=new InquireNowAdapter(EnquireNowActivity.this,listNationality);
        EditText searchEdit=(EditText)dialog.findViewById(R.id.edtPopupSearch);
        Fonts.getInstance().setTextViewFont(titleTextView,3);
        Fonts.getInstance().setEditTextFont(searchEdit,3);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ArrayList<String> list = new ArrayList<String>();

                for (int i3 = 0; i3 < listNationality.size(); i3++) {


                    // Case-insensitive substring match: an entry "India" matches a typed "ND". An
                    // empty query is contained in every string, so clearing the box lists all
                    // entries again.
                    if (listNationality.get(i3).toString().toLowerCase().contains(charSequence.toString().toLowerCase()) == true) {
                        list.add(listNationality.get(i3));
                    }

                }
                // Hands the filtered list to the adapter on each text change; the list view shows
                // whatever the adapter now holds.
                mInquireNowAdapter.notifyData(list);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        itemListView.setAdapter(mInquireNowAdapter);
        itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                txtSpinnerInquiryNow.setText(nationalityArray[i]);
                // This call replaces the text set just above, so the field ends up holding the
                // item the list view reports at the tapped position of the list currently shown.
                txtSpinnerInquiryNow.setText(adapterView.getItemAtPosition(i).toString());
                // Closing the dialog here returns the user to the form right after one choice.
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    private boolean isValidEmail(String email) {
        boolean result = false;

        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        if (matcher.matches()) {
            result = true;
        }
        return result;
    }

    /**
     * Reads the text of the selected row's txtNationality view into the nationality field.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        TextView nationTextView = (TextView) view.findViewById(R.id.txtNationality);
        nationality = nationTextView.getText().toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
    /**
     * The progress bar is shown before the request starts and is hidden only in
     * HandlerEnquiryResponse. The SetterEnquiry is serialized twice, once for the log line and
     * once for the request body.
     */
    public void sendEnquiry(SetterEnquiry setterEnquiry)
    {

        progressBar.setVisibility(View.VISIBLE);
        Gson gson = new Gson();

        Log.d("test","response after created:"+gson.toJson(setterEnquiry));
        String baseUrl="https://api.travel-enquiry.example/api/package/MobilePackageEnquiry";

        // The handler is created here, on the thread that runs onClick, so its handleMessage runs
        // on that thread's looper and may touch the views.
        new ThreadLoadHotelFromSearch(EnquireNowActivity.this,new HandlerEnquiryResponse(),baseUrl,gson.toJson(setterEnquiry)).execute();


    }
    /**
     * An inner class, so it reads the activity's progressBar, isFromHome and firstName directly.
     * It expects msg.obj to be the response body as a String, or null.
     */
    public class HandlerEnquiryResponse extends Handler
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden before any parsing so the bar clears on every outcome, including a null body
            // or a JSON error.
            progressBar.setVisibility(View.GONE);
            String jsonString=(String)msg.obj;
            Log.d("test","response:"+jsonString);
            try {
                JSONObject jsonObject;
                // A null body only hides the progress bar; no toast or confirmation follows.
                if (jsonString!=null)
                {
                    jsonObject=new JSONObject(jsonString);
                    // Success is a "status" of "0", compared ignoring case. A missing "status" or
                    // "EnquiryId" key throws JSONException, which gets the same toast as a refusal.
                    if (jsonObject.getString("status").equalsIgnoreCase("0"))
                    {
                        String enquNumber=jsonObject.getString("EnquiryId");
                        Intent intentToast=new Intent(EnquireNowActivity.this, ActivityToast.class);
                        // Home enquiries get the general enquiry confirmation; all other launches
                        // get the visa enquiry one.
                        if (isFromHome)
                        {
                            intentToast.putExtra(ToastConstant.TOAST_TYPE,ToastConstant.TOAST_ENQUIRY);

                        }else
                        {
                            intentToast.putExtra(ToastConstant.TOAST_TYPE,ToastConstant.TOAST_VISA_ENQUIRY);
                        }
                        // The first name is read again from the field when the response arrives,
                        // not taken from the request that was sent.
                        intentToast.putExtra(ToastConstant.TOAST_USER_NAME,firstName.getText().toString());
                        intentToast.putExtra(ToastConstant.TOAST_RT_NUMBER,enquNumber);
                        startActivity(intentToast);
                    }else
                    {
                        Toast.makeText(EnquireNowActivity.this,"There is some problem ,please try again later",100).show();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // Parsing failures show the same message as a refused enquiry, so the user cannot
                // tell the two apart.
                Toast.makeText(EnquireNowActivity.this,"There is some problem ,please try again later",100).show();
            }
        }
    }
}
