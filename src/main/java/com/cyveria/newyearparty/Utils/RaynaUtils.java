package com.cyveria.newyearparty.Utils;

import android.util.Log;
import android.util.Patterns;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * RaynaUtils has utility methods to fomat the date and round of the double value to 2 decimal places
 */
public class RaynaUtils {

    /**
     * One shared formatter. It is not synchronized, so concurrent callers need outside locking.
     * "#.##" keeps at most two decimals and drops trailing zeros: 2.456 gives "2.46", 2.50 gives
     * "2.5" and 3.0 gives "3". The decimal separator follows the default locale.
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#.##");

    /**
     * displayCurrency method is used to round off the double value upto 2 decimals
     *
     * @param value is the cost value
     * @return the rounded value as text
     */
    public static String displayCurrency(double value) {
        return newFormat.format(value);
    }

    /**
     * displayTotal method is used to round off the double value of the total cost value
     * upto 2 decimals
     *
     * @param value is the double value
     * @return the rounded value as text
     */
    public static String displayTotal(double value) {
        return newFormat.format(value);
    }

    /**
     * displayVisaCartTotal method is used to round off the float value of the total cost value
     * upto 2 decimals
     *
     * @param value is the float value
     * @return the rounded value as text
     */

    public static String displayVisaCartTotal(float value) {
        // The float is widened to double before formatting, so 0.1f still prints as "0.1".
        return newFormat.format(value);
    }

    /**
     * displaySelectedDate method convert the date string to a date format
     * like 'Wed Feb 03 2016' from 2016-02-03
     *
     * @param bookedDate is the date in "yyyy-MM-dd" format
     * @return the formatted date, or null if it can't be parsed
     */
    public static String displaySelectedDate(String bookedDate) {

        // A parse failure returns null, so callers must handle null. A null input throws
        // NullPointerException, which is not caught.
        String tourBookedDate = null;
        // The parser is lenient by default, so out-of-range fields roll over instead of failing.
        // For example, "2016-02-30" becomes "Tue Mar 01 2016".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dateValue = format.parse(bookedDate);
            // Day and month names follow the device's default locale.
            SimpleDateFormat simpleFormat = new SimpleDateFormat("EEE MMM dd yyyy");
            tourBookedDate = simpleFormat.format(dateValue);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return tourBookedDate;
    }

    /**
     * displaySelectedDateVisa method convert the date string to a date format
     * like 'Wed Feb 03 2016' from 03-02-2016
     *
     * @param bookedDate is the date in "dd-MM-yyyy" format
     * @return the formatted date, or null if it can't be parsed
     */

    public static String displaySelectedDateVisa(String bookedDate) {
        String tourBookedDate = null;
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date dateValue = format.parse(bookedDate);
            SimpleDateFormat simpleFormat = new SimpleDateFormat("EEE MMM dd yyyy");
            tourBookedDate = simpleFormat.format(dateValue);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return tourBookedDate;
    }

    /**
     * getSelectedVisaDate method convert the date string from "dd/MM/yyyy" to "yyyy/MM/dd"
     *
     * @param bookedDate is the date in "dd/MM/yyyy" format
     * @return the formatted date, or null if it can't be parsed
     */

    public static String getSelectedVisaDate(String bookedDate) {
        String tourBookedDate = null;
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date dateValue = format.parse(bookedDate);
            // Only the field order changes and the slashes stay. For example, "03/02/2016" becomes
            // "2016/02/03".
            SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy/MM/dd");
            tourBookedDate = simpleFormat.format(dateValue);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return tourBookedDate;
    }

    /**
     * displaySelectedVisaDate method convert the date string from "dd/MM/yyyy" to "EEE dd MMM yyyy"
     *
     * @param bookedDate is the date in "dd/MM/yyyy" format
     * @return the formatted date, or null if it can't be parsed
     */

    public static String displaySelectedVisaDate(String bookedDate) {
        String tourBookedDate = null;
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date dateValue = format.parse(bookedDate);
            SimpleDateFormat simpleFormat = new SimpleDateFormat("EEE dd MMM yyyy");
            tourBookedDate = simpleFormat.format(dateValue);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return tourBookedDate;
    }

    /**
     * displayDate method convert the date part of a date time string to a date format
     * like 'Wed Feb 03 2016'
     *
     * @param bookedDate is the date time in "yyyy-MM-dd'T'..." format
     * @return the formatted date, or null if it can't be parsed
     */

    public static String displayDate(String bookedDate) {

        String tourBookedDate = null;
        // Only the text before the first "T" is parsed: "2016-02-03T10:00:00" becomes
        // "2016-02-03". Input without a "T" is parsed whole.
        String splitedBookedDate = bookedDate.split("T")[0];
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dateValue = format.parse(splitedBookedDate);
            SimpleDateFormat simpleFormat = new SimpleDateFormat("EEE MMM dd yyyy");
            tourBookedDate = simpleFormat.format(dateValue);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return tourBookedDate;
    }

    /**
     * setDateForPackage method convert the date string to a month format
     *
     * @param bookedDate is the date in "yyyy/MM/dd" format
     * @return -  Date in format "dd-MMM-yyyy"
     */
    public static String setDateForPacakge(String bookedDate) {
        String tourBookedDate = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Date dateValue = format.parse(bookedDate);
            // For example, "2016/02/03" becomes "03-Feb-2016".
            SimpleDateFormat simpleFormat = new SimpleDateFormat("dd-MMM-yyyy");
            tourBookedDate = simpleFormat.format(dateValue);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return tourBookedDate;
    }

    /**
     * cancellationDAteTimeFormat method is used to convert the date time to a
     * "M/dd/yyyy hh:mm:ss aa" format
     *
     * @param fromdate is the date time in "yyyy-MM-dd'T'HH:mm:ss" format
     * @return BookedDateTime
     */
    public static String cancellationDateTimeFormat(String fromdate) {
        String tourBookedDate = null;
        String fromdateTime = null;
        // The input must contain a "T", or reading index 1 throws ArrayIndexOutOfBoundsException.
        // For example, "2016-02-03T14:05:09" becomes "2/03/2016 02:05:09 PM".
        String splitedBookedDateValue[] = fromdate.split("T");
        String splitedBookedDate = splitedBookedDateValue[0];
        String splitedBookedTime = splitedBookedDateValue[1];
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dateValue = format.parse(splitedBookedDate);
            SimpleDateFormat simpleFormat = new SimpleDateFormat("M/dd/yyyy");
            tourBookedDate = simpleFormat.format(dateValue);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The date and time are parsed separately. If either half fails, the literal "null"
        // appears in the result, as in "null 02:05:09 PM".
        SimpleDateFormat fromDateTimeFOrmat = new SimpleDateFormat("HH:mm:ss");
        try {
            Date dateTimeValue = fromDateTimeFOrmat.parse(splitedBookedTime);
            SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("hh:mm:ss aa");
            fromdateTime = simpleTimeFormat.format(dateTimeValue);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String bookedDateTime = tourBookedDate + " " + fromdateTime;
        return bookedDateTime;
    }

    /**
     * displayShoppingCartDate method convert the date string to a date format
     * like 'Wed Feb 03 2016'
     *
     * @param date is the date in "MM/dd/yyyy HH:mm:ss" format
     * @return the formatted date, or null if it can't be parsed
     */
    public static String displayShoppingCartDate(String date) {

        String tourBookedDate = null;
        // The time must be present for the parse to succeed, but it is dropped from the output.
        // For example, "02/03/2016 14:05:09" becomes "Wed Feb 03 2016".
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        try {
            Date dateValue = format.parse(date);
            Log.d("test", "date from parse:" + dateValue);
            SimpleDateFormat simpleFormat = new SimpleDateFormat("EEE MMM dd yyyy");
            tourBookedDate = simpleFormat.format(dateValue);
            Log.d("test", "tour book date:" + tourBookedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return tourBookedDate;
    }

    /**
     * isValidEmail method testing the email entered by the user if the email is valid
     *
     * @param target is the email address
     * @return true if the email address is valid
     */
    public static final boolean isValidEmail(CharSequence target) {
        // A null target returns false here, before matcher() is called.
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
}
