/*
 * Drives the checkout screen end to end under Robolectric. Each test starts the app from splash to
 * home, fills the guest's cart through the CartApi stub and taps through the cart into
 * CheckoutActivity. It then works the traveller, card, contact and pay steps through the real
 * screens. The helpers share the controller and guest id held in fields, so openCheckout must run
 * before row, enterTraveller, enterCard or payNow. No script runs, so the gateway page is fetched
 * over HTTP and its answer handed to the app's JavaScript interface. Tests set CartApi.gatewayPaid
 * for a paid answer and leave it false for a decline.
 */
package com.cyveria.newyearparty.checkout;

import static com.cyveria.newyearparty.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyveria.newyearparty.CyveRiaActivity;
import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.booking.ActivityBookingDetail;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;
import com.cyveria.newyearparty.login.RaynaTourLoginAcivity;
import com.cyveria.newyearparty.passengerdetail.ActivityTourPassengerDetail;
import com.cyveria.newyearparty.shoppingcart.ActivityShoppingCartTest;
import com.cyveria.newyearparty.shoppingcart.ShoppingCartManager;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stub.CartApi;

@RunWith(RobolectricTestRunner.class)
public class CheckoutActivityTest {

    /**
     * Controller of the checkout screen that the last openCheckout built; row, enterTraveller,
     * enterCard and payNow all act on it.
     */
    private ActivityController<CheckoutActivity> checkout;
    /**
     * User id the home screen's preferences hold after start-up; every cart line of a test is
     * added under it, and the cart checks read it back.
     */
    private String guest;

    /** The currency the prices are shown in, set once the app has started. */
    private String currency = "AED";
    /**
     * Handed to RaynaCurrencyManager together with currency on each openCheckout, so a test
     * changes both before opening checkout.
     */
    private double exchangeValue = 1.0;

    @Test
    public void checkoutShowsTheTotalInTheChosenCurrencyARowPerItemTheContactSectionAndItsLinks() throws Exception {
        // Set before openCheckout, which copies them in after start-up. The three cart lines carry
        // 378 + 198 + 1197 = 1773, and 1773 / 3.6725 = 482.777…, which the total shows as 482.78.
        currency = "USD";
        exchangeValue = 3.6725;
        CheckoutActivity screen = openCheckout(true);
        assertEquals("USD 482.78", text(screen, R.id.checkout_grant_total_value));
        assertEquals("Desert and City Saver", text(row(0), R.id.txtCheckoutItemTitle));
        assertEquals("Burj Khalifa At the Top", text(row(1), R.id.txtCheckoutItemTitle));
        assertEquals("Tap to enter traveler details", text(row(1), R.id.txtCheckoutItemStatus));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linLayCheckoutPrimaryPersonInfo).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linLayCreditCardInfo).getVisibility());

        // The terms link opens a screen whose list must have at least one row.
        screen.findViewById(R.id.checkout_terms_condition_text).performClick();
        Activity terms = Host.next(screen);
        assertTrue(((ListView) terms.findViewById(R.id.terms_listview)).getAdapter().getCount() > 0);
    }

    @Test
    public void travellerDetailsMarkTheirItemValid() throws Exception {
        // Without the combo, the single tour is the only row, at position 0.
        openCheckout(false);
        row(0).performClick();
        Activity detail = Host.next(checkout.get());
        assertEquals(ActivityTourPassengerDetail.class, detail.getClass());
        assertEquals("Burj Khalifa At the Top", text(detail, R.id.textView2));
        assertEquals("No Pick Up Provided", text(detail, R.id.checkout_pickup_point_edittext));
        // Applying the empty form is refused with the first-name message and leaves the screen
        // open; only the filled form finishes it.
        detail.findViewById(R.id.checkout_userinfo_apply).performClick();
        assertEquals("please enter first name", ShadowToast.getTextOfLatestToast());
        fillTraveller(detail);
        assertTrue(detail.isFinishing());
        // The row status is checked only after checkout is paused and resumed, once the detail
        // screen has closed.
        checkout.pause().resume();
        assertEquals("Traveler details entered", text(row(0), R.id.txtCheckoutItemStatus));
    }

    @Test
    public void payNowChecksTravellersThenThePaymentDetailsThenTheContact() throws Exception {
        CheckoutActivity screen = openCheckout(true);
        // Even the card field checks travellers first. With the combo in the cart, the combo is
        // Activity 1 and the tour Activity 2, and each is named until its traveller is entered.
        screen.findViewById(R.id.edtPaymentInfo).performClick();
        assertEquals("please enter all data for Activity 1", ShadowToast.getTextOfLatestToast());
        enterTraveller(0);
        screen.findViewById(R.id.checkout_pay_now_btn).performClick();
        assertEquals("please enter all data for Activity 2", ShadowToast.getTextOfLatestToast());
        enterTraveller(1);
        screen.findViewById(R.id.checkout_pay_now_btn).performClick();
        // With travellers done, the checks go on in order: card, then a missing e-mail, a
        // malformed e-mail and a short mobile number, each refused in turn.
        assertEquals("Please Enter Payment Details", ShadowToast.getTextOfLatestToast());
        enterCard();
        screen.findViewById(R.id.checkout_pay_now_btn).performClick();
        assertEquals("please enter primary email.", ShadowToast.getTextOfLatestToast());
        payNow("sam@example", "5550100123");
        assertEquals("please enter valid primary email.", ShadowToast.getTextOfLatestToast());
        payNow("sam@example.com", "55501");
        assertEquals("please enter valid primary mobile number.", ShadowToast.getTextOfLatestToast());
        // None of the refusals may start the payment screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theGatewayDeclinesAndTheAppReturnsToCheckoutAsItWas() throws Exception {
        // One tour with traveller and card entered; gatewayPaid is left false, and the answer is a
        // decline.
        openReadyCheckout();
        payNow("sam@example.com", "5550100123");
        RaynaPaymentActivity payment = (RaynaPaymentActivity) Host.next(checkout.get());
        playGatewayPage(payment);
        // After the decline the payment screen closes and checkout keeps everything: the cart
        // line, the card number and the traveller status.
        assertEquals("Payment declined, please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(payment.isFinishing());
        assertEquals(1, CartApi.lines(guest).size());
        assertEquals("4111111111111111", text(checkout.get(), R.id.edtPaymentInfo));
        assertEquals("Traveler details entered", text(row(0), R.id.txtCheckoutItemStatus));
    }

    @Test
    public void aPaidCardSavesTheBookingAndOpensItsDetail() throws Exception {
        // An extra cruise line with its own start time, travelling two days from today, so the
        // cancellation periods can be checked against real dates.
        JsonObject cruise = ActivityShoppingCartTest.line("0", "104", "Dinner Cruise", 10401, "1", 480);
        cruise.addProperty("TourStartTime", "20:00");
        cruise.addProperty("TravelDate", LocalDate.now().plusDays(2).format(DateTimeFormatter.ofPattern("yyyy/MM/dd/00/00")));
        // Row 0 is the tour and row 1 the cruise; the cruise gets a traveller with a different
        // name so its voucher can be told apart.
        openCheckout(false, ModelCheckout.PAYMENT_TYPE_CARD, cruise);
        enterTraveller(0);
        row(1).performClick();
        fillTraveller(Host.next(checkout.get()), "Tomas", "Varga");
        checkout.pause().resume();
        enterCard();
        Activity detail = payByPaidCard();
        // The booking detail is opened with a REF extra of TS followed by digits, which the screen
        // shows once it has loaded.
        String reference = detail.getIntent().getStringExtra("REF");
        assertTrue(reference, reference.matches("TS\\d+"));
        assertTrue(Host.waitFor(() -> text(detail, R.id.booking_reference_no_tv).equals("Booking Reference " + reference)));
        // A paid booking empties the guest's cart on the stub and sets the stored cart count to
        // "0".
        assertEquals(0, CartApi.lines(guest).size());
        assertEquals("0", detail.getSharedPreferences("Cyveria App", Context.MODE_PRIVATE).getString("shopping_cart_count", ""));

        // The second line's voucher: its own traveller and pick-up, its start time, the tour's useful information.
        ListView vouchers = vouchers(detail);
        vouchers.getChildAt(1).findViewById(R.id.imgViewVoucherEye).performClick();
        Activity voucher = Host.next(detail);
        assertEquals("Tomas Varga", text(voucher, R.id.pax_name_tv));
        assertEquals("Marina Hotel", text(voucher, R.id.pick_up_tv));
        assertEquals("20:00", text(voucher, R.id.tour_timing_tv));
        LinearLayout info = voucher.findViewById(R.id.linLayTourVoucherDetailsUsefullInfo);
        assertEquals("Boarding closes 15 minutes before sailing.", text(info.getChildAt(0), R.id.txtItemInclusionData));
        // Its cancellation periods, the tour being two days away: none before the booking day.
        detail.findViewById(R.id.linLayVoucherViewProforma).performClick();
        Activity proforma = Host.next(detail);
        // Index 1 of the charges layout is the cruise's block, in the same order as the vouchers.
        LinearLayout charges = ((LinearLayout) proforma.findViewById(R.id.cancellationChargesLayout)).getChildAt(1).findViewById(R.id.cancellationLayout);
        assertEquals(2, charges.getChildCount());
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MM/dd/yyyy");
        // With travel on today + 2, the first period runs from today to today + 1, both in
        // MM/dd/yyyy.
        assertEquals(LocalDate.now().format(day) + " TO " + LocalDate.now().plusDays(1).format(day), text(charges.getChildAt(0), R.id.cancellation_date_tv));
    }

    @Test
    public void signingInFromCheckoutKeepsTheGuestsCartForTheBooking() throws Exception {
        CheckoutActivity screen = openCheckout(true);
        // Empties the cart the stub keeps under "501" before signing in, so the empty count
        // checked at the end follows from this booking.
        CartApi.clear("501");
        screen.findViewById(R.id.checkout_signin_with_cyveria).performClick();
        Activity login = Host.next(screen);
        assertEquals(RaynaTourLoginAcivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.login_email)).setText("sam@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("travel123");
        login.findViewById(R.id.login_sign_in_button).performClick();
        // Sign-in finishes the login screen once the reply arrives; checkout is then resumed and
        // must hide its sign-in section.
        assertTrue(Host.waitFor(login::isFinishing));
        checkout.pause().resume();
        assertEquals(View.GONE, screen.findViewById(R.id.login_layout).getVisibility());
        enterTraveller(0);
        enterTraveller(1);
        enterCard();
        // The booking is made from the guest's lines: three vouchers, the combo's two lines each
        // under the combo title, then the tour.
        ListView vouchers = vouchers(payByPaidCard());
        List<String> booked = new ArrayList<>();
        for (int i = 0; i < vouchers.getChildCount(); i++) booked.add(text(vouchers.getChildAt(i), R.id.tour_heading_tv));
        assertEquals(List.of("Desert and City Saver", "Desert and City Saver", "Burj Khalifa At the Top"), booked);
        // The signed-in account's cart on the stub is left empty too.
        assertEquals(0, CartApi.lines("501").size());
    }

    @Test
    public void theStubRefusesABookingForACartThatChangedSinceCheckout() throws Exception {
        // Payment type 3 instead of the card type, with only the one tour.
        openCheckout(false, 3);
        enterTraveller(0);
        // The stub's cart gains a line after checkout has its items, so the booking request no
        // longer matches it.
        CartApi.add(guest, ActivityShoppingCartTest.line("0", "102", "Half Day City Tour", 10201, "1", 220));
        payNow("sam@example.com", "5550100123");
        // The refusal closes checkout with a toast naming a tour without traveller details, leaves
        // both lines in the cart and opens nothing.
        assertTrue(Host.waitFor(() -> checkout.get().isFinishing()));
        assertEquals("Please enter the passenger details for Dubai City Tour.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, CartApi.lines(guest).size());
        assertNull(shadowOf(checkout.get()).getNextStartedActivity());
    }

    @Test
    public void aDoubleTapOnPayNowInTheAfternoonBooksTheCashOrderOnceAtItsTime() throws Exception {
        // Saved so the finally block can restore the JVM-wide default for later tests.
        TimeZone zone = TimeZone.getDefault();
        // A zone where it is now three in the afternoon.
        int offset = Math.floorMod(15 - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
        try {
            openCheckout(false, 3);
            enterTraveller(0);
            ((EditText) checkout.get().findViewById(R.id.edtCheckoutPrimaryEmaiId)).setText("sam@example.com");
            ((EditText) checkout.get().findViewById(R.id.edtCheckoutPrimaryMobile)).setText("5550100123");
            View payNow = checkout.get().findViewById(R.id.checkout_pay_now_btn);
            // Toast count before the taps, so exactly one new toast can be checked.
            int toasts = ShadowToast.shownToastCount();
            // Taken before paying, truncated to minutes, as the lower bound for the booked time.
            LocalDateTime before = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);
            List<Runnable> requests = new ArrayList<>();
            ShadowPausedAsyncTask.overrideExecutor(requests::add); // the reply waits until both taps are in
            // Touch events rather than performClick, so a button disabled by the first tap takes
            // the second without a click.
            tap(payNow);
            tap(payNow);
            // Restores the default executor before the held request runs.
            ShadowPausedAsyncTask.overrideExecutor(null);
            // Only one request was queued, so the second tap sent nothing.
            assertEquals(1, requests.size());
            // Running the held request delivers the reply, which must give exactly one toast and
            // open the booking detail.
            requests.forEach(Runnable::run);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            Activity detail = Host.next(checkout.get());
            assertEquals(ActivityBookingDetail.class, detail.getClass());
            vouchers(detail).getChildAt(0).findViewById(R.id.imgViewVoucherEye).performClick();
            // The voucher's booking date parses as a local date-time and must fall between the
            // minute before paying and now, in the afternoon zone.
            LocalDateTime booked = LocalDateTime.parse(text(Host.next(detail), R.id.booking_date_tv));
            assertTrue(booked.toString(), !booked.isBefore(before) && !booked.isAfter(LocalDateTime.now()));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** A finger's tap: a disabled view takes it without a click. */
    private static void tap(View view) {
        // Down and up at the same instant at (1, 1) make a tap; idling the main looper runs the
        // click the view posts on release.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CheckoutActivity openCheckout(boolean withCombo) throws Exception {
        return openCheckout(withCombo, ModelCheckout.PAYMENT_TYPE_CARD);
    }

    /** Opens checkout from the cart with one tour in it (and a combo before it, and the lines given after it), for the payment type given. */
    private CheckoutActivity openCheckout(boolean withCombo, int paymentType, JsonObject... more) throws Exception {
        // Start-up comes first; the guest id and the currency are set only after the home screen
        // is up.
        CyveRiaActivity home = Host.splashToHome();
        guest = new AppPreference(home).getUserId();
        RaynaCurrencyManager.currentCurrency = currency;
        RaynaCurrencyManager.currentCurrencyExchangeValue = exchangeValue;
        // Sets the shared cart manager's payment info to null, so checkout opens with no card from
        // an earlier test.
        ShoppingCartManager.getInstance().setPaymentInfoObject(null);
        ModelCheckout.getInstance().setCurrentPaymentType(paymentType);
        if (withCombo) {
            // The combo's two lines share 5001 as their first argument; standalone lines pass 0.
            CartApi.add(guest, ActivityShoppingCartTest.line("5001", "101", "Evening Desert Safari", 10101, "1", 378));
            CartApi.add(guest, ActivityShoppingCartTest.line("5001", "102", "Dubai City Tour", 10201, "1", 198));
        }
        CartApi.add(guest, ActivityShoppingCartTest.line("0", "103", "Level 148 Sky", 10302, "3", 1197));
        for (JsonObject line : more) CartApi.add(guest, line);
        // Checkout is reached through the cart's button. The controller is built from the intent
        // the cart started, and setup() takes it through to resumed.
        Activity cart = Host.openCart(home);
        cart.findViewById(R.id.shopping_cart_checkout_button).performClick();
        checkout = Robolectric.buildActivity(CheckoutActivity.class, Host.started(cart)).setup();
        return checkout.get();
    }

    /** A one-tour checkout with its traveller and card entered. */
    private void openReadyCheckout() throws Exception {
        openCheckout(false);
        enterTraveller(0);
        enterCard();
    }

    private void enterTraveller(int position) {
        row(position).performClick();
        fillTraveller(Host.next(checkout.get()));
        // Checkout is resumed only after the form is applied, so the row can show the new status.
        checkout.pause().resume();
    }

    private static void fillTraveller(Activity detail) {
        fillTraveller(detail, "Sam", "Traveller");
    }

    private static void fillTraveller(Activity detail, String firstName, String lastName) {
        ((EditText) detail.findViewById(R.id.checkout_first_name_edittext)).setText(firstName);
        ((EditText) detail.findViewById(R.id.checkout_last_name_edittext)).setText(lastName);
        ((EditText) detail.findViewById(R.id.checkout_email_edittext)).setText("sam@example.com");
        ((EditText) detail.findViewById(R.id.checkout_mobile_edittext)).setText("5550100123");
        // The pick-up is typed only when empty, so a value the screen already filled, such as "No
        // Pick Up Provided", is kept.
        EditText pickUp = detail.findViewById(R.id.checkout_pickup_point_edittext);
        if (pickUp.getText().length() == 0) pickUp.setText("Marina Hotel");
        detail.findViewById(R.id.checkout_userinfo_apply).performClick();
    }

    private void enterCard() {
        // The card screen opens from checkout's payment field; after saving it must finish, and
        // checkout is resumed to show the card.
        checkout.get().findViewById(R.id.edtPaymentInfo).performClick();
        Activity card = Host.next(checkout.get());
        ((EditText) card.findViewById(R.id.edtCardNumber)).setText("4111111111111111");
        ((EditText) card.findViewById(R.id.edtNameOnCard)).setText("Sam Traveller");
        ((EditText) card.findViewById(R.id.edtExpiryMonth)).setText("5");
        ((EditText) card.findViewById(R.id.edtExpiryYear)).setText("2031");
        ((EditText) card.findViewById(R.id.edtCvc)).setText("123");
        card.findViewById(R.id.btnSavePaymentInfo).performClick();
        assertTrue(card.isFinishing());
        checkout.pause().resume();
    }

    /** Pays with the card entered, the gateway switched to paid for this payment; returns the booking detail opened. */
    private Activity payByPaidCard() throws Exception {
        payNow("sam@example.com", "5550100123");
        RaynaPaymentActivity payment = (RaynaPaymentActivity) Host.next(checkout.get());
        // The paid answer is on only for this gateway round and off again in finally, so other
        // payments are declined.
        CartApi.gatewayPaid = true;
        try {
            playGatewayPage(payment);
        } finally {
            CartApi.gatewayPaid = false;
        }
        // On the paid answer, the payment screen opens the booking detail.
        Activity detail = Host.next(payment);
        assertEquals(ActivityBookingDetail.class, detail.getClass());
        return detail;
    }

    private static ListView vouchers(Activity detail) {
        ListView vouchers = detail.findViewById(R.id.voucher_listview);
        // The adapter comes once the booking loads; populateItems lays out the rows so getChildAt
        // finds them.
        assertTrue(Host.waitFor(() -> vouchers.getAdapter() != null));
        shadowOf(vouchers).populateItems();
        return vouchers;
    }

    private void payNow(String email, String mobile) {
        ((EditText) checkout.get().findViewById(R.id.edtCheckoutPrimaryEmaiId)).setText(email);
        ((EditText) checkout.get().findViewById(R.id.edtCheckoutPrimaryMobile)).setText(mobile);
        // The result is a toast or a started activity, which the caller checks.
        checkout.get().findViewById(R.id.checkout_pay_now_btn).performClick();
    }

    /**
     * Plays the gateway page's part (no JavaScript runs here): fetches the page the WebView loads, lets it
     * finish, posts the card the app hands to its ProcessPayment to the gateway as the page's form does, loads
     * the answer page and passes the gateway's answer to the app's "app" interface as its script does.
     */
    private static void playGatewayPage(RaynaPaymentActivity payment) throws Exception {
        // The WebView's last loaded URL is the gateway page, which must hold the ProcessPayment
        // function.
        WebView web = payment.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        String page = shadow.getLastLoadedUrl();
        assertTrue(fetch(page, null).contains("function ProcessPayment("));
        // Finishing the page makes the app load its next URL, whose single-quoted arguments are
        // read in order.
        shadow.getWebViewClient().onPageFinished(web, page);
        List<String> args = new ArrayList<>();
        Matcher arg = Pattern.compile("'([^']*)'").matcher(shadow.getLastLoadedUrl());
        while (arg.find()) args.add(arg.group(1));
        // Keys are matched to those arguments by position, so the first eight must come in this
        // order; fewer than eight makes args.get throw.
        String[] keys = {"CardNo", "NameOnCard", "Cvc", "ExpMonth", "ExpYear", "Amount", "Email", "PayType"};
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            form.append(i == 0 ? "" : "&").append(keys[i]).append('=').append(URLEncoder.encode(args.get(i), "UTF-8"));
        }
        // The answer page is resolved against the gateway page's URL, so it sits beside it.
        String answerPage = new URL(new URL(page), "PaymentProcess.aspx").toString();
        String answer = fetch(answerPage, form.toString());
        // The app sees the answer page start before its interface is called.
        shadow.getWebViewClient().onPageStarted(web, answerPage, null);
        // The answer must hold app.process with three single-quoted arguments separated by exactly
        // ", ".
        Matcher process = Pattern.compile("app\\.process\\('([^']*)', '([^']*)', '([^']*)'\\)").matcher(answer);
        assertTrue(answer, process.find());
        ((RaynaPaymentActivity.WebAppInterface) shadow.getJavascriptInterface("app"))
                .process(process.group(1), process.group(2), process.group(3));
    }

    private static String fetch(String url, String form) throws Exception {
        // GET when form is null; otherwise writing the form as the body makes HttpURLConnection
        // send a POST. The whole reply is read and decoded as UTF-8.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString("UTF-8");
        }
    }

    private View row(int position) {
        ListView list = checkout.get().findViewById(R.id.checkout_list);
        // Children are indexed from the first visible row. For a row out of view this is null, and
        // a fresh view is built from the adapter, not attached to the list.
        View shown = list.getChildAt(position - list.getFirstVisiblePosition());
        return shown != null ? shown : list.getAdapter().getView(position, null, list);
    }
}
