/*
 * Drives the customer-receive and office-receive screens as a logged-in admin, then checks what
 * each list shows and what the service then holds. Every test starts from the service's data
 * files, so the expected accounts and booking IDs come from that data; screen lists are compared
 * in display order, service lists by BID.
 */
package com.brivelio.laundryapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Receiving from the customer (Receiveactivity) and at the office (OfcReceiveActivity). */
public class ReceiveScreensTest extends ServiceTestBase {

    @Test
    public void listsBookingsToReceive() throws Exception {
        Receiveactivity screen = open(R.id.home_receive);
        // A103 is listed twice, so rows are not merged by account.
        assertEquals(Arrays.asList("A101", "A112", "A102", "A103", "A116", "A103"), accounts(list(screen)));
    }

    @Test
    public void searchKeepsUrgentColours() throws Exception {
        Receiveactivity screen = open(R.id.home_receive);
        searchFromMenu(screen, 1, 1);
        List<View> rows = rows(list(screen));
        assertEquals(Arrays.asList("A101", "A112"), accounts(list(screen)));
        // The filtered rows are coloured one by one: A101 stays plain while A112 keeps the urgent
        // look.
        assertFalse(urgent(rows.get(0)));
        assertTrue(urgent(rows.get(1)));
    }

    @Test
    public void receivesWithAQuantity() throws Exception {
        Receiveactivity screen = open(R.id.home_receive);
        // Row 0 is A101; its receive button opens the quantity dialog.
        rows(list(screen)).get(0).findViewById(R.id.receive_btn).performClick();
        Dialog dialog = latestDialog();
        type(dialog.getWindow().getDecorView(), R.id.edt_value, "6");
        click(dialog.getWindow().getDecorView(), R.id.btn_rcvdlv);
        assertEquals(Arrays.asList("A112", "A102", "A103", "A116", "A103"), accounts(list(screen)));
        // get(1) looks up BID 1 in the map rather than the second entry, and the typed quantity
        // comes back as the text "6".
        assertEquals("6", serviceBookings("CREC").get(1).getString("Qty"));
    }

    @Test
    public void listsBookingsToReceiveAtTheOffice() throws Exception {
        OfcReceiveActivity screen = open(R.id.home_ofc_receive);
        assertEquals(Arrays.asList("A104", "A105", "A109", "A113"), accounts(list(screen)));
    }

    @Test
    public void searchesBookingsToReceiveAtTheOffice() throws Exception {
        OfcReceiveActivity screen = open(R.id.home_ofc_receive);
        searchFromMenu(screen, 2, 2);
        assertEquals(Arrays.asList("A104"), accounts(list(screen)));
        assertTrue(urgent(rows(list(screen)).get(0)));
    }

    @Test
    public void receivesTheTickedBookingsAtTheOffice() throws Exception {
        OfcReceiveActivity screen = open(R.id.home_ofc_receive);
        List<View> rows = rows(list(screen));
        // Rows 1 and 2 are A105 and A109, and each tick raises the counter by one.
        rows.get(1).findViewById(R.id.checkbox).performClick();
        rows.get(2).findViewById(R.id.checkbox).performClick();
        TextView counter = screen.findViewById(R.id.sel_val);
        assertEquals("2", counter.getText().toString());
        click(screen.getWindow().getDecorView(), R.id.ofccreceive);
        assertEquals("0", counter.getText().toString());
        assertEquals(Arrays.asList("A104", "A113"), accounts(list(screen)));
        // The ticked rows are bookings 7 and 8; containsAll lets OREC hold other bookings as well.
        assertTrue(serviceBookings("OREC").keySet().containsAll(Arrays.asList(7, 8)));
        // the office moves booking 7 on; a tap with nothing ticked must not send it back
        new URL("https://api.example/Service1.svc/BookingUpdate/7?status=INV&userid=1&payment=0&quntity=0").openStream().close();
        click(screen.getWindow().getDecorView(), R.id.ofccreceive);
        // This is checked against the service, not the screen: booking 7 must still be INV after
        // the empty tap.
        assertTrue(serviceBookings("INV").containsKey(7));
    }

    @Test
    public void officeReceiveWithNothingTickedChangesNothing() throws Exception {
        OfcReceiveActivity screen = open(R.id.home_ofc_receive);
        click(screen.getWindow().getDecorView(), R.id.ofccreceive);
        assertEquals(Arrays.asList("A104", "A105", "A109", "A113"), accounts(list(screen)));
        // OREC must hold exactly booking 9, which the data already has there.
        assertEquals(Arrays.asList(9), Arrays.asList(serviceBookings("OREC").keySet().toArray()));
    }
}
