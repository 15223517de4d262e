/*
 * Shows the place-on-head screen while ServiceActivity counts down. It registers for the service's
 * count broadcasts, then starts the service. Each positive count is shown in tvCount, and count 0
 * opens PlayGameActivity and closes this screen. The receiver stays registered until onDestroy.
 */
package com.android.charadesheadup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.xinora.charadasadivinalapalabra.R;

import module.activity.ActivityBase;
import module.service.ServiceActivity;
import module.util.AppUtility;

/**
 * Tells the player to hold the phone on the forehead and counts 3, 2, 1 from ServiceActivity's
 * broadcasts; at 0 the round starts.
 */
public class PlaceOnHeadActivity extends ActivityBase {

    private TextView tvCount;

    private final BroadcastReceiver countReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without the extra yields -1, which matches neither branch and is ignored.
            int count = intent.getIntExtra(ServiceActivity.RESULT, -1);
            if (count > 0) {
                tvCount.setText(String.valueOf(count));
            } else if (count == 0) {
                startActivity(new Intent(PlaceOnHeadActivity.this, PlayGameActivity.class));
                // Finishing removes the countdown from the back stack, so leaving the game does
                // not return to it.
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_on_head);
        tvCount = findViewById(R.id.tvCount);
        AppUtility.setTitleFonts(this, findViewById(R.id.tvPlaceOnHead));
        AppUtility.setTitleFonts(this, tvCount);

        // Registering before starting the service means no count it sends is missed.
        registerReceiver(countReceiver, new IntentFilter(ServiceActivity.ACTION_COUNT));
        startService(new Intent(this, ServiceActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Unregistering matches the registration in onCreate.
        unregisterReceiver(countReceiver);
        super.onDestroy();
    }
}
