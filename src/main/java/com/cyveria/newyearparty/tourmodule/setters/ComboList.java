/*
 * Maps one combo entry from a JSON list onto fields through Gson. Each @SerializedName gives the
 * exact JSON key, and @Expose lets the field through an expose-only Gson. Prices, counts, the
 * rating and the discount are all held as Strings, so any sort or sum needs parsing first. An
 * absent key leaves its field null. The accessors pass values straight through with no validation.
 */
package com.cyveria.newyearparty.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComboList {


    @SerializedName("ComboId")
    @Expose
    private String comboId;
    @SerializedName("ComboName")
    @Expose
    private String comboName;
    @SerializedName("ComboDescription")
    @Expose
    private String comboDescription;
    @SerializedName("TourCount")
    @Expose
    private String tourCount;
    /**
     * FinalAdultAmount and FinalAdultAmountWithoutDiscount are separate keys, and nothing here
     * derives one from the other, so both must come from the JSON.
     */
    @SerializedName("FinalAdultAmount")
    @Expose
    private String finalAdultAmount;
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;
    /**
     * Discount is stored as text next to DiscountType, and this class never combines the two, so
     * what a discount value means depends on the type value sent with it.
     */
    @SerializedName("Discount")
    @Expose
    private String discount;
    @SerializedName("ReviewCount")
    @Expose
    private String reviewCount;
    @SerializedName("Rating")
    @Expose
    private String rating;
    /**
     * Only this field is capitalised in Java, but Gson binds it through the annotation, so
     * renaming the field would not change its JSON key.
     */
    @SerializedName("DiscountType")
    @Expose
    private String DiscountType;
    /**
     * Count is a separate key from TourCount, and both are kept as given with no check that they
     * agree.
     */
    @SerializedName("Count")
    @Expose
    private String count;


    @SerializedName("FinalAdultAmountWithoutDiscount")
    @Expose
    private String finalAdultAmountWithoutDiscount;

    public String getComboName() {
        return comboName;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public String getComboDescription() {
        return comboDescription;
    }

    public void setComboDescription(String comboDescription) {
        this.comboDescription = comboDescription;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTourCount() {
        return tourCount;
    }

    public void setTourCount(String tourCount) {
        this.tourCount = tourCount;
    }

    public String getFinalAdultAmount() {
        return finalAdultAmount;
    }

    public void setFinalAdultAmount(String finalAdultAmount) {
        this.finalAdultAmount = finalAdultAmount;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getFinalAdultAmountWithoutDiscount() {
        return finalAdultAmountWithoutDiscount;
    }

    public void setFinalAdultAmountWithoutDiscount(String finalAdultAmountWithoutDiscount) {
        this.finalAdultAmountWithoutDiscount = finalAdultAmountWithoutDiscount;
    }

    public String getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(String discountType) {
        DiscountType = discountType;
    }
}
