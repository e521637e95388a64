/*
 * Gson model for one passenger entry of the booking request, filled through its setters. Getters
 * exist only for the cart id, service type, prefix, names, e-mail and mobile; the other fields
 * have setters only.
 */
package com.cyveria.newyearparty.passengerdetail.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one passenger of the booking request ("lstPassenger" in the common payload). Every
 * value is sent as text; a field left null is omitted by the default Gson.
 */
public class LstPassenger {

	@Expose
	@SerializedName("UserCartId")
	private String userCartId;
	@Expose
	@SerializedName("ServiceType")
	private String serviceType;
	@Expose
	@SerializedName("Prefix")
	private String prefix;
	@Expose
	@SerializedName("FirstName")
	private String firstName;
	@Expose
	@SerializedName("LastName")
	private String lastName;
	@Expose
	@SerializedName("Email")
	private String email;
	@Expose
	@SerializedName("Mobile")
	private String mobile;
	/**
	 * The JSON key is the exact string in the annotation, so renaming the Java field leaves the
	 * output unchanged, while editing the annotation changes the key the server receives.
	 */
	@Expose
	@SerializedName("Nationlity")
	private String nationlity;
	@Expose
	@SerializedName("Passport")
	private String passport;
	@Expose
	@SerializedName("Gender")
	private String gender;
	@Expose
	@SerializedName("ChildAge")
	private String childAge;
	/**
	 * Lead, like every value here, is a string, so flags and numbers must be handed over already
	 * turned into text.
	 */
	@Expose
	@SerializedName("Lead")
	private String lead;
	@Expose
	@SerializedName("PickUp")
	private String pickUp;
	/**
	 * Starts as an empty list, so it is sent as an empty array when never set; setLstPickup swaps
	 * in the caller's list object itself.
	 */
	@Expose
	@SerializedName("lstPickup")
	private List<LstPickup> lstPickup = new ArrayList<LstPickup>();
	@Expose
	@SerializedName("Message")
	private String message;
	/**
	 * Carries the combo id for a combo tour and "0" for a single tour.
	 */
	@Expose
	@SerializedName("IsCombo")
	private String isCombo;

	public String getUserCartId() {
		return userCartId;
	}

	public void setUserCartId(String userCartId) {
		this.userCartId = userCartId;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNationlity(String nationlity) {
		this.nationlity = nationlity;
	}

	public void setPassport(String passport) {
		this.passport = passport;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setChildAge(String childAge) {
		this.childAge = childAge;
	}

	public void setLead(String lead) {
		this.lead = lead;
	}

	public void setPickUp(String pickUp) {
		this.pickUp = pickUp;
	}

	public void setLstPickup(List<LstPickup> lstPickup) {
		this.lstPickup = lstPickup;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setIsCombo(String isCombo) {
		this.isCombo = isCombo;
	}
}
