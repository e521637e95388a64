package com.cyveria.newyearparty.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One help-line of the white-label settings: a name and a phone number.
 */
public class Contact {

    @SerializedName("ConName")
    @Expose
    private String conName;
    @SerializedName("ConNumber")
    @Expose
    private String conNumber;

    public String getConName() {
        return conName;
    }

    public String getConNumber() {
        return conNumber;
    }
}
