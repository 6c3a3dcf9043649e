/*
 * Wraps the private "laundry_user" preferences file. Every setter goes through put and every
 * getter through get. Several keys are spelled differently from their methods (the
 * customer-receive right is kept under "CustomerRevice"), so the stored data is reachable only by
 * these exact key strings.
 */
package com.brivelio.laundryapp.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The logged-in user, kept in SharedPreferences: name, password, id and the six rights ("True" or "False"). */
public class PrefHandler {

    private final SharedPreferences preferences;

    public PrefHandler(Context context) {
        preferences = context.getSharedPreferences("laundry_user", Context.MODE_PRIVATE);
    }

    private void put(String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getter called right after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    private String get(String key) {
        // A key never stored gives "", so a caller's equals("True") on the result is false instead
        // of throwing.
        return preferences.getString(key, "");
    }

    public void setPassword(String password) {
        put("password", password);
    }

    public void setUserName(String userName) {
        put("username", userName);
    }

    public void setUid(String uid) {
        put("uid", uid);
    }

    public String getUid() {
        return get("uid");
    }

    public void setArgent_status(String status) {
        put("ArgentBooking", status);
    }

    public String getArgent_status() {
        return get("ArgentBooking");
    }

    public void setBooking_status(String status) {
        put("Booking", status);
    }

    public String getBooking_status() {
        return get("Booking");
    }

    public void setCourierDelievry_status(String status) {
        put("CourierDelievry", status);
    }

    public String getCourierDelievry_status() {
        return get("CourierDelievry");
    }

    public void setCustomerDelivery_status(String status) {
        put("CustomerDelievry", status);
    }

    public String getCustomerDelivery_status() {
        return get("CustomerDelievry");
    }

    public void setCustomerReceive_status(String status) {
        put("CustomerRevice", status);
    }

    public String getCustomerReceive_status() {
        return get("CustomerRevice");
    }

    public void setOfficeReceive_status(String status) {
        put("OfficeRevice", status);
    }

    public String getOfficeReceive_status() {
        return get("OfficeRevice");
    }
}
