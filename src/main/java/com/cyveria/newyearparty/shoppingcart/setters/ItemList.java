/*
 * Gson model for one cart item: service, combo, option, city and country ids, adult and child
 * counts, transfer and visa types, and a cart id. Each field is read from and written to the JSON
 * key in its SerializedName. @Expose only has an effect when a Gson instance is built to exclude
 * fields without it; a plain new Gson() handles every field.
 */
package com.cyveria.newyearparty.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemList {

    /**
     * The SerializedName value sets the JSON key, so a Java field can be renamed freely but
     * changing the annotation text changes the key on the wire.
     */
    @SerializedName("TransferType")
    @Expose
    private String transferType;
    @SerializedName("ServiceID")
    @Expose
    private String serviceID;
    @SerializedName("ComboID")
    @Expose
    private String comboID;
    @SerializedName("CityID")
    @Expose
    private String cityID;
    @SerializedName("CountryID")
    @Expose
    private String countryID;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    @SerializedName("OptionID")
    @Expose
    private String optionID;
    /**
     * Passenger counts are kept as strings, so callers must parse them before doing any
     * arithmetic.
     */
    @SerializedName("NoOfAdult")
    @Expose
    private String noOfAdult;
    @SerializedName("NoOfChild")
    @Expose
    private String noOfChild;

    /**
     * The same item type carries both tour and visa fields; fields whose key is missing from the
     * JSON stay null.
     */
    @SerializedName("VisaType")
    @Expose
    private String visaType;

    /**
     * A boxed Integer, so a missing key leaves null instead of 0, and unboxing that null throws.
     */
    @SerializedName("UserCartId")
    @Expose
    private Integer userCartId;

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getComboID() {
        return comboID;
    }

    public void setComboID(String comboID) {
        this.comboID = comboID;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getOptionID() {
        return optionID;
    }

    public void setOptionID(String optionID) {
        this.optionID = optionID;
    }

    public String getNoOfAdult() {
        return noOfAdult;
    }

    public void setNoOfAdult(String noOfAdult) {
        this.noOfAdult = noOfAdult;
    }

    public String getNoOfChild() {
        return noOfChild;
    }

    public void setNoOfChild(String noOfChild) {
        this.noOfChild = noOfChild;
    }


    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }


    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getCountryID() {
        return countryID;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }


    public String getVisaType() {
        return visaType;
    }

    public void setVisaType(String visaType) {
        this.visaType = visaType;
    }

    public Integer getUserCartId() {
        return userCartId;
    }

    public void setUserCartId(Integer userCartId) {
        this.userCartId = userCartId;
    }


}
