/*
 * Wraps a private SharedPreferences file named by PREF_NAME behind a shared instance, with one
 * getter and one setter per key. Each setter writes through a single Editor created in the
 * constructor and commits at once. Each getter reads with a fixed default. Those defaults differ
 * by key: "" for most, "-1" for city and country ids, "0" for the living-in id, and ItemTypeTour
 * for the tour type. Tour, combo and visa keys hold the last visited selections.
 */
package com.cyveria.newyearparty.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyveria.newyearparty.passengerdetail.model.ModelPassengerDetail;

public class Pref {

	private SharedPreferences preferences;
	/**
	 * One Editor is shared by every setter. Each setter commits right after its put, so no edit is
	 * left pending for a later call.
	 */
	private SharedPreferences.Editor editor;
	public static Pref pref;

	private static final String PREF_NAME = "Cyveria App";
	private static final String GUEST_USER_ID = "guest_user_id";
	private static final String KEY_TOKEN = "token";
	private static final String KEY_SHOPPINGCART_COUNT = "shopping_cart_count";
	private static final String KEY_URL ="weburl";
	private static final String KEY_AGENT_ID = "agent_id";
	/**
	 * This is the preference key for the package nationality, not a stored value. Reading it
	 * before any set returns "".
	 */
	private static final String PACKAE_NATIONALITY= "indian";

	/**
	 * These keys are public so other code can use the same preference names.
	 */
	public static final String KEY_LAST_VISITED_CITY_ID = "last_city_id";
	public static final String KEY_LAST_VISITED_LIVING_ID_VISA = "last_visa_living_id";

	public static final String KEY_LAST_VISITED_COUNTRY_ID = "last_country_id";
	public static final String KEY_LAST_VISITED_NATIONALITY_ID_VISA = "last_visa_nationality_id";
	public static final String KEY_LAST_VISITED_CITY_NAME = "last_city_name";
	public static final String KEY_LAST_VISITED_TOURID = "last_tourId";
	public static final String KEY_LAST_VISITED_VISA_ID = "last_visa_id";
	public static final String KEY_LAST_VISITED_VISAOPTION_ID = "last_visa_option_id";
	public static final String KEY_LAST_VISITED_COUNTRY_ID_VISA = "last_country_id_visa";

	public static final String KEY_LAST_VISITED_COMBOID = "last_comboId";
	public static final String KEY_LAST_VISITEDT_TOUR_TYPE = "last_visited_tour_type";
	public static final String KEY_LAST_VISITED_COMBONAME = "last_visited_combo_name";
	public static final String KEY_LAST_VISITED_VISA_OPTION_NAME = "last_visited_visa_option_name";

	public static final String RAYNAB2B = "raynab2b";
	public static final String RAYNAB2C = "raynab2c";
	public static final String CONCIERGE = "concierge";

	/**
	 * private constructor
	 * 
	 * @param c
	 *            Context
	 */
	private Pref(Context c) {
		// Only the Context from the first getInstance call is used.
		preferences = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	/**
	 * returns instance of this class
	 * 
	 * @param c
	 *            Context
	 * @return Pref
	 */
	public static Pref getInstance(Context c) {
		// pref is public and static, so every caller shares this one object and its single editor.
		if (pref == null) {
			pref = new Pref(c);
		}
		return pref;
	}
	
	public String getPackaeNationality(){
		return preferences.getString(PACKAE_NATIONALITY, "");
	}
	
	public void setPackaeNationality(String nationality){
		editor.putString(PACKAE_NATIONALITY, nationality);
		// commit() writes synchronously on the calling thread and returns whether it succeeded.
		// Every setter here ignores that result.
		editor.commit();
	}
	
	public String getKeyUrl() {
		return preferences.getString(KEY_URL, "");
	}

	public void setKeyUrl(String webUrl) {
		editor.putString(KEY_URL, webUrl);
		editor.commit();
	}

	public void setToken(String value) {
		editor.putString(KEY_TOKEN, value);
		editor.commit();
	}

	public String getToken() {
		return preferences.getString(KEY_TOKEN, "");
	}

	public void setShoppingCartCount(String shoppingCartCount) {
		editor.putString(KEY_SHOPPINGCART_COUNT, shoppingCartCount);
		editor.commit();
	}

	public String getShoppinCartCount() {
		return preferences.getString(KEY_SHOPPINGCART_COUNT, "");
	}

	public void setGuestUserId(String guestUserId) {
		// putString returns the same editor, so chaining commit() behaves like the two-statement
		// setters.
		editor.putString(GUEST_USER_ID, guestUserId).commit();
	}

	public String getGuesUserId() {
		return preferences.getString(GUEST_USER_ID, "");
	}

	public void setAgentId(String agent_id) {
		editor.putString(KEY_AGENT_ID, agent_id);
		editor.commit();
	}

	public String getAgentId() {
		return preferences.getString(KEY_AGENT_ID, "");
	}

	public void setLastVisitedCityId(String cityId) {
		editor.putString(KEY_LAST_VISITED_CITY_ID, cityId);
		editor.commit();
	}

	public String getLastVisitedCityId() {
		// City and country ids default to "-1" when never stored, while most other getters default
		// to "". Callers must test for the matching value.
		return preferences.getString(KEY_LAST_VISITED_CITY_ID, "-1");
	}

	public void setLastVisitedCountryId(String countryId) {
		editor.putString(KEY_LAST_VISITED_COUNTRY_ID, countryId);
		editor.commit();
	}

	/**
	 * This reads KEY_LAST_VISITED_COUNTRY_ID. The similarly named getLastVisitedCountryId below
	 * reads the visa country key instead.
	 */
	public String getLastVistedCountryId() {
		return preferences.getString(KEY_LAST_VISITED_COUNTRY_ID, "-1");
	}

	public void setLastVisitedCityName(String cityName) {
		editor.putString(KEY_LAST_VISITED_CITY_NAME, cityName);
		editor.commit();
	}

	public String getLastVisitedCityName() {
		return preferences.getString(KEY_LAST_VISITED_CITY_NAME, "");
	}

	public void setLastVisitedTourId(String value) {
		editor.putString(KEY_LAST_VISITED_TOURID, value);
		editor.commit();
	}

	public String getLastVisitedTourId() {
		return preferences.getString(KEY_LAST_VISITED_TOURID, "");
	}

	// combo id

	public void setLastVisitedComboId(String value) {
		editor.putString(KEY_LAST_VISITED_COMBOID, value);
		editor.commit();
	}

	public String getLastVisitedComboId() {
		return preferences.getString(KEY_LAST_VISITED_COMBOID, "");
	}

	// last visited tour type

	public void setLastVisitedTourType(int value) {
		// The tour type is stored as an int. Reading this key with getString would throw
		// ClassCastException.
		editor.putInt(KEY_LAST_VISITEDT_TOUR_TYPE, value);
		editor.commit();
	}

	public int getLastVisidetTourType() {
		// With nothing stored, this returns ModelPassengerDetail.ItemTypeTour (1), so a missing
		// value reads as a tour.
		return preferences.getInt(KEY_LAST_VISITEDT_TOUR_TYPE,
				ModelPassengerDetail.ItemTypeTour);
	}

	// combo name

	public void setLastVisitedComboName(String comboName) {
		editor.putString(KEY_LAST_VISITED_COMBONAME, comboName);
		editor.commit();
	}

	public String getLastVisitedComboName() {
		return preferences.getString(KEY_LAST_VISITED_COMBONAME, "");
	}

	// visa metod used for nationality,living,country,and visa id

	// country id
	public void setLastVisitedVisaCountryId(String visaCountryId) {
		editor.putString(KEY_LAST_VISITED_COUNTRY_ID_VISA, visaCountryId);
		editor.commit();
	}

	/**
	 * This reads KEY_LAST_VISITED_COUNTRY_ID_VISA, which is written by
	 * setLastVisitedVisaCountryId, not by setLastVisitedCountryId.
	 */
	public String getLastVisitedCountryId() {
		return preferences.getString(KEY_LAST_VISITED_COUNTRY_ID_VISA, "");
	}

	// visa id

	public void setLastVisitedVisaId(String visaId) {
		editor.putString(KEY_LAST_VISITED_VISA_ID, visaId);
		editor.commit();
	}

	public String getLastVisitedVisaId() {
		return preferences.getString(KEY_LAST_VISITED_VISA_ID, "");
	}

	// visa option id

	public void setLastVisitedVisaOptionId(String visaOptionId) {
		editor.putString(KEY_LAST_VISITED_VISAOPTION_ID, visaOptionId);
		editor.commit();
	}

	public String getLastVisitedVisaOptionId() {
		return preferences.getString(KEY_LAST_VISITED_VISAOPTION_ID, "");
	}

	// nationality

	public void setLastVisitedNationality(String nationalityId) {
		// This pairs with getLastVisitedNationalityId; both use
		// KEY_LAST_VISITED_NATIONALITY_ID_VISA.
		editor.putString(KEY_LAST_VISITED_NATIONALITY_ID_VISA, nationalityId);
		editor.commit();
	}

	public String getLastVisitedNationalityId() {
		return preferences
				.getString(KEY_LAST_VISITED_NATIONALITY_ID_VISA, "");
	}

	// living in id

	public void setLastVisitedLivingInId(String livingInId) {
		editor.putString(KEY_LAST_VISITED_LIVING_ID_VISA, livingInId);
		editor.commit();
	}

	public String getLastVisitedGetLivingId() {
		// The living-in id defaults to "0", unlike the other visa keys, which default to "".
		return preferences.getString(KEY_LAST_VISITED_LIVING_ID_VISA, "0");
	}

	// visa option name

	public void setLastVisitedVisaOptionName(String visaOptionName) {
		editor.putString(KEY_LAST_VISITED_VISA_OPTION_NAME, visaOptionName);
		editor.commit();
	}

	public String getLastVisitedVisaOptionName() {
		return preferences.getString(KEY_LAST_VISITED_VISA_OPTION_NAME, "");
	}

}
