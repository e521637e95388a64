/*
 * Gson data holder for four nullable Boolean login options read from the keys Login,
 * SkipLoginRequired, LoginWithFacebook and LoginWithGmail; the accessors only store and return
 * them, so a key absent from the JSON reads back as null.
 */
package com.cyveria.newyearparty.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Login {

    @SerializedName("Login")
    @Expose
    private Boolean login;
    /**
     * Comparing with Boolean.TRUE treats a missing key as false, while unboxing a null value
     * directly throws NullPointerException.
     */
    @SerializedName("SkipLoginRequired")
    @Expose
    private Boolean skipLoginRequired;
    @SerializedName("LoginWithFacebook")
    @Expose
    private Boolean loginWithFacebook;
    @SerializedName("LoginWithGmail")
    @Expose
    private Boolean loginWithGmail;


    public Boolean getLogin() {
        return login;
    }

    public void setLogin(Boolean login) {
        this.login = login;
    }

    public Boolean getSkipLoginRequired() {
        return skipLoginRequired;
    }

    public void setSkipLoginRequired(Boolean skipLoginRequired) {
        this.skipLoginRequired = skipLoginRequired;
    }

    public Boolean getLoginWithFacebook() {
        return loginWithFacebook;
    }

    public void setLoginWithFacebook(Boolean loginWithFacebook) {
        this.loginWithFacebook = loginWithFacebook;
    }

    public Boolean getLoginWithGmail() {
        return loginWithGmail;
    }

    public void setLoginWithGmail(Boolean loginWithGmail) {
        this.loginWithGmail = loginWithGmail;
    }

}
