/*
 * Builds request URLs and sends the app's HTTP calls through Volley, then passes each reply or
 * failure to registered listeners. The getters turn fixed endpoint templates into URLs through
 * replaceTokens. Callers pass such a URL, a Volley method, an optional JSON body and a RequestType
 * to one of the send methods. Each send builds a Volley request, percent-encodes the URL through
 * encodeUrl unless the type is TOURS_LIST, and adds the request to the queue held by
 * RaynaController. When Volley answers, the response text or the failure, tagged with the
 * RequestType, goes to every listener in one of two lists, and the concierge send uses its own
 * list. A listener hears only the replies that arrive while it is registered on the single
 * instance returned by getInstance.
 */
package com.cyveria.newyearparty.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.cyveria.newyearparty.Utils.RaynaController;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkManager {
    private static final String TAG = NetworkManager.class.getSimpleName();
    /**
     * ROOT_URL serves the tour, visa, booking and coupon endpoints, ROOT_URL_NEW serves
     * authentication, currency and banner images, and ROOT_URL_PACKAGE serves the package
     * endpoints.
     */
    private static final String ROOT_URL = "http://layout.tourbooking.example/api/";
    private static final String ROOT_URL_NEW = "https://xmlapi.tourbooking.example/api/";
    private static final String ROOT_URL_PACKAGE = "http://xmlapi.tourbooking.example/api/";
    private static final String SIGN_UP_URL = ROOT_URL_NEW + "Authentication/SignUp";
    private static final String SIGN_IN_URL = ROOT_URL_NEW + "Authentication/SignIn";
    private static final String FORGOT_PASSWORD_URL = ROOT_URL_NEW + "Authentication/ForgotPassword";
    private static final String TOURS_CAT_URL = ROOT_URL + "Package/GetCategory";
    private static final String TOURS_LIST_URL = ROOT_URL + "tour/GetAllTours";
    private static final String TOUR_MONTH_RATES_URL = ROOT_URL + "tour/GetMonthlyRates";
    private static final String VISA_LIST_URL = ROOT_URL + "visa/GetAllVisa";
    private static final String VISA_COUNTRY_LIST_URL = ROOT_URL + "visa/GetAllVisaCountry";
    private static final String TOUR_DETAIL_URL = ROOT_URL + "tour/GetTourDetails";
    /**
     * The <TourBookingDate> placeholder is filled by getToursDetailData, and unlike its neighbours
     * this constant is an instance field.
     */
    private final String TOUR_DETAIL_CALCULATION = ROOT_URL + "tour/GetTourDetails?TourBookingDate=<TourBookingDate>";
    private static final String TOURS_FILTER_LIST_URL = ROOT_URL + "tour/GetAllTours";
    private static final String MY_BOOKING_URL = ROOT_URL + "Booking/GetUserBookingList";
    private static final String OFFLINE_MY_BOOKING_DETAIL_URL = ROOT_URL + "Booking/GetofflineBookingDetails";
    private static final String MY_BOOKING_DETAIL_URL = ROOT_URL + "Booking/GetBookingDetails";
    private static final String PAYMENT_SAL_URL = "https://secure.payfort.com/ncol/test/maintenancedirect.asp";
    private static final String PAYMENT_ORDER_URL = "https://secure.payfort.com/ncol/test/orderdirect.asp";
    private static final String PAYMENT_ALIAS_URL = "https://secure.payfort.com//ncol/test/Alias_gateway_utf8.asp";
    /**
     * The <currency> placeholder is filled by getCurrencyUrl.
     */
    private static final String CURRENCY_URL = ROOT_URL_NEW + "Common/GetCurrency?CurrencyId=<currency>";
    private static final String SAVE_SHOPPING_CART_URL = ROOT_URL + "Tour/SaveShoppingCart";
    private static final String CANCEL_BOOKING_URL = ROOT_URL + "Tour/TourCancelConfirm";
    private static final String CANCELLATION_POLICY_URL = ROOT_URL + "tour/GetCityTourCancellationPolicy";
    private static final String CANCELLATION_DETAIL_URL = ROOT_URL + "Tour/TourCancellationDetails";
    private static final String TOURS_TYPE_LIST_URL = ROOT_URL + "tour/GetCityTourType";
    /**
     * The <search> placeholder is filled with raw user text by getSearchUrl, and characters such
     * as spaces are quoted later by encodeUrl when the URL is sent.
     */
    private static final String SEARCH_URL = ROOT_URL + "Booking/CommonSearchData?startChar=<search>";
    /**
     * All six package constants point at the same endpoint, so the RequestType the caller passes
     * is what tells listeners which reply is which.
     */
    private static final String ALL_PACKAGE_URL = ROOT_URL_PACKAGE+"Package/GetPackageAPIDetails";
    private static final String PACKAGE_LIST_URL = ROOT_URL_PACKAGE+"Package/GetPackageAPIDetails";
    private static final String PACKAGE_DETAIL_URL = ROOT_URL_PACKAGE +"Package/GetPackageAPIDetails";
    private static final String PACKAGE_HOTEL_TOUR_URL = ROOT_URL_PACKAGE +"Package/GetPackageAPIDetails";
    private static final String PACKAGE_ITINERARY_DAYDETAIL_URL = ROOT_URL_PACKAGE +"Package/GetPackageAPIDetails";
    private static final String PACKAGE_ENQUIRY = ROOT_URL_PACKAGE +"Package/GetPackageAPIDetails";
    private static final String BANNER_IMAGE_URL = ROOT_URL_NEW+"Common/GetBannerImages";
    private static final String COUPAN_URL = ROOT_URL+"Package/ApplyCoupon";
    private static final String BANNER_COUPAN_URL = ROOT_URL + "Booking/GetCouponCodeData";
    private static final String GCM_REGISTRATION_URL = ROOT_URL+"Booking/SetRegistrationId";

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static NetworkManager mInstance;
    /**
     * Receives results from sendJsonObjectRequest, both sendJsonArrayRequest overloads and
     * sendPaymentRequest, and registration skips duplicates so each listener is called at most
     * once per response.
     */
    private ArrayList<NetworkResponseListener> mListeners;

    /**
     * Fed only by sendJsonObjectRequestForConcierge and never by the other send methods.
     */
    private ArrayList<NetworkResponseListenerForConcierge> mListenersForConcierges;
    /**
     * The reluctant group makes "<a>/<b>" yield the two tokens "a" and "b" instead of one match
     * spanning both.
     */
    private static final Pattern mPattern = Pattern.compile("<(.+?)>");

    private static final String APPLICATION_JSON_CHARSET_UTF_8 = "application/json; charset=utf-8";
    private static final String APPLICATION_JSON = "application/json";

    private static final String CONTENT_TYPE = "Content-Type";

    private NetworkManager() {

        mListeners = new ArrayList<>();
        mListenersForConcierges = new ArrayList<>();

    }

    /**
     * Returns the same object on every call after the first, so listeners registered in one screen
     * see responses to requests sent from another.
     */
    public static NetworkManager getInstance() {

        if (mInstance == null)
            mInstance = new NetworkManager();
        return mInstance;

    }

    /**
     * Replaces each <name> token in text with the value paired with name in the varargs, which are
     * read as name, value pairs. For example, with CURRENCY_URL, "currency" and "USD", the match
     * "<currency>" has group "currency", the lookup finds "USD", and the result ends in
     * "CurrencyId=USD". With no varargs the text comes back unchanged, which is how every getter
     * without tokens works.
     */
    private static String replaceTokens(String text, String... strings) {
        final HashMap<String, String> lMap = new HashMap<>();
        // Each argument is paired with the one after it, so with two arguments only the pair
        // (name, value) is stored, while with more arguments each value also becomes a key for the
        // argument that follows it.
        for (int i = 0; i < strings.length - 1; i++) {
            lMap.put(strings[i], strings[i + 1]);
        }

        Matcher matcher = mPattern.matcher(text);
        StringBuffer buffer = new StringBuffer();

        while (matcher.find()) {
            String replacement = lMap.get(matcher.group(1));
            // A token with no mapping stays in the output, because the next appendReplacement or
            // appendTail copies everything after the last replaced position, including that token.
            if (replacement != null) {
                // matcher.appendReplacement interprets special characters, the first parameter ""
                // is a work-around for that.
                matcher.appendReplacement(buffer, "");
                // The value is appended literally, so a value holding "$" or "\" is written as is.
                buffer.append(replacement);
            }
        }

        // Copies the text after the last replaced token, or the whole text when nothing was
        // replaced.
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    /**
     * contains uses equals, so an equal listener that is already registered is not added a second
     * time.
     */
    public void registerListener(NetworkResponseListener networkResponseListener) {

        if (!mListeners.contains(networkResponseListener)) {
            mListeners.add(networkResponseListener);
        }
    }

    public void registerListenerForConcierge(NetworkResponseListenerForConcierge networkResponseListener) {

        if (!mListenersForConcierges.contains(networkResponseListener)) {
            mListenersForConcierges.add(networkResponseListener);
        }
    }

    /**
     * Removing a listener that was never registered leaves the list unchanged.
     */
    public void deRegisterListener(NetworkResponseListener networkResponseListener) {

        mListeners.remove(networkResponseListener);

    }

    public void deRegisterListenerForConcierge(NetworkResponseListenerForConcierge networkResponseListener) {

        mListenersForConcierges.remove(networkResponseListener);

    }

    /**
     * Calls every general listener in registration order on the calling thread, and each listener
     * must check requestType to decide whether the response is its own.
     */
    private void sendSuccessfulResponses(String response, RequestType requestType) {
        Log.i("TAG", "networkmanager=" + String.valueOf(requestType));
        for (NetworkResponseListener networkResponseListener : mListeners) {
            networkResponseListener.onNetworkResponseReceived(response, requestType);
        }
    }

    private void sendSuccessfulResponsesForConcierge(String response, RequestType requestType) {
        Log.d("test","sendSuccessfulResponsesForConcierge");
        Log.i("TAG", "networkmanager=" + String.valueOf(requestType));
        for (NetworkResponseListenerForConcierge networkResponseListener : mListenersForConcierges) {
            networkResponseListener.onNetworkResponseReceivedForConcierge(response, requestType);
        }
    }

    /**
     * Listeners get only the request type, not the error, status code or body.
     */
    private void sendFailedResponses(RequestType requestType) {
        for (NetworkResponseListener networkResponseListener : mListeners) {
            networkResponseListener.onNetworkResponseFailed(requestType);
        }
    }

    private void sendFailedResponsesForConcierge(RequestType requestType) {
        for (NetworkResponseListenerForConcierge networkResponseListener : mListenersForConcierges) {
            networkResponseListener.onNetworkResponseFailedForConcierge(requestType);
        }
    }

    /**
     * Sends a request whose reply is a JSON object and delivers it to the general listeners.
     * method is a Volley Request.Method value and requestBody is serialised as the JSON body.
     * requestType decides whether the URL is encoded, whether the slow retry policy applies, and
     * how listeners recognise the reply.
     */
    public void sendJsonObjectRequest(
            Context context,
            final int method,
            String url,
            JSONObject requestBody,
            final RequestType requestType) {

        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(
                        method,
                        requestType == RequestType.TOURS_LIST ? url : encodeUrl(url),
                        requestBody,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {

                                Log.i(TAG, response.toString());
                                Log.i("TAG", "networkmanager=" + String.valueOf(requestType));
                                // The parsed object is turned back into text, so listeners parse
                                // the JSON again themselves.
                                sendSuccessfulResponses(response.toString(), requestType);

                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                                Log.e("TAG", error.toString());
                                final NetworkResponse response = error.networkResponse;
                                // A 401 is only logged here, and every error, including 401 and
                                // errors with no network response, ends in the same failure
                                // callback.
                                if (response != null && response.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED ) {
                                    Log.e("TAG", "");
                                    Log.e("TAG", "error code="+response.statusCode);

                                }
                                sendFailedResponses(requestType);

                            }
                        }
                ) {

                    // These headers replace Volley's defaults, so only Content-Type is sent with
                    // this request.
                    @Override
                    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {

                        Map<String, String> headers = new HashMap<>();
                        headers.put(CONTENT_TYPE, APPLICATION_JSON_CHARSET_UTF_8);
                        return headers;

                    }

                };

        // These log calls only build and print the body and headers and do not change the request.
        Log.i(TAG, "Body Content type : " + jsonObjectRequest.getBodyContentType());
        Log.i(TAG, "Body : " + jsonObjectRequest.getBody());
        try {
            Log.i(TAG, "Headers : " + jsonObjectRequest.getHeaders().toString());
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
        // Slow requests get a 50 second timeout and no retries
        if (requestType==RequestType.SIGN_UP||requestType==RequestType.PACKAGE_ENQUIRY|requestType==RequestType.SAVE_SHOPPING_CART|requestType==RequestType.PACKAGE_ALL
                ||requestType==RequestType.PACKAGE_LIST||requestType==RequestType.PACKAGE_DETAIL|| requestType==RequestType.PACKAGE_HOTEL_TOUR_DETAILS ||requestType==RequestType.SAVE_SHOPPING_CART_PACKAGE)
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Log.i(TAG, jsonObjectRequest.getUrl());
        // The request is queued only after the retry policy is chosen, and types outside the slow
        // list keep Volley's default timeout and retries.
        RaynaController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Works like sendJsonObjectRequest, except that replies and failures go only to the concierge
     * listeners and the slow retry policy covers a shorter list of types.
     */
    public void sendJsonObjectRequestForConcierge(
            Context context,
            final int method,
            String url,
            JSONObject requestBody,
            final RequestType requestType) {

        Log.d("test","sendJsonObjectRequestForConcierge");
        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(
                        method,
                        requestType == RequestType.TOURS_LIST ? url : encodeUrl(url),
                        requestBody,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {

                                Log.i(TAG, response.toString());
                                Log.i("TAG", "networkmanager=" + String.valueOf(requestType));
                                sendSuccessfulResponsesForConcierge(response.toString(), requestType);

                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                                Log.e("TAG", error.toString());
                                final NetworkResponse response = error.networkResponse;
                                if (response != null && response.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED ) {
                                    Log.e("TAG", "");
                                    Log.e("TAG", "error code="+response.statusCode);

                                }
                                sendFailedResponsesForConcierge(requestType);

                            }
                        }
                ) {

                    @Override
                    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {

                        Map<String, String> headers = new HashMap<>();
                        headers.put(CONTENT_TYPE, APPLICATION_JSON_CHARSET_UTF_8);
                        return headers;

                    }

                };

        Log.i(TAG, "Body Content type : " + jsonObjectRequest.getBodyContentType());
        Log.i(TAG, "Body : " + jsonObjectRequest.getBody());
        try {
            Log.i(TAG, "Headers : " + jsonObjectRequest.getHeaders().toString());
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
        // For SIGN_UP, PACKAGE_ENQUIRY and SAVE_SHOPPING_CART the request waits up to 50000 ms and
        // is never retried, while the package types that get this policy in sendJsonObjectRequest
        // keep the default here.
        if (requestType==RequestType.SIGN_UP||requestType==RequestType.PACKAGE_ENQUIRY|requestType==RequestType.SAVE_SHOPPING_CART)
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    50000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Log.i(TAG, jsonObjectRequest.getUrl());
        RaynaController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Sends a JSON object body and expects a JSON array reply, which goes to the general listeners
     * as text. No custom retry policy is set, so every type uses Volley's default.
     */
    public void sendJsonArrayRequest(
            Context context,
            final int method,
            String url,
            JSONObject requestBody,
            final RequestType requestType) {

        JsonArrayRequest jsonArrayRequest =
                new JsonArrayRequest(
                        method,
                        requestType == RequestType.TOURS_LIST ? url : encodeUrl(url),
                        requestBody,
                        new Response.Listener<JSONArray>() {

                            @Override
                            public void onResponse(JSONArray response) {

                                Log.d("TAG", response.toString());
                                sendSuccessfulResponses(response.toString(), requestType);
                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {

                                error.printStackTrace();
                                Log.e("TAG", error.toString());
                                // Every error, whatever its status, becomes a failure callback
                                // carrying only the type.
                                sendFailedResponses(requestType);
                            }
                        }
                ) {

                    @Override
                    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {

                        Map<String, String> headers = new HashMap<>();
                        headers.put(CONTENT_TYPE, APPLICATION_JSON_CHARSET_UTF_8);
                        return headers;

                    }

                };

        Log.i(TAG, "Body Content type : " + jsonArrayRequest.getBodyContentType());
        Log.i(TAG, "Body : " + jsonArrayRequest.getBody());
        try {
            Log.i(TAG, "Headers : " + jsonArrayRequest.getHeaders().toString());
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
        Log.i(TAG, jsonArrayRequest.getUrl());
        RaynaController.getInstance().addToRequestQueue(jsonArrayRequest);

    }

    /**
     * Volley's constructor that takes only a URL issues a GET with no body, so this overload suits
     * list fetches that need no parameters.
     */
    public void sendJsonArrayRequest(
            Context context,
            String url,
            final RequestType requestType) {

        JsonArrayRequest jsonArrayRequest =
                new JsonArrayRequest(
                        requestType == RequestType.TOURS_LIST ? url : encodeUrl(url),
                        new Response.Listener<JSONArray>() {

                            @Override
                            public void onResponse(JSONArray response) {
                                Log.d("TAG", response.toString());
                                sendSuccessfulResponses(response.toString(), requestType);
                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                                // Unlike the other overload, this error path logs only the stack
                                // trace before notifying listeners.
                                sendFailedResponses(requestType);
                            }
                        }
                ) {

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put(CONTENT_TYPE, APPLICATION_JSON_CHARSET_UTF_8);
                        return headers;
                    }

                };

        Log.i(TAG, jsonArrayRequest.getUrl());
        RaynaController.getInstance().addToRequestQueue(jsonArrayRequest);

    }

    /**
     * Posts params as a form body and reports the reply to the general listeners as a PAYMENT
     * response. The URL is used as given, without encodeUrl. The params string must already be
     * form-encoded, because getBody sends its bytes unchanged in the platform default charset.
     */
    public void sendPaymentRequest(
            String url,
            final String params) {

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, "response : " + response);
                        // Every payment reply carries the same PAYMENT type, so a listener that
                        // sends several payment calls cannot tell their replies apart by type.
                        sendSuccessfulResponses(response, RequestType.PAYMENT);
                    }

                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i(TAG, "response : " + error.getLocalizedMessage());
                        // On failure listeners get only PAYMENT, since the error is logged and
                        // then dropped.
                        sendFailedResponses(RequestType.PAYMENT);
                    }
                }
        ) {

            @Override
            public byte[] getBody() throws AuthFailureError {
                // The bytes are produced again each time Volley asks for the body.
                return params.getBytes();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put(CONTENT_TYPE, "application/x-www-form-urlencoded");
                return headers;
            }

        };

        Log.i(TAG, stringRequest.getUrl());
        try {
            Log.i(TAG, stringRequest.getBody().toString());
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
        RaynaController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * This getter and the others that pass no token pairs return their constant unchanged.
     */
    public String getBannerImageRequest(){
        return replaceTokens(BANNER_IMAGE_URL);
    }
    public String getCouponRequest(){
        return replaceTokens(COUPAN_URL);
    }
    public String getBannerCouponRequest(){
        return replaceTokens(BANNER_COUPAN_URL);
    }
    public String getSignUpRequest() {
        return replaceTokens(SIGN_UP_URL);
    }
    public String getPackageEnquiryRequest() {
        return replaceTokens(PACKAGE_ENQUIRY);
    }
    public String getCancelBookingRequest() {
        return replaceTokens(CANCEL_BOOKING_URL);
    }
    public String getCancellationDetailRequest() {
        return replaceTokens(CANCELLATION_DETAIL_URL);
    }
    public String getCancellationPolicyRequest() {
        return replaceTokens(CANCELLATION_POLICY_URL);
    }
    public String getTourTypeRequest() {
        return replaceTokens(TOURS_TYPE_LIST_URL);
    }
    public String getAllPackages() {
        return replaceTokens(ALL_PACKAGE_URL);
    }
    public String getSignInRequest() {
        return replaceTokens(SIGN_IN_URL);
    }

    public String getForgotPasswordRequest() {
        return replaceTokens(FORGOT_PASSWORD_URL);
    }

    public String getTourCategoryList() {
        return replaceTokens(TOURS_CAT_URL);
    }

    public String getUserBooking() {
        return replaceTokens(MY_BOOKING_URL);
    }
    public String getToursDetail() {
        return replaceTokens(TOUR_DETAIL_URL);
    }

    public String getRegistrationId(){
        return replaceTokens(GCM_REGISTRATION_URL);
    }

    /**
     * A booking date d gives the tour detail URL ending in "?TourBookingDate=d", and d is inserted
     * without encoding until a send method passes the URL to encodeUrl.
     */
    public String getToursDetailData(String TourBookingDate) {
        return replaceTokens(TOUR_DETAIL_CALCULATION,"TourBookingDate",TourBookingDate);
    }

    /**
     * Returns the same URL as getToursDetail, and callers tell the two apart by the RequestType
     * they send with it.
     */
    public String getToursSeachDetail() {
        return replaceTokens(TOUR_DETAIL_URL);
    }

    public String getMyBookingDetail() {
        return replaceTokens(MY_BOOKING_DETAIL_URL);
    }
    public String getOfflineMyBookingDetail() {
        return replaceTokens(OFFLINE_MY_BOOKING_DETAIL_URL);
    }
    public String getUserBookingDetail() {
        return replaceTokens(MY_BOOKING_DETAIL_URL);
    }

    public String getToursList() {
        return replaceTokens(TOURS_LIST_URL);
    }
    public String getPackageList() {
        return replaceTokens(PACKAGE_LIST_URL);
    }
    public String getPackageDetail() {
        return replaceTokens(PACKAGE_DETAIL_URL);
    }

    public String getFilterToursList() {
        return replaceTokens(TOURS_FILTER_LIST_URL);
    }

    public String getPackageHotelTourDetails() {
        return replaceTokens(PACKAGE_HOTEL_TOUR_URL);
    }
    public String getPackageItenararyDetailByDay() {
        return replaceTokens(PACKAGE_ITINERARY_DAYDETAIL_URL);
    }

    /**
     * Returns a fixed address instead of building it from the root constants, so changing
     * ROOT_URL_PACKAGE does not change it.
     */
    public String getShoppingCart() {
        return "http://xmlapi.tourbooking.example/api/Tour/GetTourAPIDetails";
    }

    public String getVisaList() {
        return replaceTokens(VISA_LIST_URL);
    }

    public String getVisaCountryList() {
        return replaceTokens(VISA_COUNTRY_LIST_URL);
    }

    /**
     * Returns the same URL as getVisaList, and only the caller's RequestType differs.
     */
    public String getVisaDetailList() {
        return replaceTokens(VISA_LIST_URL);
    }

    public String getCurrencyUrl(String currency) {
        return replaceTokens(CURRENCY_URL, "currency", currency);
    }

    public String getAliasPaymentUrl() {
        return replaceTokens(PAYMENT_ALIAS_URL);
    }

    public String getOrderPaymentUrl() {
        return replaceTokens(PAYMENT_ORDER_URL);
    }

    public String getSALPaymentUrl() {
        return replaceTokens(PAYMENT_SAL_URL);
    }

    /**
     * For the search text "new york" the URL ends in "startChar=new york", and encodeUrl turns it
     * into "startChar=new%20york" when it is sent through any type except TOURS_LIST.
     */
    public String getSearchUrl(String searchString) {
        return replaceTokens(SEARCH_URL, "search", searchString);
    }

    /**
     * Percent-encodes a URL by parsing it with URL and rebuilding it with the seven-argument URI
     * constructor, which quotes characters that are illegal in each component, such as spaces.
     * That constructor also always quotes "%", so pass URLs that are not yet encoded, because an
     * existing "%20" would become "%2520".
     */
    private String encodeUrl(String url) {
        URI uri = null;

        try {
            URL lUrl = new URL(url);
            // getPort returns -1 when the URL has no explicit port, and URI treats -1 as no port,
            // so the rebuilt URL adds none.
            uri = new URI(lUrl.getProtocol(), lUrl.getUserInfo(), lUrl.getHost(), lUrl.getPort(), lUrl.getPath(), lUrl.getQuery(), lUrl.getRef());
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return uri.toString();
    }

    /**
     * Tags each request so that listeners sharing one list can tell which call a reply or failure
     * belongs to. sendJsonObjectRequest also uses some values to choose the slow retry policy, and
     * TOURS_LIST to skip URL encoding.
     */
    public enum RequestType {

        SIGN_UP,
        SIGN_IN,
        TOUR_CATEGORY,
        TOURS_LIST,
        LOAD_MORE_TOUR_LIST,
        CURRENCY,
        VISA_COUNTRY_LIST,
        VISA_LIST,
        TOUR_DETAIL,
        TOUR_MONTH_RATES,
        MY_BOOKING_DETAIL,
        USER_BOOKING_DETAIL,
        PAYMENT,
        FORGOT_PASSWORD,
        SAVE_SHOPPING_CART,
        SAVE_SHOPPING_CART_PACKAGE,
        MY_BOOKING_LIST,
        CANCEL_BOOKING,
        TOUR_CANCEL,
        CANCELLATION_POLICY,
        CANCELLATION_DETAIL,
        SEARCH,
        VISA_DETAIL_LIST,
        TOUR_SEARCH_DETAIL_LIST,
        TOUR_DETAIL_SEACH_LIST,
        OFFLINE_BOOKING_DETAIL,
        TOUR_CALCULATION,
        PACKAGE_LIST,
        PACKAGE_DETAIL,
        PACKAGE_HOTEL_TOUR_DETAILS,
        PACKAGE_ITINERARY_PERDAY_DETAILS,
        PACKAGE_ENQUIRY,
        BANNER_IMAGE,
        PACKAGE_ALL,
        COUPON,
        GCM_REGISTRATION,
        BANNER_COUPON
    }
}
