package com.cyveria.newyearparty.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one tour inside a combo cart entry (an element of "tourdata" in LstTourComboCart
 * and Payload). Like the other cart setters, every value is kept as text.
 */
public class Tourdatum {
    @SerializedName("UserCartId")
    @Expose
    private String userCartId;

    @SerializedName("ComboId")
    @Expose
    private String comboId;

    @SerializedName("CityTourID")
    @Expose
    private String cityTourID;

    @SerializedName("TourName")
    @Expose
    private String tourName;

    @SerializedName("TourOptionId")
    @Expose
    private String tourOptionId;

    @SerializedName("TransferName")
    @Expose
    private String transferName;

    @SerializedName("TravelDate")
    @Expose
    private String travelDate;

    @SerializedName("NoOfAdults")
    @Expose
    private String noOfAdults;

    @SerializedName("NoOfChilds")
    @Expose
    private String noOfChilds;

    @SerializedName("ServiceTotal")
    @Expose
    private String serviceTotal;

    public String getUserCartId() {
        return userCartId;
    }

    public void setUserCartId(String userCartId) {
        this.userCartId = userCartId;
    }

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

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getTourOptionId() {
        return tourOptionId;
    }

    public void setTourOptionId(String tourOptionId) {
        this.tourOptionId = tourOptionId;
    }

    public String getTransferName() {
        return transferName;
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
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
}
