/*
 * Wraps a whole cart response: Gson fills the two lists from the lstVisaCart and lstTourComboCart
 * keys and builds each element through that element class's own bindings. Gson creates the object
 * with the no-argument constructor, so the field initializers run first. A payload that lacks one
 * of the keys therefore still yields an empty list rather than null.
 */
package com.cyveria.newyearparty.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SetterShoppingCart {

    @SerializedName("lstVisaCart")
    @Expose
    private List<LstVisaCart> lstVisaCart = new ArrayList<LstVisaCart>();
    @SerializedName("lstTourComboCart")
    @Expose
    private List<LstTourComboCart> lstTourComboCart = new ArrayList<LstTourComboCart>();

    /**
     * 
     * @return
     *     The lstVisaCart
     */
    public List<LstVisaCart> getLstVisaCart() {
        // Returns the stored list itself, not a copy, so adding or removing entries through it
        // changes this object.
        return lstVisaCart;
    }

    /**
     * 
     * @param lstVisaCart
     *     The lstVisaCart
     */
    public void setLstVisaCart(List<LstVisaCart> lstVisaCart) {
        // Replaces the list reference. Passing null makes later getLstVisaCart calls return null
        // instead of an empty list.
        this.lstVisaCart = lstVisaCart;
    }

    /**
     * 
     * @return
     *     The lstTourComboCart
     */
    public List<LstTourComboCart> getLstTourComboCart() {
        return lstTourComboCart;
    }

    /**
     * 
     * @param lstTourComboCart
     *     The lstTourComboCart
     */
    public void setLstTourComboCart(List<LstTourComboCart> lstTourComboCart) {
        this.lstTourComboCart = lstTourComboCart;
    }

}
