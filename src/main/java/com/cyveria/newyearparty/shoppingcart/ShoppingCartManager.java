package com.cyveria.newyearparty.shoppingcart;

import com.cyveria.newyearparty.visamodule.PaymentInfoObject;

/**
 * Holds the cart entry being edited and the card details entered at checkout, for the whole
 * process. The cart lists and totals live in manager.ShoppingCartManger.
 */
public class ShoppingCartManager {

    private static ShoppingCartManager shoppingCartManager;
    /**
     * Set by the cart's edit action and read by the edit flow (ActivitySelectNoOfTraveller,
     * ActivityTourOptions). Null until an entry is edited.
     */
    private ShoppingCartObject currentShoppinCartObject;
    /**
     * Set by CheckoutPaymentInfo. Null until card details are entered.
     */
    private PaymentInfoObject paymentInfoObject;

    private ShoppingCartManager() {

    }

    public static ShoppingCartManager getInstance() {
        if (shoppingCartManager == null) {
            shoppingCartManager = new ShoppingCartManager();
        }
        return shoppingCartManager;
    }

    public ShoppingCartObject getCurrentShoppinCartObject() {
        return currentShoppinCartObject;
    }

    public void setCurrentShoppinCartObject(ShoppingCartObject currentShoppinCartObject) {
        this.currentShoppinCartObject = currentShoppinCartObject;
    }

    public PaymentInfoObject getPaymentInfoObject() {
        return paymentInfoObject;
    }

    public void setPaymentInfoObject(PaymentInfoObject paymentInfoObject) {
        this.paymentInfoObject = paymentInfoObject;
    }
}
