package com.cyveria.newyearparty.booking.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for one entry of the GuestUserBookingList reply (a top-level JSON array). Dates are
 * ISO text, "yyyy-MM-ddTHH:mm:ss".
 */
public class BookingListObject {

    @SerializedName("BookingId")
    @Expose
    private int bookingId;
    @SerializedName("ReferenceNo")
    @Expose
    private String referenceNo;
    /**
     * Null or empty for a booking that is not part of a combo.
     */
    @SerializedName("ComboName")
    @Expose
    private String comboName;
    /**
     * One of "Confirmed", "Completed", "Cancelled" or "In Process".
     */
    @SerializedName("BookingStatus")
    @Expose
    private String bookingStatus;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    @SerializedName("BookingDate")
    @Expose
    private String bookingDate;
    @SerializedName("TravelDate")
    @Expose
    private String travelDate;
    /**
     * Filled on the app side: the ids of every booking merged into this entry. Transient, so it is
     * never read from the reply and always starts as an empty list.
     */
    private transient ArrayList<Integer> bookingIds = new ArrayList<Integer>();

    public BookingListObject() {
    }

    public int getBookingId() {
        return bookingId;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getComboName() {
        return comboName;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public String getProductName() {
        return productName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public ArrayList<Integer> getBookingIds() {
        return bookingIds;
    }
}
