/*
 * Gson data holder for one payment entry: an agent code, a PayOderBy integer, a PayName string, a
 * payment type and a credit-charges flag. Four of the fields are bound to JSON keys by
 * @SerializedName and @Expose; the accessors only store and return values.
 */
package com.cyveria.newyearparty.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payment {

    @SerializedName("AgentCode")
    @Expose
    private String agentCode;
    /**
     * The key is spelled PayOderBy and must match that spelling in the JSON; as an Integer it
     * stays null when absent.
     */
    @SerializedName("PayOderBy")
    @Expose
    private Integer payOderBy;
    @SerializedName("PayName")
    @Expose
    private String payName;
    private String PaymentType;
    @SerializedName("CreditChargesYesNo")
    @Expose
    private Boolean creditChargesYesNo;

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    /**
     * @return The agentCode
     */
    public String getAgentCode() {
        return agentCode;
    }

    /**
     * @param agentCode The AgentCode
     */
    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }


    /**
     * @return The payName
     */
    public String getPayName() {
        return payName;
    }

    /**
     * @param payName The PayName
     */
    public void setPayName(String payName) {
        this.payName = payName;
    }


    /**
     * @return The creditChargesYesNo
     */
    public Boolean getCreditChargesYesNo() {
        return creditChargesYesNo;
    }

    /**
     * @param creditChargesYesNo The CreditChargesYesNo
     */
    public void setCreditChargesYesNo(Boolean creditChargesYesNo) {
        this.creditChargesYesNo = creditChargesYesNo;
    }

    public Integer getPayOderBy() {
        return payOderBy;
    }

    public void setPayOderBy(Integer payOderBy) {
        this.payOderBy = payOderBy;
    }
}
