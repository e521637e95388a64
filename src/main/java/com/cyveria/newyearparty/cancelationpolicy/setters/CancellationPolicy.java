package com.cyveria.newyearparty.cancelationpolicy.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one period of a voucher's cancellation policy. The dates are "MM/dd/yyyy" text;
 * CancellationAmount is the charge in AED for cancelling within the period.
 */
public class CancellationPolicy {

    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("ToDate")
    @Expose
    private String toDate;
    @SerializedName("CancellationAmount")
    @Expose
    private double cancellationAmount;

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public double getCancellationAmount() {
        return cancellationAmount;
    }
}
