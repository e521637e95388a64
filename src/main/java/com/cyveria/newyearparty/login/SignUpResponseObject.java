package com.cyveria.newyearparty.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the sign-up, sign-in and forgot-password requests. "Status" 0 means success; otherwise
 * "Description" says what went wrong. On sign-up and sign-in the account's id and details come
 * with it.
 */
public class SignUpResponseObject {

    @SerializedName("Status")
    @Expose
    private int status;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Kept as text because it is stored as the user id in AppPreference.
     */
    @SerializedName("Id")
    @Expose
    private String id;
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

    public int getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }
}
