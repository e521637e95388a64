package com.cyveria.newyearparty.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the sign-up request, written with Gson by RaynaLoginManager.
 */
public class RaynaSignUpObject {

    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    /** The guest id the cart is kept under until the account replaces it. */
    @SerializedName("GuestUserId")
    @Expose
    private String guestUserId;

    public RaynaSignUpObject(String firstName, String lastName, String email, String mobile) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobile = mobile;
    }

    public void setGuestUserId(String guestUserId) {
        this.guestUserId = guestUserId;
    }
}
