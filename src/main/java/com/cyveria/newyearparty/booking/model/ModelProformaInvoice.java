package com.cyveria.newyearparty.booking.model;

import com.cyveria.newyearparty.booking.setters.SetterVoucher;

import java.util.ArrayList;

/**
 * Process-wide holder for the vouchers of the booking on screen. ActivityBookingDetail stores them
 * when GetBookingDetails answers; ActivityProformaInvoice renders them. The list is null until then.
 */
public class ModelProformaInvoice {

    private static ModelProformaInvoice modelProformaInvoice;
    private ArrayList<SetterVoucher> setterVoucherArrayList;

    private ModelProformaInvoice() {

    }

    public static ModelProformaInvoice getInstance() {
        if (modelProformaInvoice == null) {
            modelProformaInvoice = new ModelProformaInvoice();
        }
        return modelProformaInvoice;
    }

    public ArrayList<SetterVoucher> getSetterVoucherArrayList() {
        return setterVoucherArrayList;
    }

    public void setSetterVoucherArrayList(ArrayList<SetterVoucher> setterVoucherArrayList) {
        this.setterVoucherArrayList = setterVoucherArrayList;
    }
}
