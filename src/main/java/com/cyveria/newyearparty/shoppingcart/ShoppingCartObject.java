package com.cyveria.newyearparty.shoppingcart;

import com.cyveria.newyearparty.tourmodule.setters.Tour;

import java.util.ArrayList;

/**
 * One entry of the cart as built by ActivityShoppingCart from the cart rows: a single tour, or a
 * combo holding one Tour per combo tour. Item type 1 is a tour entry.
 */
public class ShoppingCartObject {

    private String itemId;
    private String comboId;
    private String tourName;
    private String selectedAdult;
    private String selectedChild;
    private String tourDate;
    private double totalPrice;
    private int itemType;
    private String startTime;
    private boolean isCombo;
    private ArrayList<Tour> listTours;

    private String cityID;
    private String countryId;
    private String cartID;
    private String transferType;
    private String discount;
    /**
     * Boxed, because the cart row may carry no agent buying price. Combo entries never set it.
     */
    private Double totalAgentBuingPrice;
    private boolean counCodeApply;

    // Visa entry fields. Visas are kept in ShoppingCartManger's visa list, so no entry of this
    // class fills them.
    private String visaType;
    private String totalVisa;
    private String visaNationality;
    private double visaPrice;
    private String noOfVisa;
    private int expressVisa;
    private String selectedVisaDate;

    /**
     * A combo entry, keyed by its combo id.
     */
    public ShoppingCartObject(String comboId, String tourName, String selectedAdult, String selectedChild,
                              String tourDate, Double totalPrice, int itemType, String startTime,
                              boolean isCombo, ArrayList<Tour> listTours) {
        this.comboId = comboId;
        this.tourName = tourName;
        this.selectedAdult = selectedAdult;
        this.selectedChild = selectedChild;
        this.tourDate = tourDate;
        this.totalPrice = totalPrice;
        this.itemType = itemType;
        this.startTime = startTime;
        this.isCombo = isCombo;
        this.listTours = listTours;
    }

    /**
     * A single tour entry, keyed by its tour id. Its combo id stays null.
     */
    public ShoppingCartObject(String itemId, String tourName, String selectedAdult, String selectedChild,
                              String tourDate, Double totalPrice, int itemType, String startTime,
                              ArrayList<Tour> listTours) {
        this.itemId = itemId;
        this.tourName = tourName;
        this.selectedAdult = selectedAdult;
        this.selectedChild = selectedChild;
        this.tourDate = tourDate;
        this.totalPrice = totalPrice;
        this.itemType = itemType;
        this.startTime = startTime;
        this.isCombo = false;
        this.listTours = listTours;
    }

    public String getItemId() {
        return itemId;
    }

    public String getComboId() {
        return comboId;
    }

    public boolean isCombo() {
        return isCombo;
    }

    public String getTourName() {
        return tourName;
    }

    public String getSelectedAdult() {
        return selectedAdult;
    }

    public String getSelectedChild() {
        return selectedChild;
    }

    public String getTourDate() {
        return tourDate;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getItemType() {
        return itemType;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * The list itself, so tours added to it belong to this entry.
     */
    public ArrayList<Tour> getListTours() {
        return listTours;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCartID() {
        return cartID;
    }

    public void setCartID(String cartID) {
        this.cartID = cartID;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * 0 when no agent buying price was set, so the cart can sum it over every entry.
     */
    public double getTotalAgentBuingPrice() {
        if (totalAgentBuingPrice == null) {
            return 0;
        }
        return totalAgentBuingPrice;
    }

    public void setTotalAgentBuingPrice(Double totalAgentBuingPrice) {
        this.totalAgentBuingPrice = totalAgentBuingPrice;
    }

    public boolean isCounCodeApply() {
        return counCodeApply;
    }

    public void setCounCodeApply(boolean counCodeApply) {
        this.counCodeApply = counCodeApply;
    }

    public String getVisaType() {
        return visaType;
    }

    public String getTotalVisa() {
        return totalVisa;
    }

    public String getVisaNationality() {
        return visaNationality;
    }

    public double getVisaPrice() {
        return visaPrice;
    }

    public String getNoOfVisa() {
        return noOfVisa;
    }

    public int getExpressVisa() {
        return expressVisa;
    }

    public String getSelectedVisaDate() {
        return selectedVisaDate;
    }
}
