/*
 * A plain holder for one push message. Each setter stores its value unchanged and each getter
 * returns it, with no checks, so every text field is null until set.
 */
package com.cyveria.newyearparty.settersnotification;

/**
 * One push message as PushNotificationService reads it: the texts to show, the screen to open
 * (notificationType, 0 for home) and the ids that screen needs. The ids stay text because they
 * travel to the splash as String extras.
 */
public class SetterNotification {

    private String title;
    private String subTitel;
    /**
     * Defaults to 0 when never set, which is the home value, so an object filled without a type
     * opens the home screen.
     */
    private int notificationType;
    /**
     * tourId, cityid, countryId and comboId are separate fields, so a message can carry any mix of
     * them. Unset ones stay null.
     */
    private String tourId;
    private String cityid;
    private String countryId;
    private String comboId;
    private String tourName;
    private String countryName;
    /**
     * Spelled imagUrl, as its getter and setter are, so any code that fills the object by field
     * name must use this spelling.
     */
    private String imagUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitel() {
        return subTitel;
    }

    public void setSubTitel(String subTitel) {
        this.subTitel = subTitel;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getImagUrl() {
        return imagUrl;
    }

    public void setImagUrl(String imagUrl) {
        this.imagUrl = imagUrl;
    }
}
