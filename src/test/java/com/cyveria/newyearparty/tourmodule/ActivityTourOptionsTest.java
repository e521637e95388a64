/*
 * Robolectric tests follow the options screen from the travellers screen to the cart. They cover
 * option prices for a given transfer and party, an option refused for lack of a transfer, a combo
 * that opens one options screen per tour, editing a cart line, two locales, and a device log that
 * never holds the user's token. The cart is read back through CartApi.lines for the guest id in
 * AppPreference, and assertLine compares the fields that every line shares. selectFirstOption
 * returns the first option's total and taps it, so callers can check the price before taking the
 * next screen with Host.next.
 */
package com.cyveria.newyearparty.tourmodule;

import static com.cyveria.newyearparty.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.cyveria.newyearparty.CyveRiaActivity;
import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.Utils.RaynaUtils;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;
import com.cyveria.newyearparty.shoppingcart.ActivityShoppingCart;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stub.CartApi;

@RunWith(RobolectricTestRunner.class)
public class ActivityTourOptionsTest {

    /** Options: each option priced for the transfer and travellers; one without that transfer is refused; the chosen one goes to the cart. */
    @Test
    public void pricesTheOptionsAndPutsTheChosenOneInTheCart() throws Exception {
        Activity travellers = ActivitySelectNoOfTravellerTest.openTravellers("101");
        // From the opening 1 adult and 0 children, one tap on each plus button gives the 2 adults
        // and 1 child that the rates below show.
        travellers.findViewById(R.id.plusimageView).performClick();
        travellers.findViewById(R.id.plusChildImageView).performClick();
        travellers.findViewById(R.id.btnPrivateTransfer).performClick();
        Activity options = Host.next(travellers);
        ListView list = options.findViewById(R.id.listViewSelectOption);
        Host.waitFor(() -> list.getChildCount() == 2);

        View bbq = list.getChildAt(0);
        assertEquals("Safari with BBQ Dinner", text(bbq, R.id.txtTourOptionName));
        assertEquals("Available", text(bbq, R.id.txtItemTourOptionStatus));
        // One vehicle for 3 (800 AED) shared, plus the service of each traveller.
        assertEquals("2 x 296.67", text(bbq, R.id.txtAdultRate));
        assertEquals("1 x 291.67", text(bbq, R.id.txtChildRate));
        // 800 / 3 is 266.67 per traveller, which implies 30 of service for an adult and 25 for a
        // child; 800 + 2 × 30 + 25 = 885, not the 885.01 the rounded rows would add up to.
        assertEquals("Total Price In AED: 885.0", text(bbq, R.id.txtTorOptionPrice));
        // The second option has no private transfer, so Select only shows a toast and the screen
        // stays open.
        list.getChildAt(1).findViewById(R.id.btnAdultSelect).performClick();
        assertEquals("No transfer type found", ShadowToast.getTextOfLatestToast());

        bbq.findViewById(R.id.btnAdultSelect).performClick();
        Activity cart = Host.next(options);
        assertEquals(ActivityShoppingCart.class, cart.getClass());
        assertEquals("Item added to your shopping cart.", ShadowToast.getTextOfLatestToast());
        List<JsonObject> lines = CartApi.lines(new AppPreference(cart).getUserId());
        assertEquals(1, lines.size());
        assertLine(lines.get(0), "101", "Safari with BBQ Dinner", "2", "1", 885);
        assertEquals(10101, lines.get(0).get("TourOptionId").getAsInt());
        // The private transfer chosen on the travellers screen is stored on the line as "2".
        assertEquals("2", lines.get(0).get("TransferType").getAsString());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // The date was never changed, so the line holds tomorrow as yyyy/MM/dd followed by
        // "/00/00".
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(tomorrow.getTime()) + "/00/00", lines.get(0).get("TravelDate").getAsString());
    }

    /** From the home list through a tour to adding it to the cart, no request the tour screens write to the device log holds the user's token. */
    @Test
    public void theTourScreensLogTheirRequestsWithoutTheToken() throws Exception {
        // The cached tour list and ShadowLog are cleared, so the logs checked below come from this
        // walk only.
        TourModel.getInstance().setListTourList(null);
        TourModel.getInstance().setCurrentMode(TourModel.NORMAL);
        ShadowLog.clear();
        CyveRiaActivity home = Host.splashToHome();
        ListView tours = home.findViewById(R.id.liastViewHomeTourFrag);
        Host.waitFor(() -> tours.getChildCount() > 1);
        // Child 1 of the home list is the row the home test opens as tour 101.
        tours.getChildAt(1).performClick();
        Activity demo = Host.next(home);
        Host.waitFor(() -> demo.findViewById(R.id.send_enquiry_btn).getVisibility() == View.VISIBLE);
        demo.findViewById(R.id.send_enquiry_btn).performClick();
        Activity travellers = Host.next(demo);
        travellers.findViewById(R.id.btnSharingTransfer).performClick();
        selectFirstOption(Host.next(travellers));

        String token = Pref.getInstance(home).getToken();
        // An empty token would be contained in every message, so the loop below only means
        // something once a real token is present.
        assertFalse(token.isEmpty());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The failing log message is the assertion text, which shows which request held the
            // token.
            assertFalse(item.msg, item.msg.contains(token));
        }
    }

    /** Private transfer for 3: the option is priced by the rate that fits them (3 to 6), not by the discount of its first rate (1 to 2), and goes to the cart so. */
    @Test
    public void aPrivateOptionIsPricedByTheRateThatFitsTheParty() throws Exception {
        Activity travellers = ActivitySelectNoOfTravellerTest.openTravellers("106");
        // Two adult plus taps on the default party give 3 adults and 0 children, inside the 3 to 6
        // rate.
        travellers.findViewById(R.id.plusimageView).performClick();
        travellers.findViewById(R.id.plusimageView).performClick();
        travellers.findViewById(R.id.btnPrivateTransfer).performClick();
        Activity options = Host.next(travellers);
        ListView list = options.findViewById(R.id.listViewSelectOption);
        Host.waitFor(() -> list.getChildCount() == 2);

        View family = list.getChildAt(1);
        assertEquals("Family Camp", text(family, R.id.txtTourOptionName));
        // One vehicle for 3 (1800 AED) shared, plus the service of each traveller.
        assertEquals("3 x 650.0", text(family, R.id.txtAdultRate));
        // 3 × 650 = 1950; with no children the adult price is also the total.
        assertEquals("1950.0", text(family, R.id.txtTourOptionAdultPrice));
        assertEquals("Total Price In AED: 1950.0", text(family, R.id.txtTorOptionPrice));
        family.findViewById(R.id.btnAdultSelect).performClick();
        Activity cart = Host.next(options);
        List<JsonObject> lines = CartApi.lines(new AppPreference(cart).getUserId());
        assertEquals(1, lines.size());
        assertLine(lines.get(0), "106", "Family Camp", "3", "0", 1950);
    }

    /** A device that writes a decimal comma (German): the options still show their rates to the cent in another currency. */
    @Test
    public void aDecimalCommaLocaleStillPricesTheOptions() throws Exception {
        RaynaUtils.displayCurrency(0); // it keeps the number format of the locale it first meets: the JVM's, for the tests after this one
        Locale device = Locale.getDefault();
        // Germany is set after the first displayCurrency call, and the finally block restores the
        // device locale for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity travellers = ActivitySelectNoOfTravellerTest.openTravellers("101");
            RaynaCurrencyManager.currentCurrency = "USD";
            RaynaCurrencyManager.currentCurrencyExchangeValue = 3.5;
            // The sharing transfer is chosen with the default 1 adult, so each rate below is for
            // one traveller.
            travellers.findViewById(R.id.btnSharingTransfer).performClick();
            Activity options = Host.next(travellers);
            ListView list = options.findViewById(R.id.listViewSelectOption);
            Host.waitFor(() -> list.getChildCount() == 2);

            View bbq = list.getChildAt(0);
            // 120 + 30 AED, less 10 + 5 AED of discount, in USD at 3.5.
            assertEquals("1 x 42.86", text(bbq, R.id.txtAdultRate));
            assertEquals("42.86", text(bbq, R.id.txtTourOptionAdultWithoutDiscount));
            // Worked: 150 / 3.5 = 42.857 shows as 42.86 and (150 − 15) / 3.5 = 38.571 shows as
            // 38.57, each with a point even though German writes a comma.
            assertEquals("Total Price In USD: 38.57", text(bbq, R.id.txtTorOptionPrice));
        } finally {
            Locale.setDefault(device);
        }
    }

    /** A combo: one options screen per tour, each priced with the combo discount, then one cart line per tour. */
    @Test
    public void aComboTakesAnOptionPerTourAndAddsALinePerTour() throws Exception {
        Activity combo = ActivityComboDetailTest.openCombo("5002", "Dubai Icons");
        // The combo's tour detail must be on TourModel and its loader gone before Submit, or the
        // travellers screen would open without it.
        Host.waitFor(() -> TourModel.getInstance().getSetterTourDetail() != null
                && combo.findViewById(R.id.comboTourdetailsProgressBar).getVisibility() == View.GONE);
        combo.findViewById(R.id.btnComboDetailSubmit).performClick();
        Activity travellers = Host.next(combo);
        travellers.findViewById(R.id.btnWithoutTransfer).performClick();

        Activity first = Host.next(travellers);
        // The first options screen carries the combo's name as its title.
        assertEquals("Dubai Icons", text(first, R.id.txtTourOptionTourName));
        assertEquals("Total Price In AED: 143.65", selectFirstOption(first)); // 169 AED less 15%
        // Selecting on the first screen opens the options for the combo's second tour, not the
        // cart.
        Activity second = Host.next(first);
        assertEquals("Total Price In AED: 119.0", selectFirstOption(second)); // 140 AED less 15%

        Activity cart = Host.next(second);
        assertEquals(ActivityShoppingCart.class, cart.getClass());
        assertEquals("2 items added to your shopping cart.", ShadowToast.getTextOfLatestToast());
        List<JsonObject> lines = CartApi.lines(new AppPreference(cart).getUserId());
        assertEquals(2, lines.size());
        // Lines follow the order of the combo's tours, each with its own discounted total.
        assertLine(lines.get(0), "103", "Burj Khalifa At the Top", "1", "0", 143.65);
        assertLine(lines.get(1), "104", "Marina Dhow Dinner Cruise", "1", "0", 119);
        for (JsonObject line : lines) {
            assertEquals("5002", line.get("ComboId").getAsString());
            // Each line keeps the combo id and its 15% discount, not only the combo's first tour.
            assertEquals(15.0, line.get("Discount").getAsDouble(), 0);
        }
    }

    /** Edit a cart item: the cart's edit action goes through the same screens in edit mode and replaces that line. */
    @Test
    public void editingACartItemReplacesThatLine() throws Exception {
        CyveRiaActivity home = Host.splashToHome();
        String guest = new AppPreference(home).getUserId();
        JsonObject line = JsonParser.parseString("{ComboId:'0',ServiceId:'101',ServiceName:'Safari with BBQ Dinner',NoOfAdults:'1',"
                + "NoOfChilds:'0',ServiceTotal:'135.0',ServiceType:'City Tour',TravelDate:'2030/05/14/00/00',TourOptionId:10101,"
                + "TransferType:'1',CityId:'13668',CountryId:'13063'}").getAsJsonObject();
        // The id that CartApi.add returns is checked later to prove that the line was replaced and
        // not added again.
        int cartId = CartApi.add(guest, line);
        Activity cart = Host.openCart(home);
        onlyCartRow(cart).findViewById(R.id.shopping_cart_edit_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_details_text).performClick();

        Activity travellers = Host.next(cart);
        Host.waitFor(() -> travellers.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // Two adult plus taps turn the seeded single adult into 3.
        travellers.findViewById(R.id.plusimageView).performClick();
        travellers.findViewById(R.id.plusimageView).performClick();
        travellers.findViewById(R.id.btnSharingTransfer).performClick();
        Activity options = Host.next(travellers);
        assertEquals("Total Price In AED: 405.0", selectFirstOption(options)); // 3 x (150 - 15) AED

        Activity updated = Host.next(options);
        assertEquals(ActivityShoppingCart.class, updated.getClass());
        assertEquals("Shopping cart item updated.", ShadowToast.getTextOfLatestToast());
        List<JsonObject> lines = CartApi.lines(guest);
        assertEquals(1, lines.size());
        // The same UserCartId and a single line mean the edit rewrote the seeded line.
        assertEquals(cartId, lines.get(0).get("UserCartId").getAsInt());
        assertLine(lines.get(0), "101", "Safari with BBQ Dinner", "3", "0", 405);
        assertEquals("3", text(onlyCartRow(updated), R.id.no_of_adult_text));
        // The cart row shows the total without decimals, while the line stores 405.0.
        assertEquals("405", text(onlyCartRow(updated), R.id.total_text));
    }

    private static View onlyCartRow(Activity cart) {
        // The check first waits for the list to exist, then for exactly one row, since the cart
        // can appear before its lines are loaded.
        Host.waitFor(() -> cart.findViewById(R.id.cart_listView) != null && ((ListView) cart.findViewById(R.id.cart_listView)).getChildCount() == 1);
        return ((ListView) cart.findViewById(R.id.cart_listView)).getChildAt(0);
    }

    /** Waits for the options, taps Select on the first and returns the total it showed. */
    private static String selectFirstOption(Activity options) {
        ListView list = options.findViewById(R.id.listViewSelectOption);
        Host.waitFor(() -> list.getChildCount() > 0);
        // The total is read before the tap, so the text returned is the one shown for the option
        // the tap chooses.
        String total = text(list.getChildAt(0), R.id.txtTorOptionPrice);
        list.getChildAt(0).findViewById(R.id.btnAdultSelect).performClick();
        return total;
    }

    private static void assertLine(JsonObject line, String tourId, String name, String adults, String children, double total) {
        assertEquals(tourId, line.get("ServiceId").getAsString());
        assertEquals(name, line.get("ServiceName").getAsString());
        assertEquals(adults, line.get("NoOfAdults").getAsString());
        assertEquals(children, line.get("NoOfChilds").getAsString());
        // ServiceTotal is compared as a double with a 0.001 tolerance, so totals such as 143.65
        // match despite binary rounding.
        assertEquals(total, line.get("ServiceTotal").getAsDouble(), 0.001);
    }
}
