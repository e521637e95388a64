/*
 * Parses a JSON response string into a SetterUpdatedRates object, building a new Gson on every
 * call; Gson throws if the JSON is malformed.
 */
package com.cyveria.newyearparty.checkupdatedrate.parser;

import com.google.gson.Gson;
import com.cyveria.newyearparty.checkupdatedrate.SetterUpdatedRates;

public class ParserUpdatedRate {

    public static SetterUpdatedRates getupdatedRates(String response){
        Gson gson = new Gson();
        return gson.fromJson(response,SetterUpdatedRates.class);
    }

}
