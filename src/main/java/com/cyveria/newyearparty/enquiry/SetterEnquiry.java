package com.cyveria.newyearparty.enquiry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the package enquiry request, written with Gson by EnquireNowActivity.
 */
public class SetterEnquiry {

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
    @SerializedName("CountryName")
    @Expose
    private String countryName;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * "0" for an enquiry sent from the home screen, "1" for a visa enquiry.
     */
    @SerializedName("EnquiryType")
    @Expose
    private String enquiryType;
    /**
     * Only a visa enquiry sets these; Gson leaves the null ones out.
     */
    @SerializedName("VisaId")
    @Expose
    private Integer visaId;
    @SerializedName("CountryId")
    @Expose
    private Integer countryId;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setEnquiryType(String enquiryType) {
        this.enquiryType = enquiryType;
    }

    public void setVisaId(Integer visaId) {
        this.visaId = visaId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }
}
