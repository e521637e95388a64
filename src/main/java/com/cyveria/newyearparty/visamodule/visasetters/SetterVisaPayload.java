/*
 * Wraps a Payload with an apiname string and a token under the JSON keys "payload", "apiname" and
 * "token", forming the outer envelope around the visa data.
 */
package com.cyveria.newyearparty.visamodule.visasetters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyveria.newyearparty.visamodule.visaobject.Payload;

public class SetterVisaPayload {
    /**
     * Stays null until setPayload is called; Gson's default settings then omit the key.
     */
    @SerializedName("payload")
    @Expose
    private Payload payload;

    @SerializedName("apiname")
    @Expose
    private String apiname;

    @SerializedName("token")
    @Expose
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getApiname() {
        return apiname;
    }

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }
}
