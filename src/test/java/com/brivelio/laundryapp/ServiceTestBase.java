package com.brivelio.laundryapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import laundryservice.LaundryService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric against the laundry service replacement in stubs/, which each
 * test starts from its data files' state. Screens are reached the way a user reaches them: log in
 * at LoginActivity, then tap the screen's entry on HomeScreen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServiceTestBase {

    @Before
    public void startService() throws Exception {
        LaundryService.start();
        LaundryService.reset();
    }

    /** Lets every request started so far finish and its answer reach the screen. */
    static void settle() throws InterruptedException {
        for (int round = 0; round < 3; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            CountDownLatch done = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            done.await(20, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    static void click(View parent, int id) throws InterruptedException {
        parent.findViewById(id).performClick();
        settle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in at the launcher activity and returns the HomeScreen that opens. */
    static HomeScreen login(String name, String password) throws InterruptedException {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        View root = login.getWindow().getDecorView();
        type(root, R.id.edt_uname, name);
        type(root, R.id.edt_pass, password);
        click(root, R.id.btn_login);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertNotNull("HomeScreen opens", home);
        return Robolectric.buildActivity(HomeScreen.class, home).setup().get();
    }

    /** Logs in with every right and opens the screen behind a HomeScreen entry. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(int entryId) throws InterruptedException {
        HomeScreen home = login("admin", "admin123");
        home.findViewById(entryId).performClick();
        Intent screen = shadowOf(home).getNextStartedActivity();
        T activity = (T) Robolectric.buildActivity((Class<T>) classOf(screen), screen).setup().get();
        settle();
        return activity;
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rvbooking);
    }

    /** Opens the search dialog from the toolbar menu and searches with those spinner positions. */
    static void searchFromMenu(Activity screen, int area, int society) throws InterruptedException {
        shadowOf(screen).clickMenuItem(R.id.search);
        settle();
        search(area, society);
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * In the open search dialog: picks the area and society at those spinner positions and the
     * date 5 March 2026 in the date picker, then taps search.
     */
    static void search(int area, int society) throws InterruptedException {
        Dialog dialog = latestDialog();
        select(dialog.findViewById(R.id.sapinnerArea), area);
        select(dialog.findViewById(R.id.spinnerSoc), society);
        dialog.findViewById(R.id.tvdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        picker.updateDate(2026, 2, 5);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals("5-3-2026", ((TextView) dialog.findViewById(R.id.tvdate)).getText().toString());
        click(dialog.getWindow().getDecorView(), R.id.searchLayout);
    }

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position, false);
        layOut(spinner, 1080, 200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** The rows a list shows, laid out. */
    static List<View> rows(RecyclerView list) {
        layOut(list, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The service's bookings in a status, as BookingList answers them, by BID. */
    static Map<Integer, JSONObject> serviceBookings(String status) throws Exception {
        URL url = new URL("https://api.example/Service1.svc/BookingList/" + status);
        try (InputStream in = url.openStream()) {
            JSONArray list = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("BookingLists");
            Map<Integer, JSONObject> bookings = new TreeMap<>();
            for (int i = 0; i < list.length(); i++) {
                bookings.put(list.getJSONObject(i).getInt("BID"), list.getJSONObject(i));
            }
            return bookings;
        }
    }

    /** Whether a row shows the urgent colours: white text on the urgent background. */
    static boolean urgent(View row) {
        return ((TextView) row.findViewById(R.id.tv_acc_no)).getCurrentTextColor() == Color.WHITE
                && !(row.getBackground() instanceof ColorDrawable);
    }

    /** The account numbers of the rows a list shows. */
    static List<String> accounts(RecyclerView list) {
        List<String> accounts = new ArrayList<>();
        for (View row : rows(list)) {
            accounts.add(((TextView) row.findViewById(R.id.tv_acc_no)).getText().toString());
        }
        return accounts;
    }
}
