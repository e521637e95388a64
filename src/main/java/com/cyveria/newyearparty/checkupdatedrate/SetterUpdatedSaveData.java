package com.cyveria.newyearparty.checkupdatedrate;

import com.cyveria.newyearparty.shoppingcart.setters.LstShoppingCart;

import java.util.ArrayList;

/**
 * Result of ThreadGetUpdatedRates: the recomputed totals and the cart lines rebuilt from the
 * latest rates. Updatedtotal is the marked-up tour total plus the visa total.
 */
public class SetterUpdatedSaveData {

    private double totalTourPrice;
    private double totalVisaPrice;
    private double updatedtotal;
    private ArrayList<LstShoppingCart> listShoppingCart;

    public double getTotalTourPrice() {
        return totalTourPrice;
    }

    public void setTotalTourPrice(double totalTourPrice) {
        this.totalTourPrice = totalTourPrice;
    }

    public double getTotalVisaPrice() {
        return totalVisaPrice;
    }

    public void setTotalVisaPrice(double totalVisaPrice) {
        this.totalVisaPrice = totalVisaPrice;
    }

    public double getUpdatedtotal() {
        return updatedtotal;
    }

    public void setUpdatedtotal(double updatedtotal) {
        this.updatedtotal = updatedtotal;
    }

    public ArrayList<LstShoppingCart> getListShoppingCart() {
        return listShoppingCart;
    }

    public void setListShoppingCart(ArrayList<LstShoppingCart> listShoppingCart) {
        this.listShoppingCart = listShoppingCart;
    }
}
