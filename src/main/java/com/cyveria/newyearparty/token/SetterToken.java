/*
 * Holds the token credentials for Gson to write out. It has only setters, so the object is filled
 * and serialized but never read back in code.
 */
package com.cyveria.newyearparty.token;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The credentials the app sends for its API token.
 */
public class SetterToken {

    /**
     * The JSON keys are UserName, Password and ServiceName, whatever the field names. Gson by
     * default leaves out a field that is still null.
     */
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("Password")
    @Expose
    private String password;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
