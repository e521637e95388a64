package com.cyveria.newyearparty.privacypolicy.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyveria.newyearparty.privacypolicy.setter.SetterPrivacyPolicy;

import java.util.ArrayList;
import java.util.Arrays;

public class ParserPrivacyPolicy {

    /**
     * The reply is a JSON array of sections ({"Title", "Description"}). A reply that is not such
     * an array gives an empty list, so the screen shows no sections rather than failing.
     */
    public static ArrayList<SetterPrivacyPolicy> getListPrivacyPolicy(String response) {
        ArrayList<SetterPrivacyPolicy> listPrivacyPolicy = new ArrayList<>();
        try {
            SetterPrivacyPolicy[] sections = new Gson().fromJson(response, SetterPrivacyPolicy[].class);
            if (sections != null) {
                listPrivacyPolicy.addAll(Arrays.asList(sections));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return listPrivacyPolicy;
    }
}
