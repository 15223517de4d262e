/*
 * Shows the how-to-play screen, sets its title in the app's title font, and closes when the back
 * image is tapped, returning to the screen that opened it.
 */
package com.android.charadesheadup;

import android.os.Bundle;
import android.view.View;

import com.xinora.charadasadivinalapalabra.R;

import module.activity.ActivityBase;
import module.util.AppUtility;

/**
 * How to play, and back.
 */
public class HelpActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first because it applies the stored language before the layout is
        // inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        AppUtility.setTitleFonts(this, findViewById(R.id.tvHelpTitle));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
