/*
 * Lists bookings from a booking-list service and lets the user tick rows, then sends the ticked
 * booking IDs as one JSON body to a bulk delivery endpoint. A search dialog can filter the list by
 * area, society and date instead. Every network reply comes back through completeTask, and the
 * request code (1 to 5) given to each request tells the replies apart. bookingBeans is shared
 * between the parsers and the row adapter, while bidArrayList and myJSONString hold the ticked IDs
 * and the body built from them. The search dialog opens only from the society reply, and filtering
 * updates the adapter that the dialog installs.
 */
package com.brivelio.laundryapp;

import OkHttpHandler.AsyncHttpsRequest;
import OkHttpHandler.CompleteTaskListner;
import OkHttpHandler.HeaderAsyncHttpsRequest;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivelio.laundryapp.Utils.GujaratiTextView;
import com.brivelio.laundryapp.Utils.PrefHandler;
import com.brivelio.laundryapp.models.bookingBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfcReceiveActivity extends AppCompatActivity implements CompleteTaskListner {

    RecyclerView recyclerView;
    /**
     * Shared with ReceiveAdapter. Reply cases 3 and 4 clear and refill this same list in place, so
     * an adapter built over it shows the new rows after a notify. init replaces it with a fresh
     * list.
     */
    ArrayList<bookingBean> bookingBeans = new ArrayList<>();
    ReceiveAdapter recdlvAdapter;
    RelativeLayout ofccreceive;
    /**
     * selectedArea and selectedSoc come from the search dialog's spinners, and selectedDate is
     * kept as yyyy-MM-dd. callfiltering reads all three.
     */
    String qty, Uid, selectedArea, selectedSoc, selectedDate;
    Toolbar toolbar;
    PrefHandler prefHandler;
    Typeface myFont;
    /**
     * Request body for the bulk receive. It is rebuilt on every checkbox change and myJSONString
     * is the form that call_ofc_receive sends.
     */
    JSONObject myJSON;
    String myJSONString;
    Spinner AreaSpinner;
    Spinner SocSpinner;
    ArrayAdapter<String> AreaArrayAdapter;
    ArrayAdapter<String> SocAdapter;
    ArrayList<String> AreaList;
    ArrayList<String> SocList;
    TextView TvDate;
    /**
     * Today's date, filled when the picker opens and used only as the picker's starting value.
     * They are not updated with the picked date.
     */
    int year, month, day;
    String Booking_id, allIds;
    /**
     * Booking IDs of the ticked rows as strings, in the order they were ticked. Its size is what
     * sel_val shows.
     */
    ArrayList<String> bidArrayList;
    TextView sel_val;
    int Bid, selectedval;
    LinearLayout ll_error;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getpref runs before the rest so Uid is set before any body is built. Bindview runs
        // before adListener because the listener attaches to a view that Bindview looks up. init
        // creates the lists that completeTask fills, so it must have run before any reply is
        // handled there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ofc_receive);


        // When offline at start, the views and listeners are set up all the same but nothing is
        // requested; a toast is shown.
        getpref();
        setUpToolbar();
        Bindview();
        adListener();
        if (isOnline()) {
            callAllbooking();
        } else {
            Toast.makeText(OfcReceiveActivity.this, "No Internet !!", Toast.LENGTH_SHORT).show();
        }
        init();
    }

    public void getpref() {
        prefHandler = new PrefHandler(getApplicationContext());
        Uid = prefHandler.getUid();
    }

    public void setUpToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.ofc_receive));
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
     * Returns false when there is no active network or it is neither connected nor connecting.
     * Every request path checks this first and shows a toast instead of sending.
     */
    public boolean isOnline() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnectedOrConnecting()) {

            return false;
        } else {
            return true;
        }
    }

    public void Bindview() {
        recyclerView = findViewById(R.id.rvbooking);
        ofccreceive = findViewById(R.id.ofccreceive);
        ll_error = findViewById(R.id.ll_error);
        sel_val = findViewById(R.id.sel_val);
        // This font is applied to the selected item of each spinner in the search dialog.
        myFont = Typeface.createFromAsset(getAssets(), "shruti_regular.ttf");

    }

    public void init() {
        AreaList = new ArrayList<>();
        SocList = new ArrayList<>();
        bookingBeans = new ArrayList<>();
        bidArrayList = new ArrayList<>();

    }

    public void adListener() {

        // On a click the receive body is sent first, and the full list is requested straight
        // after. The second request is issued from here, not from the receive reply.
        ofccreceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOnline()) {
                    // myJSONString is only assigned once a checkbox changes, and dropped after a
                    // successful receive. Until then, null is passed here.
                    call_ofc_receive(myJSONString);
                    callAllbooking();

                } else {
                    Toast.makeText(getApplicationContext(), "No Internet !!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void viewDatePicker() {

        // The dialog opens on today's date. The onDateSet parameters shadow the year, month and
        // day fields, so a pick does not change those fields.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);


        day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Calendar months start at 0, hence the +1. Month 0 with day 7 shows
                        // "7-1-" followed by the year; the request gets yyyy-MM-dd.
                        selectedDate = String.format(Locale.US, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                        // The shown date has no zero padding, unlike the d-MM-yyyy text that
                        // searchDialog sets first.
                        TvDate.setText(dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year);


                    }
                }, year, month, day);
        datePickerDialog.show();
    }

    //AreaList
    public void callArea() {
        // Sends an empty parameter list. The reply comes back to completeTask with code 1.
        ArrayList<Pair<String, String>> myData = new ArrayList<>();
        new AsyncHttpsRequest("Please Wait", OfcReceiveActivity.this, myData, this, 1, true).execute("https://laundry.example/Service1.svc/AreaList");
    }


    //Society
    public void callSociety() {
        ArrayList<Pair<String, String>> myData = new ArrayList<>();
        // Its reply (code 2) is what opens the search dialog.
        new AsyncHttpsRequest("Please Wait", OfcReceiveActivity.this, myData, this, 2, true).execute("https://laundry.example/Service1.svc/SocietyList");


    }

    //AllBooking
    public void callAllbooking() {
        ArrayList<Pair<String, String>> myData = new ArrayList<>();
        // Code 3 reply. It replaces the whole list and installs a new adapter.
        new AsyncHttpsRequest("Please Wait", OfcReceiveActivity.this, myData, this, 3, true).execute("https://laundry.example/Service1.svc/BookingList/CREC");

    }

    //Bookingfilter
    public void callfiltering() {
        ArrayList<Pair<String, String>> myData = new ArrayList<>();
        // Area and society are URI-encoded, so "Main Road" goes out as "Main%20Road". The date is
        // appended as is because yyyy-MM-dd holds only digits and dashes.
        new AsyncHttpsRequest("Please Wait", OfcReceiveActivity.this, myData, this, 4, true).execute("https://laundry.example/Service1.svc/BookingList/CREC" + "?area=" + Uri.encode(selectedArea) + "&sociery=" + Uri.encode(selectedSoc) + "&date=" + selectedDate);

    }

    //BulkDelivery
    public void call_ofc_receive(String json) {
        ArrayList<Pair<String, String>> myData = new ArrayList<>();
        // Sends json as the request body, with code 5 for the reply.
        new HeaderAsyncHttpsRequest("Please Wait", OfcReceiveActivity.this, myData, this, 5, false, true, json).execute("https://laundry.example/Service1.svc/BulkDelivery");
    }

    @Override
    public void completeTask(String result, int reqType) throws JSONException {
        JSONObject myObject;
        JSONArray myArray;
        String error, area;
        switch (reqType) {
            case 1:
                AreaList.clear();
                // Index 0 is a placeholder, and the search button rejects position 0. A reply with
                // two areas gives a list of three entries.
                AreaList.add("select Area");
                myObject = new JSONObject(result);
                // AreaList is filled without a notify. The dialog's area adapter is built later
                // over this same list, in searchDialog.
                myArray = myObject.getJSONArray("Area");
                for (int i = 0; i < myArray.length(); i++) {
                    JSONObject areaObject = myArray.getJSONObject(i);
                    area = areaObject.getString("areaname");
                    AreaList.add(area);
                }
                break;

            case 2:

                SocList.clear();
                // Same placeholder rule as the area list: position 0 cannot be searched.
                SocList.add("Select Society");
                myObject = new JSONObject(result);
                error = myObject.getString("Error");
                if (error.equals("0")) {
                    // The dialog is built before the loop below runs, but its society adapter
                    // wraps SocList itself, and the loop fills that same list. When Error is not
                    // "0", no dialog opens but SocList is still filled.
                    searchDialog();
                }
                myArray = myObject.getJSONArray("Society");
                for (int i = 0; i < myArray.length(); i++) {
                    JSONObject socObject = myArray.getJSONObject(i);
                    String society = socObject.getString("societyname");
                    SocList.add(society);
                }
                break;
            case 3:
                Log.i("CHECKINGVALUE", "result==>getALL" + result);
                bookingBeans.clear();
                Log.i("Test==>", "Result==>" + result);
                myObject = new JSONObject(result);
                error = myObject.getString("Error");
                // Error "1" shows the error panel and any other value hides it, but BookingLists
                // is still read and parsed, so the key must be present.
                if (error.equals("1")) {
                    ll_error.setVisibility(View.VISIBLE);
                } else {
                    ll_error.setVisibility(View.GONE);
                }

                myArray = myObject.getJSONArray("BookingLists");
                for (int i = 0; i < myArray.length(); i++) {

                    JSONObject bookingObject = myArray.getJSONObject(i);

                    String instant = bookingObject.getString("Instant");
                    String accNo = bookingObject.getString("AccNo");
                    String address = bookingObject.getString("Address");
                    String area2 = bookingObject.getString("Area");
                    String bDate = bookingObject.getString("BDate");
                    // BID is read as an int. A non-numeric value throws JSONException.
                    int bId = bookingObject.getInt("BID");
                    String city = bookingObject.getString("City");
                    String mobile1 = bookingObject.getString("Mobile1");
                    String mobile2 = bookingObject.getString("Mobile2");
                    String name = bookingObject.getString("Name");
                    String payment = bookingObject.getString("Payment");
                    String quantity = bookingObject.getString("Qty");
                    String society = bookingObject.getString("Society");
                    String status = bookingObject.getString("Status");
                    String type = bookingObject.getString("Type");


                    // Constructor arguments follow this order, which differs from the order the
                    // keys are read in.
                    bookingBeans.add(new bookingBean(accNo, address, area2, bDate, bId, city, instant, mobile1, mobile2, name, payment, quantity, society, status, type));
                    Log.i("result==>", bookingBeans.size() + "");

                }


                // A new adapter and layout manager are installed on every full load, built over
                // the shared bookingBeans.
                recdlvAdapter = new ReceiveAdapter(OfcReceiveActivity.this, bookingBeans);
                recyclerView.setAdapter(recdlvAdapter);
                GridLayoutManager manager = new GridLayoutManager(this, 1);
                recyclerView.setLayoutManager(manager);
                break;

            case 4:
                // The old rows are cleared and shown as gone before parsing. recdlvAdapter is the
                // one searchDialog installed, and filtering can only start from that dialog, so it
                // is set by this point.
                bookingBeans.clear();
                recdlvAdapter.notifyDataSetChanged();
                Log.i("Test==>", "filter==>" + result);
                myObject = new JSONObject(result);
                error = myObject.getString("Error");
                if (error.equals("1")) {
                    ll_error.setVisibility(View.VISIBLE);
                } else {
                    ll_error.setVisibility(View.GONE);
                }

                myArray = myObject.getJSONArray("BookingLists");
                for (int i = 0; i < myArray.length(); i++) {

                    JSONObject bookingObject = myArray.getJSONObject(i);

                    String accNo = bookingObject.getString("AccNo");
                    String address = bookingObject.getString("Address");
                    String area2 = bookingObject.getString("Area");
                    String bDate = bookingObject.getString("BDate");
                    int bId = bookingObject.getInt("BID");
                    String city = bookingObject.getString("City");
                    String instant = bookingObject.getString("Instant");
                    String mobile1 = bookingObject.getString("Mobile1");
                    String mobile2 = bookingObject.getString("Mobile2");
                    String name = bookingObject.getString("Name");
                    String payment = bookingObject.getString("Payment");
                    String quantity = bookingObject.getString("Qty");
                    String society = bookingObject.getString("Society");
                    String status = bookingObject.getString("Status");
                    String type = bookingObject.getString("Type");


                    bookingBeans.add(new bookingBean(accNo, address, area2, bDate, bId, city, instant, mobile1, mobile2, name, payment, quantity, society, status, type));
                    Log.i("result==>", bookingBeans.size() + "");
                }
                // One notify after all rows are added redraws the filtered list.
                recdlvAdapter.notifyDataSetChanged();
                break;

            case 5:
                // No list refresh happens here. The click handler asked for the list already,
                // right after sending this request.
                JSONObject object = new JSONObject(result);
                Log.i("CHECKINGVALUE", result);
                error = object.getString("Error");
                // Any Error value other than "1" counts as success. The ticked IDs and the body
                // that sent them are dropped, the counter shows 0 and the error panel is hidden.
                if (!error.equals("1")) {
                    bidArrayList.clear();
                    myJSONString = null;
                    sel_val.setText("0");
                    ll_error.setVisibility(View.INVISIBLE);

                }
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the menu holding the search item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.searchbtn, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Search starts the area and society requests. The dialog itself opens later, from the
        // society reply (case 2). The method returns true for every item.
        if (id == R.id.search) {
            if (isOnline()) {
                callArea();
                callSociety();

            } else {
                Toast.makeText(OfcReceiveActivity.this, "No Internet !!", Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }

    public void searchDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.search_bookingdialog);

        AreaSpinner = dialog.findViewById(R.id.sapinnerArea);
        SocSpinner = dialog.findViewById(R.id.spinnerSoc);
        TvDate = dialog.findViewById(R.id.tvdate);

        // Both formats take the same moment. On day 5 of month 3 the label shows "5-03-" plus the
        // year and selectedDate becomes the year plus "-03-05", so a search without a pick filters
        // on today.
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("d-MM-yyyy", Locale.US);
        SimpleDateFormat dateSelect = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String strDate = sdf.format(date);
        String selectdata = dateSelect.format(date);
        TvDate.setText(strDate);
        selectedDate = selectdata;
        AreaSpinner.setSelection(0);
        // The spinner adapters wrap AreaList and SocList directly, not copies, so the names the
        // replies add show up in them.
        AreaArrayAdapter = new ArrayAdapter<>(OfcReceiveActivity.this, android.R.layout.simple_list_item_1, AreaList);
        AreaArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        AreaSpinner.setAdapter(AreaArrayAdapter);
        SocSpinner.setSelection(0);
        SocAdapter = new ArrayAdapter<>(OfcReceiveActivity.this, android.R.layout.simple_list_item_1, SocList);
        SocAdapter.setDropDownViewResource(R.layout.spinner_item);
        SocSpinner.setAdapter(SocAdapter);

        // Installs a fresh adapter over bookingBeans before any search. Reply case 4 then notifies
        // this adapter.
        recdlvAdapter = new ReceiveAdapter(OfcReceiveActivity.this, bookingBeans);
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(recdlvAdapter);


        RelativeLayout search = dialog.findViewById(R.id.searchLayout);
        RelativeLayout cancel = dialog.findViewById(R.id.cancelLayout);


        TvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                viewDatePicker();

            }
        });

        AreaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the shown text, including the placeholder at position 0. The search click
                // rejects position 0, so the placeholder never reaches the filter. The view is
                // cast to TextView because simple_list_item_1 rows are TextViews.
                selectedArea = AreaSpinner.getSelectedItem().toString();
                ((TextView) view).setTypeface(myFont);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        SocSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same rule as the area spinner: position 0 is kept here but rejected on search.
                selectedSoc = SocSpinner.getSelectedItem().toString();
                ((TextView) view).setTypeface(myFont);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: area, then society, then network, and each failing check
                // shows its own toast. The dialog stays open on a failed check.
                if (AreaSpinner.getSelectedItemPosition() == 0) {
                    Toast.makeText(OfcReceiveActivity.this, "Area Not Selected", Toast.LENGTH_SHORT).show();
                } else if (SocSpinner.getSelectedItemPosition() == 0) {
                    Toast.makeText(OfcReceiveActivity.this, "Society Not Selected", Toast.LENGTH_SHORT).show();
                } else if (isOnline()) {
                    // The dialog closes as soon as the request starts. The rows refresh when reply
                    // case 4 arrives.
                    callfiltering();
                    dialog.dismiss();
                    recyclerView.setAdapter(recdlvAdapter);
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet !!", Toast.LENGTH_SHORT).show();
                }


            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }


    /**
     * An inner class, not static, so its checkbox handler writes the activity's bidArrayList,
     * sel_val, Booking_id, allIds and myJSON fields directly.
     */
    class ReceiveAdapter extends RecyclerView.Adapter<ReceiveAdapter.viewHolder> {

        Context context;
        ArrayList<bookingBean> bookingBeanArrayList;

        public ReceiveAdapter(Context context, ArrayList<bookingBean> bookingBeanArrayList) {

            this.context = context;
            this.bookingBeanArrayList = bookingBeanArrayList;

        }

        @Override
        public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflates one raw_ofc_receive row per view holder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_ofc_receive, parent, false);
            return new viewHolder(view);
        }

        @Override
        public void onBindViewHolder(final viewHolder holder, final int position) {
            // Only the exact string "True" takes the highlighted style, so "true" falls to the
            // plain branch. Both branches set the background and every text color, so a bound row
            // keeps no colors from an earlier bind.
            if (bookingBeanArrayList.get(holder.getAdapterPosition()).getInstant().equals("True")) {
                holder.llcolor.setBackground(context.getResources().getDrawable(R.drawable.urgent_selector));
                holder.tv_acc_no.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_custmorname.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_payment.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_mobile1.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_mobile2.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_area.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_society.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_customeraddress.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                holder.llcolor.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_acc_no.setTextColor(context.getResources().getColor(R.color.colorBlack));
                holder.tv_custmorname.setTextColor(context.getResources().getColor(R.color.colorBlack));
                holder.tv_payment.setTextColor(context.getResources().getColor(R.color.text_gray));
                holder.tv_mobile1.setTextColor(context.getResources().getColor(R.color.text_gray));
                holder.tv_mobile2.setTextColor(context.getResources().getColor(R.color.text_gray));
                holder.tv_area.setTextColor(context.getResources().getColor(R.color.text_gray));
                holder.tv_society.setTextColor(context.getResources().getColor(R.color.text_gray));
                holder.tv_customeraddress.setTextColor(context.getResources().getColor(R.color.text_gray));
            }
            holder.tv_acc_no.setText(bookingBeanArrayList.get(holder.getAdapterPosition()).getAccNo());
            holder.tv_custmorname.setText(bookingBeanArrayList.get(holder.getAdapterPosition()).getName());
            holder.tv_payment.setText("Payment : " + bookingBeanArrayList.get(holder.getAdapterPosition()).getPayment());
            holder.tv_mobile1.setText("Mobile 1 : " + bookingBeanArrayList.get(holder.getAdapterPosition()).getMobile1());
            holder.tv_mobile2.setText("Mobile 2 : " + bookingBeanArrayList.get(holder.getAdapterPosition()).getMobile2());
            holder.tv_area.setText("Area : " + bookingBeanArrayList.get(holder.getAdapterPosition()).getArea());
            holder.tv_society.setText("Society : " + bookingBeanArrayList.get(holder.getAdapterPosition()).getSociety());
            holder.tv_customeraddress.setText("Address : " + bookingBeanArrayList.get(holder.getAdapterPosition()).getAddress());

            // The listener is replaced on each bind and uses the position from that bind. A tick
            // appends the row's BID and an untick removes the first equal entry. The body is then
            // rebuilt from the whole list: ticking BIDs 12 and 40 gives BookingID "12,40",
            // unticking 12 gives "40", and unticking all gives "".
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                    if (isChecked) {
                        try {
                            Booking_id = String.valueOf(bookingBeanArrayList.get(position).getBid());

                            bidArrayList.add(Booking_id);
                            selectedval = bidArrayList.size();
                            Log.i("CHECKINGVALUE", "ADD==>" + Booking_id + " arraylist==>" + bidArrayList.size());
                            sel_val.setText("" + bidArrayList.size());

                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Booking_id = String.valueOf(bookingBeanArrayList.get(position).getBid());
                            bidArrayList.remove(Booking_id);
                            selectedval = bidArrayList.size();
                            Log.i("CHECKINGVALUE", "REMOVE==>" + Booking_id + " arraylist==>" + bidArrayList.size());
                            sel_val.setText("" + bidArrayList.size());
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }

                    for (int i = 0; i < bidArrayList.size(); i++) {

                        Log.i("KEVIN", "BID=>" + bidArrayList.get(i));

                    }
                    // UserID comes from preferences and Status is the fixed "OREC". A
                    // JSONException is logged, and myJSONString then keeps its previous value.
                    try {
                        myJSON = new JSONObject();
                        myJSON.put("UserID", Uid);
                        myJSON.put("Status", "OREC");
                        allIds = TextUtils.join(",", bidArrayList);
                        myJSON.put("BookingID", allIds);
                        myJSONString = myJSON.toString();
                        Log.i("KEVINString", myJSONString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.i("CHECKINGVALUE", "ALLID+=>" + allIds);

                }
            });


        }

        @Override
        public int getItemCount() {
            return bookingBeanArrayList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Holds the views of one row. The address view has the id tv_address and the checkbox has
         * the id checkbox.
         */
        class viewHolder extends RecyclerView.ViewHolder {
            TextView tv_acc_no;
            GujaratiTextView tv_custmorname;
            LinearLayout llcolor;
            RelativeLayout receive_btn;
            CheckBox checkBox;
            TextView tv_payment;
            TextView tv_mobile1;
            TextView tv_mobile2;
            GujaratiTextView tv_area;
            GujaratiTextView tv_society;
            GujaratiTextView tv_customeraddress;

            public viewHolder(View itemView) {
                super(itemView);
                tv_acc_no = itemView.findViewById(R.id.tv_acc_no);
                tv_custmorname = itemView.findViewById(R.id.tv_custmorname);
                llcolor = itemView.findViewById(R.id.llcolor);
                receive_btn = itemView.findViewById(R.id.receive_btn);
                checkBox = itemView.findViewById(R.id.checkbox);
                tv_payment = itemView.findViewById(R.id.tv_payment);
                tv_mobile1 = itemView.findViewById(R.id.tv_mobile1);
                tv_mobile2 = itemView.findViewById(R.id.tv_mobile2);
                tv_area = itemView.findViewById(R.id.tv_area);
                tv_society = itemView.findViewById(R.id.tv_society);
                tv_customeraddress = itemView.findViewById(R.id.tv_address);
            }
        }
    }
}
