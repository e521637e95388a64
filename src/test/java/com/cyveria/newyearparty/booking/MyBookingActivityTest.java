/*
 * Opens My Trips from the home drawer without signing in, and checks a booking reference, which
 * leads to the booking detail screen. The lookUp overloads and check are shared with
 * ActivityBookingDetailTest. The public lookUp starts the app itself, while the package-private
 * one reuses a home screen the test already has. check types the reference, taps Check and returns
 * the activity that Host.next starts.
 */
package com.cyveria.newyearparty.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.cyveria.newyearparty.CyveRiaActivity;
import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My Trips of a guest: looking a booking up by its reference number. */
@RunWith(RobolectricTestRunner.class)
public class MyBookingActivityTest {

    @Test
    public void referenceNumberOpensItsBookingAndAnEmptyFieldIsRefused() throws Exception {
        CyveRiaActivity home = Host.splashToHome();
        Host.tapDrawer(home, "My Trips");
        MyBookingActivity lookup = (MyBookingActivity) Host.next(home);

        lookup.findViewById(R.id.booking_status_check_button).performClick();
        assertEquals("Please enter your reference number.", ShadowToast.getTextOfLatestToast());
        // An empty field is refused before anything starts, so no activity is waiting to be
        // started.
        assertNull(shadowOf(lookup).getNextStartedActivity());

        ActivityBookingDetail detail = check(lookup, "TS240003");
        ListView vouchers = detail.findViewById(R.id.voucher_listview);
        assertTrue(Host.waitFor(() -> vouchers.getAdapter() != null));
        assertEquals("Booking Reference TS240003", Host.text(detail, R.id.booking_reference_no_tv));
    }

    /** Opens the booking detail of a reference as a guest does: drawer My Trips, type the reference, Check. */
    public static ActivityBookingDetail lookUp(String reference) throws Exception {
        return lookUp(Host.splashToHome(), reference);
    }

    /**
     * This overload is for tests that set state after start-up, such as the currency, which
     * another splashToHome would reset.
     */
    static ActivityBookingDetail lookUp(CyveRiaActivity home, String reference) {
        Host.tapDrawer(home, "My Trips");
        return check(Host.next(home), reference);
    }

    private static ActivityBookingDetail check(Activity lookup, String reference) {
        ((EditText) lookup.findViewById(R.id.booking_status_editText)).setText(reference);
        lookup.findViewById(R.id.booking_status_check_button).performClick();
        // The cast fails the test if Check opens any screen other than the booking detail.
        return (ActivityBookingDetail) Host.next(lookup);
    }
}
