/*
 * Lists bookings for courier delivery, lets the user narrow them by area, society and date, and
 * marks a booking as delivered. Every server call goes through AsyncHttpsRequest with this
 * activity as listener, and completeTask routes each reply by request code: 1 area list, 2 society
 * list, 3 all bookings, 4 filtered bookings, 5 delivery update. The search menu item requests
 * areas and societies, and a society reply with Error "0" opens the search dialog. That dialog's
 * spinners read AreaList and SocList, and its search button sends the filter request. bookingBeans
 * is shared with DeliveryAdapter, so replies 3 and 4 refill it in place, and a row's button sends
 * that booking's update followed by a reload of all bookings.
 */
package com.brivelio.laundryapp;

import OkHttpHandler.AsyncHttpsRequest;
import OkHttpHandler.CompleteTaskListner;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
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

/**
 * Serves as its own CompleteTaskListner, so the integer passed to each AsyncHttpsRequest is the
 * only link between a request and its branch in completeTask.
 */
public class OfcDeliveryActivity extends AppCompatActivity implements CompleteTaskListner {
    PrefHandler prefHandler;
    /**
     * Read once from PrefHandler in getPref and sent as the userid of every delivery update.
     */
    String Uid;
    /**
     * DeliveryAdapter is given this same list object, so completeTask clears and refills it for
     * replies 3 and 4 instead of assigning a new list.
     */
    ArrayList<bookingBean> bookingBeans = new ArrayList<>();
    /**
     * Empty-state view, shown when a booking reply carries Error "1".
     */
    LinearLayout ll_error;
    FloatingActionButton fab_search;
    Toolbar toolbar;
    RecyclerView recyclerView;
    Spinner SocSpinner, AreaSpinner;
    /**
     * Text of each spinner's current item, written by the spinner listeners and read by
     * callfiltering; it may hold the prompt text at index 0, which the search button rejects by
     * position.
     */
    String selectedSoc, selectedArea;
    ArrayAdapter<String> SocAdapter;
    ArrayAdapter<String> AreaArrayAdapter;
    /**
     * Both lists are rebuilt by replies 1 and 2 with a prompt item at index 0, and they back the
     * dialog's spinner adapters.
     */
    ArrayList<String> AreaList;
    ArrayList<String> SocList;
    /**
     * day, month and year are set to today each time the date picker opens and serve as its
     * starting date; month is zero-based, as Calendar returns it.
     */
    int day;
    TextView TvDate;
    /**
     * Date sent with the filter request, always in yyyy-MM-dd form: searchDialog sets it to today
     * and a pick in the date picker replaces it.
     */
    String selectedDate;
    int month;
    Typeface myFont;  // font for spinner items
    String payment;
    /**
     * Bid and payment are taken from the row whose button was pressed, just before calldelivery
     * reads Bid to build the update URL.
     */
    int Bid;
    String qty;
    /**
     * Created anew by reply 3 and by searchDialog; reply 4 only notifies it, so it must already
     * exist when a filter reply arrives.
     */
    DeliveryAdapter deliveryAdapter;

    int year;
    /**
     * Display form of the picked date, without zero padding.
     */
    String selectDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        // The first booking request runs only when a network is present. Offline, the screen is
        // set up all the same, so a search works once the network returns.
        getPref();
        setUpToolbar();
        Bindview();
        if (isOnline()){
            callAllbooking();
        }else {
            Toast.makeText(OfcDeliveryActivity.this,"No Internet !!",Toast.LENGTH_SHORT).show();
        }
        // Creates AreaList, SocList and the spinner font, which completeTask cases 1 and 2 and the
        // dialog's spinner listeners rely on; bookingBeans is replaced here by a fresh list.
        init();

    }



    public void getPref(){
        prefHandler = new PrefHandler(OfcDeliveryActivity.this);
        Uid = prefHandler.getUid();

    }

    /**
     * The navigation icon is set after setSupportActionBar, and its click calls onBackPressed, so
     * the back arrow behaves like the system back key.
     */
    public void setUpToolbar() {
        toolbar=findViewById(R.id.toolbar);
        toolbar.setTitle("Courier Delivery");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    // Check Internet Connection
    public boolean isOnline() {
        // Returns true only when an active network exists and is connected or connecting. Every
        // call site of the request methods checks it first and shows a toast instead when it is
        // false.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public void Bindview(){
        recyclerView = findViewById(R.id.rvbooking);
        fab_search = findViewById(R.id.fab_serach);
        // INVISIBLE hides the button but keeps its space in the layout; search is reached through
        // the toolbar menu item instead.
        fab_search.setVisibility(View.INVISIBLE);
        ll_error = findViewById(R.id.ll_error);


    }

    public void init(){
        AreaList = new ArrayList<>();
        SocList = new ArrayList<>();
        bookingBeans = new ArrayList<>();
        // For Font
        myFont=Typeface.createFromAsset(getAssets(),"shruti_regular.ttf");

    }


    ///////////////////////////////// Select Date Picker ///////////////////////////////////////////////////////

    private void viewDatePicker() {

        // Resets the fields to today on every call, so the picker always opens on the current
        // date, not on an earlier pick.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR); // current year
        month = c.get(Calendar.MONTH); // current month
        day = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    // The parameters year, monthOfYear and dayOfMonth shadow the fields, and the
                    // fields are not updated by the pick.
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // set day of month , month and year value in the date text

                        selectDate = (dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year);
                        // monthOfYear is zero-based, hence the + 1. The display text has no
                        // padding, while the request form below pads: day 5 of month index 2 shows
                        // as 5-3-year and is sent as year-03-05.
                        TvDate.setText(selectDate);
                        // The request keeps the yyyy-MM-dd form set when the dialog opened.
                        selectedDate = String.format(Locale.US, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                    }
                }, year, month, day);
        datePickerDialog.show();


    }

    // Call API
    public void callArea(){
        // Sent with no parameters; its reply arrives as code 1. The code puts no order on the
        // replies to this request and to callSociety.
        ArrayList<Pair<String, String>> params=new ArrayList<>();
        new AsyncHttpsRequest("Please Wait",OfcDeliveryActivity.this,params,OfcDeliveryActivity.this,1,true).
                execute("https://api.example/Service1.svc/AreaList");

    }

    /**
     * Its reply, code 2, is what opens the search dialog when that reply's Error is "0".
     */
    public void callSociety(){
        ArrayList<Pair<String, String>> params=new ArrayList<>();
        new AsyncHttpsRequest("Please Wait",OfcDeliveryActivity.this,params,OfcDeliveryActivity.this,2,true).
                execute("https://api.example/Service1.svc/SocietyList");
    }

    //for all booking
    public void callAllbooking(){
        // Requests the unfiltered list under the fixed INV segment; reply 3 rebuilds the adapter
        // from it.
        ArrayList<Pair<String, String>> params=new ArrayList<>();
        new AsyncHttpsRequest("Please Wait",OfcDeliveryActivity.this,params,OfcDeliveryActivity.this,3,true).
                execute("https://api.example/Service1.svc/BookingList/" + "INV");
    }

    //for filtering
    public void callfiltering(){

        Log.i("VAluew==>",selectedArea+"::"+selectedSoc+"::"+selectedDate);

        // selectedArea and selectedSoc hold the spinner item text, so an area named North Park is
        // sent as North%20Park; selectedDate is already yyyy-MM-dd.
        ArrayList<Pair<String, String>> params=new ArrayList<>();
        // Request code 4 routes the reply to the filter case. Area and society are appended
        // percent-encoded, the date as it is.
        new AsyncHttpsRequest("Please Wait",OfcDeliveryActivity.this,params,OfcDeliveryActivity.this,4,true).
                execute("https://api.example/Service1.svc/BookingList/" + "INV" + "?area=" + Uri.encode(selectedArea) + "&sociery=" + Uri.encode(selectedSoc) + "&date=" + selectedDate);
    }

    //for delivery
    public void calldelivery(){

        Log.i("VAlues==>",Bid+"::"+Uid);

        ArrayList<Pair<String, String>> params=new ArrayList<>();
        // Sends status CDLV for booking Bid with this user's Uid, and the payment and quantity
        // query values as the literal 0; the reply arrives as code 5.
        new AsyncHttpsRequest("Please Wait",OfcDeliveryActivity.this,params,OfcDeliveryActivity.this,5,true).
                execute("https://api.example/Service1.svc/BookingUpdate/" + Bid + "?status=CDLV" + "&userid=" + Uid + "&payment=" + "0" + "&quntity=" + "0" );
    }

    @Override
    public void completeTask(String output, int reqType) throws JSONException {
        JSONObject jsonObject;
        // Called once per reply with the code given to its AsyncHttpsRequest. A JSONException from
        // any parse is thrown on to the caller, after that case's list has already been cleared.
        switch (reqType){
            // Area list
            case 1:
                // Declared under case 1 but in scope for the whole switch block, so cases 3 and 4
                // reuse it; each case assigns it before reading it.
                JSONArray jsonArrays;
                // Clearing first keeps repeated searches from stacking duplicate names; the prompt
                // item at index 0 is what the search button treats as no choice.
                AreaList.clear();
                AreaList.add("select Area");
                jsonObject=new JSONObject(output);
                // Expects an Area array of objects with an areaname key; each entry adds one item
                // after the prompt, so two areas give three items.
                jsonArrays=jsonObject.getJSONArray("Area");
                for (int i=0; i<jsonArrays.length(); i++){
                    JSONObject object=jsonArrays.getJSONObject(i);
                    String areaname=object.getString("areaname");
                    AreaList.add(areaname);
                }
                break;
            // Society list
            case 2:
                JSONArray jsonArraysS;
                SocList.clear();
                SocList.add("Select Society");
                jsonObject=new JSONObject(output);
                // The dialog is built before the loop below adds society names to SocList, the
                // list its spinner adapter receives. With any other Error, no dialog opens, yet
                // the Society array is still read.
                if(jsonObject.getString("Error").equals("0"))
                    searchDialog();
                jsonArraysS=jsonObject.getJSONArray("Society");
                for (int i=0; i<jsonArraysS.length(); i++){
                    JSONObject object=jsonArraysS.getJSONObject(i);
                    String societyname=object.getString("societyname");
                    SocList.add(societyname);
                }
                break;
            // Filtered booking list
            case 4:
                // Clearing and notifying before parsing drops the old rows at once.
                // deliveryAdapter is not null here because callfiltering is sent only from the
                // search button of a dialog that searchDialog has built, and searchDialog creates
                // the adapter.
                bookingBeans.clear();
                deliveryAdapter.notifyDataSetChanged();

                Log.i("Test==>", "filter==>" + output);
                jsonObject = new JSONObject(output);
                // An Error of "1" shows the empty-state view and any other value hides it, but
                // parsing continues, so the response must still carry BookingLists. getJSONArray
                // throws JSONException if that key is missing.
                if (jsonObject.getString("Error").equals("1")) {
                    ll_error.setVisibility(View.VISIBLE);
                    Toast.makeText(OfcDeliveryActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                } else {
                    ll_error.setVisibility(View.GONE);
                }
                jsonArrays=jsonObject.getJSONArray("BookingLists");
                for (int i=0;i<jsonArrays.length();i++){
                    JSONObject object=jsonArrays.getJSONObject(i);
                    String AccNo=object.getString("AccNo");
                    String Address=object.getString("Address");
                    String Area=object.getString("Area");
                    String BDate=object.getString("BDate");
                    // BID is the one field read with getInt; these locals shadow the Bid and
                    // payment fields, which stay unchanged.
                    int Bid=object.getInt("BID");
                    String City=object.getString("City");
                    String Instant=object.getString("Instant");
                    String Mobile1=object.getString("Mobile1");
                    String Mobile2=object.getString("Mobile2");
                    String Name=object.getString("Name");
                    String payment=object.getString("Payment");
                    String Qty=object.getString("Qty");
                    String Society=object.getString("Society");
                    String Status=object.getString("Status");
                    String Type=object.getString("Type");
                    bookingBeans.add(new bookingBean(AccNo,Address,Area,BDate, Bid, City, Instant, Mobile1,Mobile2,Name,payment,Qty,Society,Status,Type));
                    Log.i("result==>",bookingBeans.size() + "");

                }
                // Same adapter and same list, so a second notify is enough to show the parsed
                // rows.
                deliveryAdapter.notifyDataSetChanged();
                break;
            // All booking list
            case 3:
                // No notify here, because a new adapter is set once parsing ends.
                bookingBeans.clear();

                Log.i("Test==>", "Result==>" + output);
                jsonObject = new JSONObject(output);
                if (jsonObject.getString("Error").equals("1")) {
                    ll_error.setVisibility(View.VISIBLE);
                    Toast.makeText(OfcDeliveryActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                } else {
                    ll_error.setVisibility(View.GONE);
                }

                // Reads the same keys as case 4; a missing key throws JSONException and ends the
                // reload.
                jsonArrays=jsonObject.getJSONArray("BookingLists");
                for (int i=0;i<jsonArrays.length();i++){
                    JSONObject object=jsonArrays.getJSONObject(i);
                    String AccNo=object.getString("AccNo");
                    String Address=object.getString("Address");
                    String Area=object.getString("Area");
                    String BDate=object.getString("BDate");
                    int Bid=object.getInt("BID");
                    String City=object.getString("City");
                    String Instant=object.getString("Instant");
                    String Mobile1=object.getString("Mobile1");
                    String Mobile2=object.getString("Mobile2");
                    String Name=object.getString("Name");
                    String payment=object.getString("Payment");
                    Log.i("payment==>",payment);
                    String Qty=object.getString("Qty");
                    String Society=object.getString("Society");
                    String Status=object.getString("Status");
                    String Type=object.getString("Type");
                    bookingBeans.add(new bookingBean(AccNo,Address,Area,BDate, Bid, City, Instant, Mobile1,Mobile2,Name,payment,Qty,Society,Status,Type));
                }

                //For Adapter
                deliveryAdapter=new DeliveryAdapter(OfcDeliveryActivity.this,bookingBeans);
                // A new adapter over the same list is set after each full reload; a one-column
                // GridLayoutManager lays out the rows as a single vertical list.
                recyclerView.setAdapter(deliveryAdapter);
                GridLayoutManager gridLayoutManager=new GridLayoutManager(OfcDeliveryActivity.this,1);
                recyclerView.setLayoutManager(gridLayoutManager);
                break;

            //For Delivery
            case 5:
                // Error "0" means the update was accepted. Any other value makes the empty-state
                // view invisible and shows a failure toast. The list is not refreshed here, since
                // the row click already requested the reload.
                jsonObject = new JSONObject(output);
                Log.i("result==>", output);
                if (jsonObject.getString("Error").equals("0")) {
                    Toast.makeText(OfcDeliveryActivity.this, "Successfully Delivery !!", Toast.LENGTH_SHORT).show();
                } else {
                    ll_error.setVisibility(View.INVISIBLE);
                    Toast.makeText(OfcDeliveryActivity.this, "unsuccessfull Delivery !!", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    // For Menu Item
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the searchbtn menu, which supplies the search item handled below.
        getMenuInflater().inflate(R.menu.searchbtn, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item sends requests, and the dialog opens later, from the society reply.
        if (item.getItemId() == R.id.search) {
            if (isOnline()) {
                callArea();
                callSociety();
            } else {
                Toast.makeText(OfcDeliveryActivity.this, "No Internet", Toast.LENGTH_SHORT).show();
            }
        }
        // Returns true for every item, so all menu selections count as handled here.
        return true;
    }

    public void searchDialog(){
        // Builds a new dialog on each call and rebinds the spinner, date and adapter fields to it;
        // its listeners write selectedArea, selectedSoc and selectedDate, which callfiltering
        // reads.
        final Dialog dialog = new Dialog(OfcDeliveryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.search_bookingdialog);
        AreaSpinner = dialog.findViewById(R.id.sapinnerArea);
        SocSpinner = dialog.findViewById(R.id.spinnerSoc);
        TvDate = dialog.findViewById(R.id.tvdate);

        // Current date: shown as d-MM-yyyy, sent as yyyy-MM-dd
        Date currentTime = Calendar.getInstance().getTime();
        // The display form leaves a single-digit day unpadded while tempDate pads it, so day 5
        // shows as 5 but is sent as 05; each new dialog starts from today's date.
        String date = new SimpleDateFormat("d-MM-yyyy", Locale.US).format(currentTime);
        String tempDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(currentTime);
        TvDate.setText(date);
        selectedDate = tempDate;

        //Area Spinner
        AreaSpinner.setSelection(0);
        // The adapter wraps AreaList itself; simple_list_item_1 rows are TextViews, which the
        // listener's cast depends on.
        AreaArrayAdapter = new ArrayAdapter<String>(OfcDeliveryActivity.this, android.R.layout.simple_list_item_1, AreaList);
        AreaArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        AreaSpinner.setAdapter(AreaArrayAdapter);


        ////////////// SocietySpiner //////////////
        SocSpinner.setSelection(0);
        SocAdapter = new ArrayAdapter<String>(OfcDeliveryActivity.this, android.R.layout.simple_list_item_1, SocList);
        SocAdapter.setDropDownViewResource(R.layout.spinner_item);
        SocSpinner.setAdapter(SocAdapter);


        //For Adapter
        deliveryAdapter=new DeliveryAdapter(OfcDeliveryActivity.this,bookingBeans);
        recyclerView.setAdapter(deliveryAdapter);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(OfcDeliveryActivity.this,1);
        recyclerView.setLayoutManager(gridLayoutManager);



        RelativeLayout searchLayout = dialog.findViewById(R.id.searchLayout);
        RelativeLayout cancelLayout = dialog.findViewById(R.id.cancelLayout);

        TvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picker, whose date set callback updates TvDate and selectedDate.
                viewDatePicker();

            }
        });


        AreaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Takes the item text, including the prompt when index 0 is chosen; the cast to
                // TextView holds because of the simple_list_item_1 row layout.
                selectedArea=AreaSpinner.getSelectedItem().toString();
                ((TextView) view).setTypeface(myFont);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        SocSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // Same rule as the area spinner: the text is stored as shown, and the font is
                // applied to the selected view.
                selectedSoc=SocSpinner.getSelectedItem().toString();
                ((TextView) view).setTypeface(myFont);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Area is checked before society, so one press shows at most one toast; when
                // offline the dialog stays open with the choices kept.
                if (AreaSpinner.getSelectedItemPosition() == 0) {
                    Toast.makeText(OfcDeliveryActivity.this, "Area Not Selected", Toast.LENGTH_SHORT).show();
                } else if (SocSpinner.getSelectedItemPosition() == 0) {
                    Toast.makeText(OfcDeliveryActivity.this, "Society Not Selected", Toast.LENGTH_SHORT).show();
                } else {
                    if (isOnline()){
                        callfiltering();
                        // The dialog closes only after the filter request has been sent.
                        dialog.dismiss();
                    }else {
                        Toast.makeText(getApplicationContext(),"No Internet", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without sending a request, so the list on screen stays as it was.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //for adapter
    class DeliveryAdapter extends RecyclerView.Adapter<viewHolder>{
        Context context;
        ArrayList<bookingBean> bookingBeanArrayList;

        /**
         * Stores the list reference it is given, not a copy, so changes completeTask makes to
         * bookingBeans appear once the adapter is notified.
         */
        public DeliveryAdapter(Context context, ArrayList<bookingBean> bookingBeanArrayList) {
            this.context = context;
            this.bookingBeanArrayList = bookingBeanArrayList;
        }

        @Override
        public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds each row view itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.raw_delivery, parent, false);
            return new viewHolder(view);
        }

        @Override
        public void onBindViewHolder(final viewHolder viewHolder, int i) {
            // Instant must equal "True" exactly, so "true" or any other text takes the plain
            // branch. Both branches set every color because holders are reused, and a holder that
            // last showed an urgent row would otherwise keep white text on the white background.
            if (bookingBeanArrayList.get(viewHolder.getAdapterPosition()).getInstant().equals("True")) {
                viewHolder.llcolor.setBackground(context.getResources().getDrawable(R.drawable.urgent_selector));
                viewHolder.tv_acc_no.setTextColor(context.getResources().getColor(R.color.colorWhite));
                viewHolder.tv_custmorname.setTextColor(context.getResources().getColor(R.color.colorWhite));
                viewHolder.tv_payment.setTextColor(context.getResources().getColor(R.color.colorWhite));
                viewHolder.tv_mobile1.setTextColor(context.getResources().getColor(R.color.colorWhite));
                viewHolder.tv_mobile2.setTextColor(context.getResources().getColor(R.color.colorWhite));
                viewHolder.tv_area.setTextColor(context.getResources().getColor(R.color.colorWhite));
                viewHolder.tv_society.setTextColor(context.getResources().getColor(R.color.colorWhite));
                viewHolder.tv_address.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                viewHolder.llcolor.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                viewHolder.tv_acc_no.setTextColor(context.getResources().getColor(R.color.colorBlack));
                viewHolder.tv_custmorname.setTextColor(context.getResources().getColor(R.color.colorAccent));
                viewHolder.tv_payment.setTextColor(context.getResources().getColor(R.color.colorAccent));
                viewHolder.tv_mobile1.setTextColor(context.getResources().getColor(R.color.text_gray));
                viewHolder.tv_mobile2.setTextColor(context.getResources().getColor(R.color.text_gray));
                viewHolder.tv_area.setTextColor(context.getResources().getColor(R.color.text_gray));
                viewHolder.tv_society.setTextColor(context.getResources().getColor(R.color.text_gray));
                viewHolder.tv_address.setTextColor(context.getResources().getColor(R.color.text_gray));
            }

            // Rows are read through getAdapterPosition rather than the passed index, and each text
            // gets a fixed label except the account number and name.
            viewHolder.tv_acc_no.setText(bookingBeanArrayList.get(viewHolder.getAdapterPosition()).getAccNo());
            viewHolder.tv_custmorname.setText(bookingBeanArrayList.get(viewHolder.getAdapterPosition()).getName());
            viewHolder.tv_payment.setText("Payment : " +bookingBeanArrayList.get(viewHolder.getAdapterPosition()).getPayment());
            viewHolder.tv_mobile1.setText("Mobile 1 : " +bookingBeanArrayList.get(viewHolder.getAdapterPosition()).getMobile1());
            viewHolder.tv_mobile2.setText("Mobile 2 : " +bookingBeanArrayList.get(viewHolder.getAdapterPosition()).getMobile2());
            viewHolder.tv_area.setText("Area : " +bookingBeanArrayList.get(viewHolder.getAdapterPosition()).getArea());
            viewHolder.tv_society.setText("Society : " +bookingBeanArrayList.get(viewHolder.getAdapterPosition()).getSociety());
            viewHolder.tv_address.setText("Address : " +bookingBeanArrayList.get(viewHolder.getAdapterPosition()).getAddress());

            viewHolder.receive_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the button is pressed, not when the row is bound,
                    // so it names the row the holder shows at that moment.
                    Bid = bookingBeanArrayList.get(viewHolder.getAdapterPosition()).getBid();
                    payment = bookingBeanArrayList.get(viewHolder.getAdapterPosition()).getPayment();
                    // Delivery Api call
                    if (isOnline()){
                        // calldelivery and callAllbooking are sent back to back; the code does not
                        // wait for reply 5 before asking for the reloaded list.
                        calldelivery();
                        // Reload all bookings
                        callAllbooking();
                    }else {
                        Toast.makeText(context,"No Internet", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Size of the shared list, so the count follows each clear and refill once the adapter
            // is notified.
            return bookingBeanArrayList.size();
        }
    }

    //For View Holder
    class viewHolder extends RecyclerView.ViewHolder{
        TextView tv_acc_no,tv_custmorname,tv_payment,tv_mobile1,tv_mobile2,tv_area,tv_society,tv_address;
        LinearLayout llcolor;
        RelativeLayout receive_btn;

        /**
         * Looks up each row view once per inflated item from raw_delivery; receive_btn is the
         * layout's delivery_btn, whose click sends the update.
         */
        public viewHolder(View itemView) {
            super(itemView);
            tv_acc_no=itemView.findViewById(R.id.tv_acc_no);
            tv_custmorname=itemView.findViewById(R.id.tv_custmorname);
            tv_payment=itemView.findViewById(R.id.tv_payment);
            tv_mobile1=itemView.findViewById(R.id.tv_mobile1);
            tv_mobile2=itemView.findViewById(R.id.tv_mobile2);
            tv_area=itemView.findViewById(R.id.tv_area);
            tv_society=itemView.findViewById(R.id.tv_society);
            tv_address=itemView.findViewById(R.id.tv_address);
            llcolor=itemView.findViewById(R.id.llcolor);
            receive_btn=itemView.findViewById(R.id.delivery_btn);


        }

    }
}
