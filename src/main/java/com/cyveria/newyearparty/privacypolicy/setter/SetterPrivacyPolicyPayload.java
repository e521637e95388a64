package com.cyveria.newyearparty.privacypolicy.setter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the privacy policy request: the envelope's api name and token, with no payload.
 */
public class SetterPrivacyPolicyPayload {

    @SerializedName("apiname")
    @Expose
    private String apiname;

    @SerializedName("token")
    @Expose
    private String token;

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
