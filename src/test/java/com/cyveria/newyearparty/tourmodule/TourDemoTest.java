/*
 * Robolectric tests of the tour detail screen, TourDemo, reached either from the home tour list or
 * from a push notification routed through the splash. The detail content loads asynchronously, so
 * the tests wait for the Book button to become visible before reading any views. The price
 * assertions depend on the static currency fields of RaynaCurrencyManager being set to USD at 3.5
 * before the tap. fromNotification and installShareApp are package-visible, and
 * TourCategoryActivityTest uses installShareApp as well.
 */
package com.cyveria.newyearparty.tourmodule;

import static com.cyveria.newyearparty.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyveria.newyearparty.ActivitySplash;
import com.cyveria.newyearparty.CyveRiaActivity;
import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;
import com.cyveria.newyearparty.pref.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TourDemoTest {

    /** Tour detail: the tour's title, price, rating, reviews, inclusions, overview and schedule, each section opening and closing; share; Book. */
    @Test
    public void showsTheTourWithItsSectionsSharesItAndBooks() throws Exception {
        Activity demo = openSecondHomeTour();
        // The Book button becomes visible only once the details have loaded, so it serves as the
        // ready signal.
        Host.waitFor(() -> demo.findViewById(R.id.send_enquiry_btn).getVisibility() == View.VISIBLE);

        assertEquals("Evening Desert Safari", ((CollapsingToolbarLayout) demo.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        assertEquals("From USD", text(demo, R.id.holiday_detail_text_from));
        // 150 AED, 140 after the transfer discount; in USD at 3.5.
        assertEquals("40", text(demo, R.id.holiday_detail_price_text));
        // The struck price is the undiscounted 150 / 3.5 = 42.857…, shown to two places as 42.86,
        // while the discounted 140 / 3.5 shows as the whole number 40.
        assertEquals("42.86", text(demo, R.id.holiday_detail_price_text_strike));
        // The flag is tested with a bitwise AND because the paint keeps other flags as well.
        assertTrue((((TextView) demo.findViewById(R.id.holiday_detail_price_text_strike)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(4.5f, ((RatingBar) demo.findViewById(R.id.holiday_rating_bar)).getRating(), 0.01);
        assertEquals("2 Reviews", text(demo, R.id.holiday_review_text_from));
        assertEquals(3, ((Gallery) demo.findViewById(R.id.gallery1)).getAdapter().getCount());
        assertEquals("6 Hours", text(demo, R.id.txtScheduleDuration));
        assertEquals("Dinner", text(demo, R.id.txtScheduleMeal));
        assertTrue(text(demo, R.id.holiday_destination_details_value_text).startsWith("Leave the city behind for the red dunes.Drive"));

        LinearLayout inclusions = demo.findViewById(R.id.linlayTourDemo);
        // The four inclusion rows are removed on the first tap and rebuilt on the second, not
        // hidden.
        assertEquals(4, inclusions.getChildCount());
        demo.findViewById(R.id.holiday_inclusion_layout).performClick();
        assertEquals(0, inclusions.getChildCount());
        demo.findViewById(R.id.holiday_inclusion_layout).performClick();
        assertEquals(4, inclusions.getChildCount());
        // The other sections flip their visibility instead of rebuilding their rows.
        assertToggles(demo, R.id.holiday_destination_detail_layout, R.id.holiday_destination_details_value_text);
        assertToggles(demo, R.id.schedule_layout, R.id.linLayTourdetailSchedule);
        assertToggles(demo, R.id.holiday_review_layout, R.id.linLayReview);
        assertEquals(2, ((LinearLayout) demo.findViewById(R.id.linLayReview)).getChildCount());

        ComponentName messenger = installShareApp(demo);
        // The user name set here becomes the opening word of the shared text.
        new AppPreference(demo).setUserName("Sam");
        // Here the menu item action_settings is what opens the share list.
        shadowOf(demo).clickMenuItem(R.id.action_settings);
        ListView apps = ShadowDialog.getLatestDialog().findViewById(R.id.shareListView);
        assertEquals(1, apps.getAdapter().getCount());
        // Picking the only listed app starts an intent aimed at that app's component.
        shadowOf(apps).performItemClick(0);
        Intent share = shadowOf(demo).getNextStartedActivity();
        assertEquals(messenger, share.getComponent());
        // The shared text has the form: user name, "wants you to see this link at", the site, the
        // tour name, then the store link.
        assertEquals("Sam wants you to see this link at tours-portal.example \n\nEvening Desert Safari\n\n"
                + "https://play.google.com/store/apps/details?id=com.cyveria.newyearparty", share.getStringExtra(Intent.EXTRA_TEXT));

        demo.findViewById(R.id.send_enquiry_btn).performClick();
        assertEquals(ActivitySelectNoOfTraveller.class.getName(), shadowOf(demo).getNextStartedActivity().getComponent().getClassName());
    }

    /** A tour the server no longer has closes with "This tour not active"; a refused request (expired token) leaves the screen empty. */
    @Test
    public void unknownTourClosesAndAFailedReplyLeavesItEmpty() throws Exception {
        // Tour 999 is unknown to the server, so the screen shows a toast and finishes.
        Activity unknown = fromNotification("Tour", "TourId", "999");
        // This confirms that the splash routed to TourDemo before it closed.
        assertEquals(TourDemo.class, unknown.getClass());
        Host.waitFor(unknown::isFinishing);
        assertTrue(unknown.isFinishing());
        assertEquals("This tour not active", ShadowToast.getTextOfLatestToast());

        CyveRiaActivity home = Host.splashToHome();
        ListView list = home.findViewById(R.id.liastViewHomeTourFrag);
        Host.waitFor(() -> list.getChildCount() > 0);
        // The token is set after home has loaded, so only the detail request is refused.
        Pref.getInstance(home).setToken("expired-token");
        list.getChildAt(0).performClick();
        Activity failed = Host.next(home);
        // The progress bar is hidden even on failure, while the content and the Book button stay
        // hidden and the screen stays open.
        Host.waitFor(() -> failed.findViewById(R.id.tour_details_progressBar).getVisibility() == View.GONE);
        assertEquals(View.GONE, failed.findViewById(R.id.tour_details_progressBar).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.holiday_nest_view).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.send_enquiry_btn).getVisibility());
        assertFalse(failed.isFinishing());
    }

    /** A tour without inclusion text opens, and a tap on its inclusion header leaves the section empty. */
    @Test
    public void aTourWithoutInclusionsKeepsItsInclusionSectionEmpty() throws Exception {
        // Tour 301 carries no inclusion text.
        Activity demo = fromNotification("Tour", "TourId", "301");
        Host.waitFor(() -> demo.findViewById(R.id.send_enquiry_btn).getVisibility() == View.VISIBLE);
        assertEquals("Muscat City Tour", ((CollapsingToolbarLayout) demo.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        demo.findViewById(R.id.holiday_inclusion_layout).performClick();
        // Tapping the header builds no rows, so the count stays at 0.
        assertEquals(0, ((LinearLayout) demo.findViewById(R.id.linlayTourDemo)).getChildCount());
        assertFalse(demo.isFinishing());
    }

    /** A review rated 4.5 shows on the tour's page with four and a half stars. */
    @Test
    public void aHalfStarReviewShowsOnTheTourPage() throws Exception {
        Activity demo = fromNotification("Tour", "TourId", "202");
        Host.waitFor(() -> demo.findViewById(R.id.send_enquiry_btn).getVisibility() == View.VISIBLE);
        LinearLayout reviews = demo.findViewById(R.id.linLayReview);
        assertEquals(1, reviews.getChildCount());
        assertEquals("Noor Haddad", text(reviews.getChildAt(0), R.id.user_name));
        // A delta of 0 requires exactly 4.5, so the half star must be kept.
        assertEquals(4.5f, ((RatingBar) reviews.getChildAt(0).findViewById(R.id.tour_review)).getRating(), 0);
    }

    /** What a push notification of this type opens through the splash, in Dubai (more extras as key, value). */
    static Activity fromNotification(String type, String... extras) throws Exception {
        // Host.start runs before the launch.
        Host.start();
        // The fixed CityId and CountryId place the launch in Dubai, matching the category tests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySplash.class).putExtra("NotificationType", type)
                .putExtra("CityId", "13668").putExtra("CountryId", "13063");
        // Extras are read as key, value pairs; an odd count makes extras[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        // Host.next returns the activity that the splash started, not the splash itself.
        return Host.next(Host.launch(intent));
    }

    /** An app on the device that takes plain text. */
    static ComponentName installShareApp(Activity activity) throws Exception {
        ComponentName app = new ComponentName("org.example.messenger", "org.example.messenger.Send");
        // The component is registered first, then given an ACTION_SEND filter for text/plain, so
        // that queries for shareable apps find it.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
        return app;
    }

    private static Activity openSecondHomeTour() throws Exception {
        // Clears the list held by the TourModel singleton before home loads.
        TourModel.getInstance().setListTourList(null);
        CyveRiaActivity home = Host.splashToHome();
        ListView list = home.findViewById(R.id.liastViewHomeTourFrag);
        // Waits for at least two rows, since the row at index 1 is tapped.
        Host.waitFor(() -> list.getChildCount() > 1);
        // The currency is set after home has loaded and just before the tap, so the detail page
        // prices in USD at 3.5.
        RaynaCurrencyManager.currentCurrency = "USD";
        RaynaCurrencyManager.currentCurrencyExchangeValue = 3.5;
        list.getChildAt(1).performClick();
        return Host.next(home);
    }

    /**
     * Records the starting visibility; the first tap must flip VISIBLE and GONE, and the second
     * must restore the start. A start of INVISIBLE would expect VISIBLE after the first tap.
     */
    private static void assertToggles(Activity activity, int header, int section) {
        View body = activity.findViewById(section);
        int before = body.getVisibility();
        activity.findViewById(header).performClick();
        assertEquals(before == View.VISIBLE ? View.GONE : View.VISIBLE, body.getVisibility());
        activity.findViewById(header).performClick();
        assertEquals(before, body.getVisibility());
    }
}
