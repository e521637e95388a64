package com.cyveria.newyearparty.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cyveria.newyearparty.CyveRiaActivity;
import com.cyveria.newyearparty.DrawerItem;
import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.AppPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Picking a currency from the home drawer: stored, its rate asked for, shown on return, and asked again at the next start. */
@RunWith(RobolectricTestRunner.class)
public class RaynaCurrencyActivityTest {

    @Test
    public void pickedCurrencyGetsItsRateNowAndAtTheNextStart() throws Exception {
        RaynaCurrencyManager.currentCurrencyExchangeValue = 1.0;
        CyveRiaActivity home = Host.splashToHome();
        ListView tours = home.findViewById(R.id.liastViewHomeTourFrag);
        assertTrue(Host.waitFor(() -> tours.getChildCount() > 0));
        assertEquals(-1, drawerRow(home, "Currency  USD"));
        Host.tapDrawer(home, "Currency  AED");
        Activity picker = Host.next(home);
        ListView currencies = picker.findViewById(R.id.currency_listview);
        assertEquals("USD ($)", currencies.getAdapter().getItem(1));
        currencies.performItemClick(currencies.getAdapter().getView(1, null, currencies), 1, 1);

        // Until the rate comes, prices stay in the old currency at its rate.
        assertFalse(picker.isFinishing());
        assertEquals("AED", RaynaCurrencyManager.currentCurrency);
        assertTrue(Host.waitFor(() -> RaynaCurrencyManager.currentCurrencyExchangeValue == 3.6725));
        assertTrue(picker.isFinishing());
        assertEquals("USD", new AppPreference(picker).getCurrentCurrency());
        assertEquals("USD", RaynaCurrencyManager.currentCurrency);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        assertTrue(drawerRow(home, "Currency  USD") >= 0);
        assertTrue(Host.waitFor(() -> "From USD".equals(((TextView) tours.getChildAt(0).findViewById(R.id.text_from_usd)).getText().toString())));
        assertEquals("27", ((TextView) tours.getChildAt(0).findViewById(R.id.text_dollar_value)).getText().toString()); // 100 AED

        // A new start of the app knows only what was stored.
        RaynaCurrencyManager.currentCurrency = "AED";
        RaynaCurrencyManager.currentCurrencyExchangeValue = 1.0;
        Host.splashToHome();
        assertEquals("USD", RaynaCurrencyManager.currentCurrency);
        assertTrue(Host.waitFor(() -> RaynaCurrencyManager.currentCurrencyExchangeValue == 3.6725));
    }

    /** The rate is process-wide: later tests in this JVM expect the default currency. */
    @After
    public void backToAed() {
        RaynaCurrencyManager.currentCurrency = "AED";
        RaynaCurrencyManager.currentCurrencySymbol = "AED";
        RaynaCurrencyManager.currentCurrencyExchangeValue = 1.0;
    }

    private static int drawerRow(CyveRiaActivity home, String name) {
        ListAdapter rows = ((ListView) home.findViewById(R.id.left_drawer_list)).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (name.equals(((DrawerItem) rows.getItem(i)).getItemName())) return i;
        }
        return -1;
    }
}
