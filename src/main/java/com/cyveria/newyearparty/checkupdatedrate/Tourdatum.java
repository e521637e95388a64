package com.cyveria.newyearparty.checkupdatedrate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The latest rate of one cart tour. Prices, pax limits and discounts come as strings and are
 * parsed by ThreadGetUpdatedRates, so each must hold a number.
 */
public class Tourdatum {

    @SerializedName("ComboId")
    @Expose
    private String comboId;

    @SerializedName("CityTourID")
    @Expose
    private String cityTourID;

    @SerializedName("UserCartId")
    @Expose
    private String userCartId;

    /**
     * "Private Transfers", "Sharing Transfers" or "Without Transfers". Must be present.
     */
    @SerializedName("TransferName")
    @Expose
    private String transferName;

    @SerializedName("FromPax")
    @Expose
    private String fromPax;

    @SerializedName("ToPax")
    @Expose
    private String toPax;

    @SerializedName("AdultSellingPrice")
    @Expose
    private String adultSellingPrice;

    @SerializedName("ChildSellingPrice")
    @Expose
    private String childSellingPrice;

    @SerializedName("AdultServicePrice")
    @Expose
    private String adultServicePrice;

    @SerializedName("ChildServicePrice")
    @Expose
    private String childServicePrice;

    /**
     * Stands for toPax where toPax is "0".
     */
    @SerializedName("TransferMinPax")
    @Expose
    private String transferMinPax;

    @SerializedName("MinimumPrice")
    @Expose
    private String minimumPrice;

    /**
     * "1" when the transfer and option discounts apply.
     */
    @SerializedName("IsDiscount")
    @Expose
    private String isDiscount;

    @SerializedName("TransferDiscount")
    @Expose
    private String transferDiscount;

    @SerializedName("OptionDiscount")
    @Expose
    private String optionDiscount;

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getCityTourID() {
        return cityTourID;
    }

    public void setCityTourID(String cityTourID) {
        this.cityTourID = cityTourID;
    }

    public String getUserCartId() {
        return userCartId;
    }

    public void setUserCartId(String userCartId) {
        this.userCartId = userCartId;
    }

    public String getTransferName() {
        return transferName;
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }

    public String getFromPax() {
        return fromPax;
    }

    public void setFromPax(String fromPax) {
        this.fromPax = fromPax;
    }

    public String getToPax() {
        return toPax;
    }

    public void setToPax(String toPax) {
        this.toPax = toPax;
    }

    public String getAdultSellingPrice() {
        return adultSellingPrice;
    }

    public void setAdultSellingPrice(String adultSellingPrice) {
        this.adultSellingPrice = adultSellingPrice;
    }

    public String getChildSellingPrice() {
        return childSellingPrice;
    }

    public void setChildSellingPrice(String childSellingPrice) {
        this.childSellingPrice = childSellingPrice;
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

    public String getTransferMinPax() {
        return transferMinPax;
    }

    public String getMinimumPrice() {
        return minimumPrice;
    }

    public void setMinimumPrice(String minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getTransferDiscount() {
        return transferDiscount;
    }

    public void setTransferDiscount(String transferDiscount) {
        this.transferDiscount = transferDiscount;
    }

    public String getOptionDiscount() {
        return optionDiscount;
    }

    public void setOptionDiscount(String optionDiscount) {
        this.optionDiscount = optionDiscount;
    }
}
