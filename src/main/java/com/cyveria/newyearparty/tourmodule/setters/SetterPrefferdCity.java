/*
 * Holds one city entry from JSON via Gson. Count and CityId are Integer and MinTourPrice is a
 * Double, so absent keys leave them null, and unboxing such a null into a primitive throws
 * NullPointerException.
 */
package com.cyveria.newyearparty.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterPrefferdCity {
    @SerializedName("Count")
    @Expose
    private Integer Count;

    @SerializedName("CityName")
    @Expose
    private String CityName;

    @SerializedName("CityId")
    @Expose
    private Integer CityId;

    @SerializedName("ImagePath")
    @Expose
    private String ImagePath;

    /**
     * Because this is a Double, price comparisons can be numeric without parsing, unlike the
     * String amounts elsewhere in this package.
     */
    @SerializedName("MinTourPrice")
    @Expose
    private Double MinTourPrice;

    /**
     * CountryId is a String while CityId is an Integer, so comparing the two ids needs a
     * conversion on one side.
     */
    @SerializedName("CountryId")
    @Expose
    private String countryId;

    public Integer getCount() {
        return Count;
    }

    public void setCount(Integer count) {
        Count = count;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public Integer getCityId() {
        return CityId;
    }

    public void setCityId(Integer cityId) {
        CityId = cityId;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public Double getMinTourPrice() {
        return MinTourPrice;
    }

    public void setMinTourPrice(Double minTourPrice) {
        MinTourPrice = minTourPrice;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }
}
