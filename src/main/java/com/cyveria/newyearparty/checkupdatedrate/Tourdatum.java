/*
 * Holds one tour's rate fields from the latest-rates reply as plain strings, which Gson fills from
 * the keys named in the annotations and callers read back through the getters. No field has a
 * default value, so any field whose key is absent from the reply stays null. setToPax is the only
 * setter, so toPax is the only value that can be replaced after parsing; every other field keeps
 * what the reply held.
 */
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

    /**
     * FromPax and ToPax arrive as strings like every other field here, so a caller must parse them
     * before comparing them with a traveller count.
     */
    @SerializedName("FromPax")
    @Expose
    private String fromPax;

    /**
     * A ToPax of "0" is the case that transferMinPax below stands in for.
     */
    @SerializedName("ToPax")
    @Expose
    private String toPax;

    /**
     * The selling and service prices come in adult and child pairs, and each must be a numeric
     * string under the class rule.
     */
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

    /**
     * TransferDiscount and OptionDiscount are kept as strings even when isDiscount is not "1", so
     * a reader must check that flag before using them.
     */
    @SerializedName("TransferDiscount")
    @Expose
    private String transferDiscount;

    @SerializedName("OptionDiscount")
    @Expose
    private String optionDiscount;

    public String getComboId() {
        return comboId;
    }

    public String getCityTourID() {
        return cityTourID;
    }

    public String getUserCartId() {
        return userCartId;
    }

    public String getTransferName() {
        return transferName;
    }

    public String getFromPax() {
        return fromPax;
    }

    public String getToPax() {
        return toPax;
    }

    /**
     * Only setter of the class: toPax is the one value a caller can overwrite once Gson has built
     * the object.
     */
    public void setToPax(String toPax) {
        this.toPax = toPax;
    }

    public String getAdultSellingPrice() {
        return adultSellingPrice;
    }

    public String getChildSellingPrice() {
        return childSellingPrice;
    }

    public String getAdultServicePrice() {
        return adultServicePrice;
    }

    public String getChildServicePrice() {
        return childServicePrice;
    }

    public String getTransferMinPax() {
        return transferMinPax;
    }

    public String getMinimumPrice() {
        return minimumPrice;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public String getTransferDiscount() {
        return transferDiscount;
    }

    public String getOptionDiscount() {
        return optionDiscount;
    }
}
