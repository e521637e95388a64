/*
 * Plain holder of one passenger's details and a validation flag, reached only through its
 * accessors because every field is private.
 */
package com.cyveria.newyearparty.passengerdetail.setters;

/**
 * One passenger of a cart item, filled on the traveler details screen and read when the booking
 * payload is built. isvalidate starts false, so checkout stays blocked until the details have been
 * entered and accepted.
 */
public class SetterItem {

	private String itemName;
	private String prefix;
	private String FirstName;
	private String Lastname;
	private String Email;
	private String MobileNumber;
	/**
	 * The pick-up point and the remark each have a More companion field with its own accessors,
	 * and the class never joins the two values.
	 */
	private String PickUpPoint;
	private String PickuppointMore;
	private String Remark;
	private String RemarkMore;
	private String passportNumber;
	private boolean isvalidate = false;

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getFirstName() {
		return FirstName;
	}

	public void setFirstName(String firstName) {
		FirstName = firstName;
	}

	public String getLastname() {
		return Lastname;
	}

	public void setLastname(String lastname) {
		Lastname = lastname;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getMobileNumber() {
		return MobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		MobileNumber = mobileNumber;
	}

	public String getPickUpPoint() {
		return PickUpPoint;
	}

	public void setPickUpPoint(String pickUpPoint) {
		PickUpPoint = pickUpPoint;
	}

	public String getPickuppointMore() {
		return PickuppointMore;
	}

	public void setPickuppointMore(String pickuppointMore) {
		PickuppointMore = pickuppointMore;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getRemarkMore() {
		return RemarkMore;
	}

	public void setRemarkMore(String remarkMore) {
		RemarkMore = remarkMore;
	}

	public String getPassportNumber() {
		return passportNumber;
	}

	/**
	 * The flag's accessor pair is isvalidate() and setIsvalidate(); nothing in this class sets it
	 * to true, so a caller must do so.
	 */
	public boolean isvalidate() {
		return isvalidate;
	}

	public void setIsvalidate(boolean isvalidate) {
		this.isvalidate = isvalidate;
	}
}
