/*
 * Robolectric tests of the list that "See all" opens from a row of Dubai's categories screen (city
 * 13668). Each test opens that screen through ActivityNewCategoryTest.openCategories and taps the
 * row's "See all", then checks the tour names, the count in the toolbar, the sort and transfer
 * filter dialog, the share list, leaving the screen, and the wishlist heart. The filter choices
 * are read back through the static getters of SetterTourFilterPreference, so leaving the list must
 * reset them. Without that reset, the next list opened would start out sorted and filtered.
 */
package com.cyveria.newyearparty.tourmodule;

import static com.cyveria.newyearparty.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.tourmodule.setters.SetterTourFilterPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TourCategoryActivityTest {

    /** Category list ("See all"): the row's tours, sorted and filtered by transfer; Back resets the filter; share opens the share list; the deals row lists its combos. */
    @Test
    public void listsTheRowSortsAndFiltersItAndShares() throws Exception {
        Activity categories = ActivityNewCategoryTest.openCategories("13668", "Dubai");
        RecyclerView rows = categories.findViewById(R.id.recyclerView);
        // The rows are bound asynchronously, so the test waits for the holder at position 1. That
        // row is the Desert Safari row, and position 0 is the deals row.
        Host.waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);

        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtCategorySeeAll).performClick();
        Activity safaris = Host.next(categories);
        ListView list = safaris.findViewById(R.id.listViewTours);
        Host.waitFor(() -> list.getAdapter() != null);
        assertEquals("Desert Safari", text(safaris, R.id.toolbar_text));
        assertEquals("3 Tours", text(safaris, R.id.toolbar_subtext));
        // Before any filter is applied, the tours appear in the order the server sends them.
        assertNames(list, "Morning Desert Safari", "Evening Desert Safari", "Overnight Desert Camp");

        safaris.findViewById(R.id.filter_image).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        // Price high to low plus private transfer drops Morning Desert Safari and puts the dearer
        // Overnight Desert Camp first.
        filter.findViewById(R.id.radioPriceHtoL).performClick();
        filter.findViewById(R.id.checkTransferPrivate).performClick();
        filter.findViewById(R.id.btnFilterApply).performClick();
        assertNames(list, "Overnight Desert Camp", "Evening Desert Safari");

        // Registers one text/plain app so that the share list has exactly one entry to count.
        TourDemoTest.installShareApp(safaris);
        // Here the view with id search_image is the one that opens the share list.
        safaris.findViewById(R.id.search_image).performClick();
        ListView apps = ShadowDialog.getLatestDialog().findViewById(R.id.shareListView);
        assertEquals(1, apps.getAdapter().getCount());
        // The share dialog is dismissed so that it does not stay open over the screen for the
        // steps that follow.
        ShadowDialog.getLatestDialog().dismiss();

        // The sliding_drawer view acts as Back: it finishes the activity and clears both filter
        // choices.
        safaris.findViewById(R.id.sliding_drawer).performClick();
        assertTrue(safaris.isFinishing());
        assertFalse(SetterTourFilterPreference.isPriceHtoL());
        assertFalse(SetterTourFilterPreference.isTransferPrivate());
        // The list object is still readable after finish, and it shows the unfiltered order again.
        assertNames(list, "Morning Desert Safari", "Evening Desert Safari", "Overnight Desert Camp");

        // The categories activity was never finished, so its rows still answer here.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtCategorySeeAll).performClick();
        Activity deals = Host.next(categories);
        ListView combos = deals.findViewById(R.id.listViewTours);
        Host.waitFor(() -> combos.getAdapter() != null);
        assertEquals("2 Deals", text(deals, R.id.toolbar_subtext));
        assertNames(combos, "Dubai Icons", "Desert and City Saver");
        deals.findViewById(R.id.filter_image).performClick();
        // Each step looks the dialog up again through getLatestDialog rather than keeping a
        // reference.
        ShadowDialog.getLatestDialog().findViewById(R.id.radioPriceHtoL).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFilterApply).performClick();
        assertNames(combos, "Desert and City Saver", "Dubai Icons");
        // The system Back resets the sort choice just as the drawer did.
        deals.onBackPressed();
        assertTrue(deals.isFinishing());
        assertFalse(SetterTourFilterPreference.isPriceHtoL());
    }

    /** On a tablet held in landscape, "See all" shows the row's tours as well. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void listsTheRowOnATabletInLandscape() throws Exception {
        Activity safaris = seeAllOfDubaiRow(1);
        ListView list = safaris.findViewById(R.id.listViewTours);
        // In this configuration the test also guards against the list view being null before it
        // reads the adapter.
        Host.waitFor(() -> list != null && list.getAdapter() != null);
        assertEquals("3 Tours", text(safaris, R.id.toolbar_subtext));
        assertNames(list, "Morning Desert Safari", "Evening Desert Safari", "Overnight Desert Camp");
    }

    /** The deals list's heart: a save the server refuses (expired token) is let go, and the next save, with a valid token, is added. */
    @Test
    public void aRefusedWishlistSaveIsLetGo() throws Exception {
        Activity deals = seeAllOfDubaiRow(0);
        ListView combos = deals.findViewById(R.id.listViewTours);
        // The test waits until both deal rows are laid out, because getChildAt only returns rows
        // that are attached.
        Host.waitFor(() -> combos.getChildCount() == 2);

        Pref pref = Pref.getInstance(deals);
        String token = pref.getToken();
        // The expired token applies only to the first heart tap; the real token is restored right
        // after, so the second save succeeds.
        pref.setToken("expired-token");
        combos.getChildAt(0).findViewById(R.id.imgAddToWishList).performClick();
        pref.setToken(token);
        // The toasts are cleared so that the wait below can only be satisfied by the toast from
        // the second tap.
        ShadowToast.reset();
        combos.getChildAt(1).findViewById(R.id.imgAddToWishList).performClick();
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Item successfully added in wishlist", ShadowToast.getTextOfLatestToast());
        // A refused save does not close the list.
        assertFalse(deals.isFinishing());
    }

    /** Opens Dubai's categories and taps "See all" on the row at that position. */
    private static Activity seeAllOfDubaiRow(int position) throws Exception {
        Activity categories = ActivityNewCategoryTest.openCategories("13668", "Dubai");
        RecyclerView rows = categories.findViewById(R.id.recyclerView);
        // Waits on the given position, because only bound holders can be tapped.
        Host.waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtCategorySeeAll).performClick();
        return Host.next(categories);
    }

    /**
     * Checks the count first, then builds each row with getView(i, null, list), so rows that are
     * off screen are checked too.
     */
    private static void assertNames(ListView list, String... names) {
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.tour_name);
            assertEquals(names[i], name.getText().toString());
        }
    }
}
