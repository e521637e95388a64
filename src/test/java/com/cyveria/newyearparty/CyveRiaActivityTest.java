/*
 * Checks the home screen reached by the real splash start-up: toolbar texts, the drawer's rows and
 * what each row opens, sign-in and sign-out, and the Back-to-exit prompt. Each test calls home(),
 * which starts the stub server through Host, launches the splash and builds CyveRiaActivity from
 * the intent the splash started. The controller is kept in a field so a test can change the login,
 * the cart count or the white-label Home object, then pause and resume, and assert on the screen
 * it gets back. Drawer taps go through tap(), which takes the next started intent from the
 * activity's shadow, so each tap is checked apart from the taps before it.
 */
package com.cyveria.newyearparty;

import static com.cyveria.newyearparty.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.aboutus.activity.ActivityAboutUs;
import com.cyveria.newyearparty.booking.MyBookingActivity;
import com.cyveria.newyearparty.booking.MyBookingListActivity;
import com.cyveria.newyearparty.contactus.ActivityContactUs;
import com.cyveria.newyearparty.currency.RaynaCurrencyActivity;
import com.cyveria.newyearparty.faq.activity.ActivityFaqTitle;
import com.cyveria.newyearparty.login.RaynaTourLoginAcivity;
import com.cyveria.newyearparty.outlet.RaynaOutletsList;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.privacypolicy.activity.ActivityPrivacyPolicy;
import com.cyveria.newyearparty.shoppingcart.ActivityShoppingCart;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;
import com.cyveria.newyearparty.splashsetter.Home;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CyveRiaActivityTest {

    /**
     * The guest's drawer in display order, including the "ACCOUNT" and "MORE" section rows;
     * "Currency  AED" has two spaces, exactly as the row shows it. Lists are compared with
     * List.equals, so a missing, extra or moved row fails; the signed-in drawer is this list with
     * "Signout" added at the end.
     */
    private static final List<String> LOGGED_OUT_ROWS = Arrays.asList("ACCOUNT", "Shopping Cart", "Currency  AED", "My Trips",
            "MORE", "Outlets near me", "FAQ'S", "Inquire Now", "About Us", "Contact Us", "Call Us", "Rate Us", "Feed Back",
            "Privacy Policy");

    /**
     * Set by home(); JUnit makes a new test instance for each test, so no controller is carried
     * from one test to another.
     */
    private ActivityController<CyveRiaActivity> controller;

    /** Home as the splash opens it: title, sign-in text, the logged-out header and drawer; then as a signed-in user sees it. */
    @Test
    public void homeShowsTitleHeaderAndDrawer() throws Exception {
        CyveRiaActivity home = home();
        assertEquals("New Year Party", text(home, R.id.toolbar_text));
        // Logged out, the right toolbar text and the header's sign-in text show and the user name
        // is hidden; after sign-in the three are expected to flip.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tooltextRight).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.offline_text_third).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.signInTxt).getVisibility());
        assertEquals(LOGGED_OUT_ROWS, Host.drawerRows(home));

        Host.signIn("501");
        // The sign-in is made after the screen is up, so the test leaves and comes back; the
        // asserts below expect the resumed screen to show the new login.
        controller.pause().resume();
        assertEquals(View.GONE, home.findViewById(R.id.tooltextRight).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.offline_text_third).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.signInTxt).getVisibility());
        assertEquals("Sam Traveller", text(home, R.id.signInTxt));
        List<String> signedIn = new ArrayList<>(LOGGED_OUT_ROWS);
        signedIn.add("Signout");
        assertEquals(signedIn, Host.drawerRows(home));
    }

    /** A site without outlets or contact page hides those rows, and the rows after them still do what they say. */
    @Test
    public void drawerFollowsTheWhiteLabelFlags() throws Exception {
        CyveRiaActivity home = home();
        // The test changes the shared white-label Home object in place, then resumes so the drawer
        // is built from the changed flags.
        Home site = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0);
        site.setOutletNearMe(false);
        site.setContactUs(false);
        controller.pause().resume();
        List<String> expected = new ArrayList<>(LOGGED_OUT_ROWS);
        expected.removeAll(Arrays.asList("Outlets near me", "Contact Us"));
        assertEquals(expected, Host.drawerRows(home));

        // With the two rows gone the later rows move up: FAQ'S from index 6 to 5, Call Us from 10
        // to 8, Privacy Policy from 13 to 11. Tapping by text and checking the result shows each
        // row still leads to its own action. Call Us gives a dial intent with a tel: URI, not a
        // screen.
        Intent dial = tap(home, "Call Us");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+1 555 0100", dial.getData().toString());
        assertEquals(ActivityFaqTitle.class.getName(), tap(home, "FAQ'S").getComponent().getClassName());
        assertEquals(ActivityPrivacyPolicy.class.getName(), tap(home, "Privacy Policy").getComponent().getClassName());
    }

    /** Each drawer row opens what displayView names for it (the rate-us dialog is RateUsDialogTest's). */
    @Test
    public void drawerRowsOpenTheirScreens() throws Exception {
        CyveRiaActivity home = home();
        // Each tap consumes the intent it started, so every assert sees only that row's result.
        assertEquals(ActivityShoppingCart.class.getName(), tap(home, "Shopping Cart").getComponent().getClassName());
        assertEquals(RaynaCurrencyActivity.class.getName(), tap(home, "Currency  AED").getComponent().getClassName());
        assertEquals(MyBookingActivity.class.getName(), tap(home, "My Trips").getComponent().getClassName());
        assertEquals(RaynaOutletsList.class.getName(), tap(home, "Outlets near me").getComponent().getClassName());
        Intent enquiry = tap(home, "Inquire Now");
        assertEquals(EnquireNowActivity.class.getName(), enquiry.getComponent().getClassName());
        assertTrue(enquiry.getBooleanExtra("ISFROMHOME", false));
        assertEquals(ActivityAboutUs.class.getName(), tap(home, "About Us").getComponent().getClassName());
        assertEquals(ActivityContactUs.class.getName(), tap(home, "Contact Us").getComponent().getClassName());
        assertEquals(ActivityFeedBack.class.getName(), tap(home, "Feed Back").getComponent().getClassName());

        // Once signed in, My Trips opens the booking list instead of MyBookingActivity.
        Host.signIn("501");
        controller.pause().resume();
        assertEquals(MyBookingListActivity.class.getName(), tap(home, "My Trips").getComponent().getClassName());
    }

    /** Sign-out clears the login, drops the Signout row, gives back the guest id and empties the cart count. */
    @Test
    public void signOutRestoresTheGuest() throws Exception {
        CyveRiaActivity home = home();
        // The guest id is read before sign-in so it can be compared with the user id that sign-out
        // puts back.
        int guest = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getGuestUserId();
        Host.signIn("501");
        // A non-empty count of "2" makes the reset to "" after sign-out visible.
        Pref.getInstance(app()).setShoppingCartCount("2");
        controller.pause().resume();
        // The Signout row exists only after the resume with a login, which is why the resume comes
        // first.
        tap(home, "Signout");

        AppPreference preference = new AppPreference(app());
        assertFalse(preference.getLoginFlag());
        assertEquals(String.valueOf(guest), preference.getUserId());
        assertEquals("", Pref.getInstance(app()).getShoppinCartCount());
        // There is no pause and resume after sign-out, so the logged-out drawer and header are
        // expected to show at once.
        assertEquals(LOGGED_OUT_ROWS, Host.drawerRows(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tooltextRight).getVisibility());
    }

    /** Toolbar and header taps: the menu button toggles the drawer, the sign-in texts open login; Back asks before exit. */
    @Test
    public void toolbarHeaderAndBack() throws Exception {
        CyveRiaActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        View panel = home.findViewById(R.id.navListLayout);
        home.findViewById(R.id.sliding_drawer).performClick();
        // Each poll draws the window, which moves the slide on; drawn() always returns true, so
        // isDrawerOpen alone decides when the wait ends.
        assertTrue(Host.waitFor(() -> drawn(home) && drawer.isDrawerOpen(panel)));
        home.findViewById(R.id.offline_text_third).performClick();
        // next() takes the login intent off the queue, so the second header tap is checked on its
        // own.
        assertEquals(RaynaTourLoginAcivity.class.getName(), next(home).getComponent().getClassName());
        home.findViewById(R.id.tooltextRight).performClick();
        assertEquals(RaynaTourLoginAcivity.class.getName(), next(home).getComponent().getClassName());

        // The first Back only shows a snackbar and the activity stays; finishing happens through
        // the snackbar's action.
        home.onBackPressed();
        Host.waitFor(() -> home.findViewById(R.id.snackbar_text) != null);
        assertEquals("Are you sure you want to exit?", text(home, R.id.snackbar_text));
        assertFalse(home.isFinishing());
        home.findViewById(R.id.snackbar_action).performClick();
        assertTrue(home.isFinishing());
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The real start-up up to the home screen, keeping its controller so the test can leave and come back. */
    private CyveRiaActivity home() throws Exception {
        Host.start();
        Activity splash = Host.launch(new Intent(app(), ActivitySplash.class));
        // The intent the splash started is passed in, so home gets the same extras it would on a
        // device; setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(CyveRiaActivity.class, Host.started(splash)).setup();
        return controller.get();
    }

    /** Taps the drawer row with that text and returns what it started (null if nothing). */
    private static Intent tap(CyveRiaActivity home, String name) {
        Host.tapDrawer(home, name);
        return shadowOf(home).getNextStartedActivity();
    }

    /** Draws the window as the screen would, which moves the drawer along its slide. */
    private static boolean drawn(Activity activity) {
        // A 1×1 bitmap is enough, since only the draw pass matters, not the pixels.
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        return true;
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
