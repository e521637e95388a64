/*
 * Carries one tour-timing record that Gson reads from JSON. Each field is bound to an exact JSON
 * key by @SerializedName and marked @Expose, so it is kept even by a Gson built to keep only
 * exposed fields. Every value, including the times and the duration, is stored as a String, so
 * callers parse it themselves. The getters and setters read and write the fields directly with no
 * checks, so a field stays null when its key is absent.
 */
package com.cyveria.newyearparty.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityTourTime {
    @SerializedName("CityTourID")
    @Expose
    private String CityTourID;

    @SerializedName("Duration")
    @Expose
    private String Duration;

    @SerializedName("DeparturePoint")
    @Expose
    private String DeparturePoint;

    @SerializedName("DepartureTime")
    @Expose
    private String DepartureTime;

    @SerializedName("ReportingTime")
    @Expose
    private String ReportingTime;

    @SerializedName("TourLanguage")
    @Expose
    private String TourLanguage;

    @SerializedName("Meals")
    @Expose
    private String Meals;

    /**
     * Unlike the other keys, srno is matched in lower case, and Gson fills this field only when
     * the JSON spells the key exactly that way.
     */
    @SerializedName("srno")
    @Expose
    private String srno;

    public String getSrno() {
        return srno;
    }

    public void setSrno(String srno) {
        this.srno = srno;
    }

    public String getCityTourID() {
        return CityTourID;
    }

    public void setCityTourID(String cityTourID) {
        CityTourID = cityTourID;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getDeparturePoint() {
        return DeparturePoint;
    }

    public void setDeparturePoint(String departurePoint) {
        DeparturePoint = departurePoint;
    }

    public String getDepartureTime() {
        return DepartureTime;
    }

    public void setDepartureTime(String departureTime) {
        DepartureTime = departureTime;
    }

    public String getReportingTime() {
        return ReportingTime;
    }

    public void setReportingTime(String reportingTime) {
        ReportingTime = reportingTime;
    }

    public String getTourLanguage() {
        return TourLanguage;
    }

    public void setTourLanguage(String tourLanguage) {
        TourLanguage = tourLanguage;
    }

    public String getMeals() {
        return Meals;
    }

    public void setMeals(String meals) {
        Meals = meals;
    }
}
