/*
 * Holds the current voucher and a cancellation-policy total in one process-wide instance, created
 * on the first getInstance call, so screens can share these values without passing them around.
 * Both values stay unset (null and 0.0) until their setters run.
 */
package com.cyveria.newyearparty.booking;

import com.cyveria.newyearparty.booking.setters.SetterVoucher;

public class BookingModel {

    public static BookingModel bookingModel;
    private SetterVoucher setterVoucher;
    private double forCancelationPolicyTotalAmount;

    private BookingModel() {

    }

    public static BookingModel getInstance() {

        if (bookingModel == null) {
            bookingModel = new BookingModel();
        }

        return bookingModel;
    }

    public SetterVoucher getSetterVoucher() {
        return setterVoucher;
    }

    public void setSetterVoucher(SetterVoucher setterVoucher) {
        this.setterVoucher = setterVoucher;
    }

    public double getForCancelationPolicyTotalAmount() {
        return forCancelationPolicyTotalAmount;
    }

    public void setForCancelationPolicyTotalAmount(double forCancelationPolicyTotalAmount) {
        this.forCancelationPolicyTotalAmount = forCancelationPolicyTotalAmount;
    }
}
