// Stand-in for the CleverTap analytics SDK, which no registry here serves at the version the app
// calls. Only the members the app calls; events are dropped.
package com.clevertap.android.sdk;

import android.content.Context;

import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.clevertap.android.sdk.exceptions.InvalidEventNameException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CleverTapAPI {
    private static CleverTapAPI instance;

    public final EventHandler event = new EventHandler();

    public static CleverTapAPI getInstance(Context context)
            throws CleverTapMetaDataNotFoundException, CleverTapPermissionsNotSatisfied {
        if (instance == null) instance = new CleverTapAPI();
        return instance;
    }

    public static class EventHandler {
        public void push(String eventName, Map<String, Object> actions) {
        }

        public void push(String eventName, HashMap<String, Object> chargeDetails,
                         ArrayList<HashMap<String, Object>> items) throws InvalidEventNameException {
            if (eventName == null || eventName.isEmpty()) throw new InvalidEventNameException(eventName);
        }
    }
}
