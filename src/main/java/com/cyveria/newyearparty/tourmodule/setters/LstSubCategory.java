/*
 * Holds one tour-type entry from JSON. The id and the count are Integer, so a missing key yields
 * null rather than zero. The entry also carries a list of tours and a list of combos whose types
 * come from the tour subpackage, so this ComboList is a different type from the ComboList declared
 * in this package.
 */
package com.cyveria.newyearparty.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyveria.newyearparty.tourmodule.setters.tour.ComboList;
import com.cyveria.newyearparty.tourmodule.setters.tour.TourList;

import java.util.ArrayList;

public class LstSubCategory {

    @SerializedName("TourTypeId")
    @Expose
    private Integer TourTypeId;
    @SerializedName("Count")
    @Expose
    private Integer Count;
    @SerializedName("TourTypeName")
    @Expose
    private String TourTypeName;
    @SerializedName("URL")
    @Expose
    private String URL;
    @SerializedName("ImagePath")
    @Expose
    private String ImagePath;


    /**
     * These two lists have no Gson annotations, so an expose-only Gson skips them and a default
     * Gson matches them by field name. In either case they start empty, and the getters return the
     * live list, not a copy.
     */
    ArrayList<TourList> listOfTours = new ArrayList<>();
    ArrayList<ComboList> listComboList = new ArrayList<>();

    public ArrayList<ComboList> getListComboList() {
        return listComboList;
    }

    public void setListComboList(ArrayList<ComboList> listComboList) {
        this.listComboList = listComboList;
    }

    public ArrayList<TourList> getListOfTours() {
        return listOfTours;
    }

    public void setListOfTours(ArrayList<TourList> listOfTours) {
        this.listOfTours = listOfTours;
    }

    public Integer getTourTypeId() {
        return TourTypeId;
    }

    public void setTourTypeId(Integer tourTypeId) {
        TourTypeId = tourTypeId;
    }

    public Integer getCount() {
        return Count;
    }

    public void setCount(Integer count) {
        Count = count;
    }

    public String getTourTypeName() {
        return TourTypeName;
    }

    public void setTourTypeName(String tourTypeName) {
        TourTypeName = tourTypeName;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }
}
