/*
 * Collects first name, last name, mobile and email in a sign-up form, checks them on submit, and
 * passes a sign-up object to the RaynaLoginManager singleton. The fragment registers itself as
 * that manager's SignUpResponseListener when the view is built. The reply then comes back through
 * onSignUpResponseReceived or onSignUpResponseFailed, and both hide the progress bar. Values
 * trimmed at submit time are kept in fields so the success callback can store them in
 * AppPreference. Text watchers on each input undo the red error styling as soon as the user types
 * into that field.
 */
package com.cyveria.newyearparty.login;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.Utils.Utility;

/**
 * Acts both as the submit button's click handler and as the listener for sign-up replies. Both
 * roles use the view references set in initView, so the callbacks assume onCreateView has already
 * run.
 */
public class SignUpFragment extends Fragment implements View.OnClickListener, SignUpResponseListener {

    private final String TAG = SignUpFragment.class.getSimpleName();
    private View rootView;
    private EditText firstNameEdit, lasNameEdit, mobileEdit, emailEdit;
    private Button signupBtn;
    private TextView emailEmptyText, fnameEmptyText, lnameEmptyText, mobileEmptyText;
    private ScrollView raynaScrollView;


    /**
     * Trimmed inputs captured at the last submit. onSignUpResponseReceived reads these fields
     * later, not the EditTexts, so the stored name, mobile and email match the request that was
     * sent.
     */
    private String fname, lname, email, mobile;
    private ProgressBar progressBar;

    /**
     * Only the log message differs between the three branches. Each one inflates the layout
     * without attaching it to the container, because the fragment manager adds the returned view
     * itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tablets and phones inflate the same form, in either orientation.
        if (Utility.isTablet(getActivity())) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.i(TAG, "Tablet Mode : ");
                rootView = inflater.inflate(R.layout.signup_fragment_layout, container, false);
                initView(rootView);
            } else {
                Log.i(TAG, "Tablet Landscape Mode : ");
                rootView = inflater.inflate(R.layout.signup_fragment_layout, container, false);
                initView(rootView);
            }
        } else {
            Log.i(TAG, "Mobile Mode : ");
            rootView = inflater.inflate(R.layout.signup_fragment_layout, container, false);
            initView(rootView);
        }

        return rootView;
    }

    /**
     * Looks up every widget once and keeps it in the fields the other methods use. It then clears
     * any tint on the four inputs so they start neutral, before the watchers and the submit
     * handler apply white or red filters.
     */
    private void initView(View rootView) {
        firstNameEdit = (EditText) rootView.findViewById(R.id.editTextFirstName);
        lasNameEdit = (EditText) rootView.findViewById(R.id.editTextLastName);
        mobileEdit = (EditText) rootView.findViewById(R.id.editTextMobile);
        emailEdit = (EditText) rootView.findViewById(R.id.editText_email);
        raynaScrollView = (ScrollView)rootView.findViewById(R.id.rayna_login_scrollview);
        emailEdit.getBackground().clearColorFilter();
        firstNameEdit.getBackground().clearColorFilter();
        lasNameEdit.getBackground().clearColorFilter();
        mobileEdit.getBackground().clearColorFilter();
        progressBar = (ProgressBar) rootView.findViewById(R.id.signup_progress_bar);

        emailEmptyText = (TextView) rootView.findViewById(R.id.email_empty_text);
        fnameEmptyText = (TextView) rootView.findViewById(R.id.fname_empty_text);
        lnameEmptyText = (TextView) rootView.findViewById(R.id.lname_empty_text);
        mobileEmptyText = (TextView) rootView.findViewById(R.id.mobile_empty_text);

        signupBtn = (Button) rootView.findViewById(R.id.btn_signUp_submit);
        signupBtn.setOnClickListener(this);
        emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit. Once the field holds at least one character, it removes
                // the alert icon, clears the tint on all four inputs and tints only this one
                // white, then hides the email error label. Emptying the field again leaves the
                // styling unchanged; an error only returns on the next submit.
                if (s.length()>0){
                    emailEdit.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    emailEdit.getBackground().clearColorFilter();
                    emailEdit.setOnKeyListener(null);
                    emailEdit.getBackground().clearColorFilter();
                    firstNameEdit.getBackground().clearColorFilter();
                    lasNameEdit.getBackground().clearColorFilter();
                    mobileEdit.getBackground().clearColorFilter();
                    emailEdit.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                    Log.d("TAG","email filled");
                    // GONE collapses the label's space, while the name labels use INVISIBLE and
                    // keep theirs, so hiding these shifts the layout differently.
                    emailEmptyText.setVisibility(View.GONE);

                }
            }
        });


        firstNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same reset as the email watcher, applied to the first-name field and its label.
                if (s.length()>0){
                    firstNameEdit.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    firstNameEdit.getBackground().clearColorFilter();
                    firstNameEdit.setOnKeyListener(null);
                    emailEdit.getBackground().clearColorFilter();
                    firstNameEdit.getBackground().clearColorFilter();
                    lasNameEdit.getBackground().clearColorFilter();
                    mobileEdit.getBackground().clearColorFilter();
                    firstNameEdit.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                    Log.d("TAG","fname filled");
                    fnameEmptyText.setVisibility(View.INVISIBLE);

                }
            }
        });

        lasNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same reset for the last-name field. Here the label is hidden before the four
                // tints are redone, and the field ends tinted white.
                if (s.length()>0){
                    lasNameEdit.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    lasNameEdit.getBackground().clearColorFilter();
                    lasNameEdit.setOnKeyListener(null);
                    Log.d("TAG","lname filled");
                    lnameEmptyText.setVisibility(View.INVISIBLE);
                    emailEdit.getBackground().clearColorFilter();
                    firstNameEdit.getBackground().clearColorFilter();
                    lasNameEdit.getBackground().clearColorFilter();
                    mobileEdit.getBackground().clearColorFilter();
                    lasNameEdit.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

                }
            }
        });



        mobileEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same reset for the mobile field. The white tint comes last, after the key
                // listener is dropped and the label is hidden.
                if (s.length()>0){
                    mobileEdit.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    mobileEdit.getBackground().clearColorFilter();
                    emailEdit.getBackground().clearColorFilter();
                    firstNameEdit.getBackground().clearColorFilter();
                    lasNameEdit.getBackground().clearColorFilter();
                    mobileEdit.getBackground().clearColorFilter();

                    mobileEdit.setOnKeyListener(null);
                    Log.d("TAG","mobile filled");
                    mobileEmptyText.setVisibility(View.GONE);

                    mobileEdit.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);


                }
            }
        });


        // The fragment registers itself as the sign-up listener each time the form is initialised,
        // so replies to sendSignUpRequest arrive in onSignUpResponseReceived or
        // onSignUpResponseFailed, until onDestroyView clears it.
        RaynaLoginManager.getInstance().registerSignUPListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply that comes after the form is gone is dropped instead of reaching a detached fragment.
        RaynaLoginManager.getInstance().registerSignUPListener(null);
    }

    /**
     * Shows or hides the sign-up spinner. The light grey MULTIPLY filter is applied again on every
     * show, multiplying the drawable's colours by that grey.
     */
    private void toggleProgress(boolean isVisible) {
        if(isVisible) {
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), android.graphics.PorterDuff.Mode.MULTIPLY);
            progressBar.setVisibility(View.VISIBLE);
        }
        else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only the submit button is wired to this listener, so any other id falls through to the empty
     * default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_signUp_submit:
                // Values are trimmed before checking, so leading and trailing spaces never reach
                // the request or the stored preferences.
                fname = firstNameEdit.getText().toString().trim();
                lname = lasNameEdit.getText().toString().trim();
                mobile = mobileEdit.getText().toString().trim();
                email = emailEdit.getText().toString().trim();

                // Every label is hidden and every input tinted white first, so an error left from
                // an earlier submit is gone before this round's checks run.
                emailEmptyText.setVisibility(View.GONE);
                lnameEmptyText.setVisibility(View.INVISIBLE);
                fnameEmptyText.setVisibility(View.INVISIBLE);
                mobileEmptyText.setVisibility(View.GONE);
                emailEdit.getBackground().clearColorFilter();
                firstNameEdit.getBackground().clearColorFilter();
                lasNameEdit.getBackground().clearColorFilter();
                mobileEdit.getBackground().clearColorFilter();



                emailEdit.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                firstNameEdit.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                lasNameEdit.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                mobileEdit.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

                // The format check only runs once all four fields are non-empty. With email "abc"
                // and every other field filled, the first four branches fail and the last one
                // flags the email. With an empty first name and "abc" as email, only the first
                // name is flagged.
                if (Utility.isEmpty(fname) || Utility.isEmpty(lname) || Utility.isEmpty(mobile) || Utility.isEmpty(email) || !Utility.isValidEmail(email)) {
                        // Only the first failing field is flagged
                        if (Utility.isEmpty(email)) {
                            Log.d("TAG","email is empty");
                            emailEmptyText.setText("Please enter the valid email address");
                            emailEmptyText.setTextColor(Color.RED);
                            emailEmptyText.setVisibility(View.VISIBLE);
                            emailEdit.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                            emailEdit.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.alert,0);

                        } else if (Utility.isEmpty(fname)) {

                            Log.d("TAG","fname is empty");
                            fnameEmptyText.setText("Please enter your first name");
                            fnameEmptyText.setTextColor(Color.RED);
                            fnameEmptyText.setVisibility(View.VISIBLE);
                            firstNameEdit.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                            firstNameEdit.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.alert,0);

                        } else if (Utility.isEmpty(lname)) {

                            Log.d("TAG","lname is empty");
                            lnameEmptyText.setText("Please enter your last name");
                            lnameEmptyText.setTextColor(Color.RED);
                            lnameEmptyText.setVisibility(View.VISIBLE);
                            lasNameEdit.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                            lasNameEdit.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.alert,0);

                        } else if (Utility.isEmpty(mobile)) {

                            Log.d("TAG","mobile is empty");
                            mobileEmptyText.setText("Please enter proper mobile number");
                            mobileEmptyText.setTextColor(Color.RED);
                            mobileEmptyText.setVisibility(View.VISIBLE);
                            mobileEdit.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                            mobileEdit.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.alert,0);

                        }else if(!Utility.isValidEmail(email)){
                            Log.d("TAG","email invalid is empty");
                            emailEmptyText.setText("Please enter the valid email address");
                            emailEmptyText.setTextColor(Color.RED);
                            emailEmptyText.setVisibility(View.VISIBLE);
                            emailEdit.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                            emailEdit.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.alert,0);

                        }
                } else {

                    // The spinner stays up until one of the listener callbacks turns it off. The
                    // constructor takes email before mobile, unlike the order in which the fields
                    // are read above.
                    toggleProgress(true);
                    RaynaLoginManager.getInstance().sendSignUpRequest(getActivity(), new RaynaSignUpObject(fname, lname, email, mobile));

                }
            default:
                break;
        }
    }

    /**
     * Shows a long toast centred on screen. It uses getActivity(), so the fragment must still be
     * attached.
     */
    private void showToast(String toastMessage) {
        Toast toast = Toast.makeText(getActivity(), toastMessage, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    /**
     * Hides the spinner, then, if the reply object is present, stores a logged-in state with login
     * type 0, the returned id, and the name, mobile and email captured at submit. The toast, the
     * sign_up analytics event and closing the activity happen even when the object is null.
     */
    @Override
    public void onSignUpResponseReceived(SignUpResponseObject object) {
        toggleProgress(false);
        if (object != null) {
            AppPreference appPreference = new AppPreference(getActivity());
            appPreference.setLoginFlag(true);
            appPreference.setLogintype(0);
            appPreference.setUserId(object.getId());
            appPreference.setUserName(fname + " " + lname);
            appPreference.setMobileNo(mobile);
            appPreference.setEmail(email);
        }
        showToast("Registered Successfully.");
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle fBundle = new Bundle();
        fBundle.putString("sign_up_method", "Cyveria");
        firebaseAnalytics.logEvent("sign_up", fBundle);
        // Finishing the activity removes the whole hosting screen, not just this fragment.
        getActivity().finish();
    }

    /**
     * Reads the error text the manager kept from the failed request. A null or empty description
     * is shown as a missing connection.
     */
    @Override
    public void onSignUpResponseFailed() {
        toggleProgress(false);
        String errorDescription = RaynaLoginManager.getInstance().signupErrorDescription;
        if (errorDescription != null && !errorDescription.isEmpty()) {
            showToast(errorDescription);
        } else {
            showToast("No Internet Connection");
        }
    }
}
