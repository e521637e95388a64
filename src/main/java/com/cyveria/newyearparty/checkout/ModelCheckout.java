package com.cyveria.newyearparty.checkout;

/**
 * Holds the payment type chosen for the current checkout. Types: 1 credit card (paid on the
 * payment page), 2 cash collected by concierge, 3 cash collected by driver, any other value
 * credit limit.
 */
public class ModelCheckout {

    public static final int PAYMENT_TYPE_CARD = 1;

    private static ModelCheckout modelCheckout;
    /**
     * Starts as the card type: the cart opens checkout directly on the main host, without
     * ActivityPaymentOptions.
     */
    private int currentPaymentType = PAYMENT_TYPE_CARD;

    private ModelCheckout() {

    }

    public static ModelCheckout getInstance() {
        if (modelCheckout == null) {
            modelCheckout = new ModelCheckout();
        }
        return modelCheckout;
    }

    public int getCurrentPaymentType() {
        return currentPaymentType;
    }

    public void setCurrentPaymentType(int currentPaymentType) {
        this.currentPaymentType = currentPaymentType;
    }
}
