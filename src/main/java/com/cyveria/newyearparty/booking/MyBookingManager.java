/*
 * Process-wide singleton that holds the merged booking list and the currently selected booking for
 * the booking screens, and starts GET requests through NetworkManager. getInstance creates the one
 * instance lazily. The list activity stores its merged list here and its filter and reset logic
 * read it back. The two send methods URL-encode name/value pairs onto a base URL taken from
 * NetworkManager and pass it on with a request type. The two param helpers build the single-pair
 * lists in the shape the send methods accept.
 */
package com.cyveria.newyearparty.booking;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyveria.newyearparty.booking.setters.BookingListObject;
import com.cyveria.newyearparty.network.NetworkManager;
import com.cyveria.newyearparty.network.NetworkResponseListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class MyBookingManager implements NetworkResponseListener {
    private static final String TAG = MyBookingManager.class.getSimpleName();
    /**
     * A static reference keeps the instance made by the first getInstance call alive for the rest
     * of the process.
     */
    private static MyBookingManager mInstance;
    private static final String REFERENCE_NUMBER = "RefNo";
    private static final String GUEST_ID = "GuestId";
    public static boolean isUpcomeing;
    public static boolean isCancelled;
    public static boolean isComplted;
    public static boolean isApplicationProcess;

    /**
     * The reference passed to setBookingList is stored as given, so any changes a caller makes to
     * that list are seen by every later getBookingList call.
     */
    private ArrayList<BookingListObject> mBookingList;

    private BookingListObject currentBookingItem;

    private MyBookingManager() {

    }

    public static MyBookingManager getInstance() {
        if (mInstance == null) {
            mInstance = new MyBookingManager();
        }
        return mInstance;
    }

    public void sendMyBookingRequest(Context context, ArrayList<NameValuePair> params) {

        String url = NetworkManager.getInstance().getUserBooking();
        if (params != null) {
            // URLEncodedUtils joins the pairs as name=value separated by & and percent-encodes
            // them in UTF-8; with null params the base URL is used unchanged.
            String paramString = URLEncodedUtils.format(params, "utf-8");
            url = url + "?" + paramString;
        }
        // Percent signs are encoded as %25, so a value already holding "%2F" comes out as "%252F";
        // this turns it back into a slash: RefNo "A%2FB" becomes "RefNo=A%252FB" and then
        // "RefNo=A/B".
        url = url.replace("%252F", "/");
        Log.d("TAG", url);
        NetworkManager.getInstance().sendJsonArrayRequest(context, url, NetworkManager.RequestType.MY_BOOKING_LIST);

    }

    /**
     * Follows the same URL building as sendMyBookingRequest, but with the booking-detail base URL
     * and the USER_BOOKING_DETAIL type.
     */
    public void sendUserBookingDetailRequest(Context context, ArrayList<NameValuePair> params) {

        String url = NetworkManager.getInstance().getUserBookingDetail();
        if (params != null) {
            String paramString = URLEncodedUtils.format(params, "utf-8");
            url = url + "?" + paramString;
        }
        url = url.replace("%252F", "/");
        Log.d("TAG", url);
        NetworkManager.getInstance().sendJsonArrayRequest(context, url, NetworkManager.RequestType.USER_BOOKING_DETAIL);

    }

    public ArrayList<BookingListObject> getBookingList() {
        return mBookingList;
    }

    public void setBookingList(ArrayList<BookingListObject> bookingList) {
        this.mBookingList = bookingList;
    }

    @Override
    public void onNetworkResponseReceived(String response, NetworkManager.RequestType requestType) {
        Gson gson = new Gson();
        if (requestType == NetworkManager.RequestType.MY_BOOKING_LIST) {
            // The anonymous TypeToken subclass captures the generic List<BookingListObject> type,
            // which Gson needs to build list elements as BookingListObject instead of generic
            // maps.
            Type listType = new TypeToken<List<BookingListObject>>() {
            }.getType();
            ArrayList<BookingListObject> bookingListObjects = gson.fromJson(response, listType);
        } else if (requestType == NetworkManager.RequestType.USER_BOOKING_DETAIL) {

        }
    }

    @Override
    public void onNetworkResponseFailed(NetworkManager.RequestType requestType) {

    }

    /**
     * Wraps the user id as a single GuestId pair.
     */
    public ArrayList<NameValuePair> getUserBookingListDetail(String userId) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(GUEST_ID, userId));
        return params;
    }

    /**
     * Wraps the reference number as a single RefNo pair.
     */
    public ArrayList<NameValuePair> getUserBookingDetail(String referenceNumber) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(REFERENCE_NUMBER, referenceNumber));
        return params;
    }

    /**
     * Shared slot for the booking currently chosen; get and set pass the same object reference in
     * and out.
     */
    public BookingListObject getCurrentBookingItem() {
        return currentBookingItem;
    }

    public void setCurrentBookingItem(BookingListObject currentBookingItem) {
        this.currentBookingItem = currentBookingItem;
    }
}
