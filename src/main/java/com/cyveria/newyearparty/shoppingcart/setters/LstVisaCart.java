/*
 * Holds one visa line of a shopping cart as Gson binds it. Each annotated field takes the value of
 * the JSON key named in its @SerializedName, and the getters and setters store and return those
 * values with no checks, defaults or conversion. Boxed fields stay null when their key is absent.
 * Two fields at the end carry no Gson annotations; a Gson built with
 * excludeFieldsWithoutExposeAnnotation skips them, so only their setters fill them.
 */
package com.cyveria.newyearparty.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstVisaCart {

    /**
     * Gson matches this key string exactly, case included. Renaming the Java field is harmless,
     * but changing the string stops the field from binding to the payload.
     */
    @SerializedName("UserCartId")
    @Expose
    private Integer userCartId;
    @SerializedName("DeviceId")
    @Expose
    private String deviceId;
    @SerializedName("GuestUserId")
    @Expose
    private Integer guestUserId;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    @SerializedName("NoOfVisa")
    @Expose
    private Integer noOfVisa;
    @SerializedName("ServiceId")
    @Expose
    private Integer serviceId;
    @SerializedName("Duration")
    @Expose
    private String duration;
    /**
     * Read as a Double, so a JSON integer such as 150 arrives as 150.0. A missing key leaves null,
     * which throws a NullPointerException if unboxed to a primitive double.
     */
    @SerializedName("ServiceTotal")
    @Expose
    private Double serviceTotal;
    /**
     * This is an Integer, while ServiceTotal is a Double. A payload value of 12 or 12.0 binds, but
     * 12.5 makes Gson's parse of the whole object fail.
     */
    @SerializedName("Discount")

    @Expose
    private Integer discount;
    /**
     * Kept as the raw text from the payload; nothing in this class parses it or checks its format.
     */
    @SerializedName("VisaDate")
    @Expose
    private String visaDate;
    @SerializedName("VisaOptionId")
    @Expose
    private Integer visaOptionId;
    @SerializedName("VisaOptionName")
    @Expose
    private String visaOptionName;
    /**
     * A String rather than a Boolean, so callers must compare its text. A JSON true is stored as
     * the text "true".
     */
    @SerializedName("ExpressVisa")
    @Expose
    private String expressVisa;
    @SerializedName("CountryId")
    @Expose
    private Integer countryId;
    @SerializedName("VisaReqFor")
    @Expose
    private String visaReqFor;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    @SerializedName("Living")
    @Expose
    private String living;
    /**
     * Has neither annotation, so Gson uses the Java name processingType as its key when it handles
     * the field at all. An expose-only Gson leaves it to setProcessingType.
     */
    private String processingType;
    boolean isCoupenCodeApply;

    public boolean isCoupenCodeApply()
    {
        return isCoupenCodeApply;
    }
    public void setCoupenCodeApply(boolean coupenCodeApply)
    {
        isCoupenCodeApply =  coupenCodeApply;
    }

    /**
     * Every getter here returns the stored value as is. A missing key therefore shows up as null
     * rather than zero or an empty string.
     */
    public Integer getUserCartId() {
        return userCartId;
    }

    public void setUserCartId(Integer userCartId) {
        this.userCartId = userCartId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getGuestUserId() {
        return guestUserId;
    }

    public void setGuestUserId(Integer guestUserId) {
        this.guestUserId = guestUserId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public Integer getNoOfVisa() {
        return noOfVisa;
    }

    public void setNoOfVisa(Integer noOfVisa) {
        this.noOfVisa = noOfVisa;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public Double getServiceTotal() {
        return serviceTotal;
    }

    public void setServiceTotal(Double serviceTotal) {
        this.serviceTotal = serviceTotal;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public String getVisaDate() {
        return visaDate;
    }

    public void setVisaDate(String visaDate) {
        this.visaDate = visaDate;
    }

    public Integer getVisaOptionId() {
        return visaOptionId;
    }

    public void setVisaOptionId(Integer visaOptionId) {
        this.visaOptionId = visaOptionId;
    }

    public String getVisaOptionName() {
        return visaOptionName;
    }

    public void setVisaOptionName(String visaOptionName) {
        this.visaOptionName = visaOptionName;
    }

    public String getExpressVisa() {
        return expressVisa;
    }

    public void setExpressVisa(String expressVisa) {
        this.expressVisa = expressVisa;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public String getVisaReqFor() {
        return visaReqFor;
    }

    public void setVisaReqFor(String visaReqFor) {
        this.visaReqFor = visaReqFor;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getLiving() {
        return living;
    }

    public void setLiving(String living) {
        this.living = living;
    }


    /**
     * Stored as text even though it sits among numeric fields; callers that need a number must
     * parse it themselves.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getProcessingType() {
        return processingType;
    }

    public void setProcessingType(String processingType) {
        this.processingType = processingType;
    }

}
