/*
 * Reads the chart's name and drawable id from the extras under RegionActivity's keys and shows
 * them as the action-bar title and the image.
 */
package com.zenlavel.dietchart;

import android.os.Bundle;
import android.widget.ImageView;

import com.zenlavel.arogya.R;
import com.zenlavel.utils.BaseActionBarActivity;

/**
 * Shows the diet chart image that RegionActivity passes, under the chart's name.
 */
public class ImageReadingActivity extends BaseActionBarActivity {

    private ImageView imgReading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_reading);
        getSupportActionBar().setTitle(getIntent().getStringExtra(RegionActivity.IMAGE_NAME));
        // Relies on setUpViews having assigned imgReading before this line runs; a missing id
        // extra reads as 0.
        imgReading.setImageResource(getIntent().getIntExtra(RegionActivity.IMAGE_ID, 0));
    }

    @Override
    protected void setUpViews() {
        imgReading = (ImageView) findViewById(R.id.imgReading);
    }
}
