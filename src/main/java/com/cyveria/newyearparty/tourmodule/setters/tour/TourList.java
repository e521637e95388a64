package com.cyveria.newyearparty.tourmodule.setters.tour;

import com.cyveria.newyearparty.tourmodule.setters.LstTransfer;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed copy of a listed tour, built by the screens from setters.TourList (which holds the JSON
 * text) with ids, amounts, rating and review count parsed. The selected flag is the local wishlist
 * heart and is never sent.
 */
public class TourList {
    private int cityTourTypeId;
    private String cityTourTypeName;
    private int cityTourID;
    private String tourName;
    private String duration;
    /**
     * Boxed, as in setters.TourList, so the list sorts can call compareTo on it.
     */
    private Double finalAdultAmount;
    private double finalChildAmount;
    private double privateAmount;
    /**
     * Full image URL: the response's base URL joined with the tour's image path.
     */
    private String mainImage;
    private String imagePath;
    private double rating;
    private int reviewCount;
    private int isPercentage;
    private double isDiscount;
    private List<LstTransfer> lstTransfers = new ArrayList<>();
    private boolean selected;

    public int getCityTourTypeId() {
        return cityTourTypeId;
    }

    public void setCityTourTypeId(int cityTourTypeId) {
        this.cityTourTypeId = cityTourTypeId;
    }

    public String getCityTourTypeName() {
        return cityTourTypeName;
    }

    public void setCityTourTypeName(String cityTourTypeName) {
        this.cityTourTypeName = cityTourTypeName;
    }

    public int getCityTourID() {
        return cityTourID;
    }

    public void setCityTourID(int cityTourID) {
        this.cityTourID = cityTourID;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Double getFinalAdultAmount() {
        return finalAdultAmount;
    }

    public void setFinalAdultAmount(Double finalAdultAmount) {
        this.finalAdultAmount = finalAdultAmount;
    }

    public void setFinalChildAmount(double finalChildAmount) {
        this.finalChildAmount = finalChildAmount;
    }

    public double getPrivateAmount() {
        return privateAmount;
    }

    public void setPrivateAmount(double privateAmount) {
        this.privateAmount = privateAmount;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getImagePath() {
        return imagePath;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setIsPercentage(int isPercentage) {
        this.isPercentage = isPercentage;
    }

    /**
     * 1 marks a tour on special offer.
     */
    public double getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(double isDiscount) {
        this.isDiscount = isDiscount;
    }

    public List<LstTransfer> getLstTransfers() {
        return lstTransfers;
    }

    public void setLstTransfers(List<LstTransfer> lstTransfers) {
        this.lstTransfers = lstTransfers;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
