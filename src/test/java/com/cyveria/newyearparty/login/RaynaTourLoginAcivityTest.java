/*
 * Drives the sign-in screen opened from the home toolbar against the AccountApi stub. Sign-up
 * stores the new login in AppPreference, and the stub records a mailed password that signs the
 * same account in again. A sign-up reply that comes after the screen is destroyed is waited for
 * through the shared request queue. Form checks, a duplicate e-mail and a wrong password each
 * leave the user signed out. Forgot password answers by whether the e-mail is known, and sign-in
 * is sent to an https URL.
 */
package com.cyveria.newyearparty.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.volley.RequestQueue;
import com.cyveria.newyearparty.CyveRiaActivity;
import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.Utils.RaynaController;
import com.cyveria.newyearparty.network.NetworkManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.AccountApi;

/** Sign-up, sign-in and forgot password on the "Sign In/Sign Up" screen, opened from the home toolbar. */
@RunWith(RobolectricTestRunner.class)
public class RaynaTourLoginAcivityTest {

    @Test
    public void signUpStoresTheLoginAndTheMailedPasswordSignsIn() throws Exception {
        CyveRiaActivity home = Host.splashToHome();
        Activity login = openLogin(home);
        login.findViewById(R.id.login_tab_sign_up).performClick();
        signUp(login, "Ana", "Lee", "5550100999", "ana.lee@example.com");

        // Success finishes the screen after the reply, and the stored login carries the form's
        // name, e-mail and mobile.
        assertTrue(Host.waitFor(login::isFinishing));
        assertEquals("Registered Successfully.", ShadowToast.getTextOfLatestToast());
        AppPreference preference = new AppPreference(login);
        assertTrue(preference.getLoginFlag());
        assertEquals("Ana Lee", preference.getUserName());
        assertEquals("ana.lee@example.com", preference.getEmail());
        assertEquals("5550100999", preference.getMobileNo());
        // Kept to prove that the later sign-in reaches the same account.
        String id = preference.getUserId();

        // The form has no password: the backend mails one, and it signs the new account in.
        String mail = AccountApi.lastMailTo("ana.lee@example.com");
        assertNotNull(mail);
        // Home is resumed before its drawer is used; Signout then clears the login flag.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        Host.tapDrawer(home, "Signout");
        assertFalse(new AppPreference(home).getLoginFlag());
        Activity again = openLogin(home);
        // The password is read out of the mailed message through the stub.
        signIn(again, "ana.lee@example.com", AccountApi.passwordIn(mail));
        assertTrue(Host.waitFor(again::isFinishing));
        assertEquals("Signed In Successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(id, new AppPreference(again).getUserId());
    }

    /** A tablet held in landscape gets the same sign-up form. */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void signUpOnATabletInLandscape() throws Exception {
        CyveRiaActivity home = Host.splashToHome();
        Activity login = openLogin(home);
        login.findViewById(R.id.login_tab_sign_up).performClick();
        assertNotNull(login.findViewById(R.id.editTextFirstName));
        signUp(login, "Tia", "Lane", "5550100888", "tia.lane@example.com");
        assertTrue(Host.waitFor(login::isFinishing));
        assertEquals("Tia Lane", new AppPreference(login).getUserName());
    }

    /** The user leaves the screen before the sign-up reply comes: the reply finds no form to answer. */
    @Test
    public void aSignUpReplyAfterTheUserLeftIsDropped() throws Exception {
        CyveRiaActivity home = Host.splashToHome();
        home.findViewById(R.id.tooltextRight).performClick();
        ActivityController<RaynaTourLoginAcivity> login = Robolectric.buildActivity(RaynaTourLoginAcivity.class, Host.started(home)).setup();
        login.get().findViewById(R.id.login_tab_sign_up).performClick();
        boolean[] replied = new boolean[1];
        // Flags a finished request whose URL equals the sign-up URL, so the test can wait for the
        // reply after the screen is gone.
        RequestQueue.RequestFinishedListener<Object> listener = request -> replied[0] |= request.getUrl().equals(NetworkManager.getInstance().getSignUpRequest());
        RaynaController.getInstance().getRequestQueue().addRequestFinishedListener(listener);
        try {
            signUp(login.get(), "Max", "Rowe", "5550100555", "max.rowe@example.com");
            // Back, then pause, stop and destroy end the screen before the reply is waited for.
            login.get().onBackPressed();
            login.pause().stop().destroy();
            assertTrue(Host.waitFor(() -> replied[0]));
        } finally {
            // Removed in finally so the listener does not outlive the test on the shared queue.
            RaynaController.getInstance().getRequestQueue().removeRequestFinishedListener(listener);
        }
        // The stub still received the sign-up and mailed the address.
        assertNotNull(AccountApi.lastMailTo("max.rowe@example.com"));
    }

    /** The form's own check (first bad field in its order), the backend's duplicate e-mail, a wrong password. */
    @Test
    public void refusalsLeaveTheUserSignedOut() throws Exception {
        CyveRiaActivity home = Host.splashToHome();
        Activity login = openLogin(home);
        login.findViewById(R.id.login_tab_sign_up).performClick();

        // First name and e-mail are both bad, but only the first name's error shows.
        signUp(login, "", "Lee", "5550100999", "ana.lee@example");
        TextView firstNameError = login.findViewById(R.id.fname_empty_text);
        assertEquals(View.VISIBLE, firstNameError.getVisibility());
        assertEquals("Please enter your first name", firstNameError.getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.email_empty_text).getVisibility());
        // With the first name fixed, the e-mail error shows and the first-name error becomes
        // INVISIBLE, not GONE.
        signUp(login, "Ana", "Lee", "5550100999", "ana.lee@example");
        TextView emailError = login.findViewById(R.id.email_empty_text);
        assertEquals(View.VISIBLE, emailError.getVisibility());
        assertEquals(View.INVISIBLE, firstNameError.getVisibility());

        signUp(login, "Sam", "Other", "5550100777", "SAM@example.com");
        assertTrue(Host.waitFor(() -> "An account with this e-mail address already exists".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());

        login.findViewById(R.id.login_tab_sign_in).performClick();
        signIn(login, "sam@example.com", "travel321");
        assertTrue(Host.waitFor(() -> "The e-mail address or password is incorrect".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertFalse(new AppPreference(login).getLoginFlag());
    }

    @Test
    public void forgotPasswordAnswersWhetherTheEmailIsKnown() throws Exception {
        CyveRiaActivity home = Host.splashToHome();
        Activity login = openLogin(home);
        ((EditText) login.findViewById(R.id.login_email)).setText("sam@example.com");
        // Forgot password uses the address in the sign-in e-mail field.
        login.findViewById(R.id.login_forgot_password).performClick();
        assertTrue(Host.waitFor(() -> "Your password has been sent to sam@example.com".equals(ShadowToast.getTextOfLatestToast())));

        ((EditText) login.findViewById(R.id.login_email)).setText("nobody@example.com");
        login.findViewById(R.id.login_forgot_password).performClick();
        assertTrue(Host.waitFor(() -> "No account is registered with nobody@example.com".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
    }

    @Test
    public void signInSendsTheCredentialsOverHttps() throws Exception {
        CyveRiaActivity home = Host.splashToHome();
        List<String> sent = new ArrayList<>();
        // Records the URL of every request the queue finishes while signing in.
        RaynaController.getInstance().getRequestQueue().addRequestFinishedListener(request -> sent.add(request.getUrl()));
        Activity login = openLogin(home);
        signIn(login, "sam@example.com", "travel123");
        assertTrue(Host.waitFor(login::isFinishing));
        assertTrue(sent.toString(), sent.contains("https://xmlapi.tourbooking.example/api/Authentication/SignIn"));
    }

    private static Activity openLogin(CyveRiaActivity home) {
        // The toolbar control must be shown before it is tapped; Host.next then yields the login
        // screen.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tooltextRight).getVisibility());
        home.findViewById(R.id.tooltextRight).performClick();
        return Host.next(home);
    }

    private static void signUp(Activity login, String first, String last, String mobile, String email) {
        ((EditText) login.findViewById(R.id.editTextFirstName)).setText(first);
        ((EditText) login.findViewById(R.id.editTextLastName)).setText(last);
        ((EditText) login.findViewById(R.id.editTextMobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.editText_email)).setText(email);
        // Submits whatever was filled, so tests can pass empty or malformed values to reach the
        // form's checks.
        login.findViewById(R.id.btn_signUp_submit).performClick();
    }

    private static void signIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.login_email)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_sign_in_button).performClick();
    }
}
