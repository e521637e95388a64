/*
 * Turns a JSON response string into a SetterCoupenCode, using a new Gson per call.
 */
package com.cyveria.newyearparty.visamodule;

import com.google.gson.Gson;
import com.cyveria.newyearparty.coupuncode.setters.SetterCoupenCode;

public class VisaParser {
    public static SetterCoupenCode getCoupenCode(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, SetterCoupenCode.class);
    }
}
