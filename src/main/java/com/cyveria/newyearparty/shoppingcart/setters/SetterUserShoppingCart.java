/*
 * Carries one cart line of any service type as Gson binds it: ids, dates, head counts, per-person
 * rates, several totals, and visa, tour, hotel and combo details all sit in one flat object. Each
 * annotated field takes the JSON key named in its @SerializedName. The accessors only store and
 * return values, so no total or rate is derived here and any recalculation falls to callers. Boxed
 * fields stay null when their key is missing. Two capitalized fields near the end have no
 * annotations and depend on their setters when Gson binds only exposed fields.
 */
package com.cyveria.newyearparty.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterUserShoppingCart {

    @SerializedName("UserCartId")
    @Expose
    private Integer userCartId;
    @SerializedName("GuestUserId")
    @Expose
    private Integer guestUserId;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    /**
     * Kept as a String, while the visa cart line holds ServiceId as an Integer. A numeric JSON id
     * such as 42 is stored here as the text "42", so compare it as text or parse it before
     * matching it against integer ids.
     */
    @SerializedName("ServiceId")
    @Expose
    private String serviceId;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    /**
     * Raw text from the payload. This class neither parses it nor checks it against CheckOutDate.
     */
    @SerializedName("CheckInDate")
    @Expose
    private String checkInDate;
    @SerializedName("CheckOutDate")
    @Expose
    private String checkOutDate;
    /**
     * Declared as Object, so Gson chooses the Java type from the JSON value. Text becomes a
     * String, a number such as 3 becomes the Double 3.0, an object becomes a map and an array
     * becomes a list. Callers must check the type before casting.
     */
    @SerializedName("TourDuration")
    @Expose
    private Object tourDuration;
    @SerializedName("TourStartTime")
    @Expose
    private String tourStartTime;
    /**
     * Boxed, so a missing key leaves null. Multiplying it by a rate without a null check throws
     * when Java unboxes it.
     */
    @SerializedName("NoOfAdults")
    @Expose
    private Integer noOfAdults;
    @SerializedName("NoOfChild")
    @Expose
    private Integer noOfChild;

    @SerializedName("a")
    @Expose
    private Double a;

    @SerializedName("c")
    @Expose
    private Double c;

    /**
     * Independent of BaseAdultRate: the two come from separate keys, and setting one never changes
     * the other.
     */
    @SerializedName("AdultRate")
    @Expose
    private Double adultRate;
    @SerializedName("ChildRate")
    @Expose
    private Double childRate;
    @SerializedName("ProductType")
    @Expose
    private String productType;
    /**
     * An Integer code taken exactly as sent. This class defines no named values for it and does
     * not check its range.
     */
    @SerializedName("BookingStatus")
    @Expose
    private Integer bookingStatus;
    @SerializedName("VisaReqFor")
    @Expose
    private String visaReqFor;
    @SerializedName("Nationality")
    @Expose
    private String nationality;
    /**
     * ServiceTotal, BaseServiceTotal, SubTotal and Total are four separate keys. None is computed
     * from the others here, so a caller that changes rates or head counts must update each total
     * it relies on.
     */
    @SerializedName("ServiceTotal")
    @Expose
    private Double serviceTotal;
    @SerializedName("BaseServiceTotal")
    @Expose
    private Double baseServiceTotal;
    @SerializedName("EntryDate")
    @Expose
    private String entryDate;
    /**
     * A boxed Boolean, so it has three states: true, false, and null when the key is missing.
     * Using it directly in an if statement throws a NullPointerException in the null case.
     */
    @SerializedName("IsGuestUser")
    @Expose
    private Boolean isGuestUser;
    @SerializedName("ProcessingTime")
    @Expose
    private String processingTime;
    @SerializedName("HotelCity")
    @Expose
    private String hotelCity;
    /**
     * Typed as Object like TourDuration, so a JSON string arrives as a String, and anything else
     * arrives as a number, map or list that needs a type check before use.
     */
    @SerializedName("ImagePath")
    @Expose
    private Object imagePath;
    /**
     * A Double here, while the visa cart line declares its Discount key as an Integer. A value
     * such as 12.5 binds in this class but not in that one.
     */
    @SerializedName("Discount")
    @Expose
    private Double discount;

    @SerializedName("BaseAdultRate")
    @Expose
    private Double baseAdultRate;
    @SerializedName("BaseChildRate")
    @Expose
    private Double baseChildRate;
    @SerializedName("SubTotal")
    @Expose
    private Double subTotal;
    @SerializedName("Total")
    @Expose
    private Double total;
    /**
     * An Integer, so a fractional payload value such as 7.5 makes Gson's parse fail, while 7 or
     * 7.0 binds.
     */
    @SerializedName("Percentage")
    @Expose
    private Integer percentage;
    @SerializedName("TourLanguage")
    @Expose
    private String tourLanguage;
    @SerializedName("Provider")
    @Expose
    private String provider ;
    @SerializedName("PickUpPoint")
    @Expose
    private String pickUpPoint;
    /**
     * A String, unlike the Integer CityId further down. The two city ids come from separate keys
     * and are never reconciled here.
     */
    @SerializedName("XMLCityId")
    @Expose
    private String xMLCityId;
    @SerializedName("XMLHotelId")
    @Expose
    private String xMLHotelId;

    /**
     * Rating and Rating1 are separate keys bound to separate fields; nothing here keeps them in
     * step.
     */
    @SerializedName("Rating")
    @Expose
    private Integer rating;

    /**
     * Filled from ComboId only; setComboId writes it, and nothing else in the class touches it.
     */
    @SerializedName("ComboId")
    @Expose
    private Integer comboId;

    @SerializedName("ComboName")
    @Expose
    private String comboName;


    @SerializedName("Rating1")
    @Expose
    private Integer rating1;

    @SerializedName("TourOption")
    @Expose
    private String tourOption;

    @SerializedName("DeviceId")
    @Expose
    private String deviceId;



    /**
     * The extra space in the declaration has no effect; like the other boxed ids, it stays null
     * when the key is absent.
     */
    @SerializedName("CityId")
    @Expose
    private  Integer cityId;

    @SerializedName("CountryId")
    @Expose
    private  Integer countryId;


    @SerializedName("PickUp")
    @Expose
    private String pickUp;


    @SerializedName("VisaOptionId")
    @Expose
    private Integer visaOptionId;


   /**
    * A String, as in the visa cart line, so its value is compared as text rather than as a
    * boolean.
    */
   @SerializedName("ExpressVisa")
    @Expose
    private String expressVisa;
    /**
     * A primitive int with no annotations. It starts at 0 and can never be null, so an unset value
     * cannot be told apart from a real 0. A Gson built with excludeFieldsWithoutExposeAnnotation
     * never fills it; any other Gson uses the capitalized Java name as the key.
     */
    private int TourOptionId;
    /**
     * A boxed Double with no annotations, so it stays null until setAgentBuyingPrice runs unless
     * the Gson instance binds unexposed fields. ShoppingCartDetail holds the same key as a String,
     * so moving a value across needs parsing.
     */
    private Double AgentBuyingPrice;

    /**
     * These accessors appear before their field. Java allows that, and Gson binds by field, so
     * member order does not change the JSON.
     */
    public Integer getLogicalFlag() {
        return logicalFlag;
    }

    public void setLogicalFlag(Integer logicalFlag) {
        this.logicalFlag = logicalFlag;
    }

    /**
     * Null when the payload omits LogicalFlag; the class gives it no default.
     */
    @SerializedName("LogicalFlag")
    @Expose
    private  Integer logicalFlag;

    public Integer getNoofNights() {
        return noofNights;
    }

    public void setNoofNights(Integer noofNights) {
        this.noofNights = noofNights;
    }

    /**
     * The key must be spelled NoofNights with this exact casing. A payload that sends a
     * differently cased key leaves the field null.
     */
    @SerializedName("NoofNights")
    @Expose
    private  Integer noofNights;

    /**
     * 
     * @return
     *     The userCartId
     */
    public Integer getUserCartId() {
        // May return null. Comparing two Integer ids with == compares references, so two ids of
        // 1000 can compare unequal; use equals.
        return userCartId;
    }

    /**
     * 
     * @param userCartId
     *     The UserCartId
     */
    public void setUserCartId(Integer userCartId) {
        this.userCartId = userCartId;
    }

    /**
     * 
     * @return
     *     The guestUserId
     */
    public Integer getGuestUserId() {
        return guestUserId;
    }

    /**
     * 
     * @param guestUserId
     *     The GuestUserId
     */
    public void setGuestUserId(Integer guestUserId) {
        this.guestUserId = guestUserId;
    }

    /**
     * 
     * @return
     *     The serviceType
     */
    public String getServiceType() {
        return serviceType;
    }

    /**
     * 
     * @param serviceType
     *     The ServiceType
     */
    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * 
     * @return
     *     The serviceId
     */
    public String getServiceId() {
        // Returns text even for numeric ids, as described at the field.
        return serviceId;
    }

    /**
     * 
     * @param serviceId
     *     The ServiceId
     */
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * 
     * @return
     *     The serviceName
     */
    public String getServiceName() {
        return serviceName;
    }

    /**
     * 
     * @param serviceName
     *     The ServiceName
     */
    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * 
     * @return
     *     The checkInDate
     */
    public String getCheckInDate() {
        return checkInDate;
    }

    /**
     * 
     * @param checkInDate
     *     The CheckInDate
     */
    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    /**
     * 
     * @return
     *     The checkOutDate
     */
    public String getCheckOutDate() {
        return checkOutDate;
    }

    /**
     * 
     * @param checkOutDate
     *     The CheckOutDate
     */
    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    /**
     * 
     * @return
     *     The tourDuration
     */
    public Object getTourDuration() {
        // The caller receives whatever type Gson chose, or null when the key was absent or null.
        return tourDuration;
    }

    /**
     * 
     * @param tourDuration
     *     The TourDuration
     */
    public void setTourDuration(Object tourDuration) {
        this.tourDuration = tourDuration;
    }

    /**
     * 
     * @return
     *     The tourStartTime
     */
    public String getTourStartTime() {
        return tourStartTime;
    }

    /**
     * 
     * @param tourStartTime
     *     The TourStartTime
     */
    public void setTourStartTime(String tourStartTime) {
        this.tourStartTime = tourStartTime;
    }

    /**
     * 
     * @return
     *     The noOfAdults
     */
    public Integer getNoOfAdults() {
        // Combine with getAdultRate only after checking both for null, since either can be missing
        // on its own.
        return noOfAdults;
    }

    /**
     * 
     * @param noOfAdults
     *     The NoOfAdults
     */
    public void setNoOfAdults(Integer noOfAdults) {
        this.noOfAdults = noOfAdults;
    }

    /**
     * 
     * @return
     *     The noOfChild
     */
    public Integer getNoOfChild() {
        return noOfChild;
    }

    /**
     * 
     * @param noOfChild
     *     The NoOfChild
     */
    public void setNoOfChild(Integer noOfChild) {
        this.noOfChild = noOfChild;
    }




    /**
     *
     * @return
     *     The a
     */
    public Double getA() {
        return a;
    }

    /**
     *
     * @param a
     *     The A
     */
    public void setA(Double a) {
        this.a = a;
    }

    /**
     *
     * @return
     *     The c
     */
    public Double getC() {
        return c;
    }

    /**
     *
     * @param c
     *     The C
     */
    public void setC(Double c) {
        this.c = c;
    }



    /**
     * 
     * @return
     *     The adultRate
     */
    public Double getAdultRate() {
        // Returns the stored rate unchanged; no discount or percentage is applied here.
        return adultRate;
    }

    /**
     * 
     * @param adultRate
     *     The AdultRate
     */
    public void setAdultRate(Double adultRate) {
        this.adultRate = adultRate;
    }

    /**
     * 
     * @return
     *     The childRate
     */
    public Double getChildRate() {
        return childRate;
    }

    /**
     * 
     * @param childRate
     *     The ChildRate
     */
    public void setChildRate(Double childRate) {
        this.childRate = childRate;
    }

    /**
     * 
     * @return
     *     The productType
     */
    public String getProductType() {
        return productType;
    }

    /**
     * 
     * @param productType
     *     The ProductType
     */
    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * 
     * @return
     *     The bookingStatus
     */
    public Integer getBookingStatus() {
        return bookingStatus;
    }

    /**
     * 
     * @param bookingStatus
     *     The BookingStatus
     */
    public void setBookingStatus(Integer bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    /**
     * 
     * @return
     *     The visaReqFor
     */
    public String getVisaReqFor() {
        return visaReqFor;
    }

    /**
     * 
     * @param visaReqFor
     *     The VisaReqFor
     */
    public void setVisaReqFor(String visaReqFor) {
        this.visaReqFor = visaReqFor;
    }

    /**
     * 
     * @return
     *     The nationality
     */
    public String getNationality() {
        return nationality;
    }

    /**
     * 
     * @param nationality
     *     The Nationality
     */
    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    /**
     * 
     * @return
     *     The serviceTotal
     */
    public Double getServiceTotal() {
        return serviceTotal;
    }

    /**
     * 
     * @param serviceTotal
     *     The ServiceTotal
     */
    public void setServiceTotal(Double serviceTotal) {
        this.serviceTotal = serviceTotal;
    }

    /**
     * 
     * @return
     *     The baseServiceTotal
     */
    public Double getBaseServiceTotal() {
        return baseServiceTotal;
    }

    /**
     * 
     * @param baseServiceTotal
     *     The BaseServiceTotal
     */
    public void setBaseServiceTotal(Double baseServiceTotal) {
        this.baseServiceTotal = baseServiceTotal;
    }

    /**
     * 
     * @return
     *     The entryDate
     */
    public String getEntryDate() {
        return entryDate;
    }

    /**
     * 
     * @param entryDate
     *     The EntryDate
     */
    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    /**
     * 
     * @return
     *     The isGuestUser
     */
    public Boolean getIsGuestUser() {
        return isGuestUser;
    }

    /**
     * 
     * @param isGuestUser
     *     The IsGuestUser
     */
    public void setIsGuestUser(Boolean isGuestUser) {
        this.isGuestUser = isGuestUser;
    }

    /**
     * 
     * @return
     *     The processingTime
     */
    public String getProcessingTime() {
        return processingTime;
    }

    /**
     * 
     * @param processingTime
     *     The ProcessingTime
     */
    public void setProcessingTime(String processingTime) {
        this.processingTime = processingTime;
    }

    /**
     * 
     * @return
     *     The hotelCity
     */
    public String getHotelCity() {
        return hotelCity;
    }

    /**
     * 
     * @param hotelCity
     *     The HotelCity
     */
    public void setHotelCity(String hotelCity) {
        this.hotelCity = hotelCity;
    }

    /**
     * 
     * @return
     *     The imagePath
     */
    public Object getImagePath() {
        return imagePath;
    }

    /**
     * 
     * @param imagePath
     *     The ImagePath
     */
    public void setImagePath(Object imagePath) {
        this.imagePath = imagePath;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }




    /**
     * 
     * @return
     *     The baseAdultRate
     */
    public Double getBaseAdultRate() {
        return baseAdultRate;
    }

    /**
     * 
     * @param baseAdultRate
     *     The BaseAdultRate
     */
    public void setBaseAdultRate(Double baseAdultRate) {
        this.baseAdultRate = baseAdultRate;
    }

    /**
     * 
     * @return
     *     The baseChildRate
     */
    public Double getBaseChildRate() {
        return baseChildRate;
    }

    /**
     * 
     * @param baseChildRate
     *     The BaseChildRate
     */
    public void setBaseChildRate(Double baseChildRate) {
        this.baseChildRate = baseChildRate;
    }

    /**
     * 
     * @return
     *     The subTotal
     */
    public Double getSubTotal() {
        // Never derived from the rates or head counts; it is only what the payload or setSubTotal
        // stored.
        return subTotal;
    }

    /**
     * 
     * @param subTotal
     *     The SubTotal
     */
    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    /**
     * 
     * @return
     *     The total
     */
    public Double getTotal() {
        // As with SubTotal, nothing keeps this in step with ServiceTotal or Discount.
        return total;
    }

    /**
     * 
     * @param total
     *     The Total
     */
    public void setTotal(Double total) {
        this.total = total;
    }

    /**
     * 
     * @return
     *     The percentage
     */
    public Integer getPercentage() {
        return percentage;
    }

    /**
     * 
     * @param percentage
     *     The Percentage
     */
    public void setPercentage(Integer percentage) {
        this.percentage = percentage;
    }

    /**
     *
     * @return
     *     The tourLanguage
     */
    public String getTourLanguage() {
        return tourLanguage;
    }

    /**
     *
     * @param tourLanguage
     *     The TourLanguage
     */
    public void setTourLanguage(String tourLanguage) {
        this.tourLanguage = tourLanguage;
    }
    /**
     *
     * @return
     *     The provider
     */
    public String getProvider() {
        return provider;
    }

    /**
     *
     * @param provider
     *     The provider
     */
    public void setProvider(String provider) {
        this.provider = provider;
    }
    /**
     *
     * @return
     *     The pickUpPoint
     */
    public String getPickUpPoint() {
        return pickUpPoint;
    }

    /**
     *
     * @param pickUpPoint
     *     The PickUpPoint
     */
    public void setPickUpPoint(String pickUpPoint) {
        this.pickUpPoint = pickUpPoint;
    }

    /**
     *
     * @return
     *     The xMLCityId
     */
    public String getXMLCityId() {
        return xMLCityId;
    }

    /**
     *
     * @param xMLCityId
     *     The XMLCityId
     */
    public void setXMLCityId(String xMLCityId) {
        this.xMLCityId = xMLCityId;
    }

    /**
     *
     * @return
     *     The xMLHotelId
     */
    public String getXMLHotelId() {
        return xMLHotelId;
    }

    /**
     *
     * @param xMLHotelId
     *     The XMLHotelId
     */
    public void setXMLHotelId(String xMLHotelId) {
        this.xMLHotelId = xMLHotelId;
    }

    /**
     *
     * @return
     *     The rating
     */
    public Integer getRating() {
        // setRating appears further down, after the combo accessors, and both use the same field.
        return rating;
    }

    /**
     *
     * @param comboid
     *     The ComboId
     */
    public void setComboId(Integer comboid) {
        // The parameter is spelled comboid, but the value goes into the comboId field.
        this.comboId = comboid;
    }

    /**
     *
     * @return
     *     The comboId
     */
    public Integer getComboId() {
        return comboId;
    }

    /**
     *
     * @param comboName
     *     The ComboName
     */
    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    /**
     *
     * @return
     *     The comboName
     */
    public String getComboName() {
        return comboName;
    }

    /**
     *
     * @param rating
     *     The Rating
     */
    public void setRating(Integer rating) {
        this.rating = rating;
    }

    /**
     *
     * @return
     *     The rating1
     */
    public Integer getRating1() {
        return rating1;
    }

    /**
     *
     * @param rating1
     *     The Rating1
     */
    public void setRating1(Integer rating1) {
        this.rating1 = rating1;
    }


    /**
     *
     * @return
     *     The tourOption
     */
    public String getTourOption() {
        return tourOption;
    }

    /**
     *
     * @param tourOption
     *     The TourOption
     */
    public void setTourOption(String tourOption) {
        this.tourOption = tourOption;
    }

    /**
     *
     * @return
     *     The deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     *
     * @param deviceId
     *     The DeviceId
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     *
     * @return
     *     The cityId
     */
    public Integer getCityId() { return cityId; }

    /**
     *
     * @param cityId
     *     The CityId
     */
    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    /**
     *
     * @return
     *     The countryId
     */
    public Integer getCountryId() { return countryId; }

    /**
     *
     * @param countryId
     *     The CountryId
     */
    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }




    /**
     *
     * @return
     *     The PickUp
     */
    public String getPickUp() { return pickUp; }

    /**
     *
     * @param pickUp
     *     The PickUp
     */
    public void setPickUp(String pickUp) {
        this.pickUp = pickUp;
    }

    /**
     *
     * @return
     *     The visaOptionId
     */
    public Integer getVisaOptionId() { return visaOptionId; }

    /**
     *
     * @param visaOptionId
     *     The VisaOptionId
     */
    public void setVisaOptionId(Integer visaOptionId) {
        this.visaOptionId = visaOptionId;
    }

    /**
     *
     * @return
     *     The expressVisa
     */
    public String getExpressVisa() { return expressVisa; }

    /**
     *
     * @param expressVisa
     *     The expressVisa
     */
    public void setExpressVisa(String expressVisa) {
        this.expressVisa = expressVisa;
    }


/**
 * Returns 0 when the field was never set, because it is a primitive int.
 */
public  int getTourOptionId()
{
    return TourOptionId;
}
    public  void setTourOptionId(int TourOption)
    {
        // The parameter is named TourOption, but it writes only TourOptionId and leaves the
        // tourOption string field unchanged.
        this.TourOptionId= TourOption;
    }

    public Double getAgentBuyingPrice() {
        return AgentBuyingPrice;
    }

    public void setAgentBuyingPrice(Double agentBuyingPrice) {
        // Assigns without this. because the lower-case parameter and the capitalized field have
        // different names and do not clash.
        AgentBuyingPrice = agentBuyingPrice;
    }
}
