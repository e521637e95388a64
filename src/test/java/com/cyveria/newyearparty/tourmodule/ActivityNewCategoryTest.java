/*
 * Robolectric tests drive the categories screen that the "AllTourAndCatList" notification link
 * opens. The screen is a vertical list of category rows, and each row holds a horizontal list of
 * cards. The tests check the order of the rows, the text on the cards, and what a tap on a card, a
 * heart or "See all" starts or records on the TourModel singleton. openCategories writes the last
 * visited city into Pref before the link opens the screen. row and card scroll a position into
 * view and wait for its view holder before they return its item view.
 */
package com.cyveria.newyearparty.tourmodule;

import static com.cyveria.newyearparty.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.RaynaUtils;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;
import com.cyveria.newyearparty.pref.Pref;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric supplies the Android framework on the JVM, so activities, views, dialogs and toasts
 * are created and inspected without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityNewCategoryTest {

    /** Categories: the city's combos as "Super Saver Deals", then a row per tour type; cards and "See all" open their screens. */
    @Test
    public void showsCombosThenARowPerTypeAndOpensThem() throws Exception {
        // The id and name become the last visited city in Pref, and the screen opened by the link
        // loads that city.
        Activity categories = openCategories("13668", "Dubai");
        RecyclerView rows = categories.findViewById(R.id.recyclerView);
        // The adapter is only asserted once it is non-null, so the checks below wait for the
        // screen's data instead of reading an empty list.
        Host.waitFor(() -> rows.getAdapter() != null);
        String[] names = {"Super Saver Deals", "Desert Safari", "Attractions", "Water Activities", "City Tours"};
        // Five rows in all: the combos row comes first, then one row for each of the four tour
        // types.
        assertEquals(names.length, rows.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            // row scrolls before reading, because a RecyclerView only keeps view holders for
            // positions it has laid out and returns null for the rest.
            assertEquals(names[i], text(row(rows, i), R.id.txtCategoryName));
        }

        View deals = row(rows, 0);
        // The Dubai combos row carries two cards, and the "See all" check further down finds the
        // same two combos on the category.
        assertEquals(2, cards(deals).getAdapter().getItemCount());
        View combo = card(deals, 0);
        assertEquals("Dubai Icons", text(combo, R.id.tour_name));
        assertEquals("15% Discount", text(combo, R.id.txtComboDiscont));
        assertEquals("292", text(combo, R.id.text_dollar_value)); // (169 + 175) AED less 15%
        combo.performClick();
        // getNextStartedActivity removes the intent it returns, so each tap in this test is
        // checked against the intent that tap started, in order.
        assertEquals(ActivityComboDetail.class.getName(), shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
        // The tapped combo is recorded on the TourModel singleton; 5002 is the id that the combo
        // test in ActivityTourOptionsTest opens as "Dubai Icons".
        assertEquals(5002, TourModel.getInstance().getCurrentComboNormal().getComboId());

        View safaris = row(rows, 1);
        // "See all" is shown per row: visible on Desert Safari and hidden on Attractions, so the
        // link taps below use rows that show it.
        assertEquals(View.VISIBLE, safaris.findViewById(R.id.txtCategorySeeAll).getVisibility());
        assertEquals(View.GONE, row(rows, 2).findViewById(R.id.txtCategorySeeAll).getVisibility());
        // The second card of the Desert Safari row shows "Special Offer" in the same view that
        // holds the combo discount text.
        View tour = card(safaris, 1);
        assertEquals("Evening Desert Safari", text(tour, R.id.tour_name));
        assertEquals("140", text(tour, R.id.text_dollar_value));
        assertEquals("Special Offer", text(tour, R.id.txtComboDiscont));
        tour.performClick();
        assertEquals(TourDemo.class.getName(), shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
        // 101 is the tour id that ActivitySelectNoOfTravellerTest opens as "Evening Desert
        // Safari".
        assertEquals(101, TourModel.getInstance().getCurrentTourNormal().getCityTourID());

        // "See all" stores the tour type and the category on TourModel as well as starting
        // TourCategoryActivity: TOUR for a type row, COMBO for the deals row.
        safaris.findViewById(R.id.txtCategorySeeAll).performClick();
        assertEquals(TourCategoryActivity.class.getName(), shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
        assertEquals(TourModel.TOUR, TourModel.getInstance().getSelectedTourType());
        assertEquals("Desert Safari", TourModel.getInstance().getCurrentCategory().getTourTypeName());
        deals.findViewById(R.id.txtCategorySeeAll).performClick();
        assertEquals(TourModel.COMBO, TourModel.getInstance().getSelectedTourType());
        assertEquals(2, TourModel.getInstance().getCurrentCategory().getListComboList().size());
    }

    /** Wishlist: the heart of a tour card and of a combo card adds it for the guest and fills the heart. */
    @Test
    public void heartAddsTheTourOrComboToTheWishlist() throws Exception {
        Activity categories = openCategories("13668", "Dubai");
        RecyclerView rows = categories.findViewById(R.id.recyclerView);
        Host.waitFor(() -> rows.getAdapter() != null);

        // Each pair is {row, card}: the first card of the Desert Safari row, then the second combo
        // of the deals row.
        for (int[] at : new int[][]{{1, 0}, {0, 1}}) { // a tour card, then a combo card
            // Clearing the toasts makes the wait below see the toast of this tap and not the one
            // left by the previous pass.
            ShadowToast.reset();
            ImageView heart = card(row(rows, at[0]), at[1]).findViewById(R.id.imgAddToWishList);
            // Robolectric records which resource a drawable came from, so the heart is checked by
            // resource id. The fill is asserted straight after the click, while the toast is
            // waited for.
            assertEquals(R.drawable.heart_unfill, shadowOf(heart.getDrawable()).getCreatedFromResId());
            heart.performClick();
            assertEquals(R.drawable.hart, shadowOf(heart.getDrawable()).getCreatedFromResId());
            Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Item successfully added in wishlist", ShadowToast.getTextOfLatestToast());
        }
    }

    /** A device whose locale writes Arabic-Indic digits: the combo and tour cards still show their prices in another currency. */
    @Test
    public void anArabicDigitsLocaleStillPricesTheCards() throws Exception {
        RaynaUtils.displayCurrency(0); // it keeps the number format of the locale it first meets: the JVM's, for the tests after this one
        Locale device = Locale.getDefault();
        // The Arabic default is set after the first displayCurrency call, so that call's saved
        // format stays the JVM's. The finally block puts the device locale back for later tests.
        Locale.setDefault(new Locale("ar"));
        try {
            Activity categories = openCategories("13668", "Dubai");
            // The currency is switched after the screen has loaded, so only cards bound from now
            // on use USD at 3.5.
            RaynaCurrencyManager.currentCurrency = "USD";
            RaynaCurrencyManager.currentCurrencyExchangeValue = 3.5;
            RecyclerView rows = categories.findViewById(R.id.recyclerView);
            Host.waitFor(() -> rows.getAdapter() != null);
            // Cards drawn once the user has another currency: 292 AED = 83 USD and 140 AED = 40 USD.
            RecyclerView combos = cards(row(rows, 0));
            // Cards already on screen were bound in AED, so the test creates and binds its own
            // view holder to get a card drawn in the new currency.
            RecyclerView.ViewHolder combo = combos.getAdapter().createViewHolder(combos, 0);
            combos.getAdapter().bindViewHolder(combo, 0);
            assertEquals("83", text(combo.itemView, R.id.text_dollar_value));
            RecyclerView tours = cards(row(rows, 1));
            RecyclerView.ViewHolder tour = tours.getAdapter().createViewHolder(tours, 0);
            // Position 1 of the Desert Safari row is "Evening Desert Safari", the 140 AED tour.
            tours.getAdapter().bindViewHolder(tour, 1);
            assertEquals("40", text(tour.itemView, R.id.text_dollar_value));
        } finally {
            Locale.setDefault(device);
        }
    }

    /** A city the server sells no tours in gets no lists: no row, not even an empty "Super Saver Deals". */
    @Test
    public void aCityWithoutToursShowsNoCards() throws Exception {
        // For this city the adapter is still set, but with no rows at all.
        Activity categories = openCategories("13591", "Sharjah");
        RecyclerView rows = categories.findViewById(R.id.recyclerView);
        Host.waitFor(() -> rows.getAdapter() != null);
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /** A city whose combo comes without a discount: the screen stays open, its loaders hidden. */
    @Test
    public void aComboWithoutADiscountLeavesTheScreenOpen() throws Throwable {
        // The body runs inside Host.withCombo with the DAY_PASS combo from
        // ActivityComboDetailTest, which the test's description gives as a combo without a
        // discount.
        Host.withCombo(ActivityComboDetailTest.DAY_PASS, () -> {
            Activity categories = openCategories("13236", "Abu Dhabi");
            View progress = categories.findViewById(R.id.progressBarCategory);
            // The progress bar going to GONE marks the end of loading. The asserts then show that
            // both loaders were hidden and the activity was not finishing.
            Host.waitFor(() -> progress.getVisibility() == View.GONE);
            assertEquals(View.GONE, progress.getVisibility());
            assertEquals(View.GONE, categories.findViewById(R.id.imageLoad).getVisibility());
            assertFalse(categories.isFinishing());
        });
    }

    /** The "AllTourAndCatList" link opens the categories of the last visited city. */
    static Activity openCategories(String cityId, String cityName) throws Exception {
        // Pref is written after Host.start, and before the link opens the screen that reads the
        // last visited city.
        Host.start();
        Pref pref = Pref.getInstance(RuntimeEnvironment.getApplication());
        pref.setLastVisitedCityId(cityId);
        pref.setLastVisitedCountryId("13063");
        pref.setLastVisitedCityName(cityName);
        Activity categories = TourDemoTest.fromNotification("AllTourAndCatList");
        // Checking the class here makes a wrong route from the link fail in the helper rather than
        // later on a missing view.
        assertEquals(ActivityNewCategory.class, categories.getClass());
        return categories;
    }

    /**
     * Scroll, then wait until the position has a view holder; findViewHolderForAdapterPosition is
     * null until the row is laid out.
     */
    private static View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        Host.waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Each category row hosts its own horizontal RecyclerView of cards under this id.
     */
    private static RecyclerView cards(View row) {
        return row.findViewById(R.id.recyclerViewHorizontal);
    }

    /**
     * Works like row, but inside one row's card list, so a card that is off screen is scrolled in
     * before it is read.
     */
    private static View card(View row, int position) {
        RecyclerView cards = cards(row);
        cards.scrollToPosition(position);
        Host.waitFor(() -> cards.findViewHolderForAdapterPosition(position) != null);
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }
}
