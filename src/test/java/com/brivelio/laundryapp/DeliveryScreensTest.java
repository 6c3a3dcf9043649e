/*
 * Checks both delivery screens against the service: listing, searching from the menu, and
 * delivering a row with its own delivery button. A courier delivery needs only the tap. A customer
 * delivery opens a payment dialog whose amount may not be empty. After a delivery the row leaves
 * the list, and the stored booking is checked through serviceBookings.
 */
package com.brivelio.laundryapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;

/** Courier delivery (OfcDeliveryActivity) and delivery to the customer (DeliveryActivity). */
public class DeliveryScreensTest extends ServiceTestBase {

    @Test
    public void listsBookingsForCourierDelivery() throws Exception {
        OfcDeliveryActivity screen = open(R.id.home_courier_delivery);
        assertEquals(Arrays.asList("A111", "A113"), accounts(list(screen)));
    }

    @Test
    public void searchesBookingsForCourierDelivery() throws Exception {
        OfcDeliveryActivity screen = open(R.id.home_courier_delivery);
        searchFromMenu(screen, 3, 3);
        // A search with no match shows ll_error; a matching search after it must hide ll_error
        // again.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_error).getVisibility());
        searchFromMenu(screen, 2, 2);
        assertEquals(Arrays.asList("A111"), accounts(list(screen)));
        assertTrue(urgent(rows(list(screen)).get(0)));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_error).getVisibility());
    }

    @Test
    public void deliversByCourier() throws Exception {
        OfcDeliveryActivity screen = open(R.id.home_courier_delivery);
        // The tap starts a request. settle() comes before the checks because the toast and the
        // shorter list follow from that request's answer.
        rows(list(screen)).get(0).findViewById(R.id.delivery_btn).performClick();
        settle();
        assertEquals("Successfully Delivery !!", toast());
        assertEquals(Arrays.asList("A113"), accounts(list(screen)));
        // The delivered booking must now be among the service's "CDLV" records.
        assertTrue(serviceBookings("CDLV").containsKey(10));
    }

    @Test
    public void listsBookingsForCustomerDelivery() throws Exception {
        DeliveryActivity screen = open(R.id.home_delivery);
        assertEquals(Arrays.asList("A114", "A115", "A117"), accounts(list(screen)));
    }

    @Test
    public void searchesBookingsForCustomerDelivery() throws Exception {
        DeliveryActivity screen = open(R.id.home_delivery);
        searchFromMenu(screen, 2, 1);
        assertEquals(Arrays.asList("A114"), accounts(list(screen)));
        // The single match is urgent-styled, so the adapter's colouring reaches this screen too.
        assertTrue(urgent(rows(list(screen)).get(0)));
        searchFromMenu(screen, 3, 3);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_error).getVisibility());
        // the society "Sun & Sand" reaches the service whole
        searchFromMenu(screen, 1, 4);
        assertEquals(Arrays.asList("A117"), accounts(list(screen)));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_error).getVisibility());
    }

    /** Taps the row's delivery button, checks the amount due the dialog shows, and pays amount. */
    private static void pay(DeliveryActivity screen, String amount) throws InterruptedException {
        // Row 1 is the second row, A115 in the default list. deliversToTheCustomerWithPayment
        // relies on that row leaving the list.
        rows(list(screen)).get(1).findViewById(R.id.delivery_btn).performClick();
        Dialog dialog = latestDialog();
        // The amount due is shown with no space after the colon, and the check matches that text
        // exactly.
        assertEquals("Amount :150", ((TextView) dialog.findViewById(R.id.tv_Payment)).getText().toString());
        View root = dialog.getWindow().getDecorView();
        type(root, R.id.edt_value, amount);
        click(root, R.id.btn_rcvdlv);
    }

    @Test
    public void deliversToTheCustomerWithPayment() throws Exception {
        DeliveryActivity screen = open(R.id.home_delivery);
        pay(screen, "150");
        assertEquals("Payment SuccessFully !!", toast());
        assertEquals(Arrays.asList("A114", "A117"), accounts(list(screen)));
        // The paid amount is stored as the text "150" in that booking's Payment.
        assertEquals("150", serviceBookings("DLV").get(13).getString("Payment"));
    }

    @Test
    public void deliveryWithoutAnAmountIsRefused() throws Exception {
        DeliveryActivity screen = open(R.id.home_delivery);
        pay(screen, "");
        assertEquals("Do Not Add Payment !!", toast());
        // A refused payment leaves all three rows in place.
        assertEquals(Arrays.asList("A114", "A115", "A117"), accounts(list(screen)));
    }
}
