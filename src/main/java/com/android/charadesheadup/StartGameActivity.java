/*
 * Shows the chosen category's name and description, and starts the countdown. Intent extras are
 * used when present, with the Session values as the fallback. The Start button opens
 * PlaceOnHeadActivity, and the back image closes this screen.
 */
package com.android.charadesheadup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.xinora.charadasadivinalapalabra.R;

import module.activity.ActivityBase;
import module.util.AppUtility;

/**
 * Shows the chosen category's name and description, and starts the round.
 */
public class StartGameActivity extends ActivityBase implements View.OnClickListener {

    /**
     * The views are filled once in onCreate, and the button and back image share one click
     * handler.
     */
    private TextView tvCategoryName, tvCategoryDesc;
    private Button btnStart;
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_game);

        tvCategoryName = findViewById(R.id.tvCategoryName);
        tvCategoryDesc = findViewById(R.id.tvCategoryDesc);
        btnStart = findViewById(R.id.btnStart);
        ivBack = findViewById(R.id.ivBack);

        // HomeActivity and the premium dialog pass the category as extras; MainActivity leaves it
        // in the session only.
        String categoryName = getIntent().getStringExtra("categoryName");
        String categoryDesc = getIntent().getStringExtra("categoryDesc");
        // A missing extra (null) falls back to the session, so either way of arriving shows the
        // category.
        tvCategoryName.setText(categoryName != null ? categoryName : session.getCategoryName());
        tvCategoryDesc.setText(categoryDesc != null ? categoryDesc : session.getCategoryDescription());
        AppUtility.setTitleFonts(this, tvCategoryName);

        btnStart.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two registered views reach here, and any other id is ignored.
        switch (v.getId()) {
            case R.id.btnStart:
                // This screen stays open underneath, so backing out of the countdown returns here.
                startActivity(new Intent(this, PlaceOnHeadActivity.class));
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
