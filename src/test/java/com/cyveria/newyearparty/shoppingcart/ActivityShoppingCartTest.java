/*
 * Runs Robolectric tests of the shopping cart against the CartApi stub. Each test reaches home
 * through the splash and takes the guest's user id from AppPreference. It then seeds cart lines at
 * the stub with line() and opens the cart. Lines sharing a non-"0" ComboId show as one combo row,
 * and the total sums all lines. The tests cover currency conversion under a comma-decimal locale,
 * deleting through the edit dialog, and a stale price refreshed before checkout. They also cover
 * the payment-info start, refusal of an empty cart, and the three routes back home.
 */
package com.cyveria.newyearparty.shoppingcart;

import static com.cyveria.newyearparty.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveria.newyearparty.CyveRiaActivity;
import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.checkout.CheckoutActivity;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;
import com.google.gson.JsonObject;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.CartApi;

@RunWith(RobolectricTestRunner.class)
public class ActivityShoppingCartTest {

    /**
     * JUnit makes a new instance for each test, so home and guest only carry values within one
     * test, set by openCart or by the test itself.
     */
    private CyveRiaActivity home;
    private String guest;

    @Test
    public void drawerOpensTheGuestsCartWithEachItemTheTotalAndTheCount() throws Exception {
        Activity cart = openCart(true);
        // Three lines count as two items because the two lines with ComboId 5001 form one combo.
        assertEquals(" : 2 Items", text(cart, R.id.shopping_cart_count));
        // 378 + 198 + 1197 = 1773.
        assertEquals("1773", text(cart, R.id.shopping_cart_total));
        assertEquals("Total AED", text(cart, R.id.shopping_cart_from_aed));
        // The count is also stored as a string under "shopping_cart_count" in the "Cyveria App"
        // preferences.
        assertEquals("2", cart.getSharedPreferences("Cyveria App", Context.MODE_PRIVATE).getString("shopping_cart_count", ""));

        View combo = row(cart, 0);
        assertEquals("Desert and City Saver", text(combo, R.id.tour_name_text));
        assertEquals(View.VISIBLE, combo.findViewById(R.id.linLayShopingCartComboLayout).getVisibility());
        // The combo row holds one child per tour of the combo, two here.
        assertEquals(2, ((android.view.ViewGroup) combo.findViewById(R.id.linLayShopingCartComboLayout)).getChildCount());
        // The combo's total is the sum of its tours: 378 + 198 = 576.
        assertEquals("576", text(combo, R.id.total_text));

        View single = row(cart, 1);
        assertEquals("Burj Khalifa At the Top", text(single, R.id.tour_name_text));
        // TravelDate "2030/05/14/00/00" is shown as "Tue May 14 2030".
        assertEquals("Tue May 14 2030", text(single, R.id.tour_date_text));
        assertEquals("2", text(single, R.id.no_of_adult_text));
        assertEquals("1", text(single, R.id.no_of_child_text));
        assertEquals("Without Transfers", text(single, R.id.transferType_text));
        assertEquals("1197", text(single, R.id.total_text));

        // A combo alone: the total grows from its first tour's 492.8 to 1328.8 while the list is laid out.
        CartApi.clear(guest);
        // The stub is emptied first, so only the two 5003 lines are in the cart when it reopens
        // from the same home.
        CartApi.add(guest, line("5003", "201", "Abu Dhabi City Tour", 20101, "1", 492.8));
        CartApi.add(guest, line("5003", "202", "Yas Waterworld", 20201, "1", 836));
        Activity duo = Host.openCart(home);
        assertTrue(Host.waitFor(() -> text(duo, R.id.shopping_cart_total).equals("1328.8")));
        TextView total = duo.findViewById(R.id.shopping_cart_total);
        // The view must be wide enough for the final text, meaning it was measured again after the
        // total grew.
        assertTrue(total.getWidth() >= total.getPaint().measureText("1328.8"));
    }

    /** A German device (a comma for decimals) with US dollars chosen: each row and the total in dollars. */
    @Test
    public void aCommaDecimalLocaleShowsTheCartInTheChosenCurrency() throws Exception {
        // The default locale is restored in finally so that later tests in the same JVM do not run
        // with German formatting.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            home = Host.splashToHome();
            guest = new AppPreference(home).getUserId();
            RaynaCurrencyManager.currentCurrency = "USD";
            // Amounts are divided by this rate and shown to two places. For example, 1773 / 3.6725
            // gives 482.78, 576 gives 156.84, and 1197 gives 325.94.
            RaynaCurrencyManager.currentCurrencyExchangeValue = 3.6725;
            CartApi.add(guest, line("5001", "101", "Evening Desert Safari", 10101, "1", 378));
            CartApi.add(guest, line("5001", "102", "Dubai City Tour", 10201, "1", 198));
            CartApi.add(guest, line("0", "103", "Level 148 Sky", 10302, "3", 1197));
            Activity cart = Host.openCart(home);
            assertEquals("Total USD", text(cart, R.id.shopping_cart_from_aed));
            // A delta of 0 needs the shown text, once parsed, to be exactly these two-place
            // values.
            assertEquals(482.78, amount(text(cart, R.id.shopping_cart_total)), 0); // 1773 AED
            assertEquals(156.84, amount(text(row(cart, 0), R.id.total_text)), 0); // 576 AED
            assertEquals(325.94, amount(text(row(cart, 1), R.id.total_text)), 0); // 1197 AED
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** An amount as the screen shows it, with a point or the locale's comma. */
    private static double amount(String shown) {
        // Turns the German "482,78" into "482.78". Only amounts without grouping separators parse.
        return Double.parseDouble(shown.replace(',', '.'));
    }

    @Test
    public void deleteRemovesAComboByItsIdAndALineByItsIdAtTheStubAndOnScreen() throws Exception {
        Activity cart = openCart(true);
        // Deleting the combo row removes both of its lines at the stub, which the count of one
        // remaining line confirms.
        choose(cart, 0, R.id.delete_item_text);
        // The label is singular for one item.
        assertTrue(Host.waitFor(() -> text(cart, R.id.shopping_cart_count).equals(" : 1 Item")));
        assertEquals("Item removed from your shopping cart.", ShadowToast.getTextOfLatestToast());
        assertEquals("1197", text(cart, R.id.shopping_cart_total));
        assertEquals(1, CartApi.lines(guest).size());

        choose(cart, 0, R.id.delete_item_text);
        assertTrue(Host.waitFor(() -> text(cart, R.id.shopping_cart_count).equals(" : 0 Items")));
        assertEquals("0", text(cart, R.id.shopping_cart_total));
        assertEquals(0, CartApi.lines(guest).size());
        // The stored count follows the cart down to "0".
        assertEquals("0", cart.getSharedPreferences("Cyveria App", Context.MODE_PRIVATE).getString("shopping_cart_count", ""));
    }

    @Test
    public void aChangedPriceUpdatesTheStoredLineAndCheckoutOpensWithTheNewTotal() throws Exception {
        home = Host.splashToHome();
        guest = new AppPreference(home).getUserId();
        // The line is stored at 1000 although its catalogue price is 1197.
        CartApi.add(guest, line("0", "103", "Level 148 Sky", 10302, "3", 1000));
        Activity cart = Host.openCart(home);
        // The cart first shows the stored 1000.
        assertTrue(Host.waitFor(() -> text(cart, R.id.shopping_cart_total).equals("1000")));
        cart.findViewById(R.id.shopping_cart_checkout_button).performClick();
        Activity checkout = Host.next(cart);
        assertEquals(CheckoutActivity.class, checkout.getClass());
        // By the time checkout has opened, the stub's line carries the catalogue price. Checkout
        // shows that price, not the stale one.
        assertEquals(1197, CartApi.lines(guest).get(0).get("ServiceTotal").getAsDouble(), 0);
        assertEquals("AED 1197", text(checkout, R.id.checkout_grant_total_value));
    }

    @Test
    public void thePaymentInfoStartRunsTheCheckoutOnceTheCartHasLoaded() throws Exception {
        home = Host.splashToHome();
        CartApi.add(new AppPreference(home).getUserId(), line("0", "103", "Level 148 Sky", 10302, "3", 1197));
        JsonObject group = line("0", "102", "Half Day City Tour", 10201, "2", 550); // one vehicle for 4: 600 AED less 50
        // Overriding the adults to 3 makes 4 travellers with the one child.
        group.addProperty("NoOfAdults", "3");
        CartApi.add(new AppPreference(home).getUserId(), group);
        // No tap here: the "is_for_payment_info" extra alone must lead on to checkout after the
        // cart loads.
        Activity cart = Host.launch(new Intent(home, ActivityShoppingCart.class).putExtra("is_for_payment_info", true));
        assertEquals(CheckoutActivity.class, Host.next(cart).getClass());
    }

    @Test
    public void emptyCartRefusesCheckout() throws Exception {
        home = Host.splashToHome();
        Host.tapDrawer(home, "Shopping Cart");
        Activity cart = Host.next(home);
        // The pager's adapter is the sign that the empty cart has loaded, so the tap is not made
        // too early.
        assertTrue(Host.waitFor(() -> ((ViewPager) cart.findViewById(R.id.viewPagerShoppingCart)).getAdapter() != null));
        cart.findViewById(R.id.shopping_cart_checkout_button).performClick();
        assertEquals("Please select item to proceed", ShadowToast.getTextOfLatestToast());
        // Null means no activity was started.
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void continueShoppingTheBackArrowAndBackReturnHome() throws Exception {
        Activity cart = openCart(false);
        // getNextStartedActivity takes the intent off Robolectric's queue, so each pass sees only
        // the home intent its own action started.
        for (Runnable action : new Runnable[]{
                () -> cart.findViewById(R.id.shopping_cart_continue_shopping_button).performClick(),
                () -> cart.findViewById(R.id.sliding_drawer).performClick(),
                cart::onBackPressed}) {
            action.run();
            Intent next = shadowOf(cart).getNextStartedActivity();
            assertEquals(CyveRiaActivity.class.getName(), next.getComponent().getClassName());
            // The flags are masked so other flags on the intent do not fail the check.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                    next.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Puts a single tour (and, with a combo, a two-tour combo first) in the guest's cart at the stub and opens the cart from the drawer. */
    private Activity openCart(boolean withCombo) throws Exception {
        home = Host.splashToHome();
        guest = new AppPreference(home).getUserId();
        if (withCombo) {
            // Both combo lines share ComboId "5001". The single line uses "0", which line() treats
            // as not a combo.
            CartApi.add(guest, line("5001", "101", "Evening Desert Safari", 10101, "1", 378));
            CartApi.add(guest, line("5001", "102", "Dubai City Tour", 10201, "1", 198));
        }
        CartApi.add(guest, line("0", "103", "Level 148 Sky", 10302, "3", 1197));
        return Host.openCart(home);
    }

    /** Taps the row's edit icon and then the dialog's entry. */
    private static void choose(Activity cart, int position, int entry) {
        row(cart, position).findViewById(R.id.shopping_cart_edit_image).performClick();
        // The latest dialog is taken to be the one the edit icon opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(entry).performClick();
    }

    /** The row as the list shows it (rows below the screen's end are bound as a scroll would). */
    private static View row(Activity cart, int position) {
        ListView list = cart.findViewById(R.id.cart_listView);
        // getChildAt counts from the first visible row, so a row off screen gives null and is
        // bound fresh instead.
        View shown = list.getChildAt(position - list.getFirstVisiblePosition());
        return shown != null ? shown : list.getAdapter().getView(position, null, list);
    }

    /** A cart line as the options screen saves it: 2 adults and 1 child, its price for them from the catalogue. */
    public static JsonObject line(String comboId, String serviceId, String name, int optionId, String transferId, double total) {
        JsonObject line = new JsonObject();
        line.addProperty("ComboId", comboId);
        line.addProperty("ServiceId", serviceId);
        line.addProperty("ServiceName", name);
        line.addProperty("NoOfAdults", "2");
        line.addProperty("NoOfChilds", "1");
        // ServiceTotal is stored as text made from the double, so 836 becomes "836.0" and 492.8
        // becomes "492.8".
        line.addProperty("ServiceTotal", total + "");
        line.addProperty("ServiceType", "City Tour");
        line.addProperty("TravelDate", "2030/05/14/00/00");
        line.addProperty("TourOptionId", optionId);
        line.addProperty("TransferType", transferId);
        line.addProperty("CityId", "13668");
        line.addProperty("CountryId", "13063");
        // Combo lines carry a Discount of 10.0, and single lines, with ComboId "0", carry 0.0.
        line.addProperty("Discount", comboId.equals("0") ? 0.0 : 10.0);
        return line;
    }
}
