/*
 * Keeps tour filter and list-layout settings in static fields and builds small name/value
 * parameter lists for tour requests. The single instance is created lazily by getInstance.
 * clearAllFilters puts the filter fields back to their defaults. The two builder methods each
 * return a fresh list on every call.
 */
package com.cyveria.newyearparty.tourmodule;

import android.util.Log;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TourManager {
    private static final String TAG = TourManager.class.getSimpleName();


    /**
     * Public static state shared by every caller, whichever instance reaches it.
     */
    public static String TourMaxPrice;
    public static String TourMinPrice;
    public static String HEIGHT = "250";
    public static String WIDTH = "250";
    public static String ROW_WIDTH = "300";
    public static final String ROW_SIZE = "100";
    /**
     * Null until clearAllFilters first runs, which creates it.
     */
    public static ArrayList<Integer> tourTypeIds;
    public static boolean isTourTypeIdChanged = false;

    public String tripId;
    public String date;

    //region Member variables
    private static TourManager mTourManager;

    private static final String WIDTH_PARAM = "Width";
    private static final String HEIGHT_PARAM = "Height";
    private static final String TOTAL_ROW = "TotalRow";
    private static final String ROW_HEIGHT = "250";
    private static final String PAGE_NO_PARAM = "PageNo";

    private static final String TOUR_TYPE_ID_PARAM = "TourTypeId";
    private static final String TOUR_TYPE_ID = "TourID";


    // Constants for filters
    private static final String TOUR_IDS = "TourTypeIds";
    private static final String SORT_OPTION_PARAM = "SortOption";
    private static final String DURATION_IDS = "DurationIds";
    /**
     * -1 means no current tour type.
     */
    public static int currentTourType = -1;
    public static int clearAllTourType = 0;
    public static boolean isSharing = false;
    public static boolean isPrivate = false;
    public static boolean isTicket = false;

    public static String sortOption = "0";
    /**
     * Starts as an empty list. clearAllFilters recreates it if it was set to null and then empties
     * it.
     */
    public static ArrayList<Integer> durationIds = new ArrayList<>();
    private static final String IS_SHARING = "IsSharing";
    private static final String IS_TICKET = "IsTicket";
    private static final String IS_PRIVATE = "IsPrivate";

    private static final String TOUR_ID = "TourTypeId";
    private static final String TOUR_VALUE = "0";
    private static final String TYPE_PARAM = "TypeId";
    //endregion

    //region Constructor

    private TourManager() {

    }
    //endregion

    //region Public methods
    public static TourManager getInstance() {
        // Created on the first call, after which the same instance is returned.
        if (mTourManager == null) {
            mTourManager = new TourManager();
        }
        return mTourManager;
    }

    /**
     * tourTypeIds is emptied and then, when currentTourType is not -1, holds only that type.
     */
    public void clearAllFilters() {
        Log.i(TAG, "clearing all filters");
        // Although this is an instance method, it changes only static fields, so the reset is seen
        // by every user of this class.
        isSharing = false;
        isPrivate = false;
        isTicket = false;
        // "0" is the same value the sortOption field starts with.
        sortOption = "0";
        if(tourTypeIds==null )
        {
            tourTypeIds = new ArrayList<Integer>();
        }
        tourTypeIds.clear();
            if( currentTourType!=-1) {
            tourTypeIds.add(currentTourType);
        }

        if(durationIds==null )
        {
            durationIds = new ArrayList<Integer>();
        }

        durationIds.clear();
    }

    public ArrayList<NameValuePair> getDefaultToursParams() {
        ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
        // Uses ROW_HEIGHT "250" and the public ROW_WIDTH, which is read at call time. With the
        // default values, the list is Height=250, Width=300.
        list.add(new BasicNameValuePair(HEIGHT_PARAM, ROW_HEIGHT));
        list.add(new BasicNameValuePair(WIDTH_PARAM, ROW_WIDTH));

        return list;
    }

    public ArrayList<NameValuePair> getToursParams() {
        ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();

        // Always a single pair: TypeId=0.
        list.add(new BasicNameValuePair(TYPE_PARAM, TOUR_VALUE));

        return list;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    private String tourId;
    //endregion
}
