/*
 * Shows a list of bookings from a web service, filters it by area, society and date, and adds a
 * booking for a customer found by account number. Every request carries a numeric id from 1 to 6,
 * and completeTask switches on that id to parse the JSON reply and update the screen. Ids 1 to 4
 * and 6 go through AsyncHttpsRequest, while id 5 goes through the nested BookingHttpRequest, which
 * builds its POST body from the static fields of booking. The search dialog opens only when the
 * society reply (id 2) comes back with Error "0", and the customer details views exist only after
 * AddBookingDialog has run.
 */
package com.brivelio.laundryapp;

import OkHttpHandler.AsyncHttpsRequest;
import OkHttpHandler.CompleteTaskListner;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivelio.laundryapp.Adapter.bookindAdapter;
import com.brivelio.laundryapp.Utils.GujaratiTextView;
import com.brivelio.laundryapp.Utils.PrefHandler;
import com.brivelio.laundryapp.Utils.booking;
import com.brivelio.laundryapp.models.bookingBean;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the reply listener for every request it starts (completeTask) and as the click handler
 * for the search button (onClick).
 */
public class BookingActivity extends AppCompatActivity implements CompleteTaskListner, View.OnClickListener {

    /**
     * Each list holds a placeholder at index 0, followed by the names from the service; the
     * spinners use position 0 to mean nothing is selected.
     */
    ArrayList<String> AreaList , SocList;
    ArrayAdapter<String> AreaArrayAdapter , SocAdapter;
    /**
     * Set by the spinner listeners in searchDialog and read by callfiltering to build the filter
     * query.
     */
    String selectedSoc ,selectedArea;
    RecyclerView recyclerView;
    bookindAdapter bookingAdapter ;
    /**
     * Shared by the list adapter from case 3 and the adapter built in searchDialog, so clearing
     * and refilling it in place changes what either adapter shows.
     */
    ArrayList<bookingBean> bookingBeans = new ArrayList<>();
    LinearLayout btn_book;
    TextView TvDate;
    GujaratiTextView cust_name , cust_number1 , cust_number2 , cust_address;

    CardView  cv_btn_booking , cv_btn_book ;
    LinearLayout ll_booking_detail;

    /**
     * Year-first date for the filter query, as opposed to selectDate, which holds the day-first
     * text shown in TvDate.
     */
    String selectedDate;
    Toolbar toolbar;
    PrefHandler prefHandler;
    /**
     * Read from preferences in getpref and copied to booking.UserId for the booking request.
     */
    public String UserId;
    public String AcNo ;
    TextView  btn_addBooking;
    EditText edt_accNo;
    TextView addbookDate;
    Spinner AreaSpinner , SocSpinner;
    LinearLayout ll_error;
    FloatingActionButton fab_search;
    Typeface myFont;

    CardView cv_details;String  selectDate ;
    /**
     * Today's date, stored each time the picker opens and used as its starting selection. The
     * listener's parameters of the same names shadow these fields, so a picked date does not
     * change them.
     */
    int year, month, day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);

        ll_error = findViewById(R.id.ll_error);

        // Offline, the screen is set up all the same and only the list request is left out, so
        // a search or a booking works once the network returns.
        getpref();
        setUpToolbar();
        Bindview();
        init();
        if(isOnline())
        {
            callAllbooking();
        }else{
            ll_error.setVisibility(View.VISIBLE);
            Toast.makeText(BookingActivity.this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * isConnectedOrConnecting also counts a network that is still connecting, so this can report
     * online where BookingHttpRequest.hasConnection, which needs isConnected, does not.
     */
    public boolean isOnline() {

        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();

    }

    /**
     * Must run before any booking is added, because the POST body reads booking.UserId, not this
     * activity's field.
     */
    public void getpref() {

        prefHandler = new PrefHandler(getApplicationContext());
        UserId = prefHandler.getUid();
        // Copied into a static field because BookingHttpRequest is a static nested class with no
        // reference to this activity.
        booking.UserId = UserId;
    }

    /**
     * The navigation arrow acts like the system back button and leaves the screen.
     */
    public void setUpToolbar() {

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Booking");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Only the list, the search button and the details card exist in the main layout; the views
     * for both dialogs are looked up each time their dialog opens.
     */
    public void Bindview() {
        recyclerView = findViewById(R.id.rvbooking);

        fab_search = findViewById(R.id.fab_serach);
        fab_search.setOnClickListener(this);
        cv_details = findViewById(R.id.cv_dtails);
        cv_details.setVisibility(View.VISIBLE);
    }

    /**
     * Runs before callAllbooking, so the lists exist before any reply can fill them.
     */
    public void init() {

        AreaList = new ArrayList<>();
        SocList = new ArrayList<>();
        bookingBeans=new ArrayList<>();
        // Loaded from the app's assets once and applied to the selected item of each spinner in
        // searchDialog.
        myFont = Typeface.createFromAsset(getAssets(), "shruti_regular.ttf");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.addbtn, menu);
        return true;
    }

    /**
     * Returns true for every item, including items other than addBook, so no item selection is
     * passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.addBook) {
            AddBookingDialog();
        }
        return true;
    }

    /**
     * Opened from TvDate in searchDialog and writes both date forms back through the listener.
     */
    private void viewDatePicker() {

        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        // The dialog opens on today's date; cancelling it leaves selectDate and selectedDate
        // unchanged.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1. The label shows 5 March as "5-3-" followed
                // by the year; the request gets the year followed by "-03-05".
                selectDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                TvDate.setText(selectDate);
                selectedDate = String.format(Locale.US, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * The params list is empty because nothing is sent with the request; id 1 makes completeTask
     * parse the reply as the area list.
     */
    public void callArea()
    {
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        AsyncHttpsRequest mAsync = new AsyncHttpsRequest("Please Wait", BookingActivity.this, params, this, 1, true);

        mAsync.execute("https://service.example/Service1.svc/AreaList");

    }

    /**
     * Id 2; completeTask fills the society list from this reply and opens the search dialog from
     * it.
     */
    public void callSociety() {
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        AsyncHttpsRequest mAsync = new AsyncHttpsRequest("Please Wait", BookingActivity.this, params, this, 2, true);

        mAsync.execute("https://service.example/Service1.svc/SocietyList");

    }

    /**
     * Id 3 loads the unfiltered list, with only instant=false in the query.
     */
    public void callAllbooking()
    {
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        AsyncHttpsRequest mAsync = new AsyncHttpsRequest("Please Wait", BookingActivity.this, params, this, 3, true);

        mAsync.execute("https://service.example/Service1.svc/BookingList/BOK?instant=false");
    }

    /**
     * Needs selectedArea, selectedSoc and selectedDate, which are set by the search dialog before
     * its search button calls this method.
     */
    public void callfiltering(){

        ArrayList<Pair<String, String>> params = new ArrayList<>();
        Log.i("Spinner==>", selectedArea +"::"+selectedSoc + "::" + selectedDate);
        AsyncHttpsRequest mAsync = new AsyncHttpsRequest("Please Wait", BookingActivity.this, params, this, 4, true);
        // Uri.encode escapes spaces and symbols in the area and society names; selectedDate
        // contains only digits and dashes, so it goes in as it is.
        mAsync.execute("https://service.example/Service1.svc/BookingList/BOK?area=" + Uri.encode(selectedArea) + "&sociery=" + Uri.encode(selectedSoc) + "&date=" + selectedDate + "&instant=false");

    }

    /**
     * Goes through BookingHttpRequest instead of AsyncHttpsRequest, so the POST body comes from
     * booking.AccNo, booking.BookingDate and booking.UserId, which AddBookingDialog and getpref
     * set first.
     */
    public void callAddBooking()
    {
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        BookingActivity.BookingHttpRequest mAsync = new BookingActivity.BookingHttpRequest("Please Wait..", BookingActivity.this, params, this, 5, false);
        mAsync.execute("https://service.example/Service1.svc/AddBooking");
    }

    /**
     * booking.AccNo is written by the book button in AddBookingDialog just before this call and is
     * appended to the path as entered.
     */
    public void callCustomerInfo()
    {
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        AsyncHttpsRequest mAsync = new AsyncHttpsRequest("Please Wait...", BookingActivity.this, params, this, 6, true);
        mAsync.execute("https://service.example/Service1.svc/CustomerInfo/" + booking.AccNo);
    }

    /**
     * A JSONException raised while parsing ids 1 to 4 is thrown back to the caller; ids 5 and 6
     * catch their own. An id outside 1 to 6 matches no case and does nothing.
     */
    @Override
    public void completeTask(String result, int response_code) throws JSONException {
        Log.i("RESULTBOOKING", result);

        switch (response_code) {
            case 1:
                Log.i("AREA==>", "result==>" + result);
                // Clearing first keeps a repeated search from adding the names twice; the
                // placeholder goes back at index 0 before the service names.
                AreaList.clear();
                AreaList.add("select Area");
                JSONObject req = new JSONObject(result);
                JSONArray array = req.getJSONArray("Area");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject area = array.getJSONObject(i);
                    String  areaname = area.getString("areaname");
                    AreaList.add(areaname);
                }
                break;

            // The Error field is read before the Society array, so a missing Error key throws
            // before any society is added.
            case 2:
                SocList.clear();
                SocList.add("Select Society");
                JSONObject req1 = new JSONObject(result);
                String error_code = req1.getString("Error");
                // searchDialog runs before the loop below; the spinner adapter it builds wraps
                // this same SocList object, which the loop then fills.
                if (error_code.equals("0")) {
                    searchDialog();
                }

                JSONArray array1 = req1.getJSONArray("Society");
                for (int i = 0; i < array1.length(); i++) {
                    JSONObject society = array1.getJSONObject(i);
                    String socname = society.getString("societyname");
                    SocList.add(socname);
                }

                break;

            // Replaces the whole list: the beans are cleared, refilled, and given a new adapter.
            case 3:

                bookingBeans.clear();
                JSONObject req3 = new JSONObject(result);
                Log.i("Result==>", result);
                String error_code2 = req3.getString("Error");
                // Error "1" shows the error view and any other value hides it. Parsing still
                // continues, so BookingLists must be present either way.
                if (error_code2.equals("1"))
                {
                    ll_error.setVisibility(View.VISIBLE);

                } else {
                    ll_error.setVisibility(View.GONE);
                }
                JSONArray array_list = req3.getJSONArray("BookingLists");
                for (int i = 0; i < array_list.length(); i++) {
                    JSONObject bookingObject = array_list.getJSONObject(i);
                    String AccNo = bookingObject.getString("AccNo");
                    String Address = bookingObject.getString("Address");
                    String Area = bookingObject.getString("Area");
                    String BDate = bookingObject.getString("BDate");
                    // BID is read as an int, while every other field is read as a string.
                    int BID = bookingObject.getInt("BID");
                    String City = bookingObject.getString("City");
                    String Instant = bookingObject.getString("Instant");
                    String Mobile1 = bookingObject.getString("Mobile1");
                    String Mobile2 = bookingObject.getString("Mobile2");
                    String Name = bookingObject.getString("Name");
                    String Payment = bookingObject.getString("Payment");
                    String Qty = bookingObject.getString("Qty");
                    String Society = bookingObject.getString("Society");
                    String Status = bookingObject.getString("Status");
                    String Type = bookingObject.getString("Type");

                    bookingBeans.add(new bookingBean(AccNo, Address, Area, BDate, BID, City, Instant, Mobile1, Mobile2, Name, Payment, Qty, Society, Status, Type));

                    Log.i("result==>", bookingBeans.size() + "");

                }

                // A GridLayoutManager with one column shows the bookings one per row, like a plain
                // vertical list.
                bookingAdapter = new bookindAdapter(BookingActivity.this, bookingBeans);
                recyclerView.setAdapter(bookingAdapter);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(BookingActivity.this, 1);
                recyclerView.setLayoutManager(gridLayoutManager);
                break;

            // Filtered results are written into the same bookingBeans list that the adapter from
            // searchDialog wraps, so notifying that adapter shows them.
            case 4:
                bookingBeans.clear();
                // Notifying straight after the clear empties the visible list before parsing
                // starts, so old rows don't stay on screen if the parse below throws.
                bookingAdapter.notifyDataSetChanged();
                Log.i("Test==>", "filter==>" + result);
                JSONObject requ4 = new JSONObject(result);
                String error_code4 = requ4.getString("Error");
                if (error_code4.equals("1")) {
                    ll_error.setVisibility(View.VISIBLE);
                } else {
                    ll_error.setVisibility(View.GONE);
                }
                JSONArray jarray = requ4.getJSONArray("BookingLists");
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject bookingObject = jarray.getJSONObject(i);
                    String AccNo = bookingObject.getString("AccNo");
                    String Address = bookingObject.getString("Address");
                    String Area = bookingObject.getString("Area");
                    String BDate = bookingObject.getString("BDate");
                    int BID = bookingObject.getInt("BID");
                    String City = bookingObject.getString("City");
                    String Instant = bookingObject.getString("Instant");
                    String Mobile1 = bookingObject.getString("Mobile1");
                    String Mobile2 = bookingObject.getString("Mobile2");
                    String Name = bookingObject.getString("Name");
                    String Payment = bookingObject.getString("Payment");
                    String Qty = bookingObject.getString("Qty");
                    String Society = bookingObject.getString("Society");
                    String Status = bookingObject.getString("Status");
                    String Type = bookingObject.getString("Type");



                    bookingBeans.add(new bookingBean(AccNo, Address, Area, BDate, BID, City, Instant, Mobile1, Mobile2, Name, Payment, Qty, Society, Status, Type));

                    Log.i("result==>", bookingBeans.size() + "");

                }
                // A single notification after the loop, once all the filtered rows have been
                // added.
                bookingAdapter.notifyDataSetChanged();
                break;

            // Reply to the POST from BookingHttpRequest, which calls back here only with a
            // non-null body. The add-booking dialog is already dismissed by this point, so the
            // outcome is shown as a toast.
            case 5:

                try {
                    JSONObject requ5 = new JSONObject(result);
                    String error_code5 = requ5.getString("Error");
                    if (error_code5.equals("1"))
                    {
                        Toast.makeText(BookingActivity.this, "Already Booking.", Toast.LENGTH_SHORT).show();
                    }else{
                        // INVISIBLE hides the error view but keeps its space in the layout, unlike
                        // the GONE used in cases 3 and 4.
                        ll_error.setVisibility(View.INVISIBLE);
                        Toast.makeText(BookingActivity.this, "Booking Successfully", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;

            // The customer views used here are looked up in AddBookingDialog, which is the only
            // place callCustomerInfo is called from.
            case 6:

                try {
                    JSONObject object = new JSONObject(result);
                    Log.i("data==>", result);
                    String error_code6 = object.getString("Error");
                    // The customer details and the booking button are revealed only for a found
                    // customer, and hidden again when a later number is not found.
                    if (error_code6.equals("1"))
                    {
                        Toast.makeText(BookingActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                        ll_booking_detail.setVisibility(View.GONE);
                        cv_btn_booking.setVisibility(View.GONE);
                    }else
                    {
                        ll_booking_detail.setVisibility(View.VISIBLE);
                        cv_btn_booking.setVisibility(View.VISIBLE);

                    }

                    // These fields are read whatever Error says; if one is missing, the catch
                    // below leaves the labels with their previous text.
                    String name = object.getString("Name");

                    String mobile1 = object.getString("Mobile1");
                    String mobile2 = object.getString("Mobile2");
                    String address = object.getString("Address");


                    cust_name.setText("Name : " + name);
                    cust_number1.setText("Mobile1 : " + mobile1);
                    cust_number2.setText("Mobile2 : " + mobile2);
                    cust_address.setText("Address : " + address);


                } catch (JSONException e) {
                    e.printStackTrace();
                }


        }
    }

    /**
     * Both lists are requested at once. The search dialog opens from the society reply, and its
     * adapters wrap AreaList and SocList themselves, so the area names still fill their spinner
     * even if that reply comes back later.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fab_serach)
        {
            if (isOnline()) {

                callArea();
                callSociety();

            } else {

                Toast.makeText(BookingActivity.this, "No Internet !!", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Static AsyncTask that POSTs one new booking as JSON and hands the reply body to the listener
     * under its response code. It reads its data from booking's static fields instead of from the
     * activity.
     */
    static class BookingHttpRequest extends AsyncTask<String, Void, String> {

        boolean chkIsCancel;
        CompleteTaskListner listener;
        int response_code;
        List<Pair<String, String>> listParams;
        boolean isGet;
        String dialogMessage;
        ProgressDialog dialog;
        Context context;
        Request request;

        /**
         * The listener is passed as Object and cast to CompleteTaskListner, so an object that
         * doesn't implement it fails here with a ClassCastException.
         */
        public BookingHttpRequest(String dialogMessage, Context ctxt, List<Pair<String, String>> listParams, Object listner, int response_code, boolean isGet) {
            this.dialogMessage = dialogMessage;
            this.context = ctxt;
            listener = (CompleteTaskListner) listner;

            this.response_code = response_code;
            this.listParams = listParams;
            this.isGet = isGet;
        }

        @Override
        protected void onPreExecute() {
            // Cancelling in onPreExecute means AsyncTask sends the result to onCancelled rather
            // than onPostExecute, so onPostExecute never meets a null dialog.
            if (hasConnection(context)) {
                dialog = new ProgressDialog(this.context);
                dialog.setMessage(dialogMessage);
                dialog.setCancelable(true);
                // Cancelling the progress dialog with back or an outside tap also cancels the task
                // with interruption, so the reply is not passed to the listener.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        cancel(true);
                        Toast.makeText(context, "request cancelled by user!", Toast.LENGTH_LONG).show();
                    }
                });
                // "show" means show the spinner with no text, and an empty message means show no
                // dialog at all; callAddBooking passes "Please Wait..", so the dialog shows with
                // that text.
                if (dialogMessage.equalsIgnoreCase("show")) {
                    dialog.setMessage("");
                }

                if (!dialogMessage.equalsIgnoreCase("")) {
                    dialog.show();
                }
            } else {
                cancel(true);
            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            HttpURLConnection conn = null;
            BufferedReader reader = null;

            try {


                // BID "0", Status "BOK" and instant "False" are sent for every booking; BDate is
                // the time AddBookingDialog opened, and AccNo is the number last entered there.
                JSONObject jParam = new JSONObject();
                jParam.put("BID", "0");
                jParam.put("BDate", booking.BookingDate);
                jParam.put("AccNo", booking.AccNo);
                jParam.put("Status", "BOK");
                jParam.put("instant", "False");
                jParam.put("UserID", booking.UserId);


                String jsonString = jParam.toString();
                URL url = new URL("https://service.example/Service1.svc/AddBooking");
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Accept", "application/json");

                // Closing the writer flushes the JSON and ends the request body before the reply
                // is read.
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
                bufferedWriter.write(jsonString);
                bufferedWriter.close();

                // HttpURLConnection throws an IOException here for an HTTP error status, which
                // leads to a null result and the "Booking Failed" toast.
                InputStream inputStream = conn.getInputStream();
                StringBuffer buffer = new StringBuffer();
                if (inputStream == null) {
                    // Nothing to do.
                    return null;
                }
                reader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                // Each line gets "\n" added back, so a two-line reply becomes "a\nb\n"; the JSON
                // parser in completeTask ignores this whitespace.
                while ((line = reader.readLine()) != null) {

                    buffer.append(line + "\n");
                }

                if (buffer.length() == 0) {
                    // Stream was empty. No point in parsing.
                    return null;
                }
                return buffer.toString();
            } catch (IOException ex) {
                ex.printStackTrace();

            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (final IOException e) {
                    }
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Dismissed before the listener runs, so the toasts from case 5 are not shown under
            // the progress dialog.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            // A null result, from a failed request, never reaches the listener, so the failure is
            // told here.
            if (s != null) {
                try {
                    listener.completeTask(s, response_code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(context, "Booking Failed", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(s);
        }

        /**
         * Checks Wi-Fi, then mobile, then the active network, and returns true at the first one
         * that reports isConnected.
         */
        public static boolean hasConnection(final Context context) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetwork != null && wifiNetwork.isConnected()) {
                return true;
            }

            NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileNetwork != null && mobileNetwork.isConnected()) {
                return true;
            }

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                return true;
            }
            return false;
        }
    }

    /**
     * Builds a fresh dialog on each society reply, rebinding the spinner and date fields to that
     * dialog's views and resetting the date to today.
     */
    public void searchDialog() {

        final Dialog dialog = new Dialog(BookingActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.search_bookingdialog);


        AreaSpinner = dialog.findViewById(R.id.sapinnerArea);
        SocSpinner = dialog.findViewById(R.id.spinnerSoc);

        TvDate = dialog.findViewById(R.id.tvdate);

        // The label shows day-first while the request gets year-first: 5 March shows "05-03-" plus
        // the year, and sends the year followed by "-03-05". Picking a date in viewDatePicker
        // replaces both, in the same two forms.
        Date currentDate = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String formateDate = simpleDateFormat.format(currentDate);
        String formateDate1 = simpleDateFormat1.format(currentDate);

        TvDate.setText(formateDate);
        selectedDate = formateDate1;

        // Setting the selection before an adapter is attached has no visible effect; each spinner
        // starts at position 0 anyway, the placeholder.
        AreaSpinner.setSelection(0);
        AreaArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, AreaList);
        AreaArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        AreaSpinner.setAdapter(AreaArrayAdapter);

        SocSpinner.setSelection(0);
        SocAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, SocList);
        SocAdapter.setDropDownViewResource(R.layout.spinner_item);
        SocSpinner.setAdapter(SocAdapter);

        // A new adapter over the same bookingBeans list; it is attached to the list only when a
        // search starts, so case 4 then refreshes this adapter.
        bookingAdapter = new bookindAdapter(BookingActivity.this, bookingBeans);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(BookingActivity.this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);


        final RelativeLayout searchLayout = dialog.findViewById(R.id.searchLayout);
        final RelativeLayout cancelLayout = dialog.findViewById(R.id.cancelLayout);


        TvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewDatePicker();
            }
        });

        AreaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A Spinner also reports its first selection when laid out, so selectedArea starts
                // as the placeholder, not null.
                selectedArea = AreaSpinner.getSelectedItem().toString();
                ((TextView) view).setTypeface(myFont);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        SocSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedSoc = SocSpinner.getSelectedItem().toString();
                ((TextView) view).setTypeface(myFont);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Position 0 is the placeholder, so a search needs a real area and a real society;
                // the date always has a value, today's by default.
                if (AreaSpinner.getSelectedItemPosition() == 0) {
                    Toast.makeText(BookingActivity.this, "Area Not Selected", Toast.LENGTH_SHORT).show();
                }else if (SocSpinner.getSelectedItemPosition() == 0)
                {
                    Toast.makeText(BookingActivity.this, " Society Not Selected", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (isOnline()) {
                        // The request is only started here, so the dialog closes and the adapter
                        // is attached before the reply reaches case 4.
                        callfiltering();
                        dialog.dismiss();
                        recyclerView.setAdapter(bookingAdapter);

                    } else {
                        Toast.makeText(BookingActivity.this, "On Internet !!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Two steps: the book button looks up the customer (id 6), and the add button posts the
     * booking (id 5). Every view field is rebound to this new dialog each time it opens.
     */
    public void AddBookingDialog() {
        final  Dialog addbookingdialog = new Dialog(BookingActivity.this);
        addbookingdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addbookingdialog.setCancelable(true);
        addbookingdialog.setContentView(R.layout.addbooking);

        edt_accNo = addbookingdialog.findViewById(R.id.edt_AccNo);
        addbookDate = addbookingdialog.findViewById(R.id.tvbookingDate);
        btn_addBooking = addbookingdialog.findViewById(R.id.btn_addbooking);
        btn_book = addbookingdialog.findViewById(R.id.btn_book);
        cv_btn_book = addbookingdialog.findViewById(R.id.cv_btn_book);
        cv_btn_booking = addbookingdialog.findViewById(R.id.cv_btn_booking);
        ll_booking_detail = addbookingdialog.findViewById(R.id.ll_bookikg_detail);
        cust_name = addbookingdialog.findViewById(R.id.cust_name);
        cust_number1 = addbookingdialog.findViewById(R.id.mobile1);
        cust_number2 = addbookingdialog.findViewById(R.id.mobile2);
        cust_address = addbookingdialog.findViewById(R.id.cust_address);


        Date currentDate = Calendar.getInstance().getTime();
        // The day is zero-padded and the time is on the 12-hour clock beside AM/PM. At 14:07 on
        // the 5th, the day part is "05" and the time is "02:07 PM".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US);
        String formateDate = simpleDateFormat.format(currentDate);

        addbookDate.setText(formateDate);

        // Set once when the dialog opens, so the booking carries the time the dialog opened, not
        // the time the add button was tapped.
        booking.BookingDate = formateDate;

        btn_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // booking.AccNo is stored before the empty check, so an empty entry also
                // overwrites the last number, though no lookup is sent for it.
                booking.AccNo=edt_accNo.getText().toString();
                if (edt_accNo.getText().toString().equals(""))
                {
                    Toast.makeText(BookingActivity.this, "Enter Account Number", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    if (isOnline())
                    {
                        callCustomerInfo();
                    }else {
                        Toast.makeText(BookingActivity.this, "No Internet", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        // Posts whatever is in booking.AccNo at that moment, whether or not a customer lookup
        // succeeded for it.
        btn_addBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isOnline()){
                    callAddBooking();
                    // Dismissed as soon as the request starts; the outcome arrives later as a
                    // toast from case 5 or from onPostExecute.
                    addbookingdialog.dismiss();
                }else {
                    Toast.makeText(BookingActivity.this, "No Internet", Toast.LENGTH_SHORT).show();
                }

                Log.i("Test==>", "accno.==>" + AcNo);
                Log.i("Test==>", "date==>" + formateDate);

            }
        });

        addbookingdialog.show();

    }
}
