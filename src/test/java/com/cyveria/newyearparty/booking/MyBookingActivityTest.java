package com.cyveria.newyearparty.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
        assertNull(shadowOf(lookup).getNextStartedActivity());

        ((EditText) lookup.findViewById(R.id.booking_status_editText)).setText("TS240003");
        lookup.findViewById(R.id.booking_status_check_button).performClick();
        ActivityBookingDetail detail = (ActivityBookingDetail) Host.next(lookup);
        ListView vouchers = detail.findViewById(R.id.voucher_listview);
        assertTrue(Host.waitFor(() -> vouchers.getAdapter() != null));
        assertEquals("Booking Reference TS240003", ((TextView) detail.findViewById(R.id.booking_reference_no_tv)).getText().toString());
    }

    /** Opens the booking detail of a reference as a guest does: drawer My Trips, type the reference, Check. */
    public static ActivityBookingDetail lookUp(String reference) throws Exception {
        return lookUp(Host.splashToHome(), reference);
    }

    static ActivityBookingDetail lookUp(CyveRiaActivity home, String reference) {
        Host.tapDrawer(home, "My Trips");
        MyBookingActivity lookup = (MyBookingActivity) Host.next(home);
        ((EditText) lookup.findViewById(R.id.booking_status_editText)).setText(reference);
        lookup.findViewById(R.id.booking_status_check_button).performClick();
        return (ActivityBookingDetail) Host.next(lookup);
    }
}
