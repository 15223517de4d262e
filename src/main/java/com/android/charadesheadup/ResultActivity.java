/*
 * Shows the results of the last round from the Session in a list and offers replay, which sets
 * isFlagResult and opens PlaceOnHeadActivity, or going back. Every action checks the inherited
 * isActivitypause flag first and does nothing while it is set.
 */
package com.android.charadesheadup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xinora.charadasadivinalapalabra.R;

import java.util.ArrayList;
import java.util.List;

import module.activity.ActivityBase;
import module.apdapter.ResultAdapter;
import module.util.AppUtility;

public class ResultActivity extends ActivityBase implements View.OnClickListener{

    private TextView textViewResult, textviewResults;
    private ImageView ivReplay, ivBack, imageViewResult;
    private RecyclerView rvResults;
    private List<ResultObject> listResults;
    private Intent intent;
    private ResultAdapter resultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        setScreenHeader();
        // While paused the views are neither bound nor given listeners, so the screen stays empty.
        if(isActivitypause){
        }else {
            textViewResult = findViewById(R.id.textViewResult);
            rvResults = findViewById(R.id.rvResults);
            AppUtility.setTitleFonts(ResultActivity.this, textViewResult);
            ivReplay = findViewById(R.id.ivReplay);
            ivReplay.setOnClickListener(this);
            ivBack = findViewById(R.id.ivBack);
            ivBack.setOnClickListener(this);

            // A missing result array becomes an empty list, so the adapter never receives null.
            if (session.getResultArray() != null) {
                listResults = session.getResultArray();
            } else {
                listResults = new ArrayList<>();
            }
            resultAdapter = new ResultAdapter(ResultActivity.this, listResults);
            rvResults.setAdapter(resultAdapter);

            rvResults.scheduleLayoutAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivReplay:
                if (isActivitypause){
                }else {
                    // The flag is set before the next screen starts and this one finishes, so the
                    // replay path can read it.
                    isFlagResult = true;
                    intent = new Intent(ResultActivity.this, PlaceOnHeadActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.ivBack:
                if (isActivitypause){
                }else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed(){
        if (isActivitypause){
        }else {
            finish();
        }
    }

}
