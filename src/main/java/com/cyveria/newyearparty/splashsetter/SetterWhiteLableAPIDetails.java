/*
 * Gson maps each JSON key named in SerializedName onto its field. The app reads them back through
 * getters only, except concierge, which has a setter.
 */
package com.cyveria.newyearparty.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The white-label settings of the site the app runs for, as read by Gson from the
 * GetWhiteLabelConfigSetting reply. The concierge flag is set by the app, not read.
 */
public class SetterWhiteLableAPIDetails {

    /**
     * Boxed, so a reply with no RateCategoryId leaves it null rather than 0.
     */
    @SerializedName("RateCategoryId")
    @Expose
    private Integer rateCategoryId;
    /**
     * A primitive, so a missing IsSubAgent key reads as false.
     */
    @SerializedName("IsSubAgent")
    @Expose
    private boolean subagentTrue;
    /**
     * The lists start empty, so a reply without one of these keys gives an empty list. If the key
     * is present with JSON null, Gson still sets null.
     */
    @SerializedName("Home")
    @Expose
    private List<Home> home = new ArrayList<Home>();
    @SerializedName("Contact")
    @Expose
    private List<Contact> contact = new ArrayList<Contact>();
    @SerializedName("Voucher")
    @Expose
    private List<Voucher> voucher = new ArrayList<Voucher>();
    @SerializedName("Payment")
    @Expose
    private List<Payment> payment = new ArrayList<Payment>();
    /**
     * Gson skips transient fields, so concierge is never read from the reply. It stays false until
     * setConcierge is called.
     */
    private transient boolean concierge;

    public Integer getRateCategoryId() {
        return rateCategoryId;
    }

    public boolean isSubagentTrue() {
        return subagentTrue;
    }

    public List<Home> getHome() {
        return home;
    }

    public List<Contact> getContact() {
        return contact;
    }

    public List<Voucher> getVoucher() {
        return voucher;
    }

    public List<Payment> getPayment() {
        return payment;
    }

    public boolean isConcierge() {
        return concierge;
    }

    public void setConcierge(boolean concierge) {
        this.concierge = concierge;
    }
}
