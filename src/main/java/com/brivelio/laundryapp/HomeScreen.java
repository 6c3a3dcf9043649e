/*
 * Builds the home menu from the six rights that PrefHandler stored at login. An entry is made
 * visible and wired to open its screen only when its right reads exactly "True". Otherwise the
 * entry keeps whatever visibility and click handling the layout gives it.
 */
package com.brivelio.laundryapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brivelio.laundryapp.Utils.PrefHandler;

/**
 * Opened after login: one entry for each screen that the logged-in user's stored rights allow
 * ("True"); tapping an entry opens its screen.
 */
public class HomeScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        PrefHandler prefHandler = new PrefHandler(getApplicationContext());
        addEntry(R.id.home_urgent_booking, prefHandler.getArgent_status(), UrgentBooking.class);
        addEntry(R.id.home_booking, prefHandler.getBooking_status(), BookingActivity.class);
        addEntry(R.id.home_receive, prefHandler.getCustomerReceive_status(), Receiveactivity.class);
        addEntry(R.id.home_ofc_receive, prefHandler.getOfficeReceive_status(), OfcReceiveActivity.class);
        addEntry(R.id.home_courier_delivery, prefHandler.getCourierDelievry_status(), OfcDeliveryActivity.class);
        addEntry(R.id.home_delivery, prefHandler.getCustomerDelivery_status(), DeliveryActivity.class);
    }

    /**
     * right comes from a PrefHandler getter, which gives "" for a key never stored. That fails the
     * "True" check, so a user without saved rights gets no entry turned on here.
     */
    private void addEntry(int entryId, String right, final Class<?> screen) {
        View entry = findViewById(entryId);
        if (right.equals("True")) {
            entry.setVisibility(View.VISIBLE);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // HomeScreen.this is needed because inside the listener plain this is the
                    // OnClickListener, not a Context.
                    startActivity(new Intent(HomeScreen.this, screen));
                }
            });
        }
    }
}
