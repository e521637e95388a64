/*
 * Describes one rate option for a city tour as Gson reads it from JSON: the tour's identity, adult
 * and child amounts, transfer details, pax bounds, weekday and weekend discounts, and discount
 * flags. All amounts, counts and flags are Strings, so any arithmetic or boolean test needs
 * parsing by the caller, and absent keys stay null. Two fields are typed Object and one field has
 * no Gson annotation at all. The rest pair a @SerializedName key with @Expose, and the accessors
 * just read and write the fields.
 */
package com.cyveria.newyearparty.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterRate {
    /**
     * ByOrder carries no Gson annotation. A Gson built to keep only exposed fields skips it, which
     * leaves setByOrder as its only source, while a default Gson binds it to the key ByOrder.
     */
    private String ByOrder;
    @SerializedName("CityTourID")
    @Expose
    private String CityTourID;
    @SerializedName("TourName")
    @Expose
    private String TourName;
    /**
     * FinalAdultAmount, FinalAdultAmount1, AdultSellingPrice and AdultServicePrice are four
     * separate keys. No method here computes one from another, so each holds only what the JSON
     * gave.
     */
    @SerializedName("FinalAdultAmount")
    @Expose
    private String FinalAdultAmount;
    /**
     * FinalChildAmount and ChildSellingPrice are likewise independent keys with no link between
     * them in this class.
     */
    @SerializedName("FinalChildAmount")
    @Expose
    private String FinalChildAmount;
    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives: a String, a Double
     * for a number, a Boolean, a List, or a map for an object. Callers must check its runtime type
     * before casting.
     */
    @SerializedName("TransferType")
    @Expose
    private Object TransferType;
    /**
     * TransferId is text while TransferType is Object, so the two are not guaranteed to share a
     * type.
     */
    @SerializedName("TransferId")
    @Expose
    private String TransferId;
    @SerializedName("DefaultRate")
    @Expose
    private String DefaultRate;
    /**
     * MaxOccupancy, like the pax bounds, is a String and must be parsed before any numeric
     * comparison.
     */
    @SerializedName("MaxOccupancy")
    @Expose
    private String MaxOccupancy;
    /**
     * Vehicle is also Object, so the same runtime-type check as TransferType applies.
     */
    @SerializedName("Vehicle")
    @Expose
    private Object Vehicle;
    @SerializedName("TransferName")
    @Expose
    private String TransferName;
    @SerializedName("AdultSellingPrice")
    @Expose
    private String AdultSellingPrice;
    @SerializedName("ChildSellingPrice")
    @Expose
    private String ChildSellingPrice;
    @SerializedName("TourTimeOptionId")
    @Expose
    private String TourTimeOptionId;
    /**
     * FromPax and ToPax are text, and comparing them as Strings orders them lexically, so "10"
     * sorts before "9"; they must be parsed to numbers for a range check.
     */
    @SerializedName("FromPax")
    @Expose
    private String FromPax;
    @SerializedName("ToPax")
    @Expose
    private String ToPax;
    /**
     * Weekday and weekend discounts are kept apart for both the option and the transfer, alongside
     * the plain OptionDiscount and TransferDiscount keys, and choosing among them is left to
     * callers.
     */
    @SerializedName("OptionDiscountWeek")
    @Expose
    private String OptionDiscountWeek;
    @SerializedName("OptionDiscountWeekend")
    @Expose
    private String OptionDiscountWeekend;
    @SerializedName("TransferDiscountWeek")
    @Expose
    private String TransferDiscountWeek;
    @SerializedName("TransferDiscountWeekend")
    @Expose
    private String TransferDiscountWeekend;
    @SerializedName("OptionDiscount")
    @Expose
    private String OptionDiscount;
    @SerializedName("TransferDiscount")
    @Expose
    private String TransferDiscount;
    /**
     * IsPercentage and IsDiscount are Strings, not booleans, so a test must compare text;
     * Boolean.parseBoolean treats anything other than "true", ignoring case, as false.
     */
    @SerializedName("IsPercentage")
    @Expose
    private String IsPercentage;
    @SerializedName("IsDiscount")
    @Expose
    private String IsDiscount;
    @SerializedName("FinalAdultAmount1")
    @Expose
    private String FinalAdultAmount1;
    @SerializedName("AdultServicePrice")
    @Expose
    private String adultServicePrice;
    @SerializedName("ChildServicePrice")
    @Expose
    private String childServicePrice;
    /**
     * MinimumPrice is stored separately from the selling and final amounts and is not applied to
     * them here.
     */
    @SerializedName("MinimumPrice")
    @Expose
    private String MinimumPrice;
    /**
     * TourOptionDepartureTime is a raw String that is never parsed, so its format is whatever the
     * JSON sends.
     */
    @SerializedName("TourOptionDepartureTime")
    @Expose
    private String TourOptionDepartureTime;
    @SerializedName("TourOptionDescription")
    @Expose
    private String TourOptionDescription;
    /**
     * This key maps to a lower-camel field unlike the others, which changes nothing for Gson
     * because the annotation fixes the JSON key as TransferMinPax.
     */
    @SerializedName("TransferMinPax")
    @Expose
    private String transferMinPax;

    public String getTransferMinPax() {
        return transferMinPax;
    }

    public void setTransferMinPax(String transferMinPax) {
        this.transferMinPax = transferMinPax;
    }

    public String getTourOptionDescription() {
        return TourOptionDescription;
    }

    public void setTourOptionDescription(String tourOptionDescription) {
        TourOptionDescription = tourOptionDescription;
    }

    public String getTourOptionDepartureTime() {
        return TourOptionDepartureTime;
    }

    public void setTourOptionDepartureTime(String tourOptionDepartureTime) {
        TourOptionDepartureTime = tourOptionDepartureTime;
    }

    public String getMinimumPrice() {
        return MinimumPrice;
    }

    public void setMinimumPrice(String minimumPrice) {
        MinimumPrice = minimumPrice;
    }

    public String getCityTourID() {
        return CityTourID;
    }

    public void setCityTourID(String cityTourID) {
        CityTourID = cityTourID;
    }

    public String getTourName() {
        return TourName;
    }

    public void setTourName(String tourName) {
        TourName = tourName;
    }

    public String getFinalAdultAmount() {
        return FinalAdultAmount;
    }

    public void setFinalAdultAmount(String finalAdultAmount) {
        FinalAdultAmount = finalAdultAmount;
    }

    public String getFinalChildAmount() {
        return FinalChildAmount;
    }

    public void setFinalChildAmount(String finalChildAmount) {
        FinalChildAmount = finalChildAmount;
    }

    public Object getTransferType() {
        return TransferType;
    }

    public void setTransferType(Object transferType) {
        TransferType = transferType;
    }

    public String getTransferId() {
        return TransferId;
    }

    public void setTransferId(String transferId) {
        TransferId = transferId;
    }

    public String getDefaultRate() {
        return DefaultRate;
    }

    public void setDefaultRate(String defaultRate) {
        DefaultRate = defaultRate;
    }

    public String getMaxOccupancy() {
        return MaxOccupancy;
    }

    public void setMaxOccupancy(String maxOccupancy) {
        MaxOccupancy = maxOccupancy;
    }

    public Object getVehicle() {
        return Vehicle;
    }

    public void setVehicle(Object vehicle) {
        Vehicle = vehicle;
    }

    public String getTransferName() {
        return TransferName;
    }

    public void setTransferName(String transferName) {
        TransferName = transferName;
    }

    public String getAdultSellingPrice() {
        return AdultSellingPrice;
    }

    public void setAdultSellingPrice(String adultSellingPrice) {
        AdultSellingPrice = adultSellingPrice;
    }

    public String getChildSellingPrice() {
        return ChildSellingPrice;
    }

    public void setChildSellingPrice(String childSellingPrice) {
        ChildSellingPrice = childSellingPrice;
    }

    public String getFinalAdultAmount1() {
        return FinalAdultAmount1;
    }

    public void setFinalAdultAmount1(String finalAdultAmount1) {
        FinalAdultAmount1 = finalAdultAmount1;
    }

    public String getTourTimeOptionId() {
        return TourTimeOptionId;
    }

    public void setTourTimeOptionId(String tourTimeOptionId) {
        TourTimeOptionId = tourTimeOptionId;
    }

    public String getFromPax() {
        return FromPax;
    }

    public void setFromPax(String fromPax) {
        FromPax = fromPax;
    }

    public String getToPax() {
        return ToPax;
    }

    public void setToPax(String toPax) {
        ToPax = toPax;
    }

    public String getOptionDiscountWeek() {
        return OptionDiscountWeek;
    }

    public void setOptionDiscountWeek(String optionDiscountWeek) {
        OptionDiscountWeek = optionDiscountWeek;
    }

    public String getOptionDiscountWeekend() {
        return OptionDiscountWeekend;
    }

    public void setOptionDiscountWeekend(String optionDiscountWeekend) {
        OptionDiscountWeekend = optionDiscountWeekend;
    }

    public String getTransferDiscountWeek() {
        return TransferDiscountWeek;
    }

    public void setTransferDiscountWeek(String transferDiscountWeek) {
        TransferDiscountWeek = transferDiscountWeek;
    }

    public String getTransferDiscountWeekend() {
        return TransferDiscountWeekend;
    }

    public void setTransferDiscountWeekend(String transferDiscountWeekend) {
        TransferDiscountWeekend = transferDiscountWeekend;
    }

    public String getOptionDiscount() {
        return OptionDiscount;
    }

    public void setOptionDiscount(String optionDiscount) {
        OptionDiscount = optionDiscount;
    }

    public String getTransferDiscount() {
        return TransferDiscount;
    }

    public void setTransferDiscount(String transferDiscount) {
        TransferDiscount = transferDiscount;
    }

    public String getIsPercentage() {
        return IsPercentage;
    }

    public void setIsPercentage(String isPercentage) {
        IsPercentage = isPercentage;
    }

    public String getIsDiscount() {
        return IsDiscount;
    }

    public void setIsDiscount(String isDiscount) {
        IsDiscount = isDiscount;
    }

    public String getAdultServicePrice() {
        return adultServicePrice;
    }

    public void setAdultServicePrice(String adultServicePrice) {
        this.adultServicePrice = adultServicePrice;
    }

    public String getChildServicePrice() {
        return childServicePrice;
    }

    public void setChildServicePrice(String childServicePrice) {
        this.childServicePrice = childServicePrice;
    }

    public String getByOrder() {
        return ByOrder;
    }

    public void setByOrder(String byOrder) {
        ByOrder = byOrder;
    }



}
