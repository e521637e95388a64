package com.cyveria.newyearparty.checkupdatedrate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One visa line in the latest-rates reply. ServiceTotal is the price of one visa.
 */
public class VisaCart {

    @SerializedName("ServiceTotal")
    @Expose
    private Double serviceTotal;

    @SerializedName("ServiceID")
    @Expose
    private Integer serviceID;

    @SerializedName("NoOfAdult")
    @Expose
    private Integer noOfAdult;

    @SerializedName("UserCartId")
    @Expose
    private String userCartId;

    /**
     * Per visa; 0 when the key is missing.
     */
    @SerializedName("Discount")
    @Expose
    private Double discount = 0.0;

    public Double getServiceTotal() {
        return serviceTotal;
    }

    public Integer getServiceID() {
        return serviceID;
    }

    public Integer getNoOfAdult() {
        return noOfAdult;
    }

    public String getUserCartId() {
        return userCartId;
    }

    public Double getDiscount() {
        return discount;
    }
}
