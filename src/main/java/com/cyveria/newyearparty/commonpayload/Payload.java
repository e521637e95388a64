/*
 * Holds the request fields that sit inside CommonPayload's payload property: user and agent
 * identifiers, tour and combo choices, passenger and cart lists, booking references, amounts and
 * flags. The class has only plain getters and setters, so no field is checked, derived or linked
 * to another; a caller fills the ones a given API needs. Gson reads and writes the fields
 * themselves, not the accessors, so each JSON key is the @SerializedName value or else the field
 * name exactly as written. Unset strings stay null and a default Gson omits them, while the four
 * lists start empty and the primitive booleans and double always carry a value.
 */
package com.cyveria.newyearparty.commonpayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyveria.newyearparty.passengerdetail.setters.LstPassenger;
import com.cyveria.newyearparty.shoppingcart.setters.ItemList;
import com.cyveria.newyearparty.shoppingcart.setters.LstShoppingCart;
import com.cyveria.newyearparty.tourmodule.setters.Tourdatum;

import java.util.ArrayList;
import java.util.List;

public class Payload {

    @SerializedName("UserId")
    @Expose
    private String UserId;

    private String DeviceId;

    /**
     * GuestUserId is separate from the annotated GuestId field: they use different keys and
     * setting one never fills the other.
     */
    private String GuestUserId;

    private String ShoppingTransNo;

    /**
     * The Java name emailId differs from the key EmailId, so the JSON uses the capitalised form
     * while the accessors use the lowercase one.
     */
    @SerializedName("EmailId")
    @Expose
    private String emailId;

    @SerializedName("PrimaryMailId")
    @Expose
    private String primaryMailId;

    @SerializedName("PrimaryMobileNo")
    @Expose
    private String primaryMobileNo;

    @SerializedName("LocalCurrency")
    @Expose
    private String localCurrency;

    /**
     * The factor is held as text; nothing here parses or checks it, so any conversion using it
     * happens in calling code.
     */
    @SerializedName("LocalCurrencyFactor")
    @Expose
    private String localCurrencyFactor;
    /**
     * TotalAED, Discount and TotalAmount are strings with no link among them: setting one never
     * updates another, and no total is computed in this class.
     */
    @SerializedName("TotalAED")
    @Expose
    private String TotalAED;
    @SerializedName("Discount")
    @Expose
    private String Discount;
    private String TotalAmount;

    @SerializedName("BookingId")
    @Expose
    private String BookingId;

    @SerializedName("Id")
    @Expose
    private String Id;

    /**
     * The Java name productId maps to the key ProductId.
     */
    @SerializedName("ProductId")
    @Expose
    private String productId;
    /**
     * Starts as an empty list, so getTourdata never returns null on a fresh object, and Gson keeps
     * that empty list when incoming JSON lacks the key; a setter call with null removes this
     * guarantee.
     */
    @SerializedName("tourdata")
    @Expose
    private List<Tourdatum> tourdata = new ArrayList<>();

    /**
     * Passenger counts are strings, so a value such as "2" passes through as given and is never
     * parsed or range-checked here.
     */
    @SerializedName("NoOfAdults")
    @Expose
    private String NoOfAdults;

    @SerializedName("NoOfChilds")
    @Expose
    private String NoOfChilds;

    /**
     * TourId and the later TourID field are two separate fields with separate keys; setting one
     * leaves the other null, and both are sent when both are set.
     */
    @SerializedName("TourId")
    @Expose
    private String TourId;


    @SerializedName("TourName")
    @Expose
    private String TourName;


    /**
     * When nothing was added this list is written as [], unlike unset strings, which a default
     * Gson omits.
     */
    @SerializedName("lstShoppingCart")
    @Expose
    private List<LstShoppingCart> lstShoppingCart = new ArrayList<>();

    @SerializedName("lstPassenger")
    @Expose
    private List<LstPassenger> lstPassenger = new ArrayList<>();

    @SerializedName("cancellationReason")
    @Expose
    private String cancellationReason;

    @SerializedName("GuestId")
    @Expose
    private String GuestId;

    @SerializedName("CityId")
    @Expose
    private String CityId;

    @SerializedName("CountryId")
    @Expose
    private String CountryId;

    @SerializedName("TourTypeId")
    @Expose
    private String TourTypeId;

    /**
     * The show flags are strings rather than booleans, so whatever text the caller sets is sent
     * unchanged.
     */
    @SerializedName("ShowCombo")
    @Expose
    private String ShowCombo;

    @SerializedName("ShowAllReviews")
    @Expose
    private String ShowAllReviews;
    @SerializedName("ShowAllImages")
    @Expose
    private String ShowAllImages;



    @SerializedName("TourID")
    @Expose
    private String TourID;

    /**
     * RefNo and ReferenceNo are distinct keys with no shared value.
     */
    @SerializedName("RefNo")
    @Expose
    private String RefNo;


    /**
     * ComboId is independent of the IsCombo flag; nothing here requires IsCombo to be true when a
     * combo id is set.
     */
    @SerializedName("ComboId")
    @Expose
    private String ComboId;

    @SerializedName("ReferenceNo")
    @Expose
    private String ReferenceNo;

    /**
     * The Java name itemList maps to the key ItemList; it starts empty like the other lists.
     */
    @SerializedName("ItemList")
    @Expose
    private List<ItemList> itemList = new ArrayList<>();


    @SerializedName("Nationality")
    @Expose
    private String Nationality;

    @SerializedName("PassportNo")
    @Expose
    private String PassportNo;

    @SerializedName("FileName")
    @Expose
    private String FileName;


    /**
     * Held as plain text next to FileName, with no encoding, length or null check in this class.
     */
    @SerializedName("ByteString")
    @Expose
    private String ByteString;

    /**
     * With no annotation, this is written under the lowercase key couponcode.
     */
    private String couponcode;

    private String UserCartId;

    /**
     * ParentId is read here before its declaration further down, which Java allows for instance
     * fields used inside methods.
     */
    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    private String ParentId;

    public String getCartId() {
        return CartId;
    }

    public void setCartId(String cartId) {
        CartId = cartId;
    }

    private String CartId;
    private String SubUserId;
    /**
     * IsSubAgent has no private modifier, so classes in this package can read or write it without
     * the accessors; like every boolean field it starts false.
     */
    boolean IsSubAgent;
    private String RegId;

    private String PaymentType;

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    private String Provider;

    private String HostIp;
    /**
     * Primitive booleans and the double Percentage default to false and 0.0, and Gson writes
     * primitives even when never set, so a request always carries IsB2C=false unless a caller
     * changes it.
     */
    private boolean IsB2C;
    private String Url;
    private String CurrentDate;
    private String AgentId;
    private String AgentCode;
    private String UserType;
    /**
     * Unlike the boolean IsB2B and IsB2C fields, this one is a string, so its JSON value is
     * whatever text the caller passes rather than true or false.
     */
    private String IsBothB2BB2C;
    private String ServiceType;

    private String RateCategoryId;

    private boolean IsCombo;

    private double Percentage;

    /**
     * Gson ignores accessor names, so although this pair is isB2B/setB2B while IsB2C uses
     * getIsB2C/setIsB2C, the JSON keys come from the fields IsB2B and IsB2C.
     */
    public boolean isB2B() {
        return IsB2B;
    }

    public void setB2B(boolean b2B) {
        IsB2B = b2B;
    }

    private boolean IsB2B;

    private String VoucherNo;
    private String EmployeeId;

    private String HostCountry;

    public String getHostCountry() {
        return HostCountry;
    }

    public void setHostCountry(String hostCountry) {
        HostCountry = hostCountry;
    }

    public String getHostIp() {
        return HostIp;
    }

    public void setHostIp(String hostIp) {
        HostIp = hostIp;
    }

    public boolean getIsB2C() {
        return IsB2C;
    }

    public String getSubUserId() {
        return SubUserId;
    }

    public void setSubUserId(String subUserId) {
        SubUserId = subUserId;
    }

    public void setIsB2C(boolean b2c) {
        IsB2C = b2c;
    }

    public String getProvider() {
        return Provider;
    }

    public void setProvider(String provider) {
        Provider = provider;
    }

    public String getRateCategoryId() {
        return RateCategoryId;
    }

    public void setRateCategoryId(String rateCategoryId) {
        RateCategoryId = rateCategoryId;
    }

    /**
     * Returns the live list, not a copy, so a caller can add cart entries through it and they are
     * sent with the payload.
     */
    public List<LstShoppingCart> getLstShoppingCart() {
        return lstShoppingCart;
    }

    /**
     * Stores the caller's list itself: later changes to that list show up here, and passing null
     * makes the getter return null.
     */
    public void setLstShoppingCart(List<LstShoppingCart> lstShoppingCart) {
        this.lstShoppingCart = lstShoppingCart;
    }

    public String getAgentId() {
        return AgentId;
    }

    public void setAgentId(String agentId) {
        AgentId = agentId;
    }

    public String getGuestId() {
        return GuestId;
    }

    public void setGuestId(String GuestId) {
        this.GuestId = GuestId;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String CityId) {
        this.CityId = CityId;
    }

    public String getTourTypeId() {
        return TourTypeId;
    }

    public void setTourTypeId(String TourTypeId) {
        this.TourTypeId = TourTypeId;
    }


    public String getShowCombo() {
        return ShowCombo;
    }

    public void setShowCombo(String ShowCombo) {
        this.ShowCombo = ShowCombo;
    }

    public String getTourID() {
        return TourID;
    }

    public void setTourID(String TourID) {
        this.TourID = TourID;
    }

    public String getShowAllImages() {
        return ShowAllImages;
    }

    public void setShowAllImages(String ShowAllImages) {
        this.ShowAllImages = ShowAllImages;
    }

    public String getShowAllReviews() {
        return ShowAllReviews;
    }

    public void setShowAllReviews(String ShowAllReviews) {
        this.ShowAllReviews = ShowAllReviews;
    }

    public String getComboId() {
        return ComboId;
    }

    public void setComboId(String ComboId) {
        this.ComboId = ComboId;
    }

    public String getRefNo() {
        return RefNo;
    }

    public void setRefNo(String RefNo) {
        this.RefNo = RefNo;
    }

    public String getBookingId() {
        return BookingId;
    }

    public void setBookingId(String BookingId) {
        this.BookingId = BookingId;
    }

    public String getReferenceNo() {
        return ReferenceNo;
    }

    public void setReferenceNo(String ReferenceNo) {
        this.ReferenceNo = ReferenceNo;
    }

    public String getTourId() {
        return TourId;
    }

    public void setTourId(String TourId) {
        this.TourId = TourId;
    }

    public String getCancellationReason() {
        return cancellationReason;
    }

    public void setCancellationReason(String cancellationReason) {
        this.cancellationReason = cancellationReason;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getTourName() {
        return TourName;
    }

    public void setTourName(String TourName) {
        this.TourName = TourName;
    }

    public String getNoOfAdults() {
        return NoOfAdults;
    }

    public void setNoOfAdults(String NoOfAdults) {
        this.NoOfAdults = NoOfAdults;
    }

    public String getNoOfChilds() {
        return NoOfChilds;
    }

    public void setNoOfChilds(String NoOfChilds) {
        this.NoOfChilds = NoOfChilds;
    }

    public String getTotalAED() {
        return TotalAED;
    }

    public void setTotalAED(String TotalAED) {
        this.TotalAED = TotalAED;
    }

    /**
     * Returns the stored list itself, so additions made through it become part of the payload.
     */
    public List<Tourdatum> getTourdata() {
        return tourdata;
    }

    /**
     * Keeps the given reference in the same way as the cart list setter.
     */
    public void setTourdata(List<Tourdatum> tourdata) {
        this.tourdata = tourdata;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }

    public String getByteString() {
        return ByteString;
    }

    public void setByteString(String byteString) {
        ByteString = byteString;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public String getPassportNo() {
        return PassportNo;
    }

    public void setPassportNo(String passportNo) {
        PassportNo = passportNo;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getGuestUserId() {
        return GuestUserId;
    }

    public void setGuestUserId(String guestUserId) {
        GuestUserId = guestUserId;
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

    /**
     * Replaces the initial empty list with the caller's reference; null is stored as given.
     */
    public void setItemList(List<ItemList> itemList) {
        this.itemList = itemList;
    }

    public String getShoppingTransNo() {
        return ShoppingTransNo;
    }

    public void setShoppingTransNo(String shoppingTransNo) {
        ShoppingTransNo = shoppingTransNo;
    }

    public String getPrimaryMailId() {
        return primaryMailId;
    }

    public void setPrimaryMailId(String primaryMailId) {
        this.primaryMailId = primaryMailId;
    }

    public String getPrimaryMobileNo() {
        return primaryMobileNo;
    }

    public void setPrimaryMobileNo(String primaryMobileNo) {
        this.primaryMobileNo = primaryMobileNo;
    }

    /**
     * Same live-list behaviour as the other list getters.
     */
    public List<LstPassenger> getLstPassenger() {
        return lstPassenger;
    }

    public void setLstPassenger(List<LstPassenger> lstPassenger) {
        this.lstPassenger = lstPassenger;
    }

    public String getLocalCurrency() {
        return localCurrency;
    }

    public void setLocalCurrency(String localCurrency) {
        this.localCurrency = localCurrency;
    }

    public String getLocalCurrencyFactor() {
        return localCurrencyFactor;
    }

    public void setLocalCurrencyFactor(String localCurrencyFactor) {
        this.localCurrencyFactor = localCurrencyFactor;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getCurrentDate() {
        return CurrentDate;
    }

    public void setCurrentDate(String currentDate) {
        CurrentDate = currentDate;
    }

    public String getIsBothB2BB2C() {
        return IsBothB2BB2C;
    }

    public void setIsBothB2BB2C(String isBothB2BB2C) {
        IsBothB2BB2C = isBothB2BB2C;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getAgentCode() {
        return AgentCode;
    }

    public void setAgentCode(String agentCode) {
        AgentCode = agentCode;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    /**
     * The getter is named getIsCombo rather than isCombo, but Gson still uses the field name
     * IsCombo as the key.
     */
    public boolean getIsCombo() {
        return IsCombo;
    }

    public void setIsCombo(boolean isCombo) {
        IsCombo = isCombo;
    }

    public String getVoucherNo() {
        return VoucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        VoucherNo = voucherNo;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    /**
     * Percentage is a primitive double, so an unset payload sends 0.0 and the JSON cannot show
     * whether it was set.
     */
    public double getPercentage() {
        return Percentage;
    }

    public void setPercentage(double percentage) {
        Percentage = percentage;
    }

    /**
     * Reads the package-visible IsSubAgent field, which code in this package may also change
     * directly without calling setSubAgent.
     */
    public boolean isSubAgent() {
        return IsSubAgent;
    }

    public void setSubAgent(boolean subAgent) {
        IsSubAgent = subAgent;
    }

    public String getRegId() {
        return RegId;
    }

    public void setRegId(String regId) {
        RegId = regId;
    }
}
