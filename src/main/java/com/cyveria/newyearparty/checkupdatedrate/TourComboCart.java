package com.cyveria.newyearparty.checkupdatedrate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One cart entry in the latest-rates reply: a single tour, or a combo with one Tourdatum per
 * combo tour. The traveller counts apply to every tour of the entry.
 */
public class TourComboCart {

    @SerializedName("NoOfAdult")
    @Expose
    private Integer noOfAdult;

    @SerializedName("NoOfChild")
    @Expose
    private Integer noOfChild;

    /**
     * The combo discount in percent; 0 when the key is missing.
     */
    @SerializedName("Discount")
    @Expose
    private Double discount = 0.0;

    @SerializedName("tourdata")
    @Expose
    private List<Tourdatum> tourdata = new ArrayList<>();

    public Integer getNoOfAdult() {
        return noOfAdult;
    }

    public Integer getNoOfChild() {
        return noOfChild;
    }

    public Double getDiscount() {
        return discount;
    }

    public List<Tourdatum> getTourdata() {
        return tourdata;
    }
}
