/*
 * Switches the currency to USD from the home drawer and follows the change through. The picker
 * stays open until the rate arrives, then the stored preference and RaynaCurrencyManager both hold
 * USD. Home shows the new currency in its drawer and prices after a resume, and a fresh start
 * restores USD from preferences and gets the rate again.
 */
package com.cyveria.newyearparty.currency;

import static com.cyveria.newyearparty.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cyveria.newyearparty.CyveRiaActivity;
import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Picking a currency from the home drawer: stored, its rate asked for, shown on return, and asked again at the next start. */
@RunWith(RobolectricTestRunner.class)
public class RaynaCurrencyActivityTest {

    @Test
    public void pickedCurrencyGetsItsRateNowAndAtTheNextStart() throws Exception {
        CyveRiaActivity home = Host.splashToHome();
        ListView tours = home.findViewById(R.id.liastViewHomeTourFrag);
        // Tours must be listed before the drawer and prices are checked.
        assertTrue(Host.waitFor(() -> tours.getChildCount() > 0));
        assertFalse(Host.drawerRows(home).contains("Currency  USD"));
        Host.tapDrawer(home, "Currency  AED");
        Activity picker = Host.next(home);
        ListView currencies = picker.findViewById(R.id.currency_listview);
        assertEquals("USD ($)", currencies.getAdapter().getItem(1));
        currencies.performItemClick(currencies.getAdapter().getView(1, null, currencies), 1, 1);

        // Until the rate comes, prices stay in the old currency at its rate.
        assertFalse(picker.isFinishing());
        assertEquals("AED", RaynaCurrencyManager.currentCurrency);
        // The picker closes only after the USD rate, 3.6725, has arrived.
        assertTrue(Host.waitFor(() -> RaynaCurrencyManager.currentCurrencyExchangeValue == 3.6725));
        assertTrue(picker.isFinishing());
        assertEquals("USD", new AppPreference(picker).getCurrentCurrency());
        assertEquals("USD", RaynaCurrencyManager.currentCurrency);
        // The drawer row and tour prices are checked only after home is paused and resumed.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        assertTrue(Host.drawerRows(home).contains("Currency  USD"));
        assertTrue(Host.waitFor(() -> "From USD".equals(text(tours.getChildAt(0), R.id.text_from_usd))));
        // 100 AED at 3.6725 is 27.23 USD, shown as the whole number 27.
        assertEquals("27", text(tours.getChildAt(0), R.id.text_dollar_value)); // 100 AED

        // A new start of the app knows only what was stored.
        Host.splashToHome();
        // USD is current straight after start-up, while its rate is waited for.
        assertEquals("USD", RaynaCurrencyManager.currentCurrency);
        assertTrue(Host.waitFor(() -> RaynaCurrencyManager.currentCurrencyExchangeValue == 3.6725));
    }
}
