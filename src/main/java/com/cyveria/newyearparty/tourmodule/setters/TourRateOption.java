/*
 * Holds one rate option of a tour: three Gson-mapped lists of SetterRate for sharing, private and
 * without-transfer pricing, plus its ids and name. It also keeps fields the app fills in, such as
 * the selected rate, the adult, child and overall totals and a discount flag. The class computes
 * none of these; callers set each total and must keep them consistent.
 */
package com.cyveria.newyearparty.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TourRateOption {
    @SerializedName("SharingRate")
    @Expose
    private List<SetterRate> SharingRate = new ArrayList<SetterRate>();
    @SerializedName("PrivateRate")
    @Expose
    private List<SetterRate> PrivateRate = new ArrayList<SetterRate>();
    @SerializedName("WithoutTransfer")
    @Expose
    private List<SetterRate> WithoutTransfer = new ArrayList<SetterRate>();
    /**
     * Both ids are boxed Integers, null if missing, while Tour and TourList keep the city tour id
     * as a String.
     */
    @SerializedName("TourTimeOptionId")
    @Expose
    private Integer TourTimeOptionId;
    @SerializedName("TourOptionName")
    @Expose
    private String TourOptionName;
    @SerializedName("CityTourID")
    @Expose
    private Integer CityTourID;

    /**
     * Primitive totals default to 0.0 and have no annotations. Nothing here keeps totalPrice equal
     * to totalAdultPrice plus totalChildPrice; the caller must set each one.
     */
    private double totalPrice;
    /**
     * Nothing checks that this rate comes from SharingRate, PrivateRate or WithoutTransfer.
     */
    private SetterRate currentSelectedRate;
    private double totalAdultPrice;
    private double totalChildPrice;
    private double totalPriceWithoutDiscount;
    private boolean isDiscountPresent;

    /**
     * @return The SharingRate
     */
    public List<SetterRate> getSharingRate() {
        // Returns the live list, not a copy.
        return SharingRate;
    }

    /**
     * @param SharingRate The SharingRate
     */
    public void setSharingRate(List<SetterRate> SharingRate) {
        this.SharingRate = SharingRate;
    }

    /**
     * @return The PrivateRate
     */
    public List<SetterRate> getPrivateRate() {
        return PrivateRate;
    }

    /**
     * @param PrivateRate The PrivateRate
     */
    public void setPrivateRate(List<SetterRate> PrivateRate) {
        this.PrivateRate = PrivateRate;
    }

    /**
     * @return The WithoutTransfer
     */
    public List<SetterRate> getWithoutTransfer() {
        return WithoutTransfer;
    }

    /**
     * @param WithoutTransfer The WithoutTransfer
     */
    public void setWithoutTransfer(List<SetterRate> WithoutTransfer) {
        this.WithoutTransfer = WithoutTransfer;
    }

    /**
     * @return The TourTimeOptionId
     */
    public Integer getTourTimeOptionId() {
        return TourTimeOptionId;
    }

    /**
     * @param TourTimeOptionId The TourTimeOptionId
     */
    public void setTourTimeOptionId(Integer TourTimeOptionId) {
        this.TourTimeOptionId = TourTimeOptionId;
    }

    /**
     * @return The TourOptionName
     */
    public String getTourOptionName() {
        return TourOptionName;
    }

    /**
     * @param TourOptionName The TourOptionName
     */
    public void setTourOptionName(String TourOptionName) {
        this.TourOptionName = TourOptionName;
    }

    /**
     * @return The CityTourID
     */
    public Integer getCityTourID() {
        return CityTourID;
    }

    /**
     * @param CityTourID The CityTourID
     */
    public void setCityTourID(Integer CityTourID) {
        this.CityTourID = CityTourID;
    }


    //*************************Additional Methods*********************//
    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public SetterRate getCurrentSelectedRate() {
        return currentSelectedRate;
    }

    public void setCurrentSelectedRate(SetterRate currentSelectedRate) {
        this.currentSelectedRate = currentSelectedRate;
    }

    public double getTotalChildPrice() {
        return totalChildPrice;
    }

    public void setTotalChildPrice(double totalChildPrice) {
        this.totalChildPrice = totalChildPrice;
    }

    public double getTotalAdultPrice() {
        return totalAdultPrice;
    }

    public void setTotalAdultPrice(double totalAdultPrice) {
        this.totalAdultPrice = totalAdultPrice;
    }

    /**
     * The accessor names use "Withouit" while the field is totalPriceWithoutDiscount. Callers and
     * any bean-based tools see the property under the accessor spelling.
     */
    public double getTotalPriceWithouitDiscount() {
        return totalPriceWithoutDiscount;
    }

    public void setTotalPriceWithouitDiscount(double totalPriceWithoutDiscount) {
        this.totalPriceWithoutDiscount = totalPriceWithoutDiscount;
    }

    public boolean isDiscountPresent() {
        return isDiscountPresent;
    }

    public void setDiscountPresent(boolean discountPresent) {
        // Set separately from the totals; nothing here derives it from whether totalPrice differs
        // from the undiscounted total.
        isDiscountPresent = discountPresent;
    }
}
