package com.cyveria.newyearparty.coupuncode.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The coupon rule of one tour. DiscountType "percentage" makes DiscountRate a percent of the
 * entry total; any other type makes it an amount. The discount is capped at MaximumAmount and
 * applies only from MinimumAmount.
 */
public class LstTour {

    @SerializedName("TourId")
    @Expose
    private Integer tourId;

    @SerializedName("MinimumAmount")
    @Expose
    private Double minimumAmount;

    @SerializedName("MaximumAmount")
    @Expose
    private Double maximumAmount;

    @SerializedName("DiscountRate")
    @Expose
    private Double discountRate;

    @SerializedName("DiscountType")
    @Expose
    private String discountType;

    public Integer getTourId() {
        return tourId;
    }

    public void setTourId(Integer tourId) {
        this.tourId = tourId;
    }

    public Double getMinimumAmount() {
        return minimumAmount;
    }

    public Double getMaximumAmount() {
        return maximumAmount;
    }

    public Double getDiscountRate() {
        return discountRate;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }
}
