package com.cyveria.newyearparty.tourmodule;

import com.google.gson.Gson;
import com.cyveria.newyearparty.booking.setters.SetterVoucher;
import com.cyveria.newyearparty.tourmodule.setters.SetterPrefferdCity;
import com.cyveria.newyearparty.tourmodule.setters.SetterTourDetail;
import com.cyveria.newyearparty.tourmodule.setters.SetterTourLists;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Parses the tour replies. A plain Gson is used on purpose: several fields the screens read carry
 * no @Expose (Tour.TransferName, TourOptionName, TourStatus, ReviewCount, TourList.PrivateAmount)
 * and are filled from the keys spelled like the field names. Malformed JSON throws
 * JsonSyntaxException.
 */
public class TourParser {

    /**
     * GettourdetailsFromCache reply.
     */
    public static SetterTourDetail getPlainTourDetails(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, SetterTourDetail.class);
    }

    /**
     * GetAllToursFromCacheNew reply: base URL, tours and combos.
     */
    public static SetterTourLists getToursCache(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, SetterTourLists.class);
    }

    /**
     * The "lstCityTour" array of a GetAllCityTourListFromCache reply, copied into a list the caller
     * may sort and change.
     */
    public static ArrayList<SetterPrefferdCity> getListSetterCity(String jsonArray) {
        Gson gson = new Gson();
        SetterPrefferdCity[] cities = gson.fromJson(jsonArray, SetterPrefferdCity[].class);
        ArrayList<SetterPrefferdCity> listCities = new ArrayList<>();
        if (cities != null) {
            listCities.addAll(Arrays.asList(cities));
        }
        return listCities;
    }

    /**
     * GetBookingDetails reply: a top-level array of vouchers, one per booked line. Never null.
     */
    public static ArrayList<SetterVoucher> getVoucherList(String response) {
        Gson gson = new Gson();
        SetterVoucher[] vouchers = gson.fromJson(response, SetterVoucher[].class);
        ArrayList<SetterVoucher> listVouchers = new ArrayList<>();
        if (vouchers != null) {
            listVouchers.addAll(Arrays.asList(vouchers));
        }
        return listVouchers;
    }
}
