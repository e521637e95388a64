package com.cyveria.newyearparty.outlet.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterRaynaOutletItem {
    /**
     * Boxed, so a missing "ID" key leaves null instead of 0.
     */
    @SerializedName("ID")
    @Expose
    private Integer ID;
    @SerializedName("HotelOutlets")
    @Expose
    private String hotelOutlets;
    @SerializedName("Landline")
    @Expose
    private String landline;
    @SerializedName("HotelAddress")
    @Expose
    private String hotelAddress;
    /**
     * Coordinates are kept as strings and inserted unchanged into the distance request URL.
     */
    @SerializedName("Lattitude")
    @Expose
    private String lattitude;
    @SerializedName("Longitude")
    @Expose
    private String longitude;
    @SerializedName("ContactAgent")
    @Expose
    private String contactAgent;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("EmailID")
    @Expose
    private String emailID;
    private String distance;

    /**
     * @return The ID
     */
    public Integer getID() {
        return ID;
    }

    /**
     * @param ID The ID
     */
    public void setID(Integer ID) {
        this.ID = ID;
    }

    /**
     * @return The hotelOutlets
     */
    public String getHotelOutlets() {
        return hotelOutlets;
    }

    /**
     * @param hotelOutlets The HotelOutlets
     */
    public void setHotelOutlets(String hotelOutlets) {
        this.hotelOutlets = hotelOutlets;
    }

    /**
     * @return The landline
     */
    public String getLandline() {
        return landline;
    }

    /**
     * @param landline The Landline
     */
    public void setLandline(String landline) {
        this.landline = landline;
    }

    /**
     * @return The hotelAddress
     */
    public String getHotelAddress() {
        return hotelAddress;
    }

    /**
     * @param hotelAddress The HotelAddress
     */
    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    /**
     * @return The lattitude
     */
    public String getLattitude() {
        return lattitude;
    }

    /**
     * @param lattitude The Lattitude
     */
    public void setLattitude(String lattitude) {
        this.lattitude = lattitude;
    }

    /**
     * @return The longitude
     */
    public String getLongitude() {
        return longitude;
    }

    /**
     * @param longitude The Longitude
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * @return The contactAgent
     */
    public String getContactAgent() {
        return contactAgent;
    }

    /**
     * @param contactAgent The ContactAgent
     */
    public void setContactAgent(String contactAgent) {
        this.contactAgent = contactAgent;
    }

    /**
     * @return The mobileNumber
     */
    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * @param mobileNumber The MobileNumber
     */
    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * @return The emailID
     */
    public String getEmailID() {
        return emailID;
    }

    /**
     * @param emailID The EmailID
     */
    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    /**
     * Null means not computed yet or no distance returned. The adapter hides the distance view for
     * null or empty.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
