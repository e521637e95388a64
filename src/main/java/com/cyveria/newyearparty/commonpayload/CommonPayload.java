/*
 * Holds an API name, a token and a nested Payload under the JSON keys apiname, token and payload.
 * The accessors only store and return values without checks, so an unset field stays null and a
 * default Gson leaves it out.
 */
package com.cyveria.newyearparty.commonpayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonPayload {

    @SerializedName("apiname")
    @Expose
    private String apiname;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("payload")
    @Expose
    private Payload payload;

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
