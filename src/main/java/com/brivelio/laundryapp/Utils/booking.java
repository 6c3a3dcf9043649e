package com.brivelio.laundryapp.Utils;

/**
 * The booking being added: the add-booking dialog and getpref fill it, and the booking screens'
 * POST tasks send it.
 */
public class booking {
    public static String AccNo;
    public static String BookingDate;
    public static String UserId;
}
