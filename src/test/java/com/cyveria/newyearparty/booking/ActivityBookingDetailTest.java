/*
 * Opens the booking detail screen for references the stub server knows. Each test reaches that
 * screen as a guest through MyBookingActivityTest.lookUp, which starts the app, opens My Trips and
 * checks the reference. The helper loaded waits until the voucher list has an adapter, then lays
 * its rows out so that child views can be read. sendByMail opens the mail dialog, types an address
 * and confirms. The tests then drive each row's eye and cancel controls and the screen's proforma,
 * mail and back controls, and read the resulting toasts, dialogs and started activities through
 * Robolectric shadows. stub.BookingApi.cancelDown is static, so it is reset in a finally block.
 */
package com.cyveria.newyearparty.booking;

import static com.cyveria.newyearparty.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyveria.newyearparty.CyveRiaActivity;
import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The booking detail (voucher) screen and what it opens: voucher, proforma invoice, send by mail, cancel. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBookingDetailTest {

    @Test
    public void showsTheVouchersOfTheReferenceWithTotalsInTheChosenCurrency() throws Exception {
        // splashToHome runs Host.start, which sets the currency back to AED at a rate of 1. The
        // USD values therefore have to be set after it, and before the detail loads.
        CyveRiaActivity home = Host.splashToHome();
        RaynaCurrencyManager.currentCurrency = "USD";
        RaynaCurrencyManager.currentCurrencyExchangeValue = 3.67;
        // The overload that takes the home screen is used so that the currency set here is not
        // undone by a second start.
        ActivityBookingDetail detail = MyBookingActivityTest.lookUp(home, "TS240002");
        ListView vouchers = loaded(detail);

        assertEquals("Booking Reference TS240002", text(detail, R.id.booking_reference_no_tv));
        // Amounts are divided by the exchange value. This booking's total is AED 700 (see
        // MyBookingListActivityTest), and 700 / 3.67 = 190.7357…, which is shown as 190.74.
        assertEquals("USD 190.74", text(detail, R.id.grand_total_value_tv));
        // getChildCount counts only the rows that populateItems laid out in loaded; both vouchers
        // of this reference are among them.
        assertEquals(2, vouchers.getChildCount());
        View first = vouchers.getChildAt(0);
        assertEquals("City and Desert Combo", text(first, R.id.tour_heading_tv));
        assertEquals("Confirmed", text(first, R.id.voucher_status_tv));
        assertEquals("USD 81.74", text(first, R.id.grand_total_value1_tv));
        assertEquals("City Tour", text(first, R.id.tour_name_tv));
        // The expected date is computed from today because this booking's tour falls ten days
        // ahead of the current date. It is formatted in the same pattern the row uses.
        assertEquals(LocalDate.now().plusDays(10).format(DateTimeFormatter.ofPattern("EEE MMM dd yyyy")), text(first, R.id.tour_date_tv));
        assertEquals("Private Transfers", text(first, R.id.transfer_type_name_tv));
        assertEquals("2", text(first, R.id.adult_tv));
        assertEquals("Desert Safari", text(vouchers.getChildAt(1), R.id.tour_name_tv));
    }

    @Test
    public void sendByMailSendsTheVoucherToTheAddressAndRefusesAnEmptyOne() throws Exception {
        ActivityBookingDetail detail = MyBookingActivityTest.lookUp("TS240003");
        loaded(detail);

        // An empty address is refused at once, so the toast can be read without running the
        // looper.
        sendByMail(detail, "");
        assertEquals("please enter email id", ShadowToast.getTextOfLatestToast());
        sendByMail(detail, "sam@example.com");
        // A valid address goes through the stub server, so the looper is run until the success
        // toast appears.
        assertTrue(Host.waitFor(() -> "Voucher of booking TS240003 has been sent to sam@example.com".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void eyeIconShowsTheVoucherAndProformaShowsTheBookingWithItsCancellationCharges() throws Exception {
        ActivityBookingDetail detail = MyBookingActivityTest.lookUp("TS240002");
        ListView vouchers = loaded(detail);

        // The eye icon of the first row opens the voucher screen for that voucher alone.
        vouchers.getChildAt(0).findViewById(R.id.imgViewVoucherEye).performClick();
        Activity voucher = Host.next(detail);
        assertEquals("Reference Number TS240002", text(voucher, R.id.reference_number_tv));
        assertEquals("City Tour", text(voucher, R.id.tour_heading_tv));
        assertEquals("Sam Traveller", text(voucher, R.id.pax_name_tv));
        assertEquals("09:00", text(voucher, R.id.tour_timing_tv));
        assertEquals("Hotel lobby", text(voucher, R.id.pick_up_tv));
        assertEquals("SUP-5002", text(voucher, R.id.supplier_reference_tv));
        assertEquals("Sales : +1 555 0100", text(voucher, R.id.txtHelplineNumber1));
        assertEquals("Support : +1 555 0101", text(voucher, R.id.txtHelplineNumber2));
        LinearLayout info = voucher.findViewById(R.id.linLayTourVoucherDetailsUsefullInfo);
        // Useful info is added as one row per entry inside this layout; the first row holds this
        // voucher's note.
        assertEquals("Meet the guide at the main gate", text(info.getChildAt(0), R.id.txtItemInclusionData));

        // The proforma control belongs to the screen, not to a row, so it covers the whole
        // booking: two ticket rows and a total of AED 700.
        detail.findViewById(R.id.linLayVoucherViewProforma).performClick();
        Activity proforma = Host.next(detail);
        assertEquals("Reference Number TS240002", text(proforma, R.id.reference_number_tv));
        assertEquals("PAY-880012", text(proforma, R.id.pay_id_tv));
        assertEquals("Sales : +1 555 0100", text(proforma, R.id.txtHelplineNumber1));
        LinearLayout tickets = proforma.findViewById(R.id.ticketsAndExcursionsLayout);
        assertEquals(2, tickets.getChildCount());
        assertEquals("2 Adult 0 Child", text(tickets.getChildAt(0), R.id.ticket_tv));
        assertEquals("AED 400", text(tickets.getChildAt(1), R.id.total_amount_tv));
        // The charge rows sit inside the second child of cancellationChargesLayout. Its three rows
        // rise from AED 0 through AED 200 to the full AED 400.
        LinearLayout charges = ((LinearLayout) proforma.findViewById(R.id.cancellationChargesLayout)).getChildAt(1).findViewById(R.id.cancellationLayout);
        assertEquals(3, charges.getChildCount());
        assertEquals("AED 0", text(charges.getChildAt(0), R.id.cancellation_amount_tv));
        assertEquals("AED 200", text(charges.getChildAt(1), R.id.cancellation_amount_tv));
        assertEquals("AED 400", text(charges.getChildAt(2), R.id.cancellation_amount_tv));
        assertEquals("Total Amount AED 700", text(proforma, R.id.total_amount1_heading_tv));
    }

    @Test
    public void usefulInfoKeepsAColonInsideItsValue() throws Exception {
        ActivityBookingDetail detail = MyBookingActivityTest.lookUp("TS240002");
        ListView vouchers = loaded(detail);

        vouchers.getChildAt(1).findViewById(R.id.imgViewVoucherEye).performClick();
        LinearLayout info = Host.next(detail).findViewById(R.id.linLayTourVoucherDetailsUsefullInfo);
        // The label is cut from its value at its own colon only, so "14:30" stays whole in the
        // value.
        assertEquals("Pickup:", text(info.getChildAt(0), R.id.txtInclusionLable));
        assertEquals("From the hotel lobby at 14:30", text(info.getChildAt(1), R.id.txtItemInclusionData));
        assertEquals("Sunglasses and water", text(info.getChildAt(3), R.id.txtItemInclusionData));
    }

    @Test
    public void cancelRefundsByThePolicyAndTheDetailReloadsCancelled() throws Exception {
        ActivityBookingDetail detail = MyBookingActivityTest.lookUp("TS240001");
        ListView vouchers = loaded(detail);
        // TS240001's first voucher can still be cancelled, so its cancel control is shown.
        View cancel = vouchers.getChildAt(0).findViewById(R.id.linLayVoucherCancelBooking);
        assertEquals(View.VISIBLE, cancel.getVisibility());

        cancel.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View shown = dialog.getWindow().getDecorView();
        assertEquals("TS240001", text(shown, R.id.reference_no_value));
        // The confirm dialog shows the refund before anything is sent: here AED 225, half of the
        // AED 450 total.
        assertEquals("AED 450", text(shown, R.id.total_amount_value));
        assertEquals("AED 225", text(shown, R.id.refundable_amount_value));
        dialog.findViewById(R.id.btnDialogOk).performClick();

        // On each poll the row is drawn fresh from the adapter, so the check sees the reloaded
        // data rather than a row laid out before the cancel.
        assertTrue(Host.waitFor(() -> "Cancelled".equals(text(vouchers.getAdapter().getView(0, null, vouchers), R.id.voucher_status_tv))));
        // After the cancel, the control is hidden but keeps its space: INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, vouchers.getAdapter().getView(0, null, vouchers).findViewById(R.id.linLayVoucherCancelBooking).getVisibility());
    }

    @Test
    public void aRowReusedFromAVisaAwaitingDocumentsOffersCancelAgain() throws Exception {
        CyveRiaActivity home = Host.splashToHome();
        // A visa awaiting documents shows "upload document" where other bookings show the cancel
        // label.
        View visaRow = loaded(MyBookingActivityTest.lookUp(home, "TS240006")).getChildAt(0);
        assertEquals("upload document", text(visaRow, R.id.cancel_booking_tv));

        ListView vouchers = loaded(MyBookingActivityTest.lookUp(home, "TS240005"));
        // Passing the visa row as convertView makes the adapter rebind a recycled row. The check
        // is that the label is set back to "Cancel Booking" instead of keeping the visa's text.
        View row = vouchers.getAdapter().getView(0, visaRow, vouchers);
        assertEquals("Confirmed", text(row, R.id.voucher_status_tv));
        assertEquals("Cancel Booking", text(row, R.id.cancel_booking_tv));
    }

    @Test
    public void cancelOnTheDayOfTheTourIsRefusedWithTheReason() throws Exception {
        ActivityBookingDetail detail = MyBookingActivityTest.lookUp("TS240005");
        ListView vouchers = loaded(detail);

        vouchers.getChildAt(0).findViewById(R.id.linLayVoucherCancelBooking).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOk).performClick();
        // A refused cancel comes back as a toast that gives the reason, and the voucher keeps its
        // Confirmed status.
        assertTrue(Host.waitFor(() -> "The tour date has come; this booking can no longer be cancelled".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Confirmed", text(vouchers.getChildAt(0), R.id.voucher_status_tv));
    }

    @Test
    public void aCancelThatGetsNoAnswerLeavesTheBookingAsItWas() throws Exception {
        ActivityBookingDetail detail = MyBookingActivityTest.lookUp("TS240002");
        ListView vouchers = loaded(detail);
        // While cancelDown is set, cancel calls to the stub get no answer. The flag is static, so
        // the finally block clears it even if an assertion fails.
        stub.BookingApi.cancelDown = true;
        try {
            vouchers.getChildAt(0).findViewById(R.id.linLayVoucherCancelBooking).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOk).performClick();
            View progress = detail.findViewById(R.id.progressBarVoucherAct);
            // The end of the unanswered call is detected by the progress bar being hidden.
            assertTrue(Host.waitFor(() -> progress.getVisibility() == View.GONE));
        } finally {
            stub.BookingApi.cancelDown = false;
        }
        assertEquals("Confirmed", text(vouchers.getChildAt(0), R.id.voucher_status_tv));
    }

    @Test
    public void backArrowClosesTheVoucherOnTheConciergeSite() throws Exception {
        ActivityBookingDetail detail = MyBookingActivityTest.lookUp("TS240003");
        loaded(detail);
        // With this current URL, the sliding_drawer control acts as a back arrow that finishes the
        // screen.
        ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("concierge.toursite.example");

        detail.findViewById(R.id.sliding_drawer).performClick();
        assertTrue(detail.isFinishing());
    }

    /** Waits for the vouchers and lays their rows out. */
    private static ListView loaded(ActivityBookingDetail detail) {
        ListView vouchers = detail.findViewById(R.id.voucher_listview);
        // Vouchers arrive over the network, so the adapter stays null until the reply has been
        // handled on the main looper.
        assertTrue(Host.waitFor(() -> vouchers.getAdapter() != null));
        // Without populateItems the ListView has no laid-out children, and getChildAt would have
        // nothing to return.
        shadowOf(vouchers).populateItems();
        return vouchers;
    }

    private static void sendByMail(ActivityBookingDetail detail, String email) {
        detail.findViewById(R.id.linLayVoucherSendEmail).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.recipient_email_et)).setText(email);
        dialog.findViewById(R.id.btnDialogForgotOk).performClick();
    }
}
