/*
 * Gson model for a combo tour entry in the cart, with ids, adult and child counts, the total, the
 * discount and the tour option all held as strings. It also holds a list of Tourdatum read from
 * the lowercase key tourdata. Each field maps to the JSON key in its SerializedName.
 */
package com.cyveria.newyearparty.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyveria.newyearparty.tourmodule.setters.Tourdatum;

import java.util.ArrayList;
import java.util.List;

public class LstTourComboCart {


    @SerializedName("UserCartId")
    @Expose
    private String userCartId;

    @SerializedName("DeviceId")
    @Expose
    private String deviceId;

    @SerializedName("GuestUserId")
    @Expose
    private String guestUserId;

    @SerializedName("TourName")
    @Expose
    private String tourName;

    @SerializedName("NoOfAdults")
    @Expose
    private String noOfAdults;

    @SerializedName("NoOfChilds")
    @Expose
    private String noOfChilds;

    @SerializedName("TourId")
    @Expose
    private String tourId;

    @SerializedName("ComboId")
    @Expose
    private String comboId;

    /**
     * The total comes as a String and must be parsed before any sum.
     */
    @SerializedName("TotalAED")
    @Expose
    private String totalAED;

    /**
     * A String here, while LstShoppingCart keeps its Discount as a Double, so the two types can't
     * be used in place of each other without conversion.
     */
    @SerializedName("Discount")
    @Expose
    private String discount;

    @SerializedName("CityId")
    @Expose
    private String cityId;

    /**
     * A String, while LstShoppingCart holds its TourOptionId as an Integer.
     */
    @SerializedName("TourOptionId")
    @Expose
    private String tourOptionId;

    /**
     * This key is lowercase, unlike the other keys here. The list starts empty, so the getter
     * returns non-null until setTourdata replaces it.
     */
    @SerializedName("tourdata")
    @Expose
    private List<Tourdatum> tourdata = new ArrayList<Tourdatum>();

    public String getUserCartId() {
        return userCartId;
    }

    public void setUserCartId(String userCartId) {
        this.userCartId = userCartId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getGuestUserId() {
        return guestUserId;
    }

    public void setGuestUserId(String guestUserId) {
        this.guestUserId = guestUserId;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getNoOfAdults() {
        return noOfAdults;
    }

    public void setNoOfAdults(String noOfAdults) {
        this.noOfAdults = noOfAdults;
    }

    public String getNoOfChilds() {
        return noOfChilds;
    }

    public void setNoOfChilds(String noOfChilds) {
        this.noOfChilds = noOfChilds;
    }

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getTotalAED() {
        return totalAED;
    }

    public void setTotalAED(String totalAED) {
        this.totalAED = totalAED;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getTourOptionId() {
        return tourOptionId;
    }

    public void setTourOptionId(String tourOptionId) {
        this.tourOptionId = tourOptionId;
    }

    public List<Tourdatum> getTourdata() {
        // Returns the stored list itself, so changes made through it change this entry.
        return tourdata;
    }

    public void setTourdata(List<Tourdatum> tourdata) {
        this.tourdata = tourdata;
    }
}
