/*
 * Builds its rows from two parallel string-array resources and, when a row is picked, either
 * switches currency at once or waits for a rate request to come back. selectCurrency chooses the
 * path: AED goes straight to useCurrency, and any other code is held in pickedCode and
 * pickedSymbol until the CURRENCY reply arrives. useCurrency writes the pick into
 * RaynaCurrencyManager's static fields and into AppPreference, and then finishes the screen. This
 * screen registers itself with NetworkManager only when a request is sent, and removes itself in
 * onDestroy.
 */
package com.cyveria.newyearparty.currency;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.network.NetworkManager;
import com.cyveria.newyearparty.network.NetworkResponseListener;

import java.util.Arrays;

/**
 * Currency picker. The currencies are the string-arrays currency_codes and currency_symbols (same
 * order). The rate of a pick is asked for (AED, the prices' own currency, has rate 1); when it comes,
 * the pick becomes the current currency, is stored for the next start, and the screen closes. A
 * failed request closes it with the old currency kept. The home screen shows the new currency when
 * it resumes.
 */
public class RaynaCurrencyActivity extends AppCompatActivity implements NetworkResponseListener {

    /**
     * These two arrays are parallel: index i in each describes the same currency, and the row loop
     * reads currencySymbols at every index of currencyCodes, so it needs at least as many entries.
     */
    private String[] currencyCodes;
    private String[] currencySymbols;
    /**
     * Holds the pick while the rate request is in flight, so onNetworkResponseReceived can apply
     * it when the reply comes.
     */
    private String pickedCode;
    private String pickedSymbol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTextView.setText("Select Currency");
        ImageView backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSupportActionBar(toolbar);
        Fonts.getInstance().setTextViewFont(titleTextView, 3);

        currencyCodes = getResources().getStringArray(R.array.currency_codes);
        currencySymbols = getResources().getStringArray(R.array.currency_symbols);
        String[] rows = new String[currencyCodes.length];
        for (int i = 0; i < currencyCodes.length; i++) {
            // Each row reads as the code followed by the symbol in brackets; for example, code
            // "USD" with symbol "$" gives "USD ($)".
            rows[i] = currencyCodes[i] + " (" + currencySymbols[i] + ")";
        }

        ListView currencyListView = (ListView) findViewById(R.id.currency_listview);
        currencyListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        currencyListView.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_single_choice, rows));
        // indexOf returns -1 when the current code is not in the resource list, and then no row is
        // checked.
        int current = Arrays.asList(currencyCodes).indexOf(RaynaCurrencyManager.currentCurrency);
        if (current >= 0) {
            currencyListView.setItemChecked(current, true);
        }
        currencyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCurrency(currencyCodes[position], currencySymbols[position]);
            }
        });
    }

    private void selectCurrency(String code, String symbol) {
        // AED needs no request, because prices are already in AED and its rate is fixed at 1, so
        // the screen closes at once.
        if (code.equals("AED")) {
            RaynaCurrencyManager.currentCurrencyExchangeValue = 1.0;
            useCurrency(code, symbol);
        } else {
            pickedCode = code;
            pickedSymbol = symbol;
            // The reply sets the exchange value; the manager must be listening for it, ahead of
            // this screen.
            RaynaCurrencyManager.getInstance().registerNetworkListener();
            // This screen registers so that it can close when the reply comes; the manager's own
            // registration above is what stores the rate.
            NetworkManager.getInstance().registerListener(this);
            RaynaCurrencyManager.getInstance().sendCurrencyRequest(this, code);
        }
    }

    private void useCurrency(String code, String symbol) {
        // These static fields are read across the app, and the preference writes below keep the
        // pick for the next start.
        RaynaCurrencyManager.currentCurrency = code;
        RaynaCurrencyManager.currentCurrencySymbol = symbol;
        AppPreference appPreference = new AppPreference(this);
        appPreference.setCurrentCurrency(code);
        appPreference.setCurrentCurrencySymbol(symbol);
        finish();
    }

    @Override
    public void onNetworkResponseReceived(String response, NetworkManager.RequestType requestType) {
        // isFinishing skips a reply that arrives after the user has already left through the back
        // arrow, so a late reply cannot change the currency.
        if (requestType == NetworkManager.RequestType.CURRENCY && !isFinishing()) {
            useCurrency(pickedCode, pickedSymbol);
        }
    }

    @Override
    public void onNetworkResponseFailed(NetworkManager.RequestType requestType) {
        // On failure useCurrency is never reached, so the current code, symbol and exchange value
        // all stay as they were.
        if (requestType == NetworkManager.RequestType.CURRENCY) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deregistering stops NetworkManager from calling this activity once it has been
        // destroyed.
        NetworkManager.getInstance().deRegisterListener(this);
    }
}
