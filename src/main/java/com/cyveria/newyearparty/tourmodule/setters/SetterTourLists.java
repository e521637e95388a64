/*
 * Wraps a JSON response holding a list of tours, a list of this package's ComboList entries and a
 * URL, each bound to its key by Gson.
 */
package com.cyveria.newyearparty.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SetterTourLists {
    /**
     * Both lists start empty, so a response missing tourList or ComboList yields empty lists
     * rather than null. Note that the two JSON keys differ in case, tourList against ComboList.
     */
    @SerializedName("tourList")
    @Expose
    private List<TourList> tourList = new ArrayList<>();
    @SerializedName("ComboList")
    @Expose
    private List<ComboList> comboList = new ArrayList<>();

    @SerializedName("URL")
    @Expose
    private String uRL;

    public List<TourList> getTourList() {
        return tourList;
    }

    public void setTourList(List<TourList> tourList) {
        this.tourList = tourList;
    }

    public List<ComboList> getComboList() {
        return comboList;
    }

    public void setComboList(List<ComboList> comboList) {
        this.comboList = comboList;
    }

    public String getURL() {
        return uRL;
    }

    public void setURL(String uRL) {
        this.uRL = uRL;
    }
}
