/*
 * Holds a short summary of a tour, such as one entry in a listing, as mapped from JSON by Gson. It
 * carries the tour's ids, name, duration, image, rating and amounts, plus week and weekend
 * discount values for options and transfers. Most amounts and flags stay as strings, so callers
 * must parse them. Only FinalAdultAmount is a Double, and isCombo is a boolean set by app code.
 * Accessors store and return references unchanged.
 */
package com.cyveria.newyearparty.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TourList {
    private String PrivateAmount;
    /**
     * Primitive boolean, false until setCombo is called; it is read through isCombo() per the bean
     * boolean convention.
     */
    private boolean isCombo;
    @SerializedName("lstTransfers")
    @Expose
    private List<LstTransfer> lstTransfers = new ArrayList<LstTransfer>();
    @SerializedName("CityTourTypeId")
    @Expose
    private String cityTourTypeId;
    @SerializedName("CityTourTypeName")
    @Expose
    private String cityTourTypeName;
    @SerializedName("CityTourID")
    @Expose
    private String cityTourID;
    @SerializedName("TourName")
    @Expose
    private String tourName;
    @SerializedName("Duration")
    @Expose
    private String duration;
    /**
     * Boxed Double: null when the key is missing, so unboxing it unchecked throws
     * NullPointerException. Unlike Tour, which keeps the same key in a primitive double, this one
     * can tell "absent" apart from zero.
     */
    @SerializedName("FinalAdultAmount")
    @Expose
    private Double finalAdultAmount;
    /**
     * Kept as a string while the adult amount is a Double, so the two amounts need different
     * handling before any arithmetic.
     */
    @SerializedName("FinalChildAmount")
    @Expose
    private String finalChildAmount;
    @SerializedName("MainImage")
    @Expose
    private String mainImage;
    @SerializedName("Rating")
    @Expose
    private String rating;
    /**
     * A string here, where Tour keeps its review count as an Integer; copying between the two
     * needs a conversion.
     */
    @SerializedName("ReviewCount")
    @Expose
    private String reviewCount;
    @SerializedName("FinalDiscountAmount")
    @Expose
    private String finalDiscountAmount;


    /**
     * The four discount fields split by target (option or transfer) and by day type (week or
     * weekend). Nothing in this class picks which one applies to a given date.
     */
    @SerializedName("OptionDiscountWeek")
    @Expose
    private String optionDiscountWeek;

    @SerializedName("OptionDiscountWeekend")
    @Expose
    private String optionDiscountWeekend;

    @SerializedName("TransferDiscountWeek")
    @Expose
    private String transferDiscountWeek;

    @SerializedName("TransferDiscountWeekend")
    @Expose
    private String transferDiscountWeekend;

    /**
     * Both flags are strings, not booleans, so callers must compare their text; how the values
     * read is set by the source data, not here.
     */
    @SerializedName("IsPercentage")
    @Expose
    private String isPercentage;

    @SerializedName("IsDiscount")
    @Expose
    private String isDiscount;

    @SerializedName("OptionDiscount")
    @Expose
    private String optionDiscount;

    @SerializedName("TransferDiscount")
    @Expose
    private String transferDiscount;


    /**
     * @return The lstTransfers
     */
    public List<LstTransfer> getLstTransfers() {
        // Returns the live list, not a copy.
        return lstTransfers;
    }

    /**
     * @param lstTransfers The lstTransfers
     */
    public void setLstTransfers(List<LstTransfer> lstTransfers) {
        // Stores the reference as given; passing null makes getLstTransfers return null.
        this.lstTransfers = lstTransfers;
    }

    public String getPrivateAmount() {
        return PrivateAmount;
    }

    public void setPrivateAmount(String privateAmount) {
        PrivateAmount = privateAmount;
    }

    /**
     * @return The cityTourTypeId
     */
    public String getCityTourTypeId() {
        return cityTourTypeId;
    }

    /**
     * @param cityTourTypeId The CityTourTypeId
     */
    public void setCityTourTypeId(String cityTourTypeId) {
        this.cityTourTypeId = cityTourTypeId;
    }

    /**
     * @return The cityTourTypeName
     */
    public String getCityTourTypeName() {
        return cityTourTypeName;
    }

    /**
     * @param cityTourTypeName The CityTourTypeName
     */
    public void setCityTourTypeName(String cityTourTypeName) {
        this.cityTourTypeName = cityTourTypeName;
    }

    /**
     * @return The cityTourID
     */
    public String getCityTourID() {
        return cityTourID;
    }

    /**
     * @param cityTourID The CityTourID
     */
    public void setCityTourID(String cityTourID) {
        this.cityTourID = cityTourID;
    }

    /**
     * @return The tourName
     */
    public String getTourName() {
        return tourName;
    }

    /**
     * @param tourName The TourName
     */
    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    /**
     * @return The duration
     */
    public String getDuration() {
        return duration;
    }

    /**
     * @param duration The Duration
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * @return The finalAdultAmount
     */
    public Double getFinalAdultAmount() {
        // May return null; see the field note.
        return finalAdultAmount;
    }

    /**
     * @param finalAdultAmount The FinalAdultAmount
     */
    public void setFinalAdultAmount(Double finalAdultAmount) {
        this.finalAdultAmount = finalAdultAmount;
    }

    /**
     * @return The finalChildAmount
     */
    public String getFinalChildAmount() {
        return finalChildAmount;
    }

    /**
     * @param finalChildAmount The FinalChildAmount
     */
    public void setFinalChildAmount(String finalChildAmount) {
        this.finalChildAmount = finalChildAmount;
    }

    /**
     * @return The mainImage
     */
    public String getMainImage() {
        return mainImage;
    }

    /**
     * @param mainImage The MainImage
     */
    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    /**
     * @return The rating
     */
    public String getRating() {
        return rating;
    }

    /**
     * @param rating The Rating
     */
    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * @return The reviewCount
     */
    public String getReviewCount() {
        return reviewCount;
    }

    /**
     * @param reviewCount The ReviewCount
     */
    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    /**
     * @return The finalDiscountAmount
     */
    public String getFinalDiscountAmount() {
        return finalDiscountAmount;
    }

    /**
     * @param finalDiscountAmount The FinalDiscountAmount
     */
    public void setFinalDiscountAmount(String finalDiscountAmount) {
        this.finalDiscountAmount = finalDiscountAmount;
    }


    /**
     * Returns the raw string; parsing and week or weekend choice are left to callers.
     */
    public String getOptionDiscountWeek() {
        return optionDiscountWeek;
    }

    public void setOptionDiscountWeek(String optionDiscountWeek) {
        this.optionDiscountWeek = optionDiscountWeek;
    }

    public String getOptionDiscountWeekend() {
        return optionDiscountWeekend;
    }

    public void setOptionDiscountWeekend(String optionDiscountWeekend) {
        this.optionDiscountWeekend = optionDiscountWeekend;
    }

    public String getTransferDiscountWeek() {
        return transferDiscountWeek;
    }

    public void setTransferDiscountWeek(String transferDiscountWeek) {
        this.transferDiscountWeek = transferDiscountWeek;
    }

    public String getTransferDiscountWeekend() {
        return transferDiscountWeekend;
    }

    public void setTransferDiscountWeekend(String transferDiscountWeekend) {
        this.transferDiscountWeekend = transferDiscountWeekend;
    }


    public String getIsPercentage() {
        return isPercentage;
    }

    public void setIsPercentage(String isPercentage) {
        this.isPercentage = isPercentage;
    }

    /**
     * Returns the raw string; nothing here turns it into a boolean.
     */
    public String getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getOptionDiscount() {
        return optionDiscount;
    }

    public void setOptionDiscount(String optionDiscount) {
        this.optionDiscount = optionDiscount;
    }

    public String getTransferDiscount() {
        return transferDiscount;
    }

    public void setTransferDiscount(String transferDiscount) {
        this.transferDiscount = transferDiscount;
    }

    public boolean isCombo() {
        return isCombo;
    }

    public void setCombo(boolean combo) {
        // Sets the isCombo field, which no JSON key fills under an @Expose-only Gson.
        isCombo = combo;
    }

}
