/*
 * Covers the login screen, the home entries that follow from the stored rights, and each screen
 * without a network. The offline tests clear the active network on Robolectric's
 * ConnectivityManager shadow and expect each screen to give its own offline toast. One test puts
 * the saved NetworkInfo back after creating a screen, to show that a screen opened offline can
 * still send requests later.
 */
package com.brivelio.laundryapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import com.brivelio.laundryapp.Utils.PrefHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Logging in, the home screen's entries and every screen without a network. */
public class LoginTest extends ServiceTestBase {

    @Test
    public void loginStoresTheUserAndOpensHome() throws Exception {
        HomeScreen home = login("admin", "admin123");
        assertEquals("Login SuccessFull", toast());
        PrefHandler prefs = new PrefHandler(RuntimeEnvironment.getApplication());
        // A successful login stores the user's id, "1" for this account, and every right, here
        // office receive as "True".
        assertEquals("1", prefs.getUid());
        assertEquals("True", prefs.getOfficeReceive_status());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_delivery).getVisibility());
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        View root = login.getWindow().getDecorView();
        type(root, R.id.edt_uname, "admin");
        type(root, R.id.edt_pass, "wrong");
        click(root, R.id.btn_login);
        assertEquals("Please Enater valid Username & Password", toast());
        // No activity was started, so the user stays on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsShowRedHintsAndSendNothing() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        View root = login.getWindow().getDecorView();
        root.findViewById(R.id.btn_login).performClick();
        EditText name = root.findViewById(R.id.edt_uname);
        EditText password = root.findViewById(R.id.edt_pass);
        assertEquals("Username is Not entered", name.getHint().toString());
        assertEquals("Password is Not eneterd", password.getHint().toString());
        // Empty fields turn the hints into messages, and the password hint turns red (#F44336).
        assertEquals(Color.parseColor("#F44336"), password.getCurrentHintTextColor());
        // No dialog of any kind appeared, so there was no progress dialog either.
        assertNull(latestDialog());
    }

    @Test
    public void everyScreenOfflineShowsItsToastAndRequestsNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network is cleared, and every screen below must treat that as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Class<?>[] screens = {LoginActivity.class, BookingActivity.class, UrgentBooking.class,
                Receiveactivity.class, OfcReceiveActivity.class, OfcDeliveryActivity.class, DeliveryActivity.class};
        // Each offline text is paired by index with the screen above it, so both arrays must keep
        // the same length and order.
        String[] toasts = {"Check your Internet Connection", "Check Internet Connection", "No Internet",
                "No Internet", "No Internet !!", "No Internet !!", "No Internet !!"};
        for (int i = 0; i < screens.length; i++) {
            // setup takes the activity through create, start and resume before its toast is read.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup();
            assertEquals(toasts[i], toast());
        }
        assertNull(latestDialog());
    }

    @Test
    public void screensOpenedOfflineWorkOnceTheNetworkReturns() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the network can be restored after each screen has been created offline.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The network comes back after the login screen is created but before the tap, so the
        // login request itself goes through.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        View root = login.getWindow().getDecorView();
        type(root, R.id.edt_uname, "admin");
        type(root, R.id.edt_pass, "admin123");
        click(root, R.id.btn_login);
        assertEquals("Login SuccessFull", toast());

        Class<?>[] screens = {BookingActivity.class, UrgentBooking.class, Receiveactivity.class,
                OfcReceiveActivity.class, OfcDeliveryActivity.class, DeliveryActivity.class};
        // searches and found pair by index with screens: the two values go to search(), and found
        // is the first account expected after it.
        int[][] searches = {{1, 1}, {1, 1}, {1, 1}, {2, 2}, {2, 2}, {2, 1}};
        String[] found = {"A101", "A112", "A101", "A104", "A111", "A114"};
        for (int i = 0; i < screens.length; i++) {
            // Each screen is created offline and the network restored before its search, so the
            // search request has to work on a screen that started without a network.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            shadowOf(connectivity).setActiveNetworkInfo(network);
            Dialog before = latestDialog();
            View fab = screen.findViewById(R.id.fab_serach);
            // A screen with a visible fab_serach is searched through it; the others use the search
            // menu item.
            if (fab != null && fab.getVisibility() == View.VISIBLE) {
                fab.performClick();
            } else {
                shadowOf(screen).clickMenuItem(R.id.search);
            }
            settle();
            // A new dialog must have appeared; otherwise search() would act on the previous
            // screen's dialog.
            assertNotSame(before, latestDialog());
            search(searches[i][0], searches[i][1]);
            assertEquals(found[i], accounts(list(screen)).get(0));
        }
    }

    @Test
    public void homeShowsOnlyTheGrantedScreensAndOpensThem() throws Exception {
        // This account has only the booking and customer-receive rights, so the other four entries
        // must stay GONE.
        HomeScreen home = login("ramesh", "ramesh123");
        assertEquals(View.GONE, home.findViewById(R.id.home_urgent_booking).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.home_ofc_receive).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.home_courier_delivery).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.home_delivery).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_receive).getVisibility());
        home.findViewById(R.id.home_booking).performClick();
        // Tapping the booking entry must start BookingActivity through the listener that addEntry
        // set.
        assertEquals(BookingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
