package com.cyveria.newyearparty.currency;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.cyveria.newyearparty.network.NetworkManager;
import com.cyveria.newyearparty.network.NetworkResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the currency prices are shown in. Prices are kept in AED; currentCurrencyExchangeValue is
 * the number of AED one unit of the current currency is worth, so a price in AED divided by it is
 * the price in the current currency.
 */
public class RaynaCurrencyManager implements NetworkResponseListener {

    public static String currentCurrency = "AED";
    public static String currentCurrencySymbol = "AED";
    public static Double currentCurrencyExchangeValue = 1.0;

    private static RaynaCurrencyManager mInstance;

    private RaynaCurrencyManager() {
    }

    public static RaynaCurrencyManager getInstance() {
        if (mInstance == null) {
            mInstance = new RaynaCurrencyManager();
        }
        return mInstance;
    }

    public void registerNetworkListener() {
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * Asks the backend for the rate of the given currency; the reply sets the exchange value.
     */
    public void sendCurrencyRequest(Context context, String currency) {
        NetworkManager networkManager = NetworkManager.getInstance();
        networkManager.sendJsonObjectRequest(context, Request.Method.GET, networkManager.getCurrencyUrl(currency),
                null, NetworkManager.RequestType.CURRENCY);
    }

    @Override
    public void onNetworkResponseReceived(String response, NetworkManager.RequestType requestType) {
        if (requestType != NetworkManager.RequestType.CURRENCY) {
            return;
        }
        try {
            currentCurrencyExchangeValue = new JSONObject(response).getDouble("ExchangeRate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkResponseFailed(NetworkManager.RequestType requestType) {
        if (requestType == NetworkManager.RequestType.CURRENCY) {
            Log.d("test", "currency rate request failed");
        }
    }
}
