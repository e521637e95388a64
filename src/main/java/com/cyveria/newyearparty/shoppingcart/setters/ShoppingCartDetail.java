/*
 * Carries the price and offer details of one cart entry as Gson binds them, and holds every value,
 * prices included, as a String. Each field takes the JSON key named in its @SerializedName. The
 * accessors store and return values unchanged, so arithmetic on any price needs the caller to
 * parse the text first. Missing keys leave fields null.
 */
package com.cyveria.newyearparty.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShoppingCartDetail {

    @SerializedName("SupplierName")
    @Expose
    private String supplierName;
    /**
     * A String, so Gson keeps a JSON number as its text: 120.50 is stored as "120.50" and 120 as
     * "120". Double.parseDouble on the result throws a NullPointerException when the value is null
     * and a NumberFormatException for non-numeric text.
     */
    @SerializedName("CompanyBuyingPrice")
    @Expose
    private String companyBuyingPrice;
    @SerializedName("CompanySellingPrice")
    @Expose
    private String companySellingPrice;
    /**
     * A String here, while SetterUserShoppingCart keeps AgentBuyingPrice as a Double, so copying
     * between the two needs a parse or a format step.
     */
    @SerializedName("AgentBuyingPrice")
    @Expose
    private String agentBuyingPrice;
    @SerializedName("AgentSellingPrice")
    @Expose
    private String agentSellingPrice;
    /**
     * Gson matches this key letter for letter, so the string must stay as written for the field to
     * bind. The accessor names must also stay as they are for existing callers to compile.
     */
    @SerializedName("SubAgentBuyingPice")
    @Expose
    private String subAgentBuyingPice;
    @SerializedName("SubAgentSellingPrice")
    @Expose
    private String subAgentSellingPrice;
    @SerializedName("FinalSellingPrice")
    @Expose
    private String finalSellingPrice;
    @SerializedName("OfferCode")
    @Expose
    private String offerCode;
    /**
     * Bound only when the payload key matches this exact spelling; otherwise the field stays null.
     */
    @SerializedName("IncudedOfferDiscount")
    @Expose
    private String incudedOfferDiscount;
    /**
     * Like the key above, this string must match the payload exactly, or the field silently stays
     * null.
     */
    @SerializedName("GrossWitohutDiscount")
    @Expose
    private String grossWitohutDiscount;
    /**
     * DiscountPer and DiscountPerText are separate keys. Nothing here derives one from the other,
     * so each comes only from the payload or from its own setter.
     */
    @SerializedName("DiscountPer")
    @Expose
    private String discountPer;
    @SerializedName("DiscountPerText")
    @Expose
    private String discountPerText;

    /**
     * 
     * @return
     *     The supplierName
     */
    public String getSupplierName() {
        // Every getter in this class returns the stored String reference, which is null if its key
        // was absent.
        return supplierName;
    }

    /**
     * 
     * @param supplierName
     *     The SupplierName
     */
    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    /**
     * 
     * @return
     *     The companyBuyingPrice
     */
    public String getCompanyBuyingPrice() {
        return companyBuyingPrice;
    }

    /**
     * 
     * @param companyBuyingPrice
     *     The CompanyBuyingPrice
     */
    public void setCompanyBuyingPrice(String companyBuyingPrice) {
        this.companyBuyingPrice = companyBuyingPrice;
    }

    /**
     * 
     * @return
     *     The companySellingPrice
     */
    public String getCompanySellingPrice() {
        return companySellingPrice;
    }

    /**
     * 
     * @param companySellingPrice
     *     The CompanySellingPrice
     */
    public void setCompanySellingPrice(String companySellingPrice) {
        this.companySellingPrice = companySellingPrice;
    }

    /**
     * 
     * @return
     *     The agentBuyingPrice
     */
    public String getAgentBuyingPrice() {
        return agentBuyingPrice;
    }

    /**
     * 
     * @param agentBuyingPrice
     *     The AgentBuyingPrice
     */
    public void setAgentBuyingPrice(String agentBuyingPrice) {
        this.agentBuyingPrice = agentBuyingPrice;
    }

    /**
     * 
     * @return
     *     The agentSellingPrice
     */
    public String getAgentSellingPrice() {
        return agentSellingPrice;
    }

    /**
     * 
     * @param agentSellingPrice
     *     The AgentSellingPrice
     */
    public void setAgentSellingPrice(String agentSellingPrice) {
        this.agentSellingPrice = agentSellingPrice;
    }

    /**
     * 
     * @return
     *     The subAgentBuyingPice
     */
    public String getSubAgentBuyingPice() {
        return subAgentBuyingPice;
    }

    /**
     * 
     * @param subAgentBuyingPice
     *     The SubAgentBuyingPice
     */
    public void setSubAgentBuyingPice(String subAgentBuyingPice) {
        this.subAgentBuyingPice = subAgentBuyingPice;
    }

    /**
     * 
     * @return
     *     The subAgentSellingPrice
     */
    public String getSubAgentSellingPrice() {
        return subAgentSellingPrice;
    }

    /**
     * 
     * @param subAgentSellingPrice
     *     The SubAgentSellingPrice
     */
    public void setSubAgentSellingPrice(String subAgentSellingPrice) {
        this.subAgentSellingPrice = subAgentSellingPrice;
    }

    /**
     * 
     * @return
     *     The finalSellingPrice
     */
    public String getFinalSellingPrice() {
        // Not computed from the company, agent or sub-agent prices; it holds only what the payload
        // or setFinalSellingPrice stored.
        return finalSellingPrice;
    }

    /**
     * 
     * @param finalSellingPrice
     *     The FinalSellingPrice
     */
    public void setFinalSellingPrice(String finalSellingPrice) {
        this.finalSellingPrice = finalSellingPrice;
    }

    /**
     * 
     * @return
     *     The offerCode
     */
    public String getOfferCode() {
        // Returned as sent. This class does not check whether the code matches
        // IncudedOfferDiscount or any other field.
        return offerCode;
    }

    /**
     * 
     * @param offerCode
     *     The OfferCode
     */
    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    /**
     * 
     * @return
     *     The incudedOfferDiscount
     */
    public String getIncudedOfferDiscount() {
        return incudedOfferDiscount;
    }

    /**
     * 
     * @param incudedOfferDiscount
     *     The IncudedOfferDiscount
     */
    public void setIncudedOfferDiscount(String incudedOfferDiscount) {
        this.incudedOfferDiscount = incudedOfferDiscount;
    }

    /**
     * 
     * @return
     *     The grossWitohutDiscount
     */
    public String getGrossWitohutDiscount() {
        return grossWitohutDiscount;
    }

    /**
     * 
     * @param grossWitohutDiscount
     *     The GrossWitohutDiscount
     */
    public void setGrossWitohutDiscount(String grossWitohutDiscount) {
        this.grossWitohutDiscount = grossWitohutDiscount;
    }

    /**
     * 
     * @return
     *     The discountPer
     */
    public String getDiscountPer() {
        return discountPer;
    }

    /**
     * 
     * @param discountPer
     *     The DiscountPer
     */
    public void setDiscountPer(String discountPer) {
        this.discountPer = discountPer;
    }

    /**
     * 
     * @return
     *     The discountPerText
     */
    public String getDiscountPerText() {
        return discountPerText;
    }

    /**
     * 
     * @param discountPerText
     *     The DiscountPerText
     */
    public void setDiscountPerText(String discountPerText) {
        this.discountPerText = discountPerText;
    }

}
