/*
 * Pairs a tour id with its list of transfer names, both read from JSON by Gson.
 */
package com.cyveria.newyearparty.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LstTransfer {
   /**
    * The list starts empty, so a missing TransferName key gives an empty list, while
    * setTransferName(null) stores null.
    */
   @SerializedName("TransferName")
    @Expose
    private List<TransferName> transferName = new ArrayList<>();

    public List<TransferName> getTransferName() {
        return transferName;
    }

    public void setTransferName(List<TransferName> transferName) {
        this.transferName = transferName;
    }

    @SerializedName("TourId")
    @Expose
    private String tourId;

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }


}
