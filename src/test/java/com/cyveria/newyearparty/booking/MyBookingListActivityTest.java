/*
 * Signs a user of the stub's data in, starts the app and opens My Trips, which for a signed-in
 * user lists that user's bookings from the stub server. rowTexts turns each row into a
 * "title|status|reference" string by drawing it from the adapter, so the lists before and after
 * filtering can be compared as strings. filter drives the filter dialog's expandable list: it taps
 * options and then applies them. The filter flags in MyBookingManager and stub.BookingApi.listDown
 * are static, so setUp clears the flags before each test and tearDown clears listDown after it.
 */
package com.cyveria.newyearparty.booking;

import static com.cyveria.newyearparty.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveria.newyearparty.CyveRiaActivity;
import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My Trips of a signed-in user: the booking list, its filter and its reload button. */
@RunWith(RobolectricTestRunner.class)
public class MyBookingListActivityTest {

    @Before
    public void setUp() {
        // The filter ticks are static and outlive the dialog, so each test starts with none
        // ticked.
        MyBookingManager.isUpcomeing = MyBookingManager.isComplted = MyBookingManager.isCancelled = MyBookingManager.isApplicationProcess = false;
    }

    @After
    public void tearDown() {
        // Clearing listDown here means a test that fails midway does not leave the list down for
        // the next test.
        stub.BookingApi.listDown = false;
    }

    @Test
    public void listsTheUsersBookingsWithACombosBookingsInOneRowThatOpensItsVouchers() throws Exception {
        MyBookingListActivity list = openMyTrips();
        ListView rows = list.findViewById(R.id.my_booking_list);
        assertTrue(Host.waitFor(() -> rows.getAdapter() != null));

        List<String> texts = rowTexts(rows);
        // texts.toString() is the failure message, so a missing entry prints every row that was
        // found.
        assertTrue(texts.toString(), texts.contains("City and Desert Combo|Confirmed|Reference No: TS240002"));
        assertTrue(texts.toString(), texts.contains("Dhow Cruise Dinner|Completed|Reference No: TS240003"));
        assertTrue(texts.toString(), texts.contains("Tourist Visa|In Process|Reference No: TS240006"));
        // The bookings of a combo share one reference and must appear together as a single row.
        assertEquals(1, texts.stream().filter(t -> t.endsWith("TS240002")).count());
        assertEquals(View.GONE, list.findViewById(R.id.booking_list_progressBar).getVisibility());

        shadowOf(rows).populateItems();
        // The position in texts matches the child index because populateItems lays the rows out in
        // adapter order.
        rows.getChildAt(texts.indexOf("City and Desert Combo|Confirmed|Reference No: TS240002")).performClick();
        ActivityBookingDetail detail = (ActivityBookingDetail) Host.next(list);
        ListView vouchers = detail.findViewById(R.id.voucher_listview);
        assertTrue(Host.waitFor(() -> vouchers.getAdapter() != null));
        assertEquals(2, vouchers.getAdapter().getCount());
        assertEquals("Booking Reference TS240002", text(detail, R.id.booking_reference_no_tv));
        // The total is in AED because Host.start set the currency back to AED at a rate of 1.
        assertEquals("AED 700", text(detail, R.id.grand_total_value_tv));
    }

    @Test
    public void filterShowsTheBookingsOfTheTickedStatusesAndResetShowsAll() throws Exception {
        MyBookingListActivity list = openMyTrips();
        ListView rows = list.findViewById(R.id.my_booking_list);
        assertTrue(Host.waitFor(() -> rows.getAdapter() != null));
        List<String> all = rowTexts(rows);

        filter(list, "Upcoming", "Cancelled");
        List<String> shown = rowTexts(rows);
        List<String> expected = new ArrayList<>();
        for (String row : all) {
            // Upcoming selects the Confirmed status and Cancelled selects Cancelled. The expected
            // list keeps the original row order.
            if (row.contains("|Confirmed|") || row.contains("|Cancelled|")) expected.add(row);
        }
        assertEquals(expected, shown);
        // At least three rows must match, so the comparison above cannot pass on a nearly empty
        // list.
        assertTrue(shown.size() >= 3);

        // Ticks survive the dialog: untick both, tick "Application In process" only
        filter(list, "Upcoming", "Cancelled", "Application In process");
        assertEquals(1, rowTexts(rows).size());
        assertTrue(rowTexts(rows).get(0).startsWith("Tourist Visa|In Process"));
        // With one matching row, the empty text stays hidden.
        assertEquals(View.GONE, list.findViewById(R.id.emptyText).getVisibility());

        list.findViewById(R.id.filter_image).performClick();
        // Reset clears every tick and brings back the full list without Apply.
        ShadowDialog.getLatestDialog().findViewById(R.id.filterResetBtn).performClick();
        assertEquals(all, rowTexts(rows));
    }

    @Test
    public void filterWithNoMatchingBookingShowsTheEmptyText() throws Exception {
        // User 777 has no bookings in the stub data, so the list loads empty.
        MyBookingListActivity list = openMyTrips("777");
        ListView rows = list.findViewById(R.id.my_booking_list);
        assertTrue(Host.waitFor(() -> rows.getAdapter() != null));
        assertEquals(0, rows.getAdapter().getCount());

        filter(list, "Upcoming");
        assertEquals(0, rows.getAdapter().getCount());
        // The empty text shows only when filtering leaves no row.
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyText).getVisibility());
    }

    @Test
    public void reloadButtonFetchesTheListAgainAfterAFailedLoad() throws Exception {
        stub.BookingApi.listDown = true;
        MyBookingListActivity list = openMyTrips();
        View progress = list.findViewById(R.id.booking_list_progressBar);
        // With listDown set the load fails. The progress bar being hidden marks the end of the
        // load, and no adapter is ever set.
        assertTrue(Host.waitFor(() -> progress.getVisibility() == View.GONE));
        ListView rows = list.findViewById(R.id.my_booking_list);
        assertEquals(null, rows.getAdapter());
        View reload = list.findViewById(R.id.online_booking_reload_button);
        assertEquals(View.VISIBLE, reload.getVisibility());
        list.findViewById(R.id.filter_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.filterResetBtn).performClick();
        // Reset still closes the dialog when there is no list to filter.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        stub.BookingApi.listDown = false;
        reload.performClick();
        // The progress bar shows at once, before the looper has run the request.
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertTrue(Host.waitFor(() -> rows.getAdapter() != null));
        assertTrue(rowTexts(rows).contains("Dhow Cruise Dinner|Completed|Reference No: TS240003"));
        assertEquals(View.GONE, progress.getVisibility());
        // A successful load hides the reload button again.
        assertEquals(View.GONE, reload.getVisibility());
    }

    /** Signs the user of the stub's data in as sign-in does, starts the app and taps My Trips in the drawer. */
    static MyBookingListActivity openMyTrips() throws Exception {
        // User 501 owns the stub bookings these tests read, including TS240002, TS240003 and
        // TS240006.
        return openMyTrips("501");
    }

    private static MyBookingListActivity openMyTrips(String userId) throws Exception {
        Host.signIn(userId);
        CyveRiaActivity home = Host.splashToHome();
        Host.tapDrawer(home, "My Trips");
        return (MyBookingListActivity) Host.next(home);
    }

    /** Opens the filter dialog, taps the options named (each toggles its tick) and applies. */
    private static void filter(MyBookingListActivity list, String... options) {
        list.findViewById(R.id.filter_image).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ExpandableListView groups = dialog.findViewById(R.id.lvExp);
        for (String option : options) {
            // Options that start with "Application" are in the second group and all others in the
            // first. The group is expanded and its rows laid out before searching, so that its
            // children exist to be found.
            int group = option.startsWith("Application") ? 1 : 0;
            groups.expandGroup(group);
            shadowOf(groups).populateItems();
            // The match is by contained text, so an option's name must not appear inside another
            // option's text.
            View row = shadowOf(groups).findItemContainingText(option);
            assertNotNull(option, row);
            row.performClick();
        }
        dialog.findViewById(R.id.filterApplayBtn).performClick();
    }

    /** Each row as "title|status|reference", as the adapter draws it. */
    private static List<String> rowTexts(ListView rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // A null convertView draws each row fresh, so every row is read, whether or not it is
            // laid out.
            View row = rows.getAdapter().getView(i, null, rows);
            texts.add(((TextView) row.findViewById(R.id.txtMyBookingTitle)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.txtMyBookingStatus)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.txtMyBookingReferenceNo)).getText());
        }
        return texts;
    }
}
