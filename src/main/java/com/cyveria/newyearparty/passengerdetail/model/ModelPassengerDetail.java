/*
 * Holds passenger-detail state shared across screens in one lazily created instance: the list of
 * cart entries, the entry currently being worked on, the primary email and mobile number, and the
 * current reference number. Callers reach it only through getInstance, because the constructor is
 * private. Each field is null until its setter runs. The item type codes here are also the
 * fallback tour type in Pref.
 */
package com.cyveria.newyearparty.passengerdetail.model;

import com.cyveria.newyearparty.passengerdetail.setters.SetterMainDetail;

import java.util.ArrayList;

public class ModelPassengerDetail {

	/**
	 * Item type codes; Pref.getLastVisidetTourType returns ItemTypeTour (1) when no tour type has
	 * been stored.
	 */
	public static final int ItemTypeTour = 1, ItemTypeVisa = 2;

	public static ModelPassengerDetail modelPassengerDetail;

	private ArrayList<SetterMainDetail> listSetterMainDetails;
	private SetterMainDetail currentMainDetail;
	private String primaryEmailID, primaryMobileNo,currentReffrenceNumber;

	public String getCurrentReffrenceNumber() {
		return currentReffrenceNumber;
	}

	public void setCurrentReffrenceNumber(String currentReffrenceNumber) {
		this.currentReffrenceNumber = currentReffrenceNumber;
	}

	private ModelPassengerDetail() {

	}

	/**
	 * Builds the instance on the first call and returns that same object on every later call, so
	 * every caller sees one set of fields.
	 */
	public static ModelPassengerDetail getInstance() {
		if (modelPassengerDetail == null) {
			modelPassengerDetail = new ModelPassengerDetail();
		}
		return modelPassengerDetail;
	}

	public SetterMainDetail getCurrentMainDetail() {
		return currentMainDetail;
	}

	public void setCurrentMainDetail(SetterMainDetail currentMainDetail) {
		this.currentMainDetail = currentMainDetail;
	}

	/**
	 * Returns the stored list reference itself, so a caller's changes to it are seen by every
	 * other user of the instance.
	 */
	public ArrayList<SetterMainDetail> getListSetterMainDetails() {
		return listSetterMainDetails;
	}

	public void setListSetterMainDetails(
			ArrayList<SetterMainDetail> listSetterMainDetails) {
		this.listSetterMainDetails = listSetterMainDetails;
	}

	public String getPrimaryEmailID() {
		return primaryEmailID;
	}

	public void setPrimaryEmailID(String primaryEmailID) {
		this.primaryEmailID = primaryEmailID;
	}

	public String getPrimaryMobileNo() {
		return primaryMobileNo;
	}

	public void setPrimaryMobileNo(String primaryMobileNo) {
		this.primaryMobileNo = primaryMobileNo;
	}
}
