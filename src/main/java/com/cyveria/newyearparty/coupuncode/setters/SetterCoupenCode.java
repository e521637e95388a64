package com.cyveria.newyearparty.coupuncode.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a coupon code reply: the discount rules for tours and the visas the coupon
 * covers. A missing list stays null.
 */
public class SetterCoupenCode {

    @SerializedName("lstTours")
    @Expose
    private List<LstTour> lstTours;

    @SerializedName("lstVisa")
    @Expose
    private List<LstVisa> lstVisa;

    public List<LstTour> getLstTours() {
        return lstTours;
    }

    public List<LstVisa> getLstVisa() {
        return lstVisa;
    }

}
