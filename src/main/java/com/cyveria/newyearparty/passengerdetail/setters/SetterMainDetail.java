/*
 * Plain data holder for one cart entry. It carries a title, an item type, a shopping cart id, a
 * list of SetterItem and a combo flag, plus visa fields such as nationality, country, visa id,
 * processing type, option name and id, and transfer type. ModelPassengerDetail keeps a list of
 * these entries and tracks one of them as current. No method here checks or changes the values it
 * is given.
 */
package com.cyveria.newyearparty.passengerdetail.setters;

import java.util.ArrayList;

public class SetterMainDetail {

	/**
	 * Starts as an empty string, so getItemTitle does not return null unless setItemTitle(null) is
	 * called.
	 */
	private String ItemTitle = "";
	private int itemType;
	/**
	 * getItemType and setItemType use this capitalised field, which starts at 0. That matches
	 * neither ModelPassengerDetail.ItemTypeTour (1) nor ItemTypeVisa (2) until it is set.
	 */
	private int ItemType = 0;
	private String userShoppingCartId;
	private ArrayList<SetterItem> listSetterItems;
	/**
	 * Entries are not combos unless setCombo(true) is called.
	 */
	private boolean isCombo = false;

	public String getItemTitle() {
		return ItemTitle;
	}

	public void setItemTitle(String itemTitle) {
		ItemTitle = itemTitle;
	}

	public int getItemType() {
		return ItemType;
	}

	public void setItemType(int itemType) {
		ItemType = itemType;
	}

	public String getUserShoppingCartId() {
		return userShoppingCartId;
	}

	public void setUserShoppingCartId(String userShoppingCartId) {
		this.userShoppingCartId = userShoppingCartId;
	}

	public ArrayList<SetterItem> getListSetterItems() {
		return listSetterItems;
	}

	/**
	 * Stores the given list reference as is, and a later getListSetterItems returns that same
	 * list.
	 */
	public void setListSetterItems(ArrayList<SetterItem> listSetterItems) {
		this.listSetterItems = listSetterItems;
	}

	public boolean isCombo() {
		return isCombo;
	}

	public void setCombo(boolean combo) {
		isCombo = combo;
	}

	private String nationality, countryId;
	private String visaId, processingType, visaOptionName, transferType;

	/**
	 * This is a boxed Integer, so it stays null until it is set. Unboxing getVisaOptionId() into
	 * an int before that throws NullPointerException.
	 */
	private Integer visaOptionId;

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public String getVisaId() {
		return visaId;
	}

	public void setVisaId(String visaId) {
		this.visaId = visaId;
	}

	public String getProcessingType() {
		return processingType;
	}

	public void setProcessingType(String processingType) {
		this.processingType = processingType;
	}

	public String getVisaOptionName() {
		return visaOptionName;
	}

	public void setVisaOptionName(String visaOptionName) {
		this.visaOptionName = visaOptionName;
	}

	public Integer getVisaOptionId() {
		return visaOptionId;
	}

	public void setVisaOptionId(Integer visaOptionId) {
		this.visaOptionId = visaOptionId;
	}

	public String getTransferType() {
		return transferType;
	}

	public void setTransferType(String transferType) {
		this.transferType = transferType;
	}

}
