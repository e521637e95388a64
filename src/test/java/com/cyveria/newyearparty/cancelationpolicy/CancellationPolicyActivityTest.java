package com.cyveria.newyearparty.cancelationpolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.booking.ActivityBookingDetail;
import com.cyveria.newyearparty.booking.BookingModel;
import com.cyveria.newyearparty.booking.MyBookingActivityTest;
import com.cyveria.newyearparty.booking.model.ModelProformaInvoice;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cancellation policy screen, shown for the voucher BookingModel holds (as the voucher rows set it). */
@RunWith(RobolectricTestRunner.class)
public class CancellationPolicyActivityTest {

    @Test
    public void showsThePeriodsAndChargesOfTheHeldVoucher() throws Exception {
        ActivityBookingDetail detail = MyBookingActivityTest.lookUp("TS240003");
        assertTrue(Host.waitFor(() -> ((ListView) detail.findViewById(R.id.voucher_listview)).getAdapter() != null));
        BookingModel.getInstance().setSetterVoucher(ModelProformaInvoice.getInstance().getSetterVoucherArrayList().get(0));
        BookingModel.getInstance().setForCancelationPolicyTotalAmount(200);
        detail.startActivity(new Intent(detail, CancellationPolicyActivity.class));
        Activity policy = Host.next(detail);

        assertEquals("Dhow Cruise Dinner", text(policy, R.id.txtCancellationPolicyTitle));
        assertEquals("Reference No: TS240003", text(policy, R.id.txtCancellationPolicyReferenceNo));
        assertEquals("Total Amount: AED 200", text(policy, R.id.txtCancellationPolicyTotalAmount));
        LinearLayout rows = policy.findViewById(R.id.linLayCancellationPolicy);
        assertEquals(3, rows.getChildCount());
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MM/dd/yyyy");
        LocalDate travel = LocalDate.now().minusDays(15);
        assertEquals(travel.minusDays(3).format(day) + " TO " + travel.minusDays(1).format(day),
                ((TextView) rows.getChildAt(1).findViewById(R.id.cancellation_date_tv)).getText().toString());
        assertEquals("AED 100", ((TextView) rows.getChildAt(1).findViewById(R.id.cancellation_amount_tv)).getText().toString());
        assertEquals(View.GONE, policy.findViewById(R.id.txtCancellationPolicyEmpty).getVisibility());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
