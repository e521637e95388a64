/*
 * Holds the cart state for the whole process as one lazily created instance: the tour list, the
 * visa list, the totals, the counts, the selected position and the discount. Nothing here computes
 * a value; each total stays as last set by a caller, such as the tour cart fragment after it sums
 * its list. The getters return the stored list references, and the totals and counts are public
 * fields, so any code can change the shared state directly.
 */
package com.cyveria.newyearparty.shoppingcart.manager;

import com.cyveria.newyearparty.shoppingcart.ShoppingCartObject;
import com.cyveria.newyearparty.shoppingcart.setters.LstVisaCart;

import java.util.ArrayList;

public class ShoppingCartManger {

    /**
     * Public and static, so assigning it a new instance or null swaps the state seen by every
     * later getShoppingCartManager call.
     */
    public static ShoppingCartManger shoppingCartManger;
    /**
     * Stays null until setListShoppingCartTours is called, and callers that call size() on it need
     * it to be set first.
     */
    private ArrayList<ShoppingCartObject> listShoppingCartTours;
    public double totalTourPrice;
    public double totalVisaPrice;
    /**
     * Starts at 0 and only changes through its setter.
     */
    private int currentSelectedPosotion;
    public int tourCount;
    public int visaCount;
    public double totalConciergePrice;
    public double totalBuingPrice;
    public double discountedAmount;

    ArrayList<LstVisaCart> listVisaShoopingCart;

    public double getTotalConciergePrice() {
        return totalConciergePrice;
    }

    public void setTotalConciergePrice(double totalConciergePrice) {
        this.totalConciergePrice = totalConciergePrice;
    }

    public double getTotalBuingPrice() {
        return totalBuingPrice;
    }

    public void setTotalBuingPrice(double totalBuingPrice) {
       this.totalBuingPrice = totalBuingPrice;
    }

    public double getDiscountedAmount() {
        return discountedAmount;
    }

    public void setDiscountedAmount(double discountedAmount) {
        this.discountedAmount = discountedAmount;
    }

    public ArrayList<LstVisaCart> getListVisaShoopingCart() {
        return listVisaShoopingCart;
    }

    public void setListVisaShoopingCart(ArrayList<LstVisaCart> listVisaShoopingCart) {
        this.listVisaShoopingCart = listVisaShoopingCart;
    }

    public int getCurrentSelectedPosotion() {
        return currentSelectedPosotion;
    }

    public void setCurrentSelectedPosotion(int currentSelectedPosotion) {
        this.currentSelectedPosotion = currentSelectedPosotion;
    }

    public int getTourCount() {
        return tourCount;
    }

    public void setTourCount(int tourCount) {
        this.tourCount = tourCount;
    }

    public int getVisaCount() {
        return visaCount;
    }

    public void setVisaCount(int visaCount) {
        this.visaCount = visaCount;
    }

    /**
     * Private, so getShoppingCartManager is the only way to get an instance.
     */
    private ShoppingCartManger() {

    }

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

    /**
     * The first call creates the instance with every number at 0 and both lists null, and each
     * later call returns that same instance.
     */
    public static ShoppingCartManger getShoppingCartManager() {

        if (shoppingCartManger == null) {
            shoppingCartManger = new ShoppingCartManger();
        }
        return shoppingCartManger;
    }

    /**
     * Returns the stored list itself, so adding or removing through it changes the cart for all
     * callers.
     */
    public ArrayList<ShoppingCartObject> getListShoppingCartTours() {
        return listShoppingCartTours;
    }

    public void setListShoppingCartTours(ArrayList<ShoppingCartObject> listShoppingCartTours) {
        this.listShoppingCartTours = listShoppingCartTours;
    }
}
