package com.cyveria.newyearparty.privacypolicy.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One section of the privacy policy: a heading and its text.
 */
public class SetterPrivacyPolicy {

    @SerializedName("Title")
    @Expose
    private String title;

    @SerializedName("Description")
    @Expose
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
