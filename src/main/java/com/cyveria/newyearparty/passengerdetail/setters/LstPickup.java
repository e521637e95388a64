package com.cyveria.newyearparty.passengerdetail.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping for one pickup entry; the JSON keys come from SerializedName, so the Java field
 * names can change without affecting parsing.
 */
public class LstPickup {

	@Expose
	@SerializedName("CartId")
	private String cartId;
	@Expose
	@SerializedName("Pickup")
	private String pickup;

	/**
	 * 
	 * @return The cartId
	 */
	public String getCartId() {
		return cartId;
	}

	/**
	 * 
	 * @param cartId
	 *            The CartId
	 */
	public void setCartId(String cartId) {
		this.cartId = cartId;
	}

	/**
	 * 
	 * @return The pickup
	 */
	public String getPickup() {
		return pickup;
	}

	/**
	 * 
	 * @param pickup
	 *            The Pickup
	 */
	public void setPickup(String pickup) {
		this.pickup = pickup;
	}

}
