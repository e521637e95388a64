package com.cyveria.newyearparty.booking.model;

import com.cyveria.newyearparty.booking.setters.SetterVoucher;

/**
 * Process-wide holder for the voucher and the line of it that ActivityVoucherDetailNew shows. The
 * voucher row's eye icon sets both before it starts that screen.
 */
public class ModelVoucherDetailsNew {

    private static ModelVoucherDetailsNew modelVoucherDetailsNew;
    private SetterVoucher setterVoucher;
    /**
     * Index into the voucher's TourBookingList.
     */
    private int positionOfSelcetdVoucher;

    private ModelVoucherDetailsNew() {

    }

    public static ModelVoucherDetailsNew getInstance() {
        if (modelVoucherDetailsNew == null) {
            modelVoucherDetailsNew = new ModelVoucherDetailsNew();
        }
        return modelVoucherDetailsNew;
    }

    public SetterVoucher getSetterVoucher() {
        return setterVoucher;
    }

    public void setSetterVoucher(SetterVoucher setterVoucher) {
        this.setterVoucher = setterVoucher;
    }

    public int getPositionOfSelcetdVoucher() {
        return positionOfSelcetdVoucher;
    }

    public void setPositionOfSelcetdVoucher(int positionOfSelcetdVoucher) {
        this.positionOfSelcetdVoucher = positionOfSelcetdVoucher;
    }
}
