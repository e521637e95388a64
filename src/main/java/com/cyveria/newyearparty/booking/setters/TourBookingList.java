package com.cyveria.newyearparty.booking.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one line (tour or visa) of a voucher in the GetBookingDetails reply.
 * TravelDate is ISO text, "yyyy-MM-ddTHH:mm:ss"; TotalAmount is in AED.
 */
public class TourBookingList {

    @SerializedName("ProductId")
    @Expose
    private int productId;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    /**
     * "Visa" marks a visa line; any other value is a tour service such as "City Tours".
     */
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    @SerializedName("TotalAmount")
    @Expose
    private double totalAmount;
    @SerializedName("TravelDate")
    @Expose
    private String travelDate;
    @SerializedName("TransferType")
    @Expose
    private String transferType;
    @SerializedName("TourStartTime")
    @Expose
    private String tourStartTime;
    @SerializedName("Pickup")
    @Expose
    private String pickup;
    /**
     * Visa lines only; null otherwise.
     */
    @SerializedName("RoomType")
    @Expose
    private String roomType;

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public String getTransferType() {
        return transferType;
    }

    public String getTourStartTime() {
        return tourStartTime;
    }

    public String getPickup() {
        return pickup;
    }

    public String getRoomType() {
        return roomType;
    }
}
