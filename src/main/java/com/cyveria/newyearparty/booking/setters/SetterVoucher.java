/*
 * Carries one booking voucher as Gson fills it from the booking details reply. Each exposed field
 * takes the JSON key named in its @SerializedName, and a key the reply leaves out keeps the
 * field's initial value: zero, false, null or an empty list. Apart from the skip flag, the class
 * offers only getters, so callers can change it only through that flag or through the lists the
 * getters hand out. The cancellation policy screen reads it through BookingModel, taking its title
 * from the combo name or the first tour line and its rows from the policy list.
 */
package com.cyveria.newyearparty.booking.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyveria.newyearparty.cancelationpolicy.setters.CancellationPolicy;
import com.cyveria.newyearparty.visamodule.PassengerDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one voucher of the GetBookingDetails reply. BookingDate is ISO text,
 * "yyyy-MM-ddTHH:mm:ss". The three lists start empty, so an omitted key gives an empty list.
 */
public class SetterVoucher {

    /**
     * Numeric id of the booking; stays 0 if the reply omits it.
     */
    @SerializedName("BookingId")
    @Expose
    private int bookingId;
    /**
     * Shown on the cancellation policy screen after the label "Reference No: ".
     */
    @SerializedName("ReferenceNo")
    @Expose
    private String referenceNo;
    /**
     * For example "Confirmed", "Confirmation Pending", "Vouchered", "Completed", "Cancelled" or
     * "In Process".
     */
    @SerializedName("BookingStatus")
    @Expose
    private String bookingStatus;
    @SerializedName("BookingDate")
    @Expose
    private String bookingDate;
    @SerializedName("PaymentMethod")
    @Expose
    private String paymentMethod;
    @SerializedName("ShoppingTransactionNumber")
    @Expose
    private String shoppingTransactionNumber;
    @SerializedName("PassengerName")
    @Expose
    private String passengerName;
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("ComboName")
    @Expose
    private String comboName;
    /**
     * Counts of adults and children; as primitives they read 0, not null, when the key is missing.
     */
    @SerializedName("Adult")
    @Expose
    private int adult;
    @SerializedName("Children")
    @Expose
    private int children;
    /**
     * Text, not a number: the screens hand it straight to TextView.setText.
     */
    @SerializedName("NoOfVisa")
    @Expose
    private String noOfVisa;
    @SerializedName("ProcessingType")
    @Expose
    private String processingType;
    /**
     * Number of days as text; the screens append " Days".
     */
    @SerializedName("ProcessingTime")
    @Expose
    private String processingTime;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    @SerializedName("SupplierRefNo")
    @Expose
    private String supplierRefNo;
    /**
     * Sections separated by "@@@@@", parts by "@@@", label and value by ":"; may hold HTML.
     */
    @SerializedName("UsefullInfo")
    @Expose
    private String usefullInfo;
    /**
     * Two separate flags from the reply, kept apart from the app-side skip flag below; each is
     * false when its key is absent.
     */
    @SerializedName("IsDocumentUploaded")
    @Expose
    private boolean documentUploaded;
    @SerializedName("IsUploadDocumentDone")
    @Expose
    private boolean uploadDocumentDone;
    /**
     * Tour and visa lines of the voucher; when ComboName is empty, the first line's product name
     * titles the voucher.
     */
    @SerializedName("TourBookingList")
    @Expose
    private List<TourBookingList> tourBookingList = new ArrayList<TourBookingList>();
    /**
     * Each entry becomes one row on the cancellation policy screen, in list order; an empty list
     * shows that screen's empty message instead.
     */
    @SerializedName("CancellationPolicy")
    @Expose
    private List<CancellationPolicy> cancellationPolicy = new ArrayList<CancellationPolicy>();
    @SerializedName("PassengerDetails")
    @Expose
    private List<PassengerDetail> passengerDetails = new ArrayList<PassengerDetail>();
    /**
     * App-side only: set when the user skips the upload-document prompt. Never read from JSON.
     */
    private transient boolean uploadDocumentSkip;

    public int getBookingId() {
        return bookingId;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getShoppingTransactionNumber() {
        return shoppingTransactionNumber;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getComboName() {
        return comboName;
    }

    public int getAdult() {
        return adult;
    }

    public int getChildren() {
        return children;
    }

    public String getNoOfVisa() {
        return noOfVisa;
    }

    public String getProcessingType() {
        return processingType;
    }

    public String getProcessingTime() {
        return processingTime;
    }

    public String getNationality() {
        return nationality;
    }

    public String getSupplierRefNo() {
        return supplierRefNo;
    }

    public String getUsefullInfo() {
        return usefullInfo;
    }

    public boolean isDocumentUploaded() {
        return documentUploaded;
    }

    public boolean isUploadDocumentDone() {
        return uploadDocumentDone;
    }

    /**
     * Returns the voucher's own list, not a copy, so adding to it or removing from it changes this
     * voucher.
     */
    public List<TourBookingList> getTourBookingList() {
        return tourBookingList;
    }

    public List<CancellationPolicy> getCancellationPolicy() {
        return cancellationPolicy;
    }

    public List<PassengerDetail> getPassengerDetails() {
        return passengerDetails;
    }

    public boolean isUploadDocumentSkip() {
        return uploadDocumentSkip;
    }

    /**
     * The only setter: parsed fields stay as Gson filled them, while this flag is set by the app
     * and is lost when the object is rebuilt from a new reply.
     */
    public void setUploadDocumentSkip(boolean uploadDocumentSkip) {
        this.uploadDocumentSkip = uploadDocumentSkip;
    }
}
