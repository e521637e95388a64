package com.cyveria.newyearparty.visamodule;

/**
 * Card details entered on CheckoutPaymentInfo. Kept in ShoppingCartManager until
 * RaynaPaymentActivity hands them to the payment page. All values are kept as typed, as strings.
 */
public class PaymentInfoObject {

    private String cardNo;
    private String nameOnCard;
    private String cvcNo;
    private String expiryMonth;
    private String expiryYear;
    private String amount;
    private String cardType;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public String getCvcNo() {
        return cvcNo;
    }

    public void setCvcNo(String cvcNo) {
        this.cvcNo = cvcNo;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    /**
     * The cart total in AED at the time the card was entered. The payment page is sent the
     * current cart total instead; this one is only logged.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
