/*
 * Lets the user view and edit the traveler details for the tour currently held by the
 * ModelPassengerDetail singleton. onCreate inflates the layout, and initViews finds the fields,
 * applies fonts and wires the toolbar, then calls setupdatedData to pre-fill the inputs from the
 * first SetterItem of the current SetterMainDetail. The toolbar's back arrow leaves the screen
 * without saving. The apply button runs isValidate, and only when it passes does saveData copy
 * every field back into that same first SetterItem before the screen closes. Validation also
 * records its outcome on that item through setIsvalidate.
 */
package com.cyveria.newyearparty.passengerdetail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.RaynaUtils;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.passengerdetail.model.ModelPassengerDetail;
import com.cyveria.newyearparty.passengerdetail.setters.SetterItem;
import com.cyveria.newyearparty.passengerdetail.setters.SetterMainDetail;

public class ActivityTourPassengerDetail extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private ImageView backArrowImage;
    private TextView applyButton;
    private TextView checkoutFirstNameText;
    private EditText checkoutFirstNameEdittext;
    private TextView checkoutLastNameText;
    private EditText checkoutLastNameEdittext;
    private TextView checkoutEmailText;
    private EditText checkoutEmailEdittext;
    private TextView checkoutMobileText;
    private EditText checkoutMobileEdittext;
    private TextView checkoutPickupPoint;
    private EditText checkoutPickupPointEdittext;
    private EditText checkoutPickupPointMoreEdittext;
    private TextView checkoutRemarksText;
    private EditText checkoutRemarksEdittext;
    private EditText checkoutRemarksMoreEdittext;
    private TextView userInfoTextView;
    private TextView txtTourName;
    /**
     * Fetched once in setupdatedData and reused by isValidate and saveData, so validation and
     * saving act on the same object that filled the form.
     */
    private SetterMainDetail setterMainDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passengerdetail_tour);
        // initViews has to run after setContentView because every findViewById call depends on the
        // inflated layout.
        initViews();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's drawer icon is reused as a back arrow, and its id is one of the two ids
        // that onClick switches on.
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);
        txtTourName = (TextView) findViewById(R.id.textView2);
        Fonts.getInstance().setTextViewFont(txtTourName, 4);
        checkoutFirstNameText = (TextView) findViewById(R.id.checkout_first_name_text);
        Fonts.getInstance().setTextViewFont(checkoutFirstNameText, 3);
        checkoutFirstNameEdittext = (EditText) findViewById(R.id.checkout_first_name_edittext);
        Fonts.getInstance().setEditTextFont(checkoutFirstNameEdittext, 3);
        //first name

        checkoutLastNameText = (TextView) findViewById(R.id.checkout_last_name_text);
        Fonts.getInstance().setTextViewFont(checkoutLastNameText, 3);
        checkoutLastNameEdittext = (EditText) findViewById(R.id.checkout_last_name_edittext);
        //last name

        checkoutEmailText = (TextView) findViewById(R.id.checkout_email_text);
        Fonts.getInstance().setTextViewFont(checkoutEmailText, 3);
        checkoutEmailEdittext = (EditText) findViewById(R.id.checkout_email_edittext);
        Fonts.getInstance().setEditTextFont(checkoutEmailEdittext, 3);
        //email


        checkoutMobileText = (TextView) findViewById(R.id.checkout_mobile_text);
        Fonts.getInstance().setTextViewFont(checkoutMobileText, 3);
        checkoutMobileEdittext = (EditText) findViewById(R.id.checkout_mobile_edittext);
        Fonts.getInstance().setEditTextFont(checkoutMobileEdittext, 3);
        //phone number


        checkoutPickupPoint = (TextView) findViewById(R.id.checkout_pickup_point);
        Fonts.getInstance().setTextViewFont(checkoutPickupPoint, 3);
        checkoutPickupPointEdittext = (EditText) findViewById(R.id.checkout_pickup_point_edittext);
        Fonts.getInstance().setEditTextFont(checkoutPickupPointEdittext, 3);
        checkoutPickupPointMoreEdittext = (EditText) findViewById(R.id.checkout_pickup_point_more_edittext);
        Fonts.getInstance().setEditTextFont(checkoutPickupPointMoreEdittext, 3);
        //pickup point

        checkoutRemarksText = (TextView) findViewById(R.id.checkout_remarks_text);
        Fonts.getInstance().setTextViewFont(checkoutRemarksText, 3);
        checkoutRemarksEdittext = (EditText) findViewById(R.id.checkout_remarks_edittext);
        Fonts.getInstance().setEditTextFont(checkoutRemarksEdittext, 3);
        checkoutRemarksMoreEdittext = (EditText) findViewById(R.id.checkout_remarks_more_edittext);
        Fonts.getInstance().setEditTextFont(checkoutRemarksMoreEdittext, 3);
        //remarks

        applyButton = (TextView) toolbar.findViewById(R.id.checkout_userinfo_apply);
        userInfoTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        applyButton.setVisibility(View.VISIBLE);
        userInfoTextView.setText("Traveler Details");
        Fonts.getInstance().setTextViewFont(userInfoTextView, 3);
        Fonts.getInstance().setTextViewFont(applyButton, 3);
        applyButton.setOnClickListener(this);
        // The data is filled in last, after every field has been found, because setupdatedData
        // writes into these views.
        setupdatedData();

    }

    private void setupdatedData() {
        // Requires a current main detail that has at least one SetterItem and a transfer type.
        // Only item 0 is used.
        setterMainDetail = ModelPassengerDetail.getInstance().getCurrentMainDetail();
        Log.d("test" ,"setter maain detal transfer:" + setterMainDetail.getTransferType());
        txtTourName.setText(setterMainDetail.getItemTitle());
        SetterItem setterItem = setterMainDetail.getListSetterItems().get(0);
        Log.d("test", "setter:" + setterItem.getFirstName());
        // Each field is written only when the stored value is non-null; otherwise the layout's own
        // text stays in place.
        if (setterItem.getFirstName() != null) {
            checkoutFirstNameEdittext.setText(setterItem.getFirstName());
        }
        //firstname


        if (setterItem.getLastname() != null) {
            checkoutLastNameEdittext.setText(setterItem.getLastname());
        }
        //lastname

        if (setterItem.getEmail() != null) {
            checkoutEmailEdittext.setText(setterItem.getEmail());
        }
        //email
        if (setterItem.getMobileNumber() != null) {
            checkoutMobileEdittext.setText(setterItem.getMobileNumber());
        }

        //phone number
        if(setterMainDetail.getTransferType().equalsIgnoreCase("Without transfers"))
        {
            checkoutPickupPointEdittext.setText("No Pick Up Provided");
            checkoutPickupPointEdittext.setFocusable(false);
            checkoutPickupPointEdittext.setFocusableInTouchMode(false);
            checkoutPickupPointEdittext.setClickable(false);
            checkoutPickupPointMoreEdittext.setFocusable(false);
            checkoutPickupPointMoreEdittext.setFocusableInTouchMode(false);
            checkoutPickupPointMoreEdittext.setClickable(false);
        }
        else if (setterItem.getPickUpPoint() != null) {
            checkoutPickupPointEdittext.setText(setterItem.getPickUpPoint());
            checkoutPickupPointEdittext.setFocusable(true);
            checkoutPickupPointEdittext.setFocusableInTouchMode(true);
            checkoutPickupPointEdittext.setClickable(true);
            checkoutPickupPointMoreEdittext.setFocusable(true);
            checkoutPickupPointMoreEdittext.setFocusableInTouchMode(true);
            checkoutPickupPointMoreEdittext.setClickable(true);
        }
        //pickup point
        if (setterItem.getPickuppointMore() != null) {
            checkoutPickupPointMoreEdittext.setText(setterItem.getPickuppointMore());
        }

         if (setterItem.getRemark() != null) {
            checkoutRemarksEdittext.setText(setterItem.getRemark());
        }
        //remarks
        if (setterItem.getRemarkMore() != null) {
            checkoutRemarksMoreEdittext.setText(setterItem.getRemarkMore());
        }


    }

    @Override
    public void onClick(View view) {
        // Both ids belong to views inside the toolbar that initViews set up.
        switch (view.getId()) {
            case R.id.sliding_drawer:
                onBackPressed();
                break;
            case R.id.checkout_userinfo_apply:
                // Saving and closing happen only when every check passes. On a failure, a Toast
                // names the first problem and the screen stays open.
                if (isValidate()) {
                    saveData();
                    onBackPressed();
                }
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and reports only the first failure. The empty checks use
     * trimmed text, so input made only of spaces counts as empty.
     */
    private boolean isValidate() {
        if (checkoutFirstNameEdittext.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "please enter first name", Toast.LENGTH_SHORT).show();
            setterMainDetail.getListSetterItems().get(0).setIsvalidate(false);
            return false;

        } else if (TextUtils.isDigitsOnly(checkoutFirstNameEdittext.getText().toString())) {
            Toast.makeText(this, "please enter valid first name", Toast.LENGTH_SHORT).show();
            return false;
        } else if (checkoutLastNameEdittext.getText().toString().trim().length() == 0) {

            Toast.makeText(this, "please enter last name", Toast.LENGTH_SHORT).show();
            setterMainDetail.getListSetterItems().get(0).setIsvalidate(false);
            return false;

        } else if (TextUtils.isDigitsOnly(checkoutLastNameEdittext.getText().toString())) {
            Toast.makeText(this, "please enter valid last name", Toast.LENGTH_SHORT).show();
            return false;
        } else if (checkoutEmailEdittext.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "please enter email address", Toast.LENGTH_SHORT).show();
            setterMainDetail.getListSetterItems().get(0).setIsvalidate(false);
            return false;
        } else if (!RaynaUtils.isValidEmail(checkoutEmailEdittext.getText().toString().trim())) {
            Toast.makeText(this, "please enter valid email address", Toast.LENGTH_SHORT).show();
            setterMainDetail.getListSetterItems().get(0).setIsvalidate(false);
            return false;
        } else if (checkoutMobileEdittext.getText().toString().trim().length() < 10) {
            Toast.makeText(this, "please enter valid mobile number", Toast.LENGTH_SHORT).show();
            setterMainDetail.getListSetterItems().get(0).setIsvalidate(false);
            return false;

        } else if (checkoutPickupPointEdittext.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "please enter pick up point", Toast.LENGTH_SHORT).show();
            setterMainDetail.getListSetterItems().get(0).setIsvalidate(false);
            return false;

        }
        else
        {
            // Reached only when all checks pass, and marks item 0 as valid for any code that reads
            // the flag later.
            setterMainDetail.getListSetterItems().get(0).setIsvalidate(true);
        }
        return true;
    }

    private void saveData() {
        // Copies the untrimmed text from all eight inputs, including the optional ones, over
        // whatever item 0 held before.
        SetterItem setterItem = setterMainDetail.getListSetterItems().get(0);
        setterItem.setFirstName(checkoutFirstNameEdittext.getText().toString());
        setterItem.setLastname(checkoutLastNameEdittext.getText().toString());
        setterItem.setEmail(checkoutEmailEdittext.getText().toString());
        setterItem.setMobileNumber(checkoutMobileEdittext.getText().toString());
        // For tours without transfers, this stores the fixed "No Pick Up Provided" text set in
        // setupdatedData.
        setterItem.setPickUpPoint(checkoutPickupPointEdittext.getText().toString());
        setterItem.setPickuppointMore(checkoutPickupPointMoreEdittext.getText().toString());
        setterItem.setRemark(checkoutRemarksEdittext.getText().toString());
        setterItem.setRemarkMore(checkoutRemarksMoreEdittext.getText().toString());
        Log.d("test" ,"set data:" +setterItem.getFirstName());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
