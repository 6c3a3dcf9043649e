/*
 * Shows a login form, checks that both fields are filled and a network is present, then appends
 * the username and password to a login service URL. The reply comes back through completeTask with
 * task id 1. When its Error field is "0", the user id, name and rights flags from the reply are
 * saved through PrefHandler along with the typed password, then the home screen opens and this
 * screen closes. Any other Error value only shows a toast. The uname and pass fields are filled on
 * each click and read later by callLogin and completeTask, so a click must come before either.
 */
package com.brivelio.laundryapp;

import OkHttpHandler.AsyncHttpsRequest;
import OkHttpHandler.CompleteTaskListner;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brivelio.laundryapp.Utils.PrefHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements CompleteTaskListner {
    EditText username, password;
    /**
     * Hold the text from the last click, and completeTask saves pass, so it still holds the
     * password that was sent.
     */
    String uname, pass;
    TextView Btn_login;
    PrefHandler prefHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The screen is set up offline too: the login button checks the network itself.
        prefHandler = new PrefHandler(getApplicationContext());
        bindview();
        init();
        adListner();
        if (!isOnline()) {
            Toast.makeText(this, "Check your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public void bindview() {
        username = findViewById(R.id.edt_uname);
        password = findViewById(R.id.edt_pass);
        Btn_login = findViewById(R.id.btn_login);
    }

    public void init() {
    }

    public void adListner() {
        Btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uname = username.getText().toString();
                pass = password.getText().toString();
                Log.i("Tesing==>", "Uname==>" + username.getText().toString());
                // Both hints can turn red on one click, and a request goes out only when both
                // fields are non-empty; for example, username "a" with an empty password marks
                // only the password field.
                if (uname.length() == 0) {
                    username.setHint("Username is Not entered");
                    username.setHintTextColor(getResources().getColor(R.color.red_500));
                }
                if (pass.length() == 0) {
                    password.setHint("Password is Not eneterd");
                    password.setHintTextColor(getResources().getColor(R.color.red_500));
                } else if (uname.length() != 0) {
                    if(isOnline()) {
                        callLogin();
                    }else {
                        Toast.makeText(LoginActivity.this, "chek your Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    public void callLogin() {
        // The list stays empty because the credentials travel in the URL itself, and the task id 1
        // passed below is the value completeTask checks for.
        ArrayList<Pair<String, String>> param = new ArrayList<>();
        // Credentials are percent-encoded so characters like '&', '#' or '/' don't alter the request URL
        new AsyncHttpsRequest("Please Wait..", this, param, this, 1, true).execute("https://api.example/Service1.svc/Userlogin/" + Uri.encode(uname) + "?password=" + Uri.encode(pass));
    }

    @Override
    public void completeTask(String result, int taskId) throws JSONException {
        if (taskId == 1) {
            Log.i("Rights==>", "login" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // getString throws JSONException when a key is absent, and the catch below only
                // prints it, so a reply without Error shows no message to the user.
                String error = jsonObject.getString("Error");
                if (error.equals("0")) {
                    // Every value is read before any is saved, so a success reply missing any of
                    // these keys jumps to the catch and leaves stored preferences untouched.
                    String argent, booking, courierDelievry, customerDelievry, customerRevice, uid, username, officeRevice;
                    argent = jsonObject.getString("ArgentBooking");
                    booking = jsonObject.getString("Booking");
                    courierDelievry = jsonObject.getString("CourierDelievry");
                    customerDelievry = jsonObject.getString("CustomerDelievry");
                    customerRevice = jsonObject.getString("CustomerRevice");
                    officeRevice = jsonObject.getString("OfficeRevice");
                    uid = jsonObject.getString("UserID");
                    username = jsonObject.getString("Username");
                    Log.i("Rights==>", argent + "::" + booking + "::" + courierDelievry + "::" + customerDelievry + "::" + customerRevice + "::" + officeRevice);
                    // The saved password is the one typed at the last click, not a value from the
                    // reply.
                    prefHandler.setPassword(pass);
                    prefHandler.setUserName(username);
                    prefHandler.setUid(uid);
                    prefHandler.setArgent_status(argent);
                    prefHandler.setBooking_status(booking);
                    prefHandler.setCourierDelievry_status(courierDelievry);
                    prefHandler.setCustomerDelivery_status(customerDelievry);
                    prefHandler.setCustomerReceive_status(customerRevice);
                    prefHandler.setOfficeReceive_status(officeRevice);

                    startActivity(new Intent(getApplicationContext(), HomeScreen.class));
                    // finish removes this screen from the back stack, so pressing Back on
                    // HomeScreen does not return to the login form.
                    finish();
                    Toast.makeText(this, "Login SuccessFull", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Please Enater valid Username & Password", Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as online, and with no active network
        // getActiveNetworkInfo gives null, so this returns false.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}
