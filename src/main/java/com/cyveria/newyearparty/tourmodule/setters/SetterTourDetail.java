package com.cyveria.newyearparty.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a tour detail reply: the tour itself, or every tour of a combo. A reply without
 * "Tours" (such as the error form {"status":"0"}) leaves the list empty.
 */
public class SetterTourDetail {
    @SerializedName("Tours")
    @Expose
    private List<Tour> tours = new ArrayList<Tour>();

    /**
     * The tour whose options are being priced (ActivityTourOptions). Local state, not JSON.
     */
    private transient Tour currentTour;

    public List<Tour> getTours() {
        return tours;
    }

    public Tour getCurrentTour() {
        return currentTour;
    }

    public void setCurrentTour(Tour currentTour) {
        this.currentTour = currentTour;
    }
}
