package com.cyveria.newyearparty.checkupdatedrate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the GetVisaTourItemLatestRates reply: the latest rates of the cart's tours,
 * grouped per cart entry, and of its visas. A missing list stays empty.
 */
public class SetterUpdatedRates {

    @SerializedName("TourComboCart")
    @Expose
    private List<TourComboCart> tourComboCart = new ArrayList<>();

    @SerializedName("VisaCart")
    @Expose
    private List<VisaCart> visaCart = new ArrayList<>();

    public List<TourComboCart> getTourComboCart() {
        return tourComboCart;
    }

    public List<VisaCart> getVisaCart() {
        return visaCart;
    }

}
