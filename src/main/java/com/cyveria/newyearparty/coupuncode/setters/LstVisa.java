/*
 * Holds one visa id from a coupon reply's lstVisa list; Gson fills it, and the setter lets code
 * replace it.
 */
package com.cyveria.newyearparty.coupuncode.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A visa the coupon covers.
 */
public class LstVisa {

    @SerializedName("VisaId")
    @Expose
    private Integer visaId;

    public Integer getVisaId() {
        return visaId;
    }

    public void setVisaId(Integer visaId) {
        this.visaId = visaId;
    }
}
