package com.cyveria.newyearparty.tourmodule;

import static com.cyveria.newyearparty.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyveria.newyearparty.ActivitySplash;
import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.views.WrapContentHeightViewPager;
import com.cyveria.newyearparty.views.slidingtab.SlidingTabLayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityComboDetailTest {

    /** A combo of Abu Dhabi without a Discount, which the two tests that need it put into the catalogue. */
    static final String DAY_PASS = "{\"ComboId\": 5004, \"CityId\": 13236, \"ComboName\": \"Abu Dhabi Day Pass\", \"ComboDescription\": \"The city and the water park, each at its own price.\", \"ImagePath\": \"Uploads/Combo/abu dhabi day pass.jpg\", \"Tours\": [201, 202]}";

    /** Combo detail: a tab per tour of the combo, the combo price with its discount; Submit goes on to the travellers. */
    @Test
    public void showsATabPerTourWithTheComboDiscountAndGoesOn() throws Exception {
        Activity combo = openCombo("5002", "Dubai Icons");
        WrapContentHeightViewPager pager = combo.findViewById(R.id.viewPagerCombDetail);
        Host.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == 2);

        ViewGroup tabs = (ViewGroup) ((SlidingTabLayout) combo.findViewById(R.id.tabsComboDetailDetail)).getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        assertEquals("Burj Khalifa At the Top", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Marina Dhow Dinner Cruise", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(15.0, TourModel.getInstance().getCurrentComboDiscount(), 0);

        Set<String> departures = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            departures.add(text(page, R.id.txtScheduleDeparturePoint));
            assertEquals("From AED", text(page, R.id.holiday_detail_text_from));
            assertEquals("344", text(page, R.id.holiday_detail_price_text_strike)); // 169 + 175 AED
            assertEquals("292", text(page, R.id.holiday_detail_price_text)); // less 15%
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("Dubai Mall entrance", "Marina walk")), departures);

        combo.findViewById(R.id.btnComboDetailSubmit).performClick();
        assertEquals(ActivitySelectNoOfTraveller.class.getName(), shadowOf(combo).getNextStartedActivity().getComponent().getClassName());
    }

    /** A review rated 4.5 (of Yas Waterworld, in the Abu Dhabi Duo) shows on its tour's page with four and a half stars. */
    @Test
    public void aHalfStarReviewShowsOnItsTourPage() throws Exception {
        Activity combo = openCombo("5003", "Abu Dhabi Duo");
        WrapContentHeightViewPager pager = combo.findViewById(R.id.viewPagerCombDetail);
        Host.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == 2);

        Map<String, Float> ratings = new HashMap<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            LinearLayout reviews = pager.getChildAt(i).findViewById(R.id.linLayReview);
            for (int j = 0; j < reviews.getChildCount(); j++) {
                ratings.put(text(reviews.getChildAt(j), R.id.user_name), ((RatingBar) reviews.getChildAt(j).findViewById(R.id.tour_review)).getRating());
            }
        }
        assertEquals(4.5f, ratings.get("Noor Haddad"), 0);
        assertEquals(5f, ratings.get("Sara Kim"), 0);
    }

    /** A combo the server does not have: "Tour Details not available", and the screen closes. */
    @Test
    public void unknownComboCloses() throws Exception {
        Activity combo = openCombo("77", "Old Deal");
        Host.waitFor(combo::isFinishing);
        assertTrue(combo.isFinishing());
        assertEquals("Tour Details not available", ShadowToast.getTextOfLatestToast());
    }

    /** After a combo was seen, a combo whose detail is refused (expired token) or comes without a discount stays open, and Submit does not go on with the combo seen before. */
    @Test
    public void aRefusedOrDiscountlessComboDoesNotGoOnWithTheOneSeenBefore() throws Throwable {
        openCombo("5002", "Dubai Icons");
        Host.waitFor(() -> TourModel.getInstance().getSetterTourDetail() != null);

        Host.start();
        Intent link = new Intent(RuntimeEnvironment.getApplication(), ActivitySplash.class).putExtra("NotificationType", "Combo")
                .putExtra("CityId", "13668").putExtra("CountryId", "13063").putExtra("ComboId", "5001").putExtra("TourName", "Desert and City Saver");
        Intent detail = Host.started(Host.launch(link));
        Pref.getInstance(RuntimeEnvironment.getApplication()).setToken("expired-token");
        assertStaysWithoutGoingOn(Host.launch(detail));
        Host.withCombo(DAY_PASS, () -> assertStaysWithoutGoingOn(openCombo("5004", "Abu Dhabi Day Pass")));
    }

    /** Waits until the reply is handled, then taps Submit: nothing opens and the screen stays. */
    private static void assertStaysWithoutGoingOn(Activity combo) {
        View progress = combo.findViewById(R.id.comboTourdetailsProgressBar);
        Host.waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, progress.getVisibility());
        combo.findViewById(R.id.btnComboDetailSubmit).performClick();
        assertNull(shadowOf(combo).getNextStartedActivity());
        assertFalse(combo.isFinishing());
    }

    /** A "Combo" notification opens the combo's detail through the splash. */
    static Activity openCombo(String comboId, String name) throws Exception {
        TourModel.getInstance().setCurrentMode(TourModel.NORMAL); // not editing a cart item
        Activity combo = TourDemoTest.fromNotification("Combo", "ComboId", comboId, "TourName", name);
        assertEquals(ActivityComboDetail.class, combo.getClass());
        return combo;
    }
}
