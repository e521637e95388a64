/*
 * Runs the account screen: the sign-in form sits in this activity's own layout, while the sign-up
 * form is a fragment in a container beside it, and showSignIn swaps which of the two is visible.
 * Taps on the back arrow, both tabs, the sign-in button and the forgot-password link all reach
 * onClick, which checks the e-mail field and hands the request to the shared RaynaLoginManager.
 * The manager answers through the LoginResponseListener methods below, so the activity registers
 * itself in onCreate and hands null in onDestroy. Each request shows the progress bar and locks
 * both actions until one of the three callbacks unlocks them.
 */
package com.cyveria.newyearparty.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.Utils.Utility;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.network.NetworkManager;

/**
 * "Sign In/Sign Up" screen. Two tabs: the sign-in form (e-mail and password, with a forgot-password
 * link that mails the password of the e-mail typed) and SignUpFragment. A successful sign-in or
 * sign-up stores the account in AppPreference and closes the screen.
 */
public class RaynaTourLoginAcivity extends AppCompatActivity implements View.OnClickListener,
        RaynaLoginManager.LoginResponseListener {

    private TextView signInTab;
    private TextView signUpTab;
    private ScrollView signInLayout;
    private FrameLayout signUpContainer;
    private EditText emailEdit;
    private EditText passwordEdit;
    private Button signInButton;
    private TextView forgotPasswordText;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTextView.setText("Sign In/Sign Up");
        ImageView backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setOnClickListener(this);
        setSupportActionBar(toolbar);

        signInTab = (TextView) findViewById(R.id.login_tab_sign_in);
        signUpTab = (TextView) findViewById(R.id.login_tab_sign_up);
        signInLayout = (ScrollView) findViewById(R.id.login_sign_in_layout);
        signUpContainer = (FrameLayout) findViewById(R.id.login_sign_up_container);
        emailEdit = (EditText) findViewById(R.id.login_email);
        passwordEdit = (EditText) findViewById(R.id.login_password);
        signInButton = (Button) findViewById(R.id.login_sign_in_button);
        forgotPasswordText = (TextView) findViewById(R.id.login_forgot_password);
        progressBar = (ProgressBar) findViewById(R.id.login_progress);

        signInTab.setOnClickListener(this);
        signUpTab.setOnClickListener(this);
        signInButton.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);

        Fonts.getInstance().setTextViewFont(titleTextView, 3);
        Fonts.getInstance().setTextViewFont(signInTab, 3);
        Fonts.getInstance().setTextViewFont(signUpTab, 3);
        Fonts.getInstance().setEditTextFont(emailEdit, 2);
        Fonts.getInstance().setEditTextFont(passwordEdit, 2);
        Fonts.getInstance().setButtonFont(signInButton, 3);
        Fonts.getInstance().setTextViewFont(forgotPasswordText, 2);

        // The sign-up form is added once; after a recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.login_sign_up_container, new SignUpFragment()).commit();
        }
        // Registered before any request can be sent, since requests only start from taps after
        // onCreate has finished.
        RaynaLoginManager.getInstance().registerLoginListener(this);
        // The screen opens on the sign-in tab every time, including after a recreation that
        // restored the sign-up fragment.
        showSignIn(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands null to the manager in place of this activity, undoing the registration made in
        // onCreate.
        RaynaLoginManager.getInstance().registerLoginListener(null);
    }

    /**
     * Shows the sign-in form (true) or the sign-up form (false) and marks the chosen tab.
     */
    private void showSignIn(boolean isSignIn) {
        signInLayout.setVisibility(isSignIn ? View.VISIBLE : View.GONE);
        signUpContainer.setVisibility(isSignIn ? View.GONE : View.VISIBLE);
        // The selected tab gets a white background with toolbar-coloured text and the other tab
        // the reverse, so the two tabs always show opposite colours.
        signInTab.setBackgroundColor(getResources().getColor(isSignIn ? R.color.white : R.color.app_toolbar_dark));
        signInTab.setTextColor(getResources().getColor(isSignIn ? R.color.app_toolbar : R.color.white));
        signUpTab.setBackgroundColor(getResources().getColor(isSignIn ? R.color.app_toolbar_dark : R.color.white));
        signUpTab.setTextColor(getResources().getColor(isSignIn ? R.color.white : R.color.app_toolbar));
    }

    @Override
    public void onClick(View v) {
        // Every clickable view of the screen shares this one listener and is told apart by its
        // view id; any other id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.sliding_drawer:
                finish();
                break;
            case R.id.login_tab_sign_in:
                showSignIn(true);
                break;
            case R.id.login_tab_sign_up:
                showSignIn(false);
                break;
            case R.id.login_sign_in_button: {
                // The e-mail is trimmed but the password is not, so spaces typed in a password are
                // sent as they are.
                String email = emailEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString();
                // The e-mail is checked first, so one tap sets at most one of the two field errors
                // and sends nothing unless both pass.
                if (!Utility.isValidEmail(email)) {
                    emailEdit.setError("Please enter the valid email address");
                } else if (Utility.isEmpty(password)) {
                    passwordEdit.setError("Please enter your password");
                } else {
                    // The button and link are locked before sending, so a second request cannot
                    // start while this one is pending.
                    toggleProgress(true);
                    RaynaLoginManager.getInstance().sendSignInRequest(this, email, password);
                }
                break;
            }
            case R.id.login_forgot_password: {
                // Reuses the sign-in e-mail field; the password field plays no part in this
                // request.
                String email = emailEdit.getText().toString().trim();
                if (!Utility.isValidEmail(email)) {
                    emailEdit.setError("Please enter your registered email address");
                } else {
                    toggleProgress(true);
                    RaynaLoginManager.getInstance().sendForgotPasswordRequest(this, email);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows the spinner and disables both request actions together, or undoes all three; each
     * callback below calls it with false.
     */
    private void toggleProgress(boolean isVisible) {
        progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        signInButton.setEnabled(!isVisible);
        forgotPasswordText.setEnabled(!isVisible);
    }

    private void showToast(String toastMessage) {
        Toast toast = Toast.makeText(this, toastMessage, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Stores the account the same way a sign-up does, then closes the screen.
     */
    @Override
    public void onSignInResponseReceived(SignUpResponseObject object) {
        toggleProgress(false);
        // Login type 0 and the user id, name, mobile and e-mail from the reply go into
        // preferences; the name is first and last name joined by one space, so "Sam" and "Roy" are
        // stored as "Sam Roy".
        AppPreference appPreference = new AppPreference(this);
        appPreference.setLoginFlag(true);
        appPreference.setLogintype(0);
        appPreference.setUserId(object.getId());
        appPreference.setUserName(object.getFirstName() + " " + object.getLastName());
        appPreference.setMobileNo(object.getMobile());
        appPreference.setEmail(object.getEmail());
        showToast("Signed In Successfully.");
        finish();
    }

    @Override
    public void onForgotPasswordResponseReceived(String message) {
        toggleProgress(false);
        // An empty message from the manager is replaced by a fixed confirmation text; any other
        // message is shown as it came.
        showToast(Utility.isEmpty(message) ? "Your password has been sent to your email address." : message);
    }

    /**
     * Shows the server's reason, or a connection message when no reply came.
     */
    @Override
    public void onLoginResponseFailed(NetworkManager.RequestType requestType) {
        toggleProgress(false);
        // The reason is read from a field of the manager rather than passed in, and requestType is
        // not used, so a failed sign-in and a failed forgot-password request end the same way.
        String errorDescription = RaynaLoginManager.getInstance().loginErrorDescription;
        if (!Utility.isEmpty(errorDescription)) {
            showToast(errorDescription);
        } else {
            showToast("No Internet Connection");
        }
    }
}
