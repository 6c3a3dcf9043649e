/*
 * Screen for urgent laundry bookings. It loads the instant bookings at start, lets the user filter
 * them by area, society and date, and lets them add an instant booking for an account number.
 * Every server call except the add goes through AsyncHttpsRequest, tagged with a response code
 * from 1 to 6. Each answer comes back to completeTask, which switches on that code to fill the
 * lists, refresh the RecyclerView or update dialog views. Adding a booking first looks up the
 * customer (code 6) and then posts through the nested UrgentBookingHttpRequest (code 5), which
 * reads its values from static fields of booking that this activity fills in beforehand.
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
import android.view.MenuInflater;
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
import java.io.Writer;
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

public class UrgentBooking extends AppCompatActivity implements View.OnClickListener, CompleteTaskListner {
    FloatingActionButton fab_search_urgent;
    RecyclerView recyclerViewUrgent;
    Toolbar urgenttoolbar;
    CardView cv_details, cv_btn_booking;
    /**
     * Filled by completeTask for codes 1 and 2, each with a placeholder at index 0 followed by the
     * server names. The spinner adapters in searchDialog wrap these same list objects.
     */
    ArrayList<String> urgentAreaList,urgentSocList;
    /**
     * Today's date, refreshed each time the picker opens and used as its starting date.
     */
    int year, month, day;
    /**
     * urgentselectDate is the text shown to the user. urgentselectedDate is the yyyy-MM-dd value
     * sent by callfiltering; searchDialog sets it to today and the picker replaces it.
     * urgentselectedArea and urgentselectedSoc hold the current spinner texts.
     */
    String urgentselectDate, urgentselectedDate,urgentselectedArea,urgentselectedSoc,UserId;
    bookindAdapter urgentbookingAdapter;
    /**
     * Backing list for the booking cards. init replaces it with a new empty list before any
     * adapter is built over it, and cases 3 and 4 then clear and refill that one object.
     */
    ArrayList<bookingBean> urgentbookingBeans=new ArrayList<bookingBean>();

    /**
     * Loaded in Bindview and applied to the selected item view of both spinners.
     */
    Typeface myFont;
    PrefHandler prefHandler;


    Spinner urgentAreaSpinner,urgentSocSpinner;
    ArrayAdapter<String> urgentAreaAdapter,urgentSocAdapter;
    TextView tv_urgentDate;


    EditText edtuaccno;
    TextView uadddate,uconfirmbook;

    /**
     * Bound in AddBookingDialog and filled by completeTask case 6; they stay null until that
     * dialog has been opened.
     */
    GujaratiTextView cust_name, cust_number1, cust_number2, cust_address;
    LinearLayout ll_booking_detail,ll_error;
    LinearLayout btn_book;
    CardView cv_btn_book;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        // Views, listeners and the user id are set up offline too, so a search or a booking works
        // once the network returns; only the list request needs it at creation.
        Setuptoolbar();
        Bindview();
        init();
        adListener();
        getpref();
        // Only the full booking list is fetched at start; areas and societies wait for the search
        // button.
        if (isOnline()) {
            callAllbooking();
        } else {
            Toast.makeText(UrgentBooking.this, "No Internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the stored user id into this activity and into the static booking.UserId, which
     * UrgentBookingHttpRequest sends as UserID. It must therefore run before any booking is
     * posted.
     */
    public void getpref(){
        prefHandler = new PrefHandler(getApplicationContext());
        UserId = prefHandler.getUid();
        booking.UserId=UserId;

    }

    /**
     * The toolbar is installed as the action bar, so the addbtn menu inflated in
     * onCreateOptionsMenu appears on it.
     */
    public void Setuptoolbar() {
        urgenttoolbar = findViewById(R.id.toolbar);
        setSupportActionBar(urgenttoolbar);
        urgenttoolbar.setTitle(R.string.urgentbooking);
        urgenttoolbar.setNavigationIcon(R.drawable.back_arrow);
        urgenttoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Binds only the views in the activity layout; each dialog binds its own views when it opens.
     * cv_details is forced visible, and the font is loaded once from assets.
     */
    public void Bindview() {
        fab_search_urgent = findViewById(R.id.fab_serach);
        recyclerViewUrgent = findViewById(R.id.rvbooking);
        cv_details = findViewById(R.id.cv_dtails);
        cv_details.setVisibility(View.VISIBLE);
        ll_error = findViewById(R.id.ll_error);
        myFont = Typeface.createFromAsset(getAssets(), "shruti_regular.ttf");
    }

    /**
     * Runs before any request is sent, so completeTask always finds lists to clear.
     */
    public void init() {
        urgentAreaList = new ArrayList<String>();
        urgentSocList = new ArrayList<String>();
        urgentbookingBeans=new ArrayList<bookingBean>();
    }

    public void adListener() {
        fab_search_urgent.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater=getMenuInflater();
        inflater.inflate(R.menu.addbtn,menu);
        return true;
    }


    /**
     * Every item is reported as handled, but only addBook does anything.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==R.id.addBook){
            AddBookingDialog();
        }
        return true;
    }

    /**
     * The button starts two independent requests: areas (code 1) and societies (code 2). The
     * search dialog is not opened here; completeTask opens it when the society answer reports
     * Error "0".
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fab_serach) {
            if (isOnline()) {
                callArea();
               callSociety();
            } else {
                Toast.makeText(UrgentBooking.this, "No Internet", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * The picker opens on today's date each time, not on the last chosen date, because the fields
     * are reset from a fresh Calendar first. The listener's year and month parameters shadow the
     * fields of the same name.
     */
    private void viewDatePicker() {
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is 0-based, hence the +1. For example, day 5 with month 2
                // shows "5-3-" followed by the year, while the filter date stays yyyy-MM-dd, the
                // form searchDialog sets by default.
                urgentselectDate = dayOfMonth + "-" + (month + 1) + "-" + year;
                tv_urgentDate.setText(urgentselectDate);
                urgentselectedDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
            }
        }, year, month, day);
        dialog.show();

    }


    /**
     * Builds the filter dialog and is called from completeTask case 2. Its views are stored in
     * activity fields so the date picker can write the chosen date back into tv_urgentDate.
     */
    public void searchDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.search_bookingdialog);

        urgentAreaSpinner=dialog.findViewById(R.id.sapinnerArea);
        urgentSocSpinner=dialog.findViewById(R.id.spinnerSoc);
        tv_urgentDate=dialog.findViewById(R.id.tvdate);

         // Both strings come from the same instant, so the shown date and the sent date agree
         // until the picker changes them. For example, day 7 of month 03 shows "7-03-<year>" and
         // sends "<year>-03-07".
         Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("d-MM-yyyy", Locale.US);
        String formattedDate = df.format(c);

        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String deftdate = df1.format(c);
        tv_urgentDate.setText(formattedDate);
        urgentselectedDate=deftdate;



        // Position 0 is the placeholder entry that completeTask puts first; the search button
        // rejects it.
        urgentAreaSpinner.setSelection(0);
        urgentAreaAdapter = new ArrayAdapter<String>(UrgentBooking.this, android.R.layout.simple_list_item_1,urgentAreaList);
        urgentAreaAdapter.setDropDownViewResource(R.layout.spinner_item);
        urgentAreaSpinner.setAdapter(urgentAreaAdapter);



        urgentSocSpinner.setSelection(0);
        urgentSocAdapter = new ArrayAdapter<String>(UrgentBooking.this, android.R.layout.simple_list_item_1, urgentSocList);
        urgentSocAdapter.setDropDownViewResource(R.layout.spinner_item);
        urgentSocSpinner.setAdapter(urgentSocAdapter);

        // A fresh adapter over urgentbookingBeans is installed here. Case 4 notifies this adapter,
        // so a filter response relies on this dialog having been built first.
        urgentbookingAdapter=new bookindAdapter(this,urgentbookingBeans);
        recyclerViewUrgent.setAdapter(urgentbookingAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerViewUrgent.setLayoutManager(gridLayoutManager);



        RelativeLayout searchLayout = dialog.findViewById(R.id.searchLayout);
        RelativeLayout cancelLayout = dialog.findViewById(R.id.cancelLayout);


        tv_urgentDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewDatePicker();
            }
        });



        // Records the text of whatever entry is selected, the placeholder included; the search
        // button checks positions rather than this text.
        urgentAreaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                urgentselectedArea=urgentAreaSpinner.getSelectedItem().toString();
                ((TextView) view).setTypeface(myFont);
                }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });






        urgentSocSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                urgentselectedSoc=urgentSocSpinner.getSelectedItem().toString();
                ((TextView) view).setTypeface(myFont);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Checks the area first, then the society, and reports only the first one missing. When
        // both are chosen and the device is online, the request starts and the dialog closes at
        // once; the rows arrive later through completeTask case 4. Offline, the dialog stays open
        // with its choices.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (urgentAreaSpinner.getSelectedItemPosition()==0){
                    Toast.makeText(UrgentBooking.this, "Area Not Selected", Toast.LENGTH_SHORT).show();
                }else if (urgentSocSpinner.getSelectedItemPosition()==0){
                    Toast.makeText(UrgentBooking.this, " Society Not Selected", Toast.LENGTH_SHORT).show();
                }else {
                    if (isOnline()) {
                        callfiltering();
                        dialog.dismiss();
                        recyclerViewUrgent.setAdapter(urgentbookingAdapter);

                    }else{
                        Toast.makeText(UrgentBooking.this, "No Internet", Toast.LENGTH_SHORT).show();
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
     * These request methods differ only in response code and URL. The response code is what
     * completeTask switches on to route the answer.
     */
    public void callArea() {
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        new AsyncHttpsRequest("Please Wait", UrgentBooking.this, params, UrgentBooking.this, 1, true).execute("https://booking-service.example/Service1.svc/AreaList");
    }

    public void callSociety() {
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        new AsyncHttpsRequest("Please Wait", UrgentBooking.this, params, UrgentBooking.this, 2, true).execute("https://booking-service.example/Service1.svc/SocietyList");
    }

    public void callAllbooking() {
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        new AsyncHttpsRequest("Please Wait", UrgentBooking.this, params, UrgentBooking.this, 3, true).execute("https://booking-service.example/Service1.svc/BookingList/BOK?instant=true");
    }


    /**
     * Area and society are encoded because they are free text from the server. The date contains
     * only digits and hyphens from a yyyy-MM-dd format, so it goes in as is. The search button has
     * already checked that neither spinner is on its placeholder.
     */
    public void callfiltering() {
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        new AsyncHttpsRequest("Please Wait", UrgentBooking.this, params, UrgentBooking.this, 4, true).execute(
               "https://booking-service.example/Service1.svc/BookingList/BOK?area="+Uri.encode(urgentselectedArea)+"&sociery="+Uri.encode(urgentselectedSoc)+"&date="+urgentselectedDate+"&instant=True");
    }



    /**
     * Uses the nested POST task instead of AsyncHttpsRequest. The body is built from booking's
     * static fields, so params stays empty.
     */
    public void callAddBooking() {
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        new UrgentBookingHttpRequest("Please Wait..", UrgentBooking.this, params, UrgentBooking.this, 5, false).execute("https://booking-service.example/Service1.svc/AddBooking");
    }


    /**
     * booking.AccNo is appended to the path exactly as typed. btn_book has already refused an
     * empty value.
     */
    public void callCustomerInfo() {
        ArrayList<Pair<String, String>> params = new ArrayList<>();

        new AsyncHttpsRequest("Please Wait...", UrgentBooking.this, params, this, 6, true).execute("https://booking-service.example/Service1.svc/CustomerInfo/" + booking.AccNo);
    }

    /**
     * Dispatches on the code given when the request was made. In cases 1 to 4 a JSONException
     * escapes through the throws clause, while cases 5 and 6 catch and log it. Codes outside 1 to
     * 6 are ignored.
     */
    @Override
    public void completeTask(String result, int response_code) throws JSONException {
        switch (response_code) {

            case 1:
                // The placeholder is added at index 0 after clearing, so a repeated search does
                // not add the names twice. For example, three areas give a list of four, with the
                // placeholder first.
                urgentAreaList.clear();
                urgentAreaList.add("select Area");
                JSONObject mainA = new JSONObject(result);
                JSONArray areaArray = mainA.getJSONArray("Area");

                for (int i = 0; i < areaArray.length(); i++) {
                    JSONObject optObj = areaArray.getJSONObject(i);
                    String areaname = optObj.getString("areaname");

                    urgentAreaList.add(areaname);
                }
                break;





            case 2:
                urgentSocList.clear();
                urgentSocList.add("Select Society");

                JSONObject soc = new JSONObject(result);
                // The dialog opens before the society names are parsed. Its spinner adapter wraps
                // urgentSocList itself, so the names added below land in the list it reads. Any
                // other Error value still parses the list but opens no dialog.
                if (soc.getString("Error").equals("0")){
                    searchDialog();
                }

                JSONArray socArray = soc.getJSONArray("Society");

                for (int i = 0; i < socArray.length(); i++) {
                    JSONObject optObj = socArray.getJSONObject(i);

                    String socName = optObj.getString("societyname");

                    urgentSocList.add(socName);

                }

                break;

            case 3:

                // Full list of instant bookings, requested once from onCreate.
                urgentbookingBeans.clear();
                JSONObject mainB = new JSONObject(result);
                // Error "1" reveals the error layout and any other value hides it; parsing
                // continues. "BookingLists" must still be present, or getJSONArray throws out of
                // completeTask.
                if (mainB.getString("Error").equals("1")){
                    ll_error.setVisibility(View.VISIBLE);
                } else {
                    ll_error.setVisibility(View.GONE);
                }

                JSONArray bookingArray = mainB.getJSONArray("BookingLists");
                for (int i = 0; i < bookingArray.length(); i++) {
                    JSONObject optObj = bookingArray.getJSONObject(i);
                    // Every field is required. A missing key or a non-integer BID throws and stops
                    // the loop, leaving the rows parsed so far in the list but setting no new
                    // adapter.
                    String AccNo = optObj.getString("AccNo");
                    String Address = optObj.getString("Address");
                    String Area = optObj.getString("Area");
                    String BDate = optObj.getString("BDate");
                    int BID = optObj.getInt("BID");
                    String City = optObj.getString("City");
                    String Instant = optObj.getString("Instant");
                    String Mobile1 = optObj.getString("Mobile1");
                    String Mobile2 = optObj.getString("Mobile2");
                    String Name = optObj.getString("Name");
                    String Payment = optObj.getString("Payment");
                    String Qty = optObj.getString("Qty");
                    String Society = optObj.getString("Society");
                    String Status = optObj.getString("Status");
                    String Type = optObj.getString("Type");
                    urgentbookingBeans.add(new bookingBean(AccNo, Address, Area, BDate, BID, City, Instant, Mobile1,
                            Mobile2, Name, Payment, Qty, Society, Status, Type));
                    Log.i("result==>",""+urgentbookingBeans.size());
                }
                // A new adapter and layout manager replace whatever searchDialog installed; both
                // adapters read the same urgentbookingBeans list.
                urgentbookingAdapter=new bookindAdapter(this,urgentbookingBeans);
                recyclerViewUrgent.setAdapter(urgentbookingAdapter);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
                recyclerViewUrgent.setLayoutManager(gridLayoutManager);

                break;


                case 4:
                    // Rows are cleared and the adapter notified before parsing, so old results
                    // disappear even if the response fails to parse; it is notified again once the
                    // new rows are in.
                    urgentbookingBeans.clear();
                    urgentbookingAdapter.notifyDataSetChanged();
                    Log.i("Test==>","filter==>"+result);
                JSONObject mainU = new JSONObject(result);
                if (mainU.getString("Error").equals("1")){
                    ll_error.setVisibility(View.VISIBLE);
                } else {
                    ll_error.setVisibility(View.GONE);
                }


                JSONArray filteredBookingArray = mainU.getJSONArray("BookingLists");
                for (int i = 0; i < filteredBookingArray.length(); i++) {
                    JSONObject optObj = filteredBookingArray.getJSONObject(i);
                    String AccNo = optObj.getString("AccNo");
                    String Address = optObj.getString("Address");
                    String Area = optObj.getString("Area");
                    String BDate = optObj.getString("BDate");
                    int BID = optObj.getInt("BID");
                    String City = optObj.getString("City");
                    String Instant = optObj.getString("Instant");
                    String Mobile1 = optObj.getString("Mobile1");
                    String Mobile2 = optObj.getString("Mobile2");
                    String Name = optObj.getString("Name");
                    String Payment = optObj.getString("Payment");
                    String Qty = optObj.getString("Qty");
                    String Society = optObj.getString("Society");
                    String Status = optObj.getString("Status");
                    String Type = optObj.getString("Type");
                    urgentbookingBeans.add(new bookingBean(AccNo, Address, Area, BDate, BID, City, Instant, Mobile1,
                            Mobile2, Name, Payment, Qty, Society, Status, Type));
                    Log.i("result==>",""+urgentbookingBeans.size());
                }
                // Second notify, after the new rows are in. It goes to the adapter built over the
                // same list by searchDialog or case 3.
                urgentbookingAdapter.notifyDataSetChanged();
                break;


            // Any Error value other than "1" counts as success and hides the error layout. Only
            // non-null results reach this case, because UrgentBookingHttpRequest reports a null
            // result itself.
            case 5:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String error = jsonObject.getString("Error");
                    if (error.equals("1")) {
                        Toast.makeText(this, "Already Booking.", Toast.LENGTH_SHORT).show();
                    } else {
                        ll_error.setVisibility(View.INVISIBLE);
                        Toast.makeText(this, "Booking Successfully", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;


            // Uses ll_booking_detail, cv_btn_booking and the customer views bound by
            // AddBookingDialog, the only place this request is sent from.
            case 6:
                try {

                    JSONObject jsonObject1 = new JSONObject(result);
                    Log.i("data==>", result);
                    // The customer fields are read even when Error is "1". If they are absent, the
                    // JSONException is caught and the views keep their earlier text, hidden here
                    // with the booking button.
                    if (jsonObject1.getString("Error").equals("1")){
                        Toast.makeText(this, "No Data Found", Toast.LENGTH_SHORT).show();
                        ll_booking_detail.setVisibility(View.GONE);
                        cv_btn_booking.setVisibility(View.GONE);
                    }else {
                        ll_booking_detail.setVisibility(View.VISIBLE);
                        cv_btn_booking.setVisibility(View.VISIBLE);
                    }

                    String cu_name = jsonObject1.getString("Name");
                    String mobile1 = jsonObject1.getString("Mobile1");
                    String mobile2 = jsonObject1.getString("Mobile2");
                    String address = jsonObject1.getString("Address");

                    this.cust_name.setText("Name : " + cu_name);
                    this.cust_number1.setText("Mobile1 : " + mobile1);
                    this.cust_number2.setText("Mobile2 : " + mobile2);
                    this.cust_address.setText("Address : " + address);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

        }
    }


    /**
     * Works in two steps. btn_book looks up the customer for the typed account number (code 6),
     * and uconfirmbook posts the booking (code 5). The dialog's views are kept in activity fields
     * so completeTask case 6 can fill them.
     */
    public void AddBookingDialog() {

        final Dialog addbookingdialog = new Dialog(this);
        addbookingdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addbookingdialog.setCancelable(true);
        addbookingdialog.setContentView(R.layout.addbooking);


        edtuaccno=addbookingdialog.findViewById(R.id.edt_AccNo);
        uadddate=addbookingdialog.findViewById(R.id.tvbookingDate);
        uconfirmbook=addbookingdialog.findViewById(R.id.btn_addbooking);

        TextView dialogTitle=addbookingdialog.findViewById(R.id.dialogTitle);
        dialogTitle.setText(R.string.urgentbooking);

        cust_name = addbookingdialog.findViewById(R.id.cust_name);
        btn_book=addbookingdialog.findViewById(R.id.btn_book);
        cv_btn_book=addbookingdialog.findViewById(R.id.cv_btn_book);
        cv_btn_booking=addbookingdialog.findViewById(R.id.cv_btn_booking);
        ll_booking_detail = addbookingdialog.findViewById(R.id.ll_bookikg_detail);
        cust_number1 = addbookingdialog.findViewById(R.id.mobile1);
        cust_number2 = addbookingdialog.findViewById(R.id.mobile2);
        cust_address = addbookingdialog.findViewById(R.id.cust_address);

        Date c = Calendar.getInstance().getTime();
        // Day is zero-padded, and the time is on the 12-hour clock beside its AM/PM marker. For
        // example, 14:05 on day 7 of month 03 gives "<year>-03-07 02:05 PM". This exact string is
        // sent as BDate.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US);
        String formattedDate = df.format(c);

        uadddate.setText(formattedDate);
        // The booking time is fixed when the dialog opens, not when the booking is confirmed.
        booking.BookingDate=formattedDate;



        btn_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is stored before the empty check, so booking.AccNo is overwritten even
                // when the lookup is refused.
                booking.AccNo=edtuaccno.getText().toString();
                if (edtuaccno.getText().toString().equals("")){
                    Toast.makeText(UrgentBooking.this, "Enter Account Number", Toast.LENGTH_SHORT).show();
                }else {
                    if (isOnline()){
                        callCustomerInfo();

                    }else {
                        Toast.makeText(UrgentBooking.this, "No Internet", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        // Posts booking.AccNo as last stored by btn_book, not the current field text, so editing
        // the field after the lookup does not change what is sent. The dialog closes as soon as
        // the request starts, and the outcome arrives as a toast.
        uconfirmbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnline()){
                    callAddBooking();
                    addbookingdialog.dismiss();
                }else {
                    Toast.makeText(UrgentBooking.this, "No Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });






        addbookingdialog.show();
    }


    /**
     * Returns true for an active network that is connected or connecting. With no active network,
     * getActiveNetworkInfo returns null and this returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }







    // Posts the urgent booking held in the shared booking state as JSON.
    static class UrgentBookingHttpRequest extends AsyncTask<String, Void, String> {

        /**
         * Created in onPreExecute whenever a connection is found, and dismissed in onPostExecute.
         */
        ProgressDialog dialog;
        Context c;
        CompleteTaskListner listener;
        List<Pair<String, String>> params;
        String dialog_message;
        Request request;
        boolean chkIsCancel;
        boolean isGet;
        int response_code;


        /**
         * The listener is cast from Object here, so a listener that does not implement
         * CompleteTaskListner fails at construction with a ClassCastException.
         */
        public UrgentBookingHttpRequest(String dialog_message, Context c, List<Pair<String, String>> params, Object response_listner, int response_code, boolean isGet) {
            this.dialog_message = dialog_message;
            this.c = c;
            this.listener = (CompleteTaskListner) response_listner;
            this.response_code = response_code;
            this.params = params;
            this.isGet = isGet;
        }


        /**
         * Without a connection the task is cancelled before doInBackground runs; AsyncTask then
         * calls onCancelled instead of onPostExecute. The message "show" displays a dialog with
         * blank text, and an empty message shows no dialog. Cancelling the dialog cancels the task
         * and shows a toast.
         */
        protected void onPreExecute() {
            if (hasConnection(this.c)) {
                this.dialog = new ProgressDialog(this.c);
                this.dialog.setMessage(this.dialog_message);
                this.dialog.setCancelable(true);
                this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface arg0) {
                        arg0.dismiss();
                        cancel(true);
                        Toast.makeText(c, "request cancelled by user!", Toast.LENGTH_LONG).show();
                    }
                });
                if (this.dialog_message.equalsIgnoreCase("show")) {
                    this.dialog.setMessage("");
                }
                if (!this.dialog_message.equalsIgnoreCase("")) {
                    this.dialog.show();
                }
            } else {
                cancel(true);
            }
            super.onPreExecute();


        }

        /**
         * Builds the JSON body from booking's static fields plus fixed BID "0", Status "BOK" and
         * instant "True", then POSTs it. Returns the whole response body with each line ending in
         * a newline. An I/O error, a JSON error or an empty body gives null.
         */
        protected String doInBackground(String... strings) {
            HttpURLConnection urlConnection = null;
            InputStream inputStream;
            BufferedReader reader = null;

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("BID", "0");
                jsonObject.put("BDate", booking.BookingDate);
                jsonObject.put("AccNo", booking.AccNo);
                jsonObject.put("Status", "BOK");
                jsonObject.put("instant", "True");
                jsonObject.put("UserID", booking.UserId);
                String jsonString = jsonObject.toString();


                URL url = new URL("https://booking-service.example/Service1.svc/AddBooking");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept", "application/json");

                // Closing the writer finishes the request body before reading. getInputStream then
                // throws IOException for an error status, which makes this method return null.
                Writer writer = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream(), "UTF-8"));
                writer.write(jsonString);
                writer.close();

                inputStream = urlConnection.getInputStream();
                StringBuffer buffer = new StringBuffer();

                if (inputStream == null) {
                    return null;
                }

                reader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line + "\n");
                }
                if (buffer.length() == 0) {
                    return null;
                }
                return buffer.toString();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Disconnects first, then closes the reader; both steps run on every exit path,
                // the early returns included.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (final IOException e) {
                        // close failures are ignored
                    }
                }
            }

            return null;
        }


        /**
         * dialog is non-null here, because onPostExecute runs only when onPreExecute found a
         * connection and created the dialog.
         */
        protected void onPostExecute(String result) {

            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            // A null result, from an I/O error, a JSON error or an empty body, means completeTask
            // is never called, so the failure is told here.
            if (result != null) {
                try {
                    this.listener.completeTask(result, this.response_code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this.c, "Booking Failed", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }


        /**
         * Checks Wi-Fi, then mobile, then the active network, and requires an established
         * connection each time. Unlike isOnline, a network that is only connecting counts as no
         * connection.
         */
        public static boolean hasConnection(Context myContext) {
            ConnectivityManager cm = (ConnectivityManager) myContext.getSystemService(Context.CONNECTIVITY_SERVICE);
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
}
