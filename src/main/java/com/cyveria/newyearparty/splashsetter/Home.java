/*
 * Gson data holder for one JSON object naming a guest user, a company and an agent, with one
 * Boolean switch per feature, such as tours, hotels, visa, blog and wish list, plus a logo string.
 * Each field is bound to its JSON key by @SerializedName, so a Java field can be renamed without
 * changing the key, and @Expose keeps it when Gson is set to require that annotation. The getters
 * and setters only read and write the fields; no value is checked or derived.
 */
package com.cyveria.newyearparty.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Home {

    /**
     * The JSON key and the Java field share the capitalised name GuestUserId.
     */
    @SerializedName("GuestUserId")
    @Expose
    private Integer GuestUserId;

    @SerializedName("CompanyName")
    @Expose
    private String CompanyName;

    /**
     * CompanyId is a String while AgentId and GuestUserId are Integers, so a numeric JSON value
     * here is kept as its text, for example 42 becomes "42".
     */
    @SerializedName("CompanyId")
    @Expose
    private String CompanyId;

    /**
     * Integer rather than int, so a missing or null AgentId leaves this null instead of 0.
     */
    @SerializedName("AgentId")
    @Expose
    private Integer agentId;
    /**
     * Every feature switch is a Boolean wrapper: a key that is missing or null in the JSON leaves
     * it null, so code that unboxes one into a boolean must check for null first.
     */
    @SerializedName("CreditLimit")
    @Expose
    private Boolean creditLimit;
    /**
     * Dashboard, ContactUs, MyBooking and MyReports follow the same pattern as CreditLimit: one
     * JSON key, one nullable Boolean and one getter and setter pair.
     */
    @SerializedName("Dashboard")
    @Expose
    private Boolean dashboard;
    @SerializedName("ContactUs")
    @Expose
    private Boolean contactUs;
    @SerializedName("MyBooking")
    @Expose
    private Boolean myBooking;
    @SerializedName("MyReports")
    @Expose
    private Boolean myReports;
    @SerializedName("Tour")
    @Expose
    private Boolean tour;
    @SerializedName("Hotel")
    @Expose
    private Boolean hotel;
    @SerializedName("Holidays")
    @Expose
    private Boolean holidays;
    @SerializedName("Visa")
    @Expose
    private Boolean visa;
    /**
     * The key is spelled CoupenCode, and the JSON must use that exact spelling for this field to
     * be filled.
     */
    @SerializedName("CoupenCode")
    @Expose
    private Boolean coupenCode;
    @SerializedName("FlatDiscount")
    @Expose
    private Boolean flatDiscount;
    @SerializedName("Blog")
    @Expose
    private Boolean blog;
    @SerializedName("OutletNearMe")
    @Expose
    private Boolean outletNearMe;
    @SerializedName("WishList")
    @Expose
    private Boolean wishList;
    /**
     * The logo value is kept exactly as received; nothing here checks its form.
     */
    @SerializedName("WebSiteLogo")
    @Expose
    private String webSiteLogo;

    public String getWebSiteLogo() {
        return webSiteLogo;
    }

    public void setWebSiteLogo(String webSiteLogo) {
        this.webSiteLogo = webSiteLogo;
    }

    public Integer getAgentId() {
        // Returns the boxed value, so a null AgentId reaches the caller unchanged.
        return agentId;
    }

    public void setAgentId(Integer agentId) {
        this.agentId = agentId;
    }

    /**
     * @return The CreditLimit
     */
    public Boolean getCreditLimit() {
        return creditLimit;
    }

    /**
     * @param creditLimit The CreditLimit
     */
    public void setCreditLimit(Boolean creditLimit) {
        this.creditLimit = creditLimit;
    }

    /**
     * @return The Dashboard
     */
    public Boolean getDashboard() {
        return dashboard;
    }

    /**
     * @param dashboard The Dashboard
     */
    public void setDashboard(Boolean dashboard) {
        this.dashboard = dashboard;
    }

    /**
     * @return The ContactUs
     */
    public Boolean getContactUs() {
        return contactUs;
    }

    /**
     * @param contactUs The ContactUs
     */
    public void setContactUs(Boolean contactUs) {

        this.contactUs = contactUs;
    }

    /**
     * @return The MyBooking
     */
    public Boolean getMyBooking() {
        return myBooking;
    }

    /**
     * @param myBooking The MyBooking
     */
    public void setMyBooking(Boolean myBooking) {
        this.myBooking = myBooking;
    }

    /**
     * @return The MyReports
     */
    public Boolean getMyReports() {
        return myReports;
    }

    /**
     * @param myReports The MyReports
     */
    public void setMyReports(Boolean myReports) {
        this.myReports = myReports;
    }

    /**
     * @return The Tour
     */
    public Boolean getTour() {
        return tour;
    }

    /**
     * @param tour The Tour
     */
    public void setTour(Boolean tour) {
        this.tour = tour;
    }

    /**
     * @return The Hotel
     */
    public Boolean getHotel() {
        return hotel;
    }

    /**
     * @param hotel The Hotel
     */
    public void setHotel(Boolean hotel) {
        this.hotel = hotel;
    }

    /**
     * @return The Holidays
     */
    public Boolean getHolidays() {
        return holidays;
    }

    /**
     * @param holidays The Holidays
     */
    public void setHolidays(Boolean holidays) {
        this.holidays = holidays;
    }

    /**
     * @return The Visa
     */
    public Boolean getVisa() {
        return visa;
    }

    /**
     * @param visa The Visa
     */
    public void setVisa(Boolean visa) {
        this.visa = visa;
    }

    /**
     * @return The CoupenCode
     */
    public Boolean getCoupenCode() {

        return coupenCode;
    }

    /**
     * @param coupenCode The CoupenCode
     */
    public void setCoupenCode(Boolean coupenCode) {

        this.coupenCode = coupenCode;
    }

    /**
     * @return The FlatDiscount
     */
    public Boolean getFlatDiscount() {
        return flatDiscount;
    }

    /**
     * @param flatDiscount The FlatDiscount
     */
    public void setFlatDiscount(Boolean flatDiscount) {

        this.flatDiscount = flatDiscount;
    }

    /**
     * @return The Blog
     */
    public Boolean getBlog() {
        return blog;
    }

    /**
     * @param blog The Blog
     */
    public void setBlog(Boolean blog) {
        this.blog = blog;
    }

    /**
     * @return The OutletNearMe
     */
    public Boolean getOutletNearMe() {
        return outletNearMe;
    }

    /**
     * @param outletNearMe The OutletNearMe
     */
    public void setOutletNearMe(Boolean outletNearMe) {
        this.outletNearMe = outletNearMe;
    }

    /**
     * @return The WishList
     */
    public Boolean getWishList() {
        return wishList;
    }

    /**
     * @param wishList The WishList
     */
    public void setWishList(Boolean wishList) {
        this.wishList = wishList;
    }


    public Integer getGuestUserId() {
        return GuestUserId;
    }

    public void setGuestUserId(Integer guestUserId) {
        // Assigning without this works because the parameter guestUserId differs from the field
        // only in case.
        GuestUserId = guestUserId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        // Like the other setters, stores the given reference as is, null included.
        CompanyName = companyName;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }
}
