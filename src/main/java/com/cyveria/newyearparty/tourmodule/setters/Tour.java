/*
 * Holds one tour's details as mapped from JSON by Gson: each field with @SerializedName takes the
 * JSON key named there. It also holds booking state that the app sets itself, such as the travel
 * date, the chosen rate option, the total cost and the cart id. None of the methods compute or
 * check anything; each getter returns the stored reference and each setter replaces it. The four
 * list fields start as empty ArrayLists, so they read as non-null until a setter or a JSON null
 * replaces them.
 */
package com.cyveria.newyearparty.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Tour {
    /**
     * The rate option the user picked, held apart from TourRateOptions; nothing here checks that
     * it is an element of that list. The reference is shared, so later changes to the option's
     * totals show through this tour.
     */
    private TourRateOption currentTourRateOption;
    /**
     * The travel date is kept twice, here as a Date and in travellDate as a String. The setters
     * never copy one into the other, so a caller that changes the date must set both or they will
     * disagree.
     */
    private Date dateForTravellDate;
    /**
     * Primitive double, so it reads 0.0 until setTotalCostForTour is called; 0.0 cannot be told
     * apart from a real zero cost.
     */
    private double totalCostForTour;
    /**
     * These fields have no annotations. With default Gson they still map by their exact field
     * names (e.g. "TransferName", "ByOrder"); a Gson built with
     * excludeFieldsWithoutExposeAnnotation skips them.
     */
    private String TransferName;
    private String travellDate;
    private String ByOrder;
    private String shoppingCartId;
    private String TourOptionName;
    /**
     * Boxed Integer and Double stay null until set. Unboxing them into int or double before they
     * are set throws NullPointerException.
     */
    private Integer ReviewCount;
    private Double AgentBuyingPrice;
    private String TourStatus;
    /**
     * The initializer runs through the implicit no-arg constructor, so a tour parsed from JSON
     * without this key keeps an empty list rather than null.
     */
    @SerializedName("CityTourImages")
    @Expose
    private List<CityTourImage> CityTourImages = new ArrayList<CityTourImage>();
    @SerializedName("TourReviews")
    @Expose
    private List<TourReview> TourReviews = new ArrayList<TourReview>();
    @SerializedName("CityTourTime")
    @Expose
    private List<CityTourTime> CityTourTime = new ArrayList<CityTourTime>();
    @SerializedName("TourRateOptions")
    @Expose
    private List<TourRateOption> TourRateOptions = new ArrayList<TourRateOption>();
    @SerializedName("CityTourID")
    @Expose
    private String CityTourID;
    @SerializedName("TourName")
    @Expose
    private String TourName;
    @SerializedName("TourDescription")
    @Expose
    private String TourDescription;
    @SerializedName("TermsAndCondition")
    @Expose
    private String TermsAndCondition;
    @SerializedName("UsefulInformation")
    @Expose
    private String UsefulInformation;
    @SerializedName("TourInclusion")
    @Expose
    private String TourInclusion;
    @SerializedName("ImagePath")
    @Expose
    private String ImagePath;
    @SerializedName("MainImage")
    @Expose
    private String MainImage;
    /**
     * Typed as CityTourTime, the same class as the CityTourTime list elements, so the
     * "CityTourType" key must hold a single JSON object, not an array or a plain string.
     */
    @SerializedName("CityTourType")
    @Expose
    private CityTourTime CityTourType;
    /**
     * Both ratings stay strings as received; callers must parse them before comparing or
     * averaging.
     */
    @SerializedName("AverageRating")
    @Expose
    private String AverageRating;
    @SerializedName("Rating")
    @Expose
    private String Rating;
    @SerializedName("URL")
    @Expose
    private String URL;
    /**
     * Primitive double: if the key is missing, or its value is JSON null, Gson leaves the default
     * 0.0.
     */
    @SerializedName("FinalAdultAmount")
    @Expose
    private double FinalAdultAmount;
    @SerializedName("CancellationName")
    @Expose
    private String CancellationName;
    @SerializedName("CancellationNameDescription")
    @Expose
    private String CancellationNameDescription;


    /**
     * @return The CityTourImages
     */
    public List<CityTourImage> getCityTourImages() {
        // Returns the live list, not a copy, so adding or removing items changes this tour's
        // images.
        return CityTourImages;
    }

    /**
     * @param CityTourImages The CityTourImages
     */
    public void setCityTourImages(List<CityTourImage> CityTourImages) {
        // Stores the caller's list reference as is; a null argument makes getCityTourImages return
        // null.
        this.CityTourImages = CityTourImages;
    }

    /**
     * @return The TourReviews
     */
    public List<TourReview> getTourReviews() {
        return TourReviews;
    }

    /**
     * @param TourReviews The TourReviews
     */
    public void setTourReviews(List<TourReview> TourReviews) {
        this.TourReviews = TourReviews;
    }

    /**
     * @return The CityTourTime
     */
    public List<CityTourTime> getCityTourTime() {
        return CityTourTime;
    }

    /**
     * @param CityTourTime The CityTourTime
     */
    public void setCityTourTime(List<CityTourTime> CityTourTime) {
        this.CityTourTime = CityTourTime;
    }

    /**
     * @return The TourRateOptions
     */
    public List<TourRateOption> getTourRateOptions() {
        // Returns the live list of all rate options; the one in use is tracked separately by
        // currentTourRateOption.
        return TourRateOptions;
    }

    /**
     * @param TourRateOptions The TourRateOptions
     */
    public void setTourRateOptions(List<TourRateOption> TourRateOptions) {
        this.TourRateOptions = TourRateOptions;
    }

    /**
     * @return The CityTourID
     */
    public String getCityTourID() {
        return CityTourID;
    }

    /**
     * @param CityTourID The CityTourID
     */
    public void setCityTourID(String CityTourID) {
        this.CityTourID = CityTourID;
    }

    /**
     * @return The TourName
     */
    public String getTourName() {
        return TourName;
    }

    /**
     * @param TourName The TourName
     */
    public void setTourName(String TourName) {
        this.TourName = TourName;
    }

    /**
     * @return The TourDescription
     */
    public String getTourDescription() {
        return TourDescription;
    }

    /**
     * @param TourDescription The TourDescription
     */
    public void setTourDescription(String TourDescription) {
        this.TourDescription = TourDescription;
    }

    /**
     * @return The TermsAndCondition
     */
    public String getTermsAndCondition() {
        return TermsAndCondition;
    }

    /**
     * @param TermsAndCondition The TermsAndCondition
     */
    public void setTermsAndCondition(String TermsAndCondition) {
        this.TermsAndCondition = TermsAndCondition;
    }

    /**
     * @return The UsefulInformation
     */
    public String getUsefulInformation() {
        return UsefulInformation;
    }

    /**
     * @param UsefulInformation The UsefulInformation
     */
    public void setUsefulInformation(String UsefulInformation) {
        this.UsefulInformation = UsefulInformation;
    }

    /**
     * @return The TourInclusion
     */
    public String getTourInclusion() {
        return TourInclusion;
    }

    /**
     * @param TourInclusion The TourInclusion
     */
    public void setTourInclusion(String TourInclusion) {
        this.TourInclusion = TourInclusion;
    }

    /**
     * @return The ImagePath
     */
    public String getImagePath() {
        return ImagePath;
    }

    /**
     * @param ImagePath The ImagePath
     */
    public void setImagePath(String ImagePath) {
        this.ImagePath = ImagePath;
    }

    /**
     * @return The MainImage
     */
    public String getMainImage() {
        return MainImage;
    }

    /**
     * @param MainImage The MainImage
     */
    public void setMainImage(String MainImage) {
        this.MainImage = MainImage;
    }

    /**
     * @return The CityTourType
     */
    public CityTourTime getCityTourType() {
        return CityTourType;
    }

    /**
     * @param CityTourType The CityTourType
     */
    public void setCityTourType(CityTourTime CityTourType) {
        // Accepts null, after which getCityTourType returns null.
        this.CityTourType = CityTourType;
    }

    /**
     * @return The AverageRating
     */
    public String getAverageRating() {
        return AverageRating;
    }

    /**
     * @param AverageRating The AverageRating
     */
    public void setAverageRating(String AverageRating) {
        this.AverageRating = AverageRating;
    }

    /**
     * @return The Rating
     */
    public String getRating() {
        return Rating;
    }

    /**
     * @param Rating The Rating
     */
    public void setRating(String Rating) {
        this.Rating = Rating;
    }

    /**
     * @return The URL
     */
    public String getURL() {
        return URL;
    }

    /**
     * @param URL The URL
     */
    public void setURL(String URL) {
        this.URL = URL;
    }

    /**
     * @return The FinalAdultAmount
     */
    public double getFinalAdultAmount() {
        // Returns 0.0 both when the amount was absent and when it was really zero.
        return FinalAdultAmount;
    }

    /**
     * @param FinalAdultAmount The FinalAdultAmount
     */
    public void setFinalAdultAmount(double FinalAdultAmount) {
        this.FinalAdultAmount = FinalAdultAmount;
    }

    /**
     * @return The CancellationName
     */
    public String getCancellationName() {
        return CancellationName;
    }

    /**
     * @param CancellationName The CancellationName
     */
    public void setCancellationName(String CancellationName) {
        this.CancellationName = CancellationName;
    }

    /**
     * @return The CancellationNameDescription
     */
    public String getCancellationNameDescription() {
        return CancellationNameDescription;
    }

    /**
     * @param CancellationNameDescription The CancellationNameDescription
     */
    public void setCancellationNameDescription(String CancellationNameDescription) {
        this.CancellationNameDescription = CancellationNameDescription;
    }

    //----------------- Addditioanl method ------------------------//
    public String getTravellDate() {
        // The raw date string; its format is whatever the caller stored, since nothing here parses
        // it.
        return travellDate;
    }

    public void setTravellDate(String travellDate) {
        // Only the string form changes; dateForTravellDate keeps its old value.
        this.travellDate = travellDate;
    }

    public Date getDateForTravellDate() {
        return dateForTravellDate;
    }

    public void setDateForTravellDate(Date dateForTravellDate) {
        // Stores the same Date object, which stays mutable; changing it later also changes this
        // tour's date.
        this.dateForTravellDate = dateForTravellDate;
    }

    public TourRateOption getCurrentTourRateOption() {
        return currentTourRateOption;
    }

    public void setCurrentTourRateOption(TourRateOption currentTourRateOption) {
        this.currentTourRateOption = currentTourRateOption;
    }

    public double getTotalCostForTour() {
        // Returns only the value last passed to setTotalCostForTour; no price is summed from the
        // rate options here.
        return totalCostForTour;
    }

    public void setTotalCostForTour(double totalCostForTour) {
        this.totalCostForTour = totalCostForTour;
    }

    public String getTransferName() {
        return TransferName;
    }

    public void setTransferName(String transferName) {
        // The parameter is lowercase and the field is capitalized, so the plain assignment hits
        // the field. If the parameter were renamed to match the field, the line would need "this."
        // to avoid assigning the parameter to itself.
        TransferName = transferName;
    }

    public String getByOrder() {
        return ByOrder;
    }

    public void setByOrder(String byOrder) {
        ByOrder = byOrder;
    }

    public String getShoppingCartId() {
        return shoppingCartId;
    }

    public void setShoppingCartId(String shoppingCartId) {
        this.shoppingCartId = shoppingCartId;
    }

    public String getTourOptionName() {
        return TourOptionName;
    }

    public void setTourOptionName(String tourOptionName) {
        TourOptionName = tourOptionName;
    }

    public Integer getReviewCount() {
        // May return null; see the field note before unboxing.
        return ReviewCount;
    }

    public void setReviewCount(Integer reviewCount) {
        ReviewCount = reviewCount;
    }

    public Double getAgentBuyingPrice() {
        return AgentBuyingPrice;
    }

    public void setAgentBuyingPrice(Double agentBuyingPrice) {
        // Accepts null, which clears the price back to unset.
        AgentBuyingPrice = agentBuyingPrice;
    }



    public String getTourStatus() {
        // Free-form status text; nothing here limits it to fixed values.
        return TourStatus;
    }

    public void setTourStatus(String tourStatus) {
        TourStatus = tourStatus;
    }


}
