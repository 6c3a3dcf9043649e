/*
 * Drives BookingActivity and UrgentBooking through ServiceTestBase's helpers. A screen is opened
 * from its home entry, its list is read back as account numbers in shown order, and a dialog is
 * taken to be the latest one shown. Adding takes three steps: the addBook menu item, the lookup
 * button and then the add button. After an unknown lookup the add button's card stays gone, so
 * lookUp comes first. Stored results are checked against what serviceBookings returns.
 */
package com.brivelio.laundryapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.brivelio.laundryapp.Adapter.bookindAdapter;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.TimeZone;

import org.junit.Test;

/** Listing, searching and adding bookings on BookingActivity and UrgentBooking. */
public class BookingScreensTest extends ServiceTestBase {

    /**
     * The search dialog is taken as the latest dialog, so no other dialog may open between the
     * click and this lookup.
     */
    private static Dialog openSearch(Activity screen) throws InterruptedException {
        click(screen.getWindow().getDecorView(), R.id.fab_serach);
        return latestDialog();
    }

    /** Opens the add-booking dialog, looks the account up and returns the dialog. */
    private static Dialog lookUp(Activity screen, String accNo) throws InterruptedException {
        // addBook is an options-menu item, not a view, so the activity shadow's clickMenuItem
        // opens the dialog.
        shadowOf(screen).clickMenuItem(R.id.addBook);
        Dialog dialog = latestDialog();
        View root = dialog.getWindow().getDecorView();
        type(root, R.id.edt_AccNo, accNo);
        click(root, R.id.btn_book);
        return dialog;
    }

    private static void add(Activity screen, String accNo) throws InterruptedException {
        click(lookUp(screen, accNo).getWindow().getDecorView(), R.id.btn_addbooking);
    }

    @Test
    public void listsBookedNonUrgentBookings() throws Exception {
        BookingActivity screen = open(R.id.home_booking);
        assertTrue(list(screen).getAdapter() instanceof bookindAdapter);
        // The order matters: these are the four non-urgent booked rows as the screen shows them.
        assertEquals(Arrays.asList("A101", "A102", "A116", "A103"), accounts(list(screen)));
    }

    @Test
    public void searchesByAreaSocietyAndPickedDate() throws Exception {
        BookingActivity screen = open(R.id.home_booking);
        openSearch(screen);
        search(1, 1);
        assertEquals(Arrays.asList("A101"), accounts(list(screen)));
    }

    @Test
    public void searchWithoutAreaIsRefused() throws Exception {
        BookingActivity screen = open(R.id.home_booking);
        click(openSearch(screen).getWindow().getDecorView(), R.id.searchLayout);
        assertEquals("Area Not Selected", toast());
        // A refused search leaves the four rows loaded at start in place.
        assertEquals(4, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void addsABookingOnceAndListsIt() throws Exception {
        BookingActivity screen = open(R.id.home_booking);
        // the service can't be reached when the booking is sent
        Dialog unsent = lookUp(screen, "A106");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "1");
        try {
            click(unsent.getWindow().getDecorView(), R.id.btn_addbooking);
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
        assertEquals("Booking Failed", toast());

        // booked at three in the afternoon: the default zone is one where it is 3 PM now
        TimeZone zone = TimeZone.getDefault();
        // The offset is 15 minus the current UTC hour. At 09 UTC it gives GMT+06:00, and at 20 UTC
        // GMT-05:00; either way the local time is 3 PM. Only the lookup runs in that zone, and the
        // original default comes back in finally.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 15 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        Dialog dialog;
        try {
            dialog = lookUp(screen, "A106");
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_bookikg_detail).getVisibility());
        assertEquals("Name : Vikram Rao", ((TextView) dialog.findViewById(R.id.cust_name)).getText().toString());
        assertEquals("Address : 15 Sunrise Villa", ((TextView) dialog.findViewById(R.id.cust_address)).getText().toString());
        click(dialog.getWindow().getDecorView(), R.id.btn_addbooking);
        assertEquals("Booking Successfully", toast());
        // BDate must read yyyy-MM-dd hh:mm PM in the 3 PM hour. 04 is also accepted in case the
        // hour turns over between computing the offset and stamping the booking.
        assertTrue(serviceBookings("BOK").get(18).getString("BDate").matches("\\d{4}-\\d{2}-\\d{2} 0[34]:\\d{2} PM"));

        // A second add of the same account is refused. A freshly opened screen then lists A106
        // just once, appended after the four earlier rows.
        add(screen, "A106");
        assertEquals("Already Booking.", toast());
        BookingActivity reopened = open(R.id.home_booking);
        assertEquals(Arrays.asList("A101", "A102", "A116", "A103", "A106"), accounts(list(reopened)));
    }

    @Test
    public void addRefusesEmptyAndUnknownAccounts() throws Exception {
        BookingActivity screen = open(R.id.home_booking);
        lookUp(screen, "");
        assertEquals("Enter Account Number", toast());
        Dialog dialog = lookUp(screen, "Z999");
        assertEquals("No Data Found", toast());
        // An unknown account must leave the add button's card hidden, so nothing can be booked for
        // it.
        assertEquals(View.GONE, dialog.findViewById(R.id.cv_btn_booking).getVisibility());
        // a found customer, then an unknown number in the same dialog
        View root = dialog.getWindow().getDecorView();
        type(root, R.id.edt_AccNo, "A106");
        // After a found customer, an unknown number in the same dialog must hide the details and
        // the button again rather than keep the earlier customer's.
        click(root, R.id.btn_book);
        type(root, R.id.edt_AccNo, "Z999");
        click(root, R.id.btn_book);
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_bookikg_detail).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.cv_btn_booking).getVisibility());
    }

    @Test
    public void listsBookedUrgentBookings() throws Exception {
        UrgentBooking screen = open(R.id.home_urgent_booking);
        assertEquals(Arrays.asList("A112", "A103"), accounts(list(screen)));
        // The first urgent row must carry the urgent styling that bookindAdapter gives bookings
        // whose Instant is "True".
        assertTrue(urgent(rows(list(screen)).get(0)));
    }

    @Test
    public void searchesUrgentBookings() throws Exception {
        UrgentBooking screen = open(R.id.home_urgent_booking);
        openSearch(screen);
        search(3, 3);
        // A search with no match shows ll_error; the matching search after it must hide ll_error
        // again.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_error).getVisibility());
        openSearch(screen);
        search(1, 1);
        assertEquals(Arrays.asList("A112"), accounts(list(screen)));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_error).getVisibility());
    }

    @Test
    public void addsAnUrgentBooking() throws Exception {
        UrgentBooking screen = open(R.id.home_urgent_booking);
        add(screen, "A108");
        assertEquals("Booking Successfully", toast());
        UrgentBooking reopened = open(R.id.home_urgent_booking);
        assertEquals(Arrays.asList("A112", "A103", "A108"), accounts(list(reopened)));
        // The added urgent booking comes last in the list and is styled as urgent.
        assertTrue(urgent(rows(list(reopened)).get(2)));
    }
}
