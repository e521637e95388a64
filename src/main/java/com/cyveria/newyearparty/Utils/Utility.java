/*
 * Stateless static helpers with no shared state, so they can be called in any order from any
 * screen. The two network helpers read the same active network the same way; isValidEmail passes
 * straight through to RaynaUtils.
 */
package com.cyveria.newyearparty.Utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.Toast;

/**
 * Small static helpers shared by the screens.
 */
public class Utility {

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * True on large screens (at least 600dp wide), where some screens use their tablet layout.
     */
    public static boolean isTablet(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // Either test is enough. A phone with a normal size bucket and smallestScreenWidthDp 360
        // gives false, while a device whose smallest width is 600dp gives true even if its size
        // bucket is below large.
        return (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
                || configuration.smallestScreenWidthDp >= 600;
    }

    public static boolean isInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Names the kind of network in use: "WIFI", "2G", "3G", "4G", or "-" when there is none.
     */
    public static String getNetworkClass(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "-";
        }
        // Wi-Fi is checked before the subtype, because the switch below is meant for mobile
        // networks.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Any subtype not listed, including NETWORK_TYPE_UNKNOWN, falls to "3G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "3G";
        }
    }

    public static boolean isEmpty(String value) {
        // Only null and "" count as empty; a string of spaces such as "  " does not.
        return value == null || value.length() == 0;
    }

    public static boolean isValidEmail(String email) {
        return RaynaUtils.isValidEmail(email);
    }
}
