/*
 * Robolectric tests cover the travellers screen, reached from a tour's Book button or from a cart
 * item's edit action. The first test goes through the date list, the date picker, the adult and
 * child counters and the transfer buttons. It checks a refused booking by its toast and by the
 * absence of a started activity. It checks an accepted booking by the next intent and the counts,
 * transfer and date left on the TourModel singleton. openTravellers puts TourModel into NORMAL
 * mode and opens a tour through a notification; ActivityTourOptionsTest reuses it.
 */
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

import com.cyveria.newyearparty.CyveRiaActivity;
import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.AppPreference;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.CartApi;

@RunWith(RobolectricTestRunner.class)
public class ActivitySelectNoOfTravellerTest {

    /** Travellers: tomorrow by default, another date on request; at least 1 adult and 0 children; too few adults for the option's transfer is refused; then the options open. */
    @Test
    public void takesDateAndTravellersAndRefusesTooFewAdults() throws Exception {
        // Tour 101 is "Evening Desert Safari", and it shows as the only row in the date list.
        Activity travellers = openTravellers("101");
        ListView dates = travellers.findViewById(R.id.listViewTravellDate);
        assertEquals(1, dates.getAdapter().getCount());
        View row = dates.getAdapter().getView(0, null, dates);
        assertEquals("Evening Desert Safari", text(row, R.id.txtTravelDateTourName));
        // The default travel date is tomorrow, formatted with the same pattern the screen's date
        // text is compared against.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat format = new SimpleDateFormat("EEE dd MMM yyyy");
        assertEquals(format.format(day.getTime()), text(row, R.id.txtTravelDate));

        // Tapping the date row opens a DatePickerDialog, which ShadowDialog returns as the latest
        // dialog shown.
        row.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The same Calendar already stands at tomorrow, so adding 9 more days chooses a date 10
        // days from today.
        day.add(Calendar.DAY_OF_MONTH, 9);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String chosen = format.format(day.getTime());
        // getView with a null convertView builds a fresh row from the adapter's current data, so
        // the wait ends once the picked date has reached the list.
        Host.waitFor(() -> chosen.equals(text(dates.getAdapter().getView(0, null, dates), R.id.txtTravelDate)));
        assertEquals(chosen, text(dates.getAdapter().getView(0, null, dates), R.id.txtTravelDate));

        // All three transfer kinds are offered for this tour before any counts change.
        for (int id : new int[]{R.id.relayTransferSharing, R.id.relayTransferPrivate, R.id.relayTransferWithout}) {
            assertEquals(View.VISIBLE, travellers.findViewById(id).getVisibility());
        }
        // One tap on each minus button leaves 1 adult and 0 children, the floors that the test's
        // description gives.
        travellers.findViewById(R.id.img_minus_view).performClick();
        travellers.findViewById(R.id.minusChildImageView).performClick();
        assertEquals("1", text(travellers, R.id.txt_adult_count));
        assertEquals("0", text(travellers, R.id.childTextCount));

        // The private transfer of this option takes at least 2 adults.
        travellers.findViewById(R.id.btnPrivateTransfer).performClick();
        assertEquals("Select minimum 2 adults for this tour.", ShadowToast.getTextOfLatestToast());
        // A null next intent shows that the refused tap started no screen.
        assertNull(shadowOf(travellers).getNextStartedActivity());

        // One adult plus makes 2; the child taps go 0, 1, 2 and back to 1, so the minus button is
        // also exercised above its floor.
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
        // The chosen date is stored on the first tour of TourModel's tour detail, not only shown
        // in the list.
        assertEquals(chosen, TourModel.getInstance().getSetterTourDetail().getTours().get(0).getTravellDate());
    }

    /** Editing a cart item of a tour the site no longer sells: the screen opens with no transfer to choose. */
    @Test
    public void editingAnItemOfATourNoLongerSoldOffersNoTransfer() throws Exception {
        CyveRiaActivity home = Host.splashToHome();
        // The cart line is seeded for the guest id that AppPreference holds, with tour 109, which
        // the test's description gives as no longer sold.
        CartApi.add(new AppPreference(home).getUserId(), JsonParser.parseString("{ComboId:'0',ServiceId:'109',ServiceName:'Sunset Kayak',"
                + "NoOfAdults:'1',NoOfChilds:'0',ServiceTotal:'120.0',ServiceType:'City Tour',TravelDate:'2030/05/14/00/00',TourOptionId:10901,"
                + "TransferType:'1',CityId:'13668',CountryId:'13063'}").getAsJsonObject());
        Activity cart = Host.openCart(home);
        ListView rows = cart.findViewById(R.id.cart_listView);
        Host.waitFor(() -> rows.getChildCount() == 1);
        // The edit image opens a dialog, and its edit_details_text starts the travellers screen
        // for this line.
        rows.getChildAt(0).findViewById(R.id.shopping_cart_edit_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_details_text).performClick();

        Activity travellers = Host.next(cart);
        // The progress bar going to GONE marks the end of loading. After that the date list is
        // empty and every transfer row is hidden.
        Host.waitFor(() -> travellers.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(0, ((ListView) travellers.findViewById(R.id.listViewTravellDate)).getAdapter().getCount());
        for (int id : new int[]{R.id.relayTransferSharing, R.id.relayTransferPrivate, R.id.relayTransferWithout}) {
            assertEquals(View.GONE, travellers.findViewById(id).getVisibility());
        }
    }

    /** A "Tour" notification opens the tour; its Book button opens the travellers screen. */
    static Activity openTravellers(String tourId) throws Exception {
        TourModel.getInstance().setCurrentMode(TourModel.NORMAL); // not editing a cart item
        Activity demo = TourDemoTest.fromNotification("Tour", "TourId", tourId);
        // The Book button is tapped only after it becomes visible, which is when the tour screen
        // is ready.
        Host.waitFor(() -> demo.findViewById(R.id.send_enquiry_btn).getVisibility() == View.VISIBLE);
        demo.findViewById(R.id.send_enquiry_btn).performClick();
        // Host.next returns the activity that the Book tap started.
        return Host.next(demo);
    }
}
