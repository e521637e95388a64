/*
 * Saves the user's login, session, guest, hotel, currency, registration and app version values in
 * one private SharedPreferences file, each under its own key. Each setter copies its value into an
 * object field and into the shared editor, then commits at once. Each getter ignores the fields
 * and reads the stored file, returning a fixed default when the key was never written or has been
 * cleared. Because values live in the file rather than the object, a new instance built later
 * reads what an earlier one committed.
 */
package com.cyveria.newyearparty.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreference {

    public static final String USER_NAME_KEY = "username";
    public static final String EMAIL_KEY = "email";
    public static final String MOBILE_KEY = "mobile";
    public static final String USER_ID_KEY = "userid";
    /**
     * This value is also the name of the preferences file opened in the constructor, not only a
     * key.
     */
    public static final String APP_NAME_KEY = "raynatour";
    public static final String LOGIN_FLAG_KEY = "login";
    public static final String SESSION_ID_KEY = "sessionid";
    public static final String LOGIN_TYPE_KEY = "logintype";
    public static final String REGISTRATION_ID_KEY = "regkey";
    private static final String APP_VERSION = "appVersion";

    private static final String HOTEL_NAME = "hotelName";
    private static final String GUEST_USER_ID = "GuestUserId";
    private static final String ID = "Id";

    /**
     * It is public, so callers can read or edit the store directly, going around the setters and
     * their field copies.
     */
    public SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private String userName;
    private String email;
    private String mobileNo;
    private String currentCurrency;
    private String currentCurrencySymbol;
    private String sessionid;
    private int logintype;
    private String userId;
    private boolean loginFlag;
    private int GuestUserId;
    private int Id;
    private int appVersion;
    private String RegistrationId;
    private String hotelName;

    public AppPreference(Context mContext) {
        // One editor is kept and reused by every setter, so each commit also writes any edit still
        // pending on it.
        preferences = mContext.getSharedPreferences(APP_NAME_KEY, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Reads the stored value, not the field, so a value committed by any earlier instance is
     * returned; -1 means it was never stored or was cleared.
     */
    public int getGuestUserId() {
        return preferences.getInt(GUEST_USER_ID , -1);
    }

    public void setGuestUserId(int guestUserId) {
        this.GuestUserId = guestUserId;
        editor.putInt(GUEST_USER_ID , guestUserId);
        editor.commit();
    }

    public int getId() {
        // When no id is stored this returns Integer.MIN_VALUE rather than 0 or -1, so a stored 0
        // or -1 can still be told apart from "unset".
        return preferences.getInt(ID , Integer.MIN_VALUE);
    }

    public void setId(int id) {
        this.Id = id;
        editor.putInt(ID , Id);
        editor.commit();
    }


    public String getHotelName() {
        return preferences.getString(HOTEL_NAME , "");
    }

    /**
     * Per SharedPreferences.Editor, putting a null string removes the key, so after a null name
     * the getter falls back to the empty string.
     */
    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
        editor.putString(HOTEL_NAME , hotelName);
        editor.commit();
    }

    public boolean getLoginFlag() {
        return preferences.getBoolean(LOGIN_FLAG_KEY, false);
    }

    public void setLoginFlag(boolean loginFlag) {
        this.loginFlag = loginFlag;
        editor.putBoolean(LOGIN_FLAG_KEY, loginFlag);
        editor.commit();
    }

    public String getUserName() {
        return preferences.getString(USER_NAME_KEY, "");
    }

    public void setUserName(String userName) {
        this.userName = userName;
        editor.putString(USER_NAME_KEY, userName);
        editor.commit();
    }

    public String getMobileNo() {
        return preferences.getString(MOBILE_KEY, "");
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
        editor.putString(MOBILE_KEY, mobileNo);
        editor.commit();
    }

    public String getUserId() {
        // An unset user id reads as the string "0", while the other unset strings in this class
        // read as empty.
        return preferences.getString(USER_ID_KEY , "0");
    }

    public void setUserId(String userId) {
        this.userId = userId;
        editor.putString(USER_ID_KEY, userId);
        editor.commit();
    }


    public String getEmail() {
        return preferences.getString(EMAIL_KEY, "");
    }

    public void setEmail(String email) {
        this.email = email;
        editor.putString(EMAIL_KEY, email);
        editor.commit();
    }

    /**
     * Removes every key in the file, including the currency values and app version, so all getters
     * then return their defaults; for example, getUserId gives "0" and getLoginFlag gives false.
     */
    public void clearPreference() {
        editor.clear();
        editor.commit();
    }

    public String getSessionid() {
        return preferences.getString(SESSION_ID_KEY, "");
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
        editor.putString(SESSION_ID_KEY, sessionid);
        editor.commit();
    }

    /**
     * Returns -1 when no login type has been stored.
     */
    public int getLogintype() {
        return preferences.getInt(LOGIN_TYPE_KEY , -1);
    }

    public void setLogintype(int logintype) {
        this.logintype = logintype;
        editor.putInt(LOGIN_TYPE_KEY, logintype);
        editor.commit();
    }



    //current currency and symbol
    public String getCurrentCurrency() {
        // The currency keys are string literals repeated in each getter and setter, so a key
        // change has to be made in both places; an unset currency reads as "AED".
        return preferences.getString("current_currency", "AED");
    }

    public void setCurrentCurrency(String currentCurrency) {
        this.currentCurrency = currentCurrency;
        editor.putString("current_currency", currentCurrency);
        editor.commit();
    }

    public String getCurrentCurrencySymbol() {
        // When no symbol is stored, this returns the fixed default literal that goes with the
        // currency default above.
        return preferences.getString("current_currency_symbol", "د.إ");
    }

    public void setCurrentCurrencySymbol(String currentCurrencySymbol) {
        this.currentCurrencySymbol = currentCurrencySymbol;
        editor.putString("current_currency_symbol", currentCurrencySymbol);
        editor.commit();
    }

    public String getRegistrationId() {
        return preferences.getString(REGISTRATION_ID_KEY, "");
    }

    public void setRegistrationId(String registrationId) {
        RegistrationId = registrationId;
        editor.putString(REGISTRATION_ID_KEY, RegistrationId);
        editor.commit();
    }

    public int getAppVersion() {
        // Returns Integer.MIN_VALUE before the first setAppVersion or after clearPreference; that
        // is lower than any other int a caller could store.
        return preferences.getInt(APP_VERSION, Integer.MIN_VALUE);
    }

    public void setAppVersion(int appVersion) {
        this.appVersion=appVersion;
        editor.putInt(APP_VERSION, appVersion);
        editor.commit();
    }
}
