/*
 * Holds the fields of a visa payload as a Gson-mapped bean. Each field with @SerializedName is
 * read and written under that JSON key, and the unannotated fields use their own names as keys
 * under Gson's default naming. The class holds only state: every accessor reads or replaces one
 * field without checks, and both lists start empty so callers can add to them at once.
 */
package com.cyveria.newyearparty.visamodule.visaobject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyveria.newyearparty.shoppingcart.setters.ItemList;
import com.cyveria.newyearparty.shoppingcart.setters.LstShoppingCart;

import java.util.ArrayList;
import java.util.List;

public class Payload {
    @Expose
    @SerializedName("ID")
    private String iD;
    @Expose
    @SerializedName("CountryId")
    private String countryId;
    /**
     * JSON keys are case-sensitive, so this "VisaID" field and visaId below ("VisaId") are
     * separate values, each set on its own and read through getVisaID and getVisaId.
     */
    @Expose
    @SerializedName("VisaID")
    private String visaID;
    @Expose
    @SerializedName("VisaName")
    private String visaName;
    @Expose
    @SerializedName("TravelDate")
    private String travelDate;
    /**
     * Kept as a String, so a count of 2 is written as "2" in quotes, not as a JSON number.
     */
    @Expose
    @SerializedName("NumbersOfVisa")
    private String numbersOfVisa;
    @Expose
    @SerializedName("VisaId")
    private String visaId;
    /**
     * Field name and key differ: livingId maps to "Living", while the separate LivingIn field maps
     * to "LivingIn".
     */
    @Expose
    @SerializedName("Living")
    private String livingId;
    @Expose
    @SerializedName("Nationality")
    private String nationality;
    @Expose
    @SerializedName("Express")
    private String express;
    /**
     * Starts as an empty list, so a response without the "ItemList" key leaves it empty rather
     * than null; setItemList can still put null here.
     */
    @Expose
    @SerializedName("ItemList")
    private List<ItemList> itemList = new ArrayList<>();
    /**
     * A String like the other amounts, so a total of 150 appears as "150" in quotes.
     */
    @Expose
    @SerializedName("TotalAED")
    private String totalAED;
    @SerializedName("VisaOptionId")
    @Expose
    private String visaOptionId;
    @SerializedName("UserId")
    @Expose
    private String userId;
    private String GuestUserId;
    private String UserCartId;
    private String AgentId;
    private String DeviceId;
    private String ShoppingCartId;
    @Expose
    @SerializedName("CouponCode")
    private String CouponCode;
    /**
     * Primitives, so when serialized an unset payload still writes false and 0 instead of omitting
     * the keys, and a response lacking them keeps those defaults.
     */
    private boolean IsSubAgent;
    private int Percentage;
    private String RateCategoryId;
    private String LivingIn;
    private String Url;

    /**
     * The key starts lowercase ("lstShoppingCart"), unlike the capitalized keys around it; it
     * starts empty, like itemList.
     */
    @Expose
    @SerializedName("lstShoppingCart")
    private List<LstShoppingCart> lstShoppingCart = new ArrayList<>();

    /**
     * Returns the stored list itself, so adding to the result changes this payload's list.
     */
    public List<LstShoppingCart> getLstShoppingCart() {
        return lstShoppingCart;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setLstShoppingCart(List<LstShoppingCart> lstShoppingCart) {
        this.lstShoppingCart = lstShoppingCart;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    /**
     * Reads the "VisaId" field, not "VisaID"; see getVisaID.
     */
    public String getVisaId() {
        return visaId;
    }

    public void setVisaId(String visaId) {
        this.visaId = visaId;
    }

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getVisaID() {
        return visaID;
    }

    public void setVisaID(String visaID) {
        this.visaID = visaID;
    }

    public String getVisaName() {
        return visaName;
    }

    public void setVisaName(String visaName) {
        this.visaName = visaName;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public String getNumbersOfVisa() {
        return numbersOfVisa;
    }

    public void setNumbersOfVisa(String numbersOfVisa) {
        this.numbersOfVisa = numbersOfVisa;
    }

    public String getLivingId() {
        return livingId;
    }

    public void setLivingId(String livingId) {
        this.livingId = livingId;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getTotalAED() {
        return totalAED;
    }

    public void setTotalAED(String totalAED) {
        this.totalAED = totalAED;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVisaOptionId() {
        return visaOptionId;
    }

    public void setVisaOptionId(String visaOptionId) {
        this.visaOptionId = visaOptionId;
    }

    public String getGuestUserId() {
        return GuestUserId;
    }

    public void setGuestUserId(String guestUserId) {
        GuestUserId = guestUserId;
    }

    public String getCouponCode() {
        return CouponCode;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
    }

    public String getShoppingCartId() {
        return ShoppingCartId;
    }

    public void setShoppingCartId(String shoppingCartId) {
        ShoppingCartId = shoppingCartId;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getAgentId() {
        return AgentId;
    }

    public void setAgentId(String agentId) {
        AgentId = agentId;
    }

    public String getUserCartId() {
        return UserCartId;
    }

    public void setUserCartId(String userCartId) {
        UserCartId = userCartId;
    }

    public List<ItemList> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemList> itemList) {
        this.itemList = itemList;
    }

    public String getLivingIn() {
        return LivingIn;
    }

    public void setLivingIn(String livingIn) {
        LivingIn = livingIn;
    }

    public String getRateCategoryId() {
        return RateCategoryId;
    }

    public void setRateCategoryId(String rateCategoryId) {
        RateCategoryId = rateCategoryId;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    /**
     * Gson ignores these accessors and works on the IsSubAgent field directly, so renaming the
     * field changes its JSON key.
     */
    public boolean isSubAgent() {
        return IsSubAgent;
    }

    public void setSubAgent(boolean subAgent) {
        IsSubAgent = subAgent;
    }

    public int getPercentage() {
        return Percentage;
    }

    public void setPercentage(int percentage) {
        Percentage = percentage;
    }
}
