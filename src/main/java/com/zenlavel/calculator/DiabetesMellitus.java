/*
 * Activity that shows a static diabetes-criteria layout under a fixed action-bar title, with no
 * input or calculation.
 */
package com.zenlavel.calculator;

import android.os.Bundle;

import com.zenlavel.arogya.R;
import com.zenlavel.utils.BaseActionBarActivity;

public class DiabetesMellitus extends BaseActionBarActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diabetes_mellitus);
        getSupportActionBar().setTitle("  ADA DIABETES MELLITUS CRITERIA");
    }

    /**
     * No views are looked up here.
     */
    @Override
    protected void setUpViews() {

    }}
