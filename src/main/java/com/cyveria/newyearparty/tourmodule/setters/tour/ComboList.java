package com.cyveria.newyearparty.tourmodule.setters.tour;

/**
 * Typed copy of a listed combo, built by the screens from setters.ComboList (which holds the JSON
 * text). The selected flag is the local wishlist heart and is never sent.
 */
public class ComboList {
    private String comboName;
    private String comboDescription;
    private int comboId;
    /**
     * Boxed so the list sorts can call compareTo on it.
     */
    private Double finalAdultAmount;
    /**
     * Full image URL: the response's base URL joined with the combo's image path.
     */
    private String imagePath;
    /**
     * Percentage when discountType is 1. Stays 0 for combos built without it (from a notification
     * or the cart).
     */
    private double discount;
    private int discountType;
    private boolean selected;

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

    public int getComboId() {
        return comboId;
    }

    public void setComboId(int comboId) {
        this.comboId = comboId;
    }

    public Double getFinalAdultAmount() {
        return finalAdultAmount;
    }

    public void setFinalAdultAmount(double finalAdultAmount) {
        this.finalAdultAmount = finalAdultAmount;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
