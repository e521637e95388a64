package com.cyveria.newyearparty.tourmodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveria.newyearparty.CyveRiaActivity;
import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTourTest {

    @After
    public void resetCurrency() {
        RaynaCurrencyManager.currentCurrency = "AED";
        RaynaCurrencyManager.currentCurrencyExchangeValue = 1.0;
        TourModel.getInstance().setAgentMarkup(0);
    }

    /** Home list: the home city's tours, cheapest first, priced in the chosen currency with markup; a row opens its tour. */
    @Test
    public void listsTheCitysToursByPriceAndOpensOne() throws Exception {
        TourModel.getInstance().setListTourList(null);
        CyveRiaActivity home = Host.splashToHome();
        ListView list = home.findViewById(R.id.liastViewHomeTourFrag);
        Host.waitFor(() -> list.getChildCount() > 1);
        assertEquals(4, list.getAdapter().getCount());
        assertRow(list.getChildAt(0), "Evening Desert Safari", "140", "2 Reviews", View.VISIBLE);
        assertEquals("From AED", ((TextView) list.getChildAt(0).findViewById(R.id.text_from_usd)).getText().toString());

        // Rows drawn once the user has another currency and the agent a markup.
        RaynaCurrencyManager.currentCurrency = "USD";
        RaynaCurrencyManager.currentCurrencyExchangeValue = 3.5;
        TourModel.getInstance().setAgentMarkup(10);
        assertRow(row(list, 0), "Evening Desert Safari", "44", "2 Reviews", View.VISIBLE); // 140 AED + 10% = 154 = 44 USD
        assertRow(row(list, 1), "Burj Khalifa At the Top", "47", "New to Rayna", View.VISIBLE); // 149 AED
        assertRow(row(list, 2), "Marina Dhow Dinner Cruise", "55", "1 Reviews", View.GONE); // 175 AED
        assertRow(row(list, 3), "Dubai City Tour", "126", "3 Reviews", View.VISIBLE); // 400 AED
        assertEquals("From USD", ((TextView) row(list, 0).findViewById(R.id.text_from_usd)).getText().toString());

        list.getChildAt(1).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(TourDemo.class.getName(), started.getComponent().getClassName());
        assertEquals(103, TourModel.getInstance().getCurrentTourNormal().getCityTourID());
        assertEquals(13668, TourModel.getInstance().getCurrentPrefferCity().getCityId().intValue());
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static void assertRow(View row, String name, String price, String reviews, int offer) {
        assertEquals(name, ((TextView) row.findViewById(R.id.tour_name)).getText().toString());
        assertEquals(price, ((TextView) row.findViewById(R.id.text_dollar_value)).getText().toString());
        assertEquals(reviews, ((TextView) row.findViewById(R.id.text_reviews)).getText().toString());
        assertEquals(offer, row.findViewById(R.id.txtComboDiscont).getVisibility());
    }
}
