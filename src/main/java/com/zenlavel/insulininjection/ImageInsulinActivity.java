/*
 * Picks the drawable by position. The topic index in the intent selects an entry of insulinId, and
 * the topic name becomes the action-bar title.
 */
package com.zenlavel.insulininjection;

import android.os.Bundle;
import android.widget.ImageView;

import com.zenlavel.arogya.R;
import com.zenlavel.utils.BaseActionBarActivity;

/**
 * Shows the image of the insulin topic that InsulinActivity passes, under the topic's name.
 */
public class ImageInsulinActivity extends BaseActionBarActivity {

    /**
     * One image per topic, in InsulinActivity's order.
     */
    private int[] insulinId = {
            R.drawable.insulin_technique_1,
            R.drawable.insulin_technique_2,
            R.drawable.insulin_technique_3,
            R.drawable.insulin_technique_4,
            R.drawable.insulin_technique_5,
            R.drawable.insulin_technique_6,
            R.drawable.insulin_technique_7
    };

    /**
     * Assigned in setUpViews, not in onCreate.
     */
    private ImageView imgReading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_reading);
        getSupportActionBar().setTitle(getIntent().getStringExtra(InsulinActivity.STRING_INSULIN_NAME));
        // The index must be 0 to 6, and a missing extra gives 0, the first image. For example, row
        // 3 of InsulinActivity's list shows insulin_technique_4.
        imgReading.setImageResource(insulinId[getIntent().getIntExtra(InsulinActivity.INT_INSULIN_ID, 0)]);
    }

    @Override
    protected void setUpViews() {
        imgReading = (ImageView) findViewById(R.id.imgReading);
    }
}
