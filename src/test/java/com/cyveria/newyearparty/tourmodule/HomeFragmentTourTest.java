package com.cyveria.newyearparty.tourmodule;

import static com.cyveria.newyearparty.Host.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cyveria.newyearparty.CyveRiaActivity;
import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.RaynaUtils;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTourTest {

    /** Home list: the home city's tours, cheapest first, priced in the chosen currency; a row opens its tour. */
    @Test
    public void listsTheCitysToursByPriceAndOpensOne() throws Exception {
        TourModel.getInstance().setListTourList(null);
        CyveRiaActivity home = Host.splashToHome();
        ListView list = home.findViewById(R.id.liastViewHomeTourFrag);
        Host.waitFor(() -> list.getChildCount() > 1);
        assertEquals(6, list.getAdapter().getCount());
        assertRow(list.getChildAt(0), "Morning Desert Safari", "100", "1 Reviews", View.GONE);
        assertEquals("From AED", text(list.getChildAt(0), R.id.text_from_usd));

        // Rows drawn once the user has another currency.
        RaynaCurrencyManager.currentCurrency = "USD";
        RaynaCurrencyManager.currentCurrencyExchangeValue = 3.5;
        assertRow(row(list, 1), "Evening Desert Safari", "40", "2 Reviews", View.VISIBLE); // 140 AED = 40 USD
        assertEquals("From USD", text(row(list, 1), R.id.text_from_usd));
        assertRow(row(list, 2), "Burj Khalifa At the Top", "43", "New to Rayna", View.VISIBLE); // 149 AED
        assertRow(row(list, 3), "Marina Dhow Dinner Cruise", "50", "1 Reviews", View.GONE); // 175 AED

        list.getChildAt(1).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(TourDemo.class.getName(), started.getComponent().getClassName());
        assertEquals(101, TourModel.getInstance().getCurrentTourNormal().getCityTourID());
    }

    /** A device whose locale writes Arabic-Indic digits: the rows still show their prices in another currency. */
    @Test
    public void anArabicDigitsLocaleStillPricesTheRows() throws Exception {
        RaynaUtils.displayCurrency(0); // it keeps the number format of the locale it first meets: the JVM's, for the tests after this one
        Locale device = Locale.getDefault();
        Locale.setDefault(new Locale("ar"));
        try {
            TourModel.getInstance().setListTourList(null);
            CyveRiaActivity home = Host.splashToHome();
            ListView list = home.findViewById(R.id.liastViewHomeTourFrag);
            Host.waitFor(() -> list.getChildCount() > 1);
            RaynaCurrencyManager.currentCurrency = "USD";
            RaynaCurrencyManager.currentCurrencyExchangeValue = 3.5;
            // 140 AED = 40 USD and 175 AED = 50 USD.
            assertEquals("40", text(row(list, 1), R.id.text_dollar_value));
            assertEquals("50", text(row(list, 3), R.id.text_dollar_value));
        } finally {
            Locale.setDefault(device);
        }
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static void assertRow(View row, String name, String price, String reviews, int offer) {
        assertEquals(name, text(row, R.id.tour_name));
        assertEquals(price, text(row, R.id.text_dollar_value));
        assertEquals(reviews, text(row, R.id.text_reviews));
        assertEquals(offer, row.findViewById(R.id.txtComboDiscont).getVisibility());
    }
}
