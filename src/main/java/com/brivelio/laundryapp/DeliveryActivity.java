/*
 * Shows laundry bookings awaiting delivery, lets staff filter them by area, society and date, and
 * records a delivery with the amount paid. onCreate requests the full list, and each of the five
 * network calls goes through AsyncHttpsRequest with a request code from 1 to 5 that completeTask
 * branches on to parse the JSON reply. The search menu fetches area and society names, and a
 * society reply with Error "0" opens the search dialog, whose spinners show those lists. Tapping a
 * row's button stores that booking's id and amount due in fields, which DeliveryDialog and
 * calldelivery read before the full list is requested again.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

public class DeliveryActivity extends AppCompatActivity implements CompleteTaskListner {

    Toolbar toolbar;
    PrefHandler prefHandler;
    /**
     * Rows shown in the list. Each DeliveryAdapter keeps a reference to the list object it was
     * built with, so the clear-and-add steps in completeTask show up only through an adapter built
     * on the current object.
     */
    ArrayList<bookingBean> bookingBeans = new ArrayList<>();
    /**
     * Spinner choices for the search dialog. completeTask puts a placeholder at index 0 before any
     * names, and the search button treats that position as no choice.
     */
    ArrayList<String> AreaList, SocList;
    ArrayAdapter<String> SocAdapter, AreaArrayAdapter;
    Spinner SocSpinner, AreaSpinner;
    TextView TvDate;
    Typeface myFont;
    /**
     * Today's date, written by viewDatePicker only to open the picker on it; the picked values go
     * straight into selectedDate and the label.
     */
    int day, month, year;
    /**
     * Filter values sent by callfiltering: area and society are the spinner texts, and the date is
     * yyyy-MM-dd, reset to today whenever the search dialog opens.
     */
    String selectedDate, selectedArea, selectedSoc;
    FloatingActionButton fab_search;
    LinearLayout ll_error;
    DeliveryAdapter deliveryAdapter;
    /**
     * payment is the amount due of the tapped booking, shown in the delivery dialog; Uid is read
     * from preferences in getPref; paidAmount is the typed amount that calldelivery sends.
     */
    String payment, Uid, paidAmount;
    /**
     * Booking id of the row whose delivery button was tapped last; calldelivery puts it in the
     * update path.
     */
    int Bid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        // Offline, the screen is set up all the same and only the list request is left out, so
        // a search works once the network returns.
        getPref();
        // Toolbar and views are bound before the list request, since the reply handler writes to
        // recyclerView and ll_error.
        setUpToolbar();
        Bindview();
        if (isOnline()) {
            callAllbooking();
        } else {
            Toast.makeText(DeliveryActivity.this, "No Internet !!", Toast.LENGTH_SHORT).show();
        }
        // Creates the area and society lists that the search replies clear and fill, and gives
        // bookingBeans a fresh empty list.
        init();

    }

    RecyclerView recyclerView;

    /**
     * Counts a network that is still connecting as online; with no active network the info is null
     * and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }


    /**
     * Uid must be loaded here before any delivery update, because calldelivery puts it in the
     * request.
     */
    public void getPref() {
        prefHandler = new PrefHandler(this);
        Uid= prefHandler.getUid();
    }

    /**
     * The back arrow is handled by its own click listener, so onOptionsItemSelected only has the
     * search item to deal with.
     */
    public void setUpToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Delivery");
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

    /**
     * The layout's search button is hidden; searching starts from the toolbar menu instead. The
     * font loaded here is applied by the spinner listeners in searchDialog.
     */
    public void Bindview() {
        recyclerView = findViewById(R.id.rvbooking);
        fab_search = findViewById(R.id.fab_serach);
        fab_search.setVisibility(View.INVISIBLE);
        ll_error = findViewById(R.id.ll_error);
        myFont = Typeface.createFromAsset(getAssets(), "shruti_regular.ttf");
    }

    public void init() {
        AreaList = new ArrayList<>();
        SocList = new ArrayList<>();
        bookingBeans = new ArrayList<>();
    }

    /**
     * The picker opens on today's date each time, not on the date chosen before, because the
     * fields are refilled from a new Calendar here.
     */
    private void viewDatePicker() {
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(DeliveryActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // the request takes yyyy-MM-dd, the label shows day first
                        selectedDate = String.format(Locale.US, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                        // For 9 January 2024 the picker gives monthOfYear 0, so selectedDate
                        // becomes "2024-01-09" and the label "9-1-2024", without zero padding.
                        TvDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                    }
                }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Request code 1: completeTask fills AreaList from the reply's Area array. No parameters are
     * sent.
     */
    public void callArea() {
        ArrayList<Pair<String, String>> data = new ArrayList<>();
        AsyncHttpsRequest task = new AsyncHttpsRequest("Please Wait", DeliveryActivity.this, data, this, 1, true);
        task.execute("https://api.example/Service1.svc/AreaList");

    }

    /**
     * Request code 2: the reply fills SocList and, when its Error is "0", opens the search dialog.
     */
    public void callSociety() {
        ArrayList<Pair<String, String>> data = new ArrayList<>();
        AsyncHttpsRequest task = new AsyncHttpsRequest("Please Wait", DeliveryActivity.this, data, this, 2, true);
        task.execute("https://api.example/Service1.svc/SocietyList");

    }

    /**
     * Request code 3 lists all bookings under the CDLV path with no filter; its reply rebuilds the
     * list and its adapter. It runs at start and after each delivery submit.
     */
    public void callAllbooking() {
        ArrayList<Pair<String, String>> data = new ArrayList<>();
        AsyncHttpsRequest task = new AsyncHttpsRequest("Please Wait", DeliveryActivity.this, data, this, 3, true);
        task.execute("https://api.example/Service1.svc/BookingList/CDLV");

    }

    /**
     * Request code 4; its reply reuses deliveryAdapter, which searchDialog creates before its
     * search button can make this call.
     */
    public void callfiltering() {
        ArrayList<Pair<String, String>> data = new ArrayList<>();
        AsyncHttpsRequest task = new AsyncHttpsRequest("Please Wait", DeliveryActivity.this, data, this, 4, true);
        // selectedArea and selectedSoc hold spinner text, percent-encoded so that a name with a
        // space or '&' stays one value, and selectedDate is yyyy-MM-dd. The parameter name
        // "sociery" is kept as it is.
        task.execute("https://api.example/Service1.svc/BookingList/CDLV?area=" + Uri.encode(selectedArea) + "&sociery=" + Uri.encode(selectedSoc) + "&date=" + selectedDate);

    }

    /**
     * Request code 5 sets booking Bid to status DLV for user Uid.
     */
    public void calldelivery() {
        ArrayList<Pair<String, String>> data = new ArrayList<>();
        AsyncHttpsRequest task = new AsyncHttpsRequest("Please Wait", DeliveryActivity.this, data, this, 5, true);
        // paidAmount holds the amount typed in the delivery dialog and is sent as the payment
        // value. The quantity is always sent as 0. Bid and Uid come from the tapped row and the
        // stored preferences.
        task.execute("https://api.example/Service1.svc/BookingUpdate/" + Bid + "?status=DLV&userid=" + Uid + "&payment=" + paidAmount + "&quntity=0");

    }

    /**
     * Branches on the request code given to each AsyncHttpsRequest. A missing key or malformed
     * reply makes the org.json calls throw JSONException, which is passed on to the caller, so a
     * branch stops part way with whatever it has already changed.
     */
    @Override
    public void completeTask(String data, int reqType) throws JSONException {

        if (reqType == 1) {
            AreaList.clear();
            // The placeholder goes in first so it sits at index 0, the position the search button
            // rejects. Each entry needs an areaname key.
            AreaList.add("select Area");
            JSONObject object = new JSONObject(data);
            JSONArray array = object.getJSONArray("Area");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object1 = array.getJSONObject(i);
                final String Area = object1.getString("areaname");
                AreaList.add(Area);
            }

        } else if (reqType == 2) {
            SocList.clear();
            SocList.add("Select Society");
            JSONObject object = new JSONObject(data);
            String Error = object.getString("Error");
            // The dialog opens only when Error is "0"; it is built on SocList itself, which this
            // branch goes on to fill after the call.
            if (Error.equals("0")) {
                searchDialog();
            }
            JSONArray array = object.getJSONArray("Society");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object1 = array.getJSONObject(i);
                String Society = object1.getString("societyname");
                SocList.add(Society);
            }
        } else if (reqType == 3) {
            bookingBeans.clear();
            Log.i("Test==>", "Result==>" + data);
            JSONObject object = new JSONObject(data);
            String Error = object.getString("Error");
            // Error "1" shows the empty-state layout and any other value hides it. Parsing continues,
            // so BookingLists must still be present: getJSONArray throws JSONException without it.
            if (Error.equals("1")) {
                ll_error.setVisibility(View.VISIBLE);
            } else {
                ll_error.setVisibility(View.GONE);
            }

            JSONArray array = object.getJSONArray("BookingLists");
            // Each entry must have all fifteen keys and an integer BID, or getString or getInt
            // throws and the loop stops with the entries read so far.
            for (int i = 0; i < array.length(); i++) {
                JSONObject object1 = array.getJSONObject(i);
                String AccNo = object1.getString("AccNo");
                String Address = object1.getString("Address");
                String Area = object1.getString("Area");
                String BDate = object1.getString("BDate");
                int BID = object1.getInt("BID");
                String city = object1.getString("City");
                String Instant = object1.getString("Instant");
                String Mobile1 = object1.getString("Mobile1");
                String Mobile2 = object1.getString("Mobile2");
                String CustName = object1.getString("Name");
                String Payment = object1.getString("Payment");
                Log.i("payment==>", Payment);
                String qty = object1.getString("Qty");
                String Society = object1.getString("Society");
                String Status = object1.getString("Status");
                String type = object1.getString("Type");
                bookingBeans.add(new bookingBean(AccNo, Address, Area, BDate, BID, city, Instant, Mobile1,Mobile2, CustName, Payment, qty, Society, Status, type));
            }
            // A new adapter is made on each full reload, with a one-column grid so rows stack as a
            // single list.
            deliveryAdapter = new DeliveryAdapter(this, bookingBeans);
            recyclerView.setAdapter(deliveryAdapter);
            GridLayoutManager layoutManager = new GridLayoutManager(DeliveryActivity.this, 1);
            recyclerView.setLayoutManager(layoutManager);

        } else if (reqType == 4) {
            // Clearing and notifying before parsing removes the old rows, so the filtered result
            // replaces them rather than adding to them.
            bookingBeans.clear();
            deliveryAdapter.notifyDataSetChanged();
            Log.i("Test==>", "filter==>" + data);
            JSONObject object = new JSONObject(data);
            String Error = object.getString("Error");
            if (Error.equals("1")) {
                ll_error.setVisibility(View.VISIBLE);
            } else {
                ll_error.setVisibility(View.GONE);
            }

            // Same fields as the full list; rows go into the list the current adapter holds and
            // are shown by the single notify after the loop.
            JSONArray array = object.getJSONArray("BookingLists");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object1 = array.getJSONObject(i);
                String AccNo = object1.getString("AccNo");
                String Address = object1.getString("Address");
                String Area = object1.getString("Area");
                String BDate = object1.getString("BDate");
                int BID = object1.getInt("BID");
                String city = object1.getString("City");
                String Instant = object1.getString("Instant");
                String Mobile1 = object1.getString("Mobile1");
                String Mobile2 = object1.getString("Mobile2");
                String CustName = object1.getString("Name");
                String Payment = object1.getString("Payment");
                String qty = object1.getString("Qty");
                String Society = object1.getString("Society");
                String Status = object1.getString("Status");
                String type = object1.getString("Type");
                bookingBeans.add(new bookingBean(AccNo, Address, Area, BDate, BID, city, Instant, Mobile1,Mobile2, CustName, Payment, qty, Society, Status,type));
                Log.i("result==>",""+bookingBeans.size());
            }
            deliveryAdapter.notifyDataSetChanged();

        }else if (reqType ==5){
            JSONObject jsonObject = new JSONObject(data);
            String error = jsonObject.getString("Error");
            // Error "0" means the update was accepted; any other value shows a failure toast and
            // hides the empty-state layout.
            if (error.equals("0")){
                Toast.makeText(DeliveryActivity.this, "Payment SuccessFully !!", Toast.LENGTH_SHORT).show();
            } else {
                ll_error.setVisibility(View.INVISIBLE);
                Toast.makeText(this, "Do Not Add Payment !!", Toast.LENGTH_SHORT).show();
            }
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.searchbtn, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both lists are requested together; the dialog itself is opened by the society reply, not
        // here. Every item returns true, including ones other than search.
        if (item.getItemId() == R.id.search) {
            if (isOnline()) {
                callArea();
                callSociety();
            } else {
                Toast.makeText(DeliveryActivity.this, "No Internet !!", Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }

    /**
     * Each call builds a fresh dialog, resets the date to today and rebinds the list view to a new
     * adapter over bookingBeans, which the filter reply then refreshes.
     */
    public void searchDialog() {
        final Dialog searchdialog = new Dialog(this);
        searchdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchdialog.setCancelable(true);
        searchdialog.setContentView(R.layout.search_bookingdialog);
        AreaSpinner = searchdialog.findViewById(R.id.sapinnerArea);
        SocSpinner = searchdialog.findViewById(R.id.spinnerSoc);
        TvDate = searchdialog.findViewById(R.id.tvdate);
        final Date date = Calendar.getInstance().getTime();

        // The label uses day-month-year and the request uses yyyy-MM-dd. For 5 March 2024 the
        // label reads "5-03-2024" and selectedDate is "2024-03-05".
        String currentDate = new SimpleDateFormat("d-MM-yyyy", Locale.US).format(date);
        String curdate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);

        TvDate.setText(currentDate);
        selectedDate = curdate;
        AreaSpinner.setSelection(0);
        // The spinners get adapters over AreaList and SocList directly, so they show the same list
        // objects the reply handlers fill.
        AreaArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, AreaList);
        AreaArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        AreaSpinner.setAdapter(AreaArrayAdapter);

        SocSpinner.setSelection(0);
        SocAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, SocList);
        SocAdapter.setDropDownViewResource(R.layout.spinner_item);
        SocSpinner.setAdapter(SocAdapter);

        deliveryAdapter = new DeliveryAdapter(this,bookingBeans);
        recyclerView.setAdapter(deliveryAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(DeliveryActivity.this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);

        RelativeLayout btnSearch = searchdialog.findViewById(R.id.searchLayout);
        RelativeLayout btncancel = searchdialog.findViewById(R.id.cancelLayout);
        TvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewDatePicker();
            }
        });
        AreaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The listener also fires for the initial position 0, so selectedArea first holds
                // the placeholder; the search button's position check keeps it from being sent.
                selectedArea = AreaSpinner.getSelectedItem().toString();
                ((TextView) view).setTypeface(myFont);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        SocSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Same as the area listener, for the society text.
                selectedSoc = SocSpinner.getSelectedItem().toString();
                ((TextView) view).setTypeface(myFont);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 is the placeholder in both spinners, so a search needs a real choice
                // in each; the dialog stays open after either toast.
                if (AreaSpinner.getSelectedItemPosition() == 0) {
                    Toast.makeText(DeliveryActivity.this, "Area Not Selected", Toast.LENGTH_SHORT).show();
                }
                else if (SocSpinner.getSelectedItemPosition() == 0) {
                    Toast.makeText(DeliveryActivity.this, "Society Not Selected", Toast.LENGTH_SHORT).show();
                } else {
                    if (isOnline()) {
                        // The request is made before dismissing; its reply fills the adapter set
                        // here.
                        callfiltering();
                        searchdialog.dismiss();
                        recyclerView.setAdapter(deliveryAdapter);
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet !!", Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });
        // Cancel only closes the dialog and keeps the current list and filter fields.
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchdialog.dismiss();
            }
        });
        searchdialog.show();
    }

    /**
     * Shows the amount due from the tapped row and, on submit, sends the typed amount as the
     * payment for booking Bid.
     */
    public void DeliveryDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.receive_dialog);

        TextView dialogtitle = dialog.findViewById(R.id.dialogTitle);
        TextView tvpayment = dialog.findViewById(R.id.tv_Payment);
        final EditText edt_amount = dialog.findViewById(R.id.edt_value);
        TextView btn_submit = dialog.findViewById(R.id.btn_rcvdlv);
        tvpayment.setVisibility(View.VISIBLE);
        // payment is the amount due from the tapped booking. The entered value is read separately
        // into paidAmount on submit.
        tvpayment.setText("Amount :"+payment);

        dialogtitle.setText(getResources().getString(R.string.delivery));
        edt_amount.setHint(getResources().getString(R.string.enteramount));
        btn_submit.setText(getResources().getString(R.string.confirmdelivery));

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so an empty field is sent as an empty payment value.
                paidAmount = edt_amount.getText().toString();
                Log.i("Check==>","BId==>"+Bid);
                Log.i("Check==>","UId==>"+Uid);
                Log.i("Check==>","payment==>"+paidAmount);
                if (isOnline()) {
                    // The full list is requested right after the update, which replaces any
                    // filtered view with all bookings again.
                    calldelivery();
                    dialog.dismiss();
                    callAllbooking();
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet !!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        dialog.show();
    }
    /**
     * Row adapter over the list passed in; each row's button records that booking and opens the
     * delivery dialog.
     */
    class DeliveryAdapter extends RecyclerView.Adapter<viewHolder> {

        Context context;
        ArrayList<bookingBean> bookingBeanArrayList;

        public DeliveryAdapter(Context context, ArrayList<bookingBean> bookingBeans) {
            this.context = context;
            this.bookingBeanArrayList = bookingBeans;
        }

        @Override
        public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_delivery, parent, false);
            return new viewHolder(view);
        }

        @Override
        public void onBindViewHolder(final viewHolder holder, int position) {
            // Only the exact text "True" marks an urgent booking. Both branches set every color,
            // because a recycled row would otherwise keep the previous row's style.
            if (bookingBeanArrayList.get(holder.getAdapterPosition()).getInstant().equals("True")) {
                holder.llcolor.setBackground(context.getResources().getDrawable(R.drawable.urgent_selector));
                holder.tv_acc_no.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_custmorname.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_payment.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_mobile1.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_mobile2.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_area.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_society.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_address.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                holder.llcolor.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_acc_no.setTextColor(context.getResources().getColor(R.color.colorBlack));
                holder.tv_custmorname.setTextColor(context.getResources().getColor(R.color.colorBlack));
                holder.tv_payment.setTextColor(context.getResources().getColor(R.color.text_gray));
                holder.tv_mobile1.setTextColor(context.getResources().getColor(R.color.text_gray));
                holder.tv_mobile2.setTextColor(context.getResources().getColor(R.color.text_gray));
                holder.tv_area.setTextColor(context.getResources().getColor(R.color.text_gray));
                holder.tv_society.setTextColor(context.getResources().getColor(R.color.text_gray));
                holder.tv_address.setTextColor(context.getResources().getColor(R.color.text_gray));
            }
            holder.tv_acc_no.setText(bookingBeanArrayList.get(holder.getAdapterPosition()).getAccNo());
            holder.tv_custmorname.setText(bookingBeanArrayList.get(holder.getAdapterPosition()).getName());
            holder.tv_payment.setText("Payment : " + bookingBeanArrayList.get(holder.getAdapterPosition()).getPayment());
            holder.tv_mobile1.setText("Mobile 1 : " + bookingBeanArrayList.get(holder.getAdapterPosition()).getMobile1());
            holder.tv_mobile2.setText("Mobile 2 : " + bookingBeanArrayList.get(holder.getAdapterPosition()).getMobile2());
            holder.tv_area.setText("Area : " + bookingBeanArrayList.get(holder.getAdapterPosition()).getArea());
            holder.tv_society.setText("Society : " + bookingBeanArrayList.get(holder.getAdapterPosition()).getSociety());
            holder.tv_address.setText("Address : " + bookingBeanArrayList.get(holder.getAdapterPosition()).getAddress());
            // The listener reads the row at tap time through getAdapterPosition, so it picks the
            // booking now at that place; Bid and payment are set before DeliveryDialog reads
            // payment.
            holder.receive_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bid = bookingBeanArrayList.get(holder.getAdapterPosition()).getBid();
                    payment = bookingBeanArrayList.get(holder.getAdapterPosition()).getPayment();
                    DeliveryDialog();
                }
            });
        }


        @Override
        public int getItemCount() {
            // Reads the list's current size, so rows added to the held list appear after a notify.
            return bookingBeanArrayList.size();
        }
    }

    /**
     * Holds the views of one raw_delivery row; receive_btn is the layout's delivery_btn, and
     * llcolor carries the urgent or plain background.
     */
    class viewHolder extends RecyclerView.ViewHolder {

        TextView tv_acc_no, tv_custmorname, tv_payment, tv_mobile1, tv_mobile2, tv_area, tv_society, tv_address;
        RelativeLayout receive_btn;
        LinearLayout llcolor;

        public viewHolder(View itemView) {
            super(itemView);
            tv_acc_no = itemView.findViewById(R.id.tv_acc_no);
            tv_custmorname = itemView.findViewById(R.id.tv_custmorname);
            tv_payment = itemView.findViewById(R.id.tv_payment);
            tv_mobile1 = itemView.findViewById(R.id.tv_mobile1);
            tv_mobile2 = itemView.findViewById(R.id.tv_mobile2);
            tv_area = itemView.findViewById(R.id.tv_area);
            tv_society = itemView.findViewById(R.id.tv_society);
            tv_address = itemView.findViewById(R.id.tv_address);
            llcolor = itemView.findViewById(R.id.llcolor);
            receive_btn = itemView.findViewById(R.id.delivery_btn);

        }
    }
}
