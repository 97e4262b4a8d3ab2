package com.zenlavel.calculator;

import android.os.Bundle;

import com.zenlavel.arogya.R;
import com.zenlavel.utils.BaseActionBarActivity;

/**
 * Class to show Pre Diabetes Data.
 *
 */
public class PreDiabetesMellitus extends BaseActionBarActivity {
    private long time, time1, time2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_diabetes_mellitus);
        // The leading spaces are part of the displayed title text, matching the titles of the
        // other calculator screens.
        getSupportActionBar().setTitle("  ADA PRE-DIABETES MELLITUS CRITERIA");
    }

    /*
    * This screen only shows static content, so there are no views to set up
    * */
    @Override
    protected void setUpViews() {
    }
}
