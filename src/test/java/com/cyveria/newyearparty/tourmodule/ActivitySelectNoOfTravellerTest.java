package com.cyveria.newyearparty.tourmodule;

import static com.cyveria.newyearparty.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivitySelectNoOfTravellerTest {

    /** Travellers: tomorrow by default, another date on request; at least 1 adult and 0 children; too few adults for the option's transfer is refused; then the options open. */
    @Test
    public void takesDateAndTravellersAndRefusesTooFewAdults() throws Exception {
        Activity travellers = openTravellers("101");
        ListView dates = travellers.findViewById(R.id.listViewTravellDate);
        assertEquals(1, dates.getAdapter().getCount());
        View row = dates.getAdapter().getView(0, null, dates);
        assertEquals("Evening Desert Safari", text(row, R.id.txtTravelDateTourName));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat format = new SimpleDateFormat("EEE dd MMM yyyy");
        assertEquals(format.format(day.getTime()), text(row, R.id.txtTravelDate));

        row.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        day.add(Calendar.DAY_OF_MONTH, 9);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String chosen = format.format(day.getTime());
        Host.waitFor(() -> chosen.equals(text(dates.getAdapter().getView(0, null, dates), R.id.txtTravelDate)));
        assertEquals(chosen, text(dates.getAdapter().getView(0, null, dates), R.id.txtTravelDate));

        for (int id : new int[]{R.id.relayTransferSharing, R.id.relayTransferPrivate, R.id.relayTransferWithout}) {
            assertEquals(View.VISIBLE, travellers.findViewById(id).getVisibility());
        }
        travellers.findViewById(R.id.img_minus_view).performClick();
        travellers.findViewById(R.id.minusChildImageView).performClick();
        assertEquals("1", text(travellers, R.id.txt_adult_count));
        assertEquals("0", text(travellers, R.id.childTextCount));

        // The private transfer of this option takes at least 2 adults.
        travellers.findViewById(R.id.btnPrivateTransfer).performClick();
        assertEquals("Select minimum 2 adults for this tour.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(travellers).getNextStartedActivity());

        travellers.findViewById(R.id.plusimageView).performClick();
        travellers.findViewById(R.id.plusChildImageView).performClick();
        travellers.findViewById(R.id.plusChildImageView).performClick();
        travellers.findViewById(R.id.minusChildImageView).performClick();
        travellers.findViewById(R.id.btnPrivateTransfer).performClick();
        Intent options = shadowOf(travellers).getNextStartedActivity();
        assertEquals(ActivityTourOptions.class.getName(), options.getComponent().getClassName());
        assertEquals("2", TourModel.getInstance().getNoOfAdult());
        assertEquals("1", TourModel.getInstance().getNoOfChild());
        assertEquals(TourModel.PRIVATE, TourModel.getInstance().getCurrentSelectedTransferType());
        assertEquals(chosen, TourModel.getInstance().getSetterTourDetail().getTours().get(0).getTravellDate());
    }

    /** A "Tour" notification opens the tour; its Book button opens the travellers screen. */
    static Activity openTravellers(String tourId) throws Exception {
        TourModel.getInstance().setCurrentMode(TourModel.NORMAL); // not editing a cart item
        Activity demo = TourDemoTest.fromNotification("Tour", "TourId", tourId);
        Host.waitFor(() -> demo.findViewById(R.id.send_enquiry_btn).getVisibility() == View.VISIBLE);
        demo.findViewById(R.id.send_enquiry_btn).performClick();
        return Host.next(demo);
    }
}
