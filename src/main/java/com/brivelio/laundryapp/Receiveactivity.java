/*
 * Shows the bookings from the BookingList/BOK endpoint in a one-column list. From that list the
 * user can mark a booking received with a quantity, or narrow the list by area, society and date.
 * Every network call goes through AsyncHttpsRequest with this activity as listener, and
 * completeTask routes each response by the callFor code, 1 to 5, that the calling method passed.
 * The search menu item fetches areas and societies, the society response opens the filter dialog,
 * and that dialog's search button sends the filter request. A row's receive button records the
 * booking id in Bid and opens a quantity dialog, which sends the update and then reloads the full
 * list.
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

/**
 * Implements CompleteTaskListner so that each AsyncHttpsRequest started here reports back through
 * completeTask on this same instance.
 */
public class Receiveactivity extends AppCompatActivity implements CompleteTaskListner
{

    Toolbar toolbar;
    PrefHandler prefHandler;
    /**
     * Error panel: a list response with Error "1" shows it and any other value hides it, while a
     * non-"1" receive response only makes it invisible.
     */
    LinearLayout ll_error;

    RecyclerView recyclerView;
    /**
     * Adapter over bookingBeans, replaced by each full-list response and by each opening of the
     * filter dialog, and only notified by the filter response.
     */
    ReceiveAdapter recdlvAdapter;
    FloatingActionButton fab_search;

    /**
     * Date label inside the filter dialog, reassigned each time searchDialog runs and rewritten by
     * the date picker callback.
     */
    TextView TvDate;
    ArrayAdapter<String> AreaArrayAdapter, SocAdapter;
    Spinner AreaSpinner, SocSpinner;
    /**
     * Spinner sources; after their responses arrive, index 0 holds the placeholder added in
     * completeTask, which the search button treats as no choice.
     */
    ArrayList<String> AreaList, SocList;
    /**
     * Uid comes from PrefHandler, selectedArea and selectedSoc from the spinner listeners,
     * selectedDate from searchDialog and the date picker, and qty from the receive dialog; all of
     * them end up in request URLs.
     */
    String Uid, selectedArea, selectedSoc, selectedDate, qty;
    Typeface myFont;
    /**
     * Booking rows for the list; the full-list and filter responses clear and refill this list in
     * place, and init replaces it with a fresh empty list.
     */
    ArrayList<bookingBean> bookingBeans = new ArrayList<>();
    /**
     * Id of the booking whose receive button was tapped last, placed in the BookingUpdate path by
     * callReceive.
     */
    int Bid;
    /**
     * Starting values for the date picker, reset to the current date each time viewDatePicker
     * runs.
     */
    int year, month, day;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        // Offline, the screen is set up all the same and only the list request is left out, so
        // a search works once the network returns.
        getpref();
        setUpToolbar();
        Bindview();
        if (isOnline())
        {
            callAllbooking();
        }
        else
            {
            Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
        }
        // init runs even when offline, so AreaList, SocList and myFont exist before the search
        // menu or the filter dialog can use them.
        init();
    }

    /**
     * Returns true when an active network exists and is connected or connecting, and a null active
     * network counts as offline. Each place that starts a request checks this first and shows a No
     * Internet toast otherwise.
     */
    public boolean isOnline()
    {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Reads the stored user id once per creation; callReceive sends it as the userid query value.
     */
    public void getpref()
    {
        prefHandler = new PrefHandler(getApplicationContext());
        Uid = prefHandler.getUid();
    }

    /**
     * Titles the toolbar with the receive string and installs it as the action bar so the search
     * menu item appears on it. The back arrow then behaves like the system back key.
     */
    public void setUpToolbar()
    {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.receive));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });
    }

    /**
     * Caches the list and error views and hides the floating search button, so searching is
     * reached only through the toolbar menu.
     */
    public void Bindview()
    {
        recyclerView = findViewById(R.id.rvbooking);
        fab_search = findViewById(R.id.fab_serach);
        fab_search.setVisibility(View.INVISIBLE);
        ll_error = findViewById(R.id.ll_error);
    }

    /**
     * Creates the empty spinner and booking lists and loads the spinner font from assets;
     * completeTask and searchDialog rely on these being non-null.
     */
    public void init()
    {
        AreaList = new ArrayList<>();
        SocList = new ArrayList<>();
        bookingBeans = new ArrayList<>();
        myFont = Typeface.createFromAsset(getAssets(), "shruti_regular.ttf");
    }

    /**
     * Opens a picker preset to today, not to any earlier pick. Its callback writes TvDate, so it
     * is only reached from the date label that searchDialog has just assigned.
     */
    private void viewDatePicker()
    {
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                // DatePicker months are zero-based, so a month index of 2 shows as 3. The label
                // reads day-month-year without zero padding; the request gets yyyy-MM-dd.
                selectedDate = String.format(Locale.US, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);

                TvDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);


            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Requests the area list with callFor 1 and an empty parameter list; the response refills
     * AreaList.
     */
    public void callArea()
    {
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        new AsyncHttpsRequest("Please Wait", this, params, this, 1, true).execute("https://api.example/Service1.svc/AreaList");
    }

    /**
     * Requests the society list with callFor 2; this response, not the area one, decides whether
     * the filter dialog opens.
     */
    public void callSociety()
    {
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        new AsyncHttpsRequest("Please Wait", this, params, this, 2, true).execute("https://api.example/Service1.svc/SocietyList");
    }

    /**
     * Requests every BOK booking with callFor 3; the response rebuilds the adapter and the layout
     * manager.
     */
    public void callAllbooking()
    {
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        new AsyncHttpsRequest("Please Wait", this, params, this, 3, true).execute("https://api.example/Service1.svc/BookingList/BOK");
    }

    /**
     * Reached only from the dialog's search button after both spinners have moved past their
     * placeholders, so the query never carries the index 0 text.
     */
    public void callfiltering()
    {
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        // The 4 passed here is the callFor code that selects the filter branch in completeTask.
        // The selected spinner texts go into the query percent-encoded, selectedDate as it is.
        new AsyncHttpsRequest("Please Wait", this, params, this, 4, true).execute("https://api.example/Service1.svc/BookingList/BOK" + "?area=" + Uri.encode(selectedArea) + "&sociery=" + Uri.encode(selectedSoc) + "&date=" + selectedDate);
    }

    /**
     * Sends callFor 5 to set booking Bid to status CREC, with the stored user id, payment 0 and
     * the quantity as typed; an empty field gives an empty quntity value.
     */
    public void callReceive()
    {
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        new AsyncHttpsRequest("Please Wait", this, params, this, 5, true).execute("https://api.example/Service1.svc/BookingUpdate" + "/" + Bid + "?status=" + "CREC" + "&userid=" + Uid + "&payment=" + "0" + "&quntity=" + qty);
    }


    /**
     * Dispatches on callFor to match the codes passed by the five call methods, and any other code
     * does nothing. A missing key makes the JSON getters throw JSONException out of this method,
     * which skips the rest of that branch.
     */
    @Override
    public void completeTask(String result, int callFor) throws JSONException
    {
        if (callFor == 1)
        {
            // Clearing first stops repeated searches from stacking duplicate names, and the
            // placeholder at index 0 is what the search button reads as no area chosen.
            AreaList.clear();
            AreaList.add("select Area");
            JSONObject jObj = new JSONObject(result);
            JSONArray jsonArray = jObj.getJSONArray("Area");
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                String Area = jsonObject1.getString("areaname");
                AreaList.add(Area);
            }


        }
        else if (callFor == 2)
        {
            // Same clear-then-placeholder pattern as the area list, so a second search shows each
            // society once.
            SocList.clear();
            SocList.add("Select Society");
            JSONObject jObj = new JSONObject(result);
            // Only Error "0" opens the dialog, and it opens before the loop below adds the names;
            // any other value still fills SocList but shows no dialog.
            if (jObj.getString("Error").equals("0"))
            {
                searchDialog();
            }
            JSONArray jsonArray = jObj.getJSONArray("Society");
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                String society = jsonObject1.getString("societyname");
                SocList.add(society);
            }

        }
        else if (callFor == 3)
        {

            // Clearing before parsing replaces rather than appends, so the reload after a receive
            // shows each booking once.
            bookingBeans.clear();
            Log.i("Test==>", "Result==>" + result);

            JSONObject jObj = new JSONObject(result);
            // Error "1" reveals the error panel and any other value hides it. The BookingLists
            // array is still read, so it must be present.
            if (jObj.getString("Error").equals("1"))
            {
                ll_error.setVisibility(View.VISIBLE);
            }
            else
            {
                ll_error.setVisibility(View.GONE);
            }
            JSONArray jsonArray = jObj.getJSONArray("BookingLists");
            for (int i = 0; i < jsonArray.length(); i++)
            {

                JSONObject jsonobject = jsonArray.getJSONObject(i);
                // Each row needs all fifteen keys; getString and getInt throw on a missing one,
                // which ends parsing before the adapter below is set.
                String Instant = jsonobject.getString("Instant");

                String AccNo = jsonobject.getString("AccNo");
                String Address = jsonobject.getString("Address");
                String Area = jsonobject.getString("Area");
                String BDate = jsonobject.getString("BDate");
                // Read as an int because it later becomes Bid, which goes into the update path.
                int BID = jsonobject.getInt("BID");
                String City = jsonobject.getString("City");
                String Mobile1 = jsonobject.getString("Mobile1");
                String Mobile2 = jsonobject.getString("Mobile2");
                String Name = jsonobject.getString("Name");
                String Payment = jsonobject.getString("Payment");
                String Qty = jsonobject.getString("Qty");
                String Society = jsonobject.getString("Society");
                String Status = jsonobject.getString("Status");
                String Type = jsonobject.getString("Type");

                // The constructor order differs from the read order: Instant is passed seventh,
                // after City.
                bookingBeans.add(new bookingBean(AccNo, Address, Area, BDate, BID, City, Instant, Mobile1, Mobile2, Name, Payment, Qty, Society, Status, Type));
                Log.i("result==>", "" + bookingBeans.size());
            }

            // A new adapter and a one-column grid are installed on each full-list response, so the
            // view always points at the current bookingBeans object.
            recdlvAdapter = new ReceiveAdapter(Receiveactivity.this, bookingBeans);
            recyclerView.setAdapter(recdlvAdapter);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(Receiveactivity.this, 1);
            recyclerView.setLayoutManager(layoutManager);
        }
        else if (callFor == 4)
        {

            // Uses the adapter that searchDialog created over bookingBeans; the filter request
            // starts only from that dialog, so recdlvAdapter is set by now. Clearing and notifying
            // empties the visible list before the filtered rows are added.
            bookingBeans.clear();
            recdlvAdapter.notifyDataSetChanged();
            Log.i("Test==>", "filter==>" + result);

            JSONObject jObj = new JSONObject(result);
            // Error "1" reveals the error panel and any other value hides it. The BookingLists
            // array is still read, so it must be present.
            if (jObj.getString("Error").equals("1"))
            {
                ll_error.setVisibility(View.VISIBLE);
            }
            else
            {
                ll_error.setVisibility(View.GONE);
            }
            JSONArray jsonArray = jObj.getJSONArray("BookingLists");
            for (int i = 0; i < jsonArray.length(); i++)
            {

                JSONObject jsonobject = jsonArray.getJSONObject(i);
                String AccNo = jsonobject.getString("AccNo");
                String Address = jsonobject.getString("Address");
                String Area = jsonobject.getString("Area");
                String BDate = jsonobject.getString("BDate");
                int BID = jsonobject.getInt("BID");
                String City = jsonobject.getString("City");
                String Instant = jsonobject.getString("Instant");
                String Mobile1 = jsonobject.getString("Mobile1");
                String Mobile2 = jsonobject.getString("Mobile2");
                String Name = jsonobject.getString("Name");
                String Payment = jsonobject.getString("Payment");
                String Qty = jsonobject.getString("Qty");
                String Society = jsonobject.getString("Society");
                String Status = jsonobject.getString("Status");
                String Type = jsonobject.getString("Type");

                bookingBeans.add(new bookingBean(AccNo, Address, Area, BDate, BID, City, Instant, Mobile1, Mobile2, Name, Payment, Qty, Society, Status, Type));
                Log.i("result==>", "" + bookingBeans.size());

            }
            // One notify after the loop shows all the filtered rows; the adapter reads this same
            // list, so it needs no replacing.
            recdlvAdapter.notifyDataSetChanged();

        }
        else if (callFor == 5)
        {
            // Only the Error field is read: "1" gives a toast, and any other value hides the error
            // panel with INVISIBLE, which keeps its space in the layout.
            JSONObject mainobject = new JSONObject(result);
            String Error = mainobject.getString("Error");
            if (Error.equals("1"))
            {
                Toast.makeText(this, "Data Not Found", Toast.LENGTH_SHORT).show();
            }
            else
            {
                ll_error.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        // Adds the search item to the toolbar, and returning true lets the menu show.
        getMenuInflater().inflate(R.menu.searchbtn, menu);
        return true;
    }

    /**
     * Search fetches areas and societies together; the filter dialog appears only when the society
     * response carries Error "0". The method returns true for every item, marking it handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.search)
        {

            if (isOnline())
            {
                callArea();
                callSociety();
            }
            else
            {
                Toast.makeText(Receiveactivity.this, "No Internet", Toast.LENGTH_SHORT).show();
            }

        }
        return true;

    }

    // =======================================Filter Dialog==========================


    public void searchDialog()
    {
        // A new dialog is built on each call, and AreaSpinner, SocSpinner and TvDate are
        // overwritten to point at its views.
        final Dialog dialog = new Dialog(Receiveactivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.search_bookingdialog);

        AreaSpinner = dialog.findViewById(R.id.sapinnerArea);
        SocSpinner = dialog.findViewById(R.id.spinnerSoc);

        TvDate = dialog.findViewById(R.id.tvdate);

        // The label pads the month but not the day, so day 5 of the third month reads 5-03 and
        // then the year; a date picked later reads 5-3.
        SimpleDateFormat labelFormat = new SimpleDateFormat("d-MM-yyyy", Locale.US);
        Date today = Calendar.getInstance().getTime();
        String labelDate = labelFormat.format(today);

        SimpleDateFormat requestFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String requestDate = requestFormat.format(today);
        TvDate.setText(labelDate);

        // callfiltering sends selectedDate, not the label text. Until a date is picked, it holds
        // today in yyyy-MM-dd.
        selectedDate = requestDate;

        // ========Area Spinner=============
        AreaSpinner.setSelection(0);
        // Each spinner is backed by the matching list field, with the placeholder first and the
        // names from the latest response after it.
        AreaArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, AreaList);
        AreaArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        AreaSpinner.setAdapter(AreaArrayAdapter);

        // ========Society Spinner=============
        SocSpinner.setSelection(0);
        SocAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, SocList);
        SocAdapter.setDropDownViewResource(R.layout.spinner_item);
        SocSpinner.setAdapter(SocAdapter);

        // A fresh adapter over bookingBeans is installed here so that the filter response, which
        // only notifies, has an adapter to update.
        recdlvAdapter = new ReceiveAdapter(Receiveactivity.this, bookingBeans);
        recyclerView.setAdapter(recdlvAdapter);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(Receiveactivity.this, 1);
        recyclerView.setLayoutManager(layoutManager);

        RelativeLayout searchLayout = dialog.findViewById(R.id.searchLayout);
        RelativeLayout cancelLayout = dialog.findViewById(R.id.cancelLayout);

        TvDate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                viewDatePicker();
            }
        });

        // The spinner also reports its first selection, so selectedArea starts as the placeholder
        // text, and the position check on search keeps that text out of the request. The chosen
        // view is cast to TextView to apply myFont.
        AreaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                selectedArea = AreaSpinner.getSelectedItem().toString();
                ((TextView) view).setTypeface(myFont);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        // Mirrors the area listener: it keeps selectedSoc in step with the spinner and sets myFont
        // on the shown item.
        SocSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                selectedSoc = SocSpinner.getSelectedItem().toString();
                ((TextView) view).setTypeface(myFont);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Position 0 is the placeholder, so it counts as not selected; area is checked
                // before society, so at most one toast shows per tap.
                if (AreaSpinner.getSelectedItemPosition() == 0)
                {
                    Toast.makeText(Receiveactivity.this, "Area Not Selected", Toast.LENGTH_SHORT).show();
                }
                else if (SocSpinner.getSelectedItemPosition() == 0)
                {
                    Toast.makeText(Receiveactivity.this, "Society Not Selected", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    if (isOnline())
                    {
                        // The request is asynchronous: the dialog closes and the shared adapter is
                        // reattached at once, and the rows appear when completeTask handles code
                        // 4.
                        callfiltering();
                        dialog.dismiss();
                        recyclerView.setAdapter(recdlvAdapter);

                    }
                    else
                    {
                        // Offline, the dialog stays open with its choices intact, so search can be
                        // tapped again.
                        Toast.makeText(Receiveactivity.this, "No Internet", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        cancelLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // ==================================Receive Dialog============================

    public void ReceiveDialog()
    {

        // A new quantity dialog is built per tap; Bid is read only when this dialog's button is
        // tapped, by which time the row listener has set it.
        final Dialog dialog = new Dialog(Receiveactivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.receive_dialog);

        final EditText edt_qty = dialog.findViewById(R.id.edt_value);

        TextView btn_rcvdlv = dialog.findViewById(R.id.btn_rcvdlv);

        btn_rcvdlv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // The text is taken exactly as typed and reaches callReceive through the qty
                // field.
                qty = edt_qty.getText().toString();

                if (isOnline())
                {
                    // The update and the full reload are separate requests started one after the
                    // other, and each response is handled by its own callFor branch. Offline,
                    // neither starts and the dialog stays open.
                    callReceive();
                    dialog.dismiss();
                    callAllbooking();
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    //  =================================Receive Adapter===============================

    class ReceiveAdapter extends RecyclerView.Adapter<ReceiveAdapter.viewHolder>
    {
        Context context;
        /**
         * Holds the list passed in, not a copy, so clearing and refilling bookingBeans and then
         * calling notifyDataSetChanged updates the rows.
         */
        ArrayList<bookingBean> bookingBeanArrayList;

        public ReceiveAdapter(Context context, ArrayList<bookingBean> bookingBeanArrayList)
        {
            this.context = context;
            this.bookingBeanArrayList = bookingBeanArrayList;
        }

        @Override
        public viewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {

            // Rows are inflated from raw_receive without attaching to the parent, because
            // RecyclerView adds them itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_receive, parent, false);
            return new viewHolder(v);
        }

        @Override
        public void onBindViewHolder(final viewHolder holder, int position)
        {

            // Only the exact string "True" marks an instant booking, and "true" or any other text
            // gets the plain style. Both branches set the background and every text colour, so a
            // recycled row never keeps the previous row's styling.
            if (bookingBeanArrayList.get(holder.getAdapterPosition()).getInstant().equals("True"))
            {
                holder.llcolor.setBackground(context.getResources().getDrawable(R.drawable.urgent_selector));
                holder.tv_acc_no.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_custmorname.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_payment.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_mobile1.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_mobile2.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_area.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_society.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_customeraddress.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_dateTime.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }
            else
            {
                holder.llcolor.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                holder.tv_acc_no.setTextColor(context.getResources().getColor(R.color.colorBlack));
                holder.tv_custmorname.setTextColor(context.getResources().getColor(R.color.colorAccent));
                holder.tv_payment.setTextColor(context.getResources().getColor(R.color.text_gray));
                holder.tv_mobile1.setTextColor(context.getResources().getColor(R.color.text_gray));
                holder.tv_mobile2.setTextColor(context.getResources().getColor(R.color.text_gray));
                holder.tv_area.setTextColor(context.getResources().getColor(R.color.text_gray));
                holder.tv_society.setTextColor(context.getResources().getColor(R.color.text_gray));
                holder.tv_customeraddress.setTextColor(context.getResources().getColor(R.color.text_gray));
                holder.tv_dateTime.setTextColor(context.getResources().getColor(R.color.text_gray));
            }

            // The bean is looked up by getAdapterPosition, not by the position argument; the
            // English labels are prefixed and the values are shown as stored.
            holder.tv_acc_no.setText(bookingBeanArrayList.get(holder.getAdapterPosition()).getAccNo());
            holder.tv_custmorname.setText(bookingBeanArrayList.get(holder.getAdapterPosition()).getName());
            holder.tv_payment.setText("Payment : " + bookingBeanArrayList.get(holder.getAdapterPosition()).getPayment());
            holder.tv_mobile1.setText("Mobile 1 : " + bookingBeanArrayList.get(holder.getAdapterPosition()).getMobile1());
            holder.tv_mobile2.setText("Mobile 2 : " + bookingBeanArrayList.get(holder.getAdapterPosition()).getMobile2());
            holder.tv_area.setText("Area : " + bookingBeanArrayList.get(holder.getAdapterPosition()).getArea());
            holder.tv_society.setText("Society : " + bookingBeanArrayList.get(holder.getAdapterPosition()).getSociety());
            holder.tv_customeraddress.setText("Address : " + bookingBeanArrayList.get(holder.getAdapterPosition()).getAddress());
            holder.tv_dateTime.setText("Date Time : " + bookingBeanArrayList.get(holder.getAdapterPosition()).getBdate());

            // A new listener replaces the old one on each bind and looks up the booking again when
            // tapped, so a recycled row acts on its current booking.
            holder.receive_btn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Opening the dialog before setting Bid is fine, because Bid is read only when
                    // the dialog's button is tapped, after this handler returns.
                    ReceiveDialog();
                    Bid = bookingBeanArrayList.get(holder.getAdapterPosition()).getBid();
                }
            });
        }

        @Override
        public int getItemCount()
        {
            // Follows the shared list's current size, so it changes whenever completeTask clears
            // and refills bookingBeans.
            return bookingBeanArrayList.size();
        }

        /**
         * Looks up each row view once per inflated row, so binding does not search the view tree
         * again.
         */
        class viewHolder extends RecyclerView.ViewHolder
        {
            TextView tv_acc_no;
            GujaratiTextView tv_custmorname, tv_area, tv_society, tv_customeraddress, tv_dateTime;
            RelativeLayout receive_btn;
            TextView tv_payment, tv_mobile1, tv_mobile2;
            CardView cv_list;
            LinearLayout llcolor;

            public viewHolder(View itemView)
            {
                super(itemView);
                tv_acc_no = itemView.findViewById(R.id.tv_acc_no);
                tv_custmorname = itemView.findViewById(R.id.tv_custmorname);
                llcolor = itemView.findViewById(R.id.llcolor);
                receive_btn = itemView.findViewById(R.id.receive_btn);

                tv_payment = itemView.findViewById(R.id.tv_payment);
                tv_mobile1 = itemView.findViewById(R.id.tv_mobile1);
                tv_mobile2 = itemView.findViewById(R.id.tv_mobile2);

                tv_area = itemView.findViewById(R.id.tv_area);
                tv_society = itemView.findViewById(R.id.tv_society);
                // The address field is bound to the tv_address id, not to an id named after the
                // field.
                tv_customeraddress = itemView.findViewById(R.id.tv_address);
                tv_dateTime = itemView.findViewById(R.id.tv_dateTime);
            }
        }
    }
}
