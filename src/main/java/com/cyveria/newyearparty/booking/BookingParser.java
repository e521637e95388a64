package com.cyveria.newyearparty.booking;

import com.google.gson.Gson;
import com.cyveria.newyearparty.booking.setters.BookingListObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookingParser {

    /**
     * Gson returns null for an empty response, which gives an empty list. The copy gives callers a
     * resizable list, unlike the fixed-size asList view.
     */
    public static ArrayList<BookingListObject> getBookingList(String response) {
        Gson gson = new Gson();
        BookingListObject[] bookingListObject = gson.fromJson(response, BookingListObject[].class);
        List<BookingListObject> lstOfBookings = Arrays.asList(bookingListObject == null ? new BookingListObject[0] : bookingListObject);
        ArrayList<BookingListObject> listBookings = new ArrayList<>();
        listBookings.addAll(lstOfBookings);
        return listBookings;
    }
}
