/*
 * Gson model for one line of the cart, with tour fields (option id, child and adult rates, start
 * time, pickup, transfer, duration), visa fields (express flag, nationality, visa count, visa
 * option, travel date) and a nested list of ShoppingCartDetail. The field types are mixed: the
 * discount and rates are Double, the option ids are Integer, and the counts and service total are
 * String. Four fields have no annotations, so Gson uses their Java field names as JSON keys. If a
 * Gson instance is built to require @Expose, it skips those four fields.
 */
package com.cyveria.newyearparty.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LstShoppingCart {

    @SerializedName("GuestUserId")
    @Expose
    private String guestUserId;

    /**
     * A boxed Double, so a missing Discount key leaves null rather than 0.0.
     */
    @SerializedName("Discount")
    @Expose
    private Double discount;

    @SerializedName("CityId")
    @Expose
    private String cityId;

    @SerializedName("ComboId")
    @Expose
    private String comboId;


    /**
     * A String here, while ItemList maps the same UserCartId key to an Integer, so values moved
     * between the two types need converting.
     */
    @SerializedName("UserCartId")
    @Expose
    private String userCartId;

    @SerializedName("NoOfAdults")
    @Expose
    private String noOfAdults;

    @SerializedName("NoOfChilds")
    @Expose
    private String noOfChilds;

    /**
     * The service total is a String, so it has to be parsed before it can be added up.
     */
    @SerializedName("ServiceTotal")
    @Expose
    private String serviceTotal;

    @SerializedName("ServiceId")
    @Expose
    private String serviceId;

    @SerializedName("ServiceName")
    @Expose
    private String serviceName;

    @SerializedName("ServiceType")
    @Expose
    private String serviceType;

    @SerializedName("DeviceId")
    @Expose
    private String deviceId;


    /**
     * A boxed Integer that stays null when the key is absent, and unboxing that null throws.
     */
    @SerializedName("TourOptionId")
    @Expose
    private Integer tourOptionId;

    /**
     * The child and adult rates are boxed Doubles and are null when the JSON leaves them out.
     */
    @SerializedName("ChildRate")
    @Expose
    private Double childRate;

    @SerializedName("AdultRate")
    @Expose
    private Double adultRate;

    @SerializedName("TourStartTime")
    @Expose
    private String tourStartTime;

    @SerializedName("PickUp")
    @Expose
    private String pickUp;

    @SerializedName("TransferType")
    @Expose
    private String transferType;

    @SerializedName("TourDuration")
    @Expose
    private String tourDuration;

    /**
     * With no SerializedName, Gson maps this field to the key visaReqFor, matching the Java name's
     * case.
     */
    private String  visaReqFor;


    @SerializedName("ExpressVisa")
    @Expose
    private String expressVisa;

    @SerializedName("Nationality")
    @Expose
    private String nationality;

    @SerializedName("CountryId")
    @Expose
    private String countryId;

    @SerializedName("NumbersOfVisa")
    @Expose
    private String numbersOfVisa;

    @SerializedName("VisaOptionId")
    @Expose
    private Integer visaOptionId;

    @SerializedName("TravelDate")
    @Expose
    private String travelDate;

    @SerializedName("AgentId")
    @Expose
    private String agentId;

    /**
     * With no SerializedName, the JSON key is the field name UpdateFinal, with a capital U.
     */
    private String UpdateFinal;

    /**
     * Starts as an empty list, so a new instance returns a non-null list until
     * setShoppingCartDetails replaces it.
     */
    @SerializedName("ShoppingCartDetails")
    @Expose
    private List<ShoppingCartDetail> shoppingCartDetails = new ArrayList<ShoppingCartDetail>();

    /**
     * Provider and StrCheckOutDate are mapped by their capitalised field names, so their JSON keys
     * are Provider and StrCheckOutDate.
     */
    private String  Provider;
    private String StrCheckOutDate;



    public String getGuestUserId() {
        return guestUserId;
    }

    public void setGuestUserId(String guestUserId) {
        this.guestUserId = guestUserId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public String getUserCartId() {
        return userCartId;
    }

    public void setUserCartId(String userCartId) {
        this.userCartId = userCartId;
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

    public String getServiceTotal() {
        return serviceTotal;
    }

    public void setServiceTotal(String serviceTotal) {
        this.serviceTotal = serviceTotal;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getTourOptionId() {
        return tourOptionId;
    }

    public void setTourOptionId(Integer tourOptionId) {
        this.tourOptionId = tourOptionId;
    }

    public Double getChildRate() {
        return childRate;
    }

    public void setChildRate(Double childRate) {
        this.childRate = childRate;
    }

    public Double getAdultRate() {
        return adultRate;
    }

    public void setAdultRate(Double adultRate) {
        this.adultRate = adultRate;
    }


    public String getTourStartTime() {
        return tourStartTime;
    }

    public void setTourStartTime(String tourStartTime) {
        this.tourStartTime = tourStartTime;
    }

    public String getPickUp() {
        return pickUp;
    }

    public void setPickUp(String pickUp) {
        this.pickUp = pickUp;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getTourDuration() {
        return tourDuration;
    }

    public void setTourDuration(String tourDuration) {
        this.tourDuration = tourDuration;
    }

    public String getVisaReqFor() {
        return visaReqFor;
    }

    public void setVisaReqFor(String visaReqFor) {
        this.visaReqFor = visaReqFor;
    }

    public String getExpressVisa() {
        return expressVisa;
    }

    public void setExpressVisa(String expressVisa) {
        this.expressVisa = expressVisa;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getNumbersOfVisa() {
        return numbersOfVisa;
    }

    public void setNumbersOfVisa(String numbersOfVisa) {
        this.numbersOfVisa = numbersOfVisa;
    }

    public Integer getVisaOptionId() {
        return visaOptionId;
    }

    public void setVisaOptionId(Integer visaOptionId) {
        this.visaOptionId = visaOptionId;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }


    public String getUpdateFinal() {
        return UpdateFinal;
    }

    public void setUpdateFinal(String updateFinal) {
        UpdateFinal = updateFinal;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<ShoppingCartDetail> getShoppingCartDetails() {
        return shoppingCartDetails;
    }

    public void setShoppingCartDetails(List<ShoppingCartDetail> shoppingCartDetails) {
        this.shoppingCartDetails = shoppingCartDetails;
    }

    public String getProvider() {
        return Provider;
    }

    public void setProvider(String provider) {
        Provider = provider;
    }

    public String getStrCheckOutDate() {
        return StrCheckOutDate;
    }

    public void setStrCheckOutDate(String strCheckOutDate) {
        StrCheckOutDate = strCheckOutDate;
    }


}
