package com.cyveria.newyearparty.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one transfer offered by a tour (an element of LstTransfer's "TransferName"
 * array), e.g. "Sharing Transfers", "Private Transfers" or "Without Transfers".
 */
public class TransferName {
    @SerializedName("TransferName")
    @Expose
    private String transferName;

    public String getTransferName() {
        return transferName;
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }
}
