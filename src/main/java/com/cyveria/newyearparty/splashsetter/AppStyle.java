/*
 * Gson data holder for two style values read from the JSON keys ActionBarStyle and ButtonStyle;
 * each field stays null when its key is absent from the parsed JSON.
 */
package com.cyveria.newyearparty.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppStyle {

    @SerializedName("ActionBarStyle")
    @Expose
    private String actionBarStyle;
    @SerializedName("ButtonStyle")
    @Expose
    private String buttonStyle;

    /**
     * @return The actionBarStyle
     */
    public String getActionBarStyle() {
        return actionBarStyle;
    }

    /**
     * @param actionBarStyle The ActionBarStyle
     */
    public void setActionBarStyle(String actionBarStyle) {
        this.actionBarStyle = actionBarStyle;
    }

    /**
     * @return The buttonStyle
     */
    public String getButtonStyle() {
        return buttonStyle;
    }

    /**
     * @param buttonStyle The ButtonStyle
     */
    public void setButtonStyle(String buttonStyle) {
        this.buttonStyle = buttonStyle;
    }

}
