/*
 * Holds one shared instance per process carrying a current URL, a tab flag and a
 * SetterWhiteLableAPIDetails object, alongside fixed agent and host constants. The private
 * constructor leaves geInstance as the only way to obtain it: the first call builds the object and
 * every later call returns that same one, so a value set through it is seen by all later callers
 * for the rest of the process.
 */
package com.cyveria.newyearparty.splashmodel;

import com.cyveria.newyearparty.splashsetter.SetterWhiteLableAPIDetails;

public class ModelWhiteLableAPIDetails {

    public static final String AgentID = "15864";
    public static final String B2C_URL = "http://www.travelsite.example/";
    public static final String B2C = "www.travelsite.example";
    public static final String DESERT_SAFARI = "activities.bookingvendor.example";
    public static final String Concierge = "concierge.travelsite.example";
    public static final String B2B = "www.agentportal.example";
    public static final String B2B_URL = "http://www.agentportal.example/";
    /**
     * Stays null until the first geInstance call creates the instance.
     */
    private static ModelWhiteLableAPIDetails modelWhiteLableAPIDetails;
    private String currentUrl;
    /**
     * Public, so it can be read or replaced directly as well as through the getter and setter
     * below; both paths touch this same field.
     */
    public SetterWhiteLableAPIDetails setterWhiteLableAPIDetails;
    private boolean isTabStand;

    public SetterWhiteLableAPIDetails getSetterWhiteLableAPIDetails() {
        return setterWhiteLableAPIDetails;
    }

    public void setSetterWhiteLableAPIDetails(SetterWhiteLableAPIDetails setterWhiteLableAPIDetails) {
        this.setterWhiteLableAPIDetails = setterWhiteLableAPIDetails;
    }

    private ModelWhiteLableAPIDetails() {

    }

    public static ModelWhiteLableAPIDetails geInstance() {
        if (modelWhiteLableAPIDetails == null) {
            modelWhiteLableAPIDetails = new ModelWhiteLableAPIDetails();
        }
        return modelWhiteLableAPIDetails;
    }

    public boolean isTabStand() {
        return isTabStand;
    }

    public void setTabStand(boolean tabStand) {
        isTabStand = tabStand;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }
}
