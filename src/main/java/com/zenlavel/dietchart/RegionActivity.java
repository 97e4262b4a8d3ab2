/*
 * Lists the diet charts for the region chosen in DietChartActivity and opens ImageReadingActivity
 * with the drawable for the tapped chart. The region label arrives as an intent extra and is kept
 * in region. Both onCreate and the click listener compare it against the same four literal labels
 * to pick one name list and its matching drawable array. The list view must already be assigned by
 * setUpViews when onCreate sets its adapter.
 */
package com.zenlavel.dietchart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenlavel.adapter.CommonListAdapter;
import com.zenlavel.arogya.R;
import com.zenlavel.utils.BaseActionBarActivity;

import java.util.ArrayList;

public class RegionActivity extends BaseActionBarActivity {

    private String tag = RegionActivity.class.getSimpleName();

    ListView lstRegionChart;

    /**
     * Extra keys under which the chosen drawable resource ID and its display name are passed to
     * ImageReadingActivity.
     */
    public static String IMAGE_ID = "image_id";
    public static String IMAGE_NAME = "image_name";

    /**
     * Each name list is index-aligned with the drawable array of the same region: eastList entry i
     * labels eastId entry i, so both must keep four entries in the same calorie order.
     */
    private ArrayList<String> eastList = new ArrayList<String>() {{
        add("Diet Chart 1200 Kcal");
        add("Diet Chart 1400 Kcal");
        add("Diet Chart 1600 Kcal");
        add("Diet Chart 1800 Kcal");
    }};

    private ArrayList<String> westList = new ArrayList<String>() {{
        add("Diet chart 1200 Kcal");
        add("Diet chart 1400 Kcal");
        add("Diet chart 1600 Kcal");
        add("Diet chart 1800 Kcal");
    }};

    private ArrayList<String> northList = new ArrayList<String>() {{
        add("Diet Chart 1200 Kcal");
        add("Diet Chart 1400 Kcal");
        add("Diet Chart 1600 Kcal");
        add("Diet Chart 1800 Kcal");
    }};

    private ArrayList<String> southList = new ArrayList<String>() {{
        add("Diet Chart 1200 Kcal");
        add("Diet Chart 1400 Kcal");
        add("Diet Chart 1600 Kcal");
        add("Diet Chart 1800 Kcal");
    }};

    /**
     * Calorie levels run 1200, 1400, 1600, 1800 in every drawable array, matching the order of the
     * name lists.
     */
    private int[] eastId = {
            R.drawable.diet_chart_odia_bengali_1200,
            R.drawable.diet_chart_odia_bengali_1400,
            R.drawable.diet_chart_odia_bengali_1600,
            R.drawable.diet_chart_odia_bengali_1800
    };

    private int[] westId = {
            R.drawable.diet_chart_maharashtra_1200,
            R.drawable.diet_chart_maharashtra_1400,
            R.drawable.diet_chart_maharashtra_1600,
            R.drawable.diet_chart_maharashtra_1800
    };

    private int[] northId = {
            R.drawable.diet_chart_north_indian_1200,
            R.drawable.diet_chart_north_indian_1400,
            R.drawable.diet_chart_north_indian_1600,
            R.drawable.diet_chart_north_indian_1800
    };

    private int[] southId = {
            R.drawable.diet_chart_south_indian_1200,
            R.drawable.diet_chart_south_indian_1400,
            R.drawable.diet_chart_south_indian_1600,
            R.drawable.diet_chart_south_indian_1800
    };

    private String region;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region);

        // The title is the region label plus " Diets", for example "East Region Diets".
        getSupportActionBar().setTitle(getIntent().getStringExtra(DietChartActivity.STRING_DIETCHART_NAME) + " Diets");

        // Assumes the extra is present, which DietChartActivity supplies on every tap; a label
        // matching none of the four branches leaves the list without an adapter.
        region = getIntent().getStringExtra(DietChartActivity.STRING_DIETCHART_NAME);

        if(region.equals("East Region")) {
            lstRegionChart.setAdapter( new CommonListAdapter(eastList));
        }else if(region.equals("West Region")){
            lstRegionChart.setAdapter(new CommonListAdapter(westList));
        }else if(region.equals("North Region")){
            lstRegionChart.setAdapter(new CommonListAdapter(northList));
        }else if(region.equals("South region")){
            lstRegionChart.setAdapter(new CommonListAdapter(southList));
        }

        lstRegionChart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The same region test chooses which pair of arrays position indexes; tapping
                // position 2 under "West Region" sends westId[2], the Maharashtra 1600 drawable,
                // with the name "Diet chart 1600 Kcal".
                if(region.equals("East Region")){
                    Intent intent = new Intent(context , ImageReadingActivity.class);
                    intent.putExtra(IMAGE_ID, eastId[position]);
                    intent.putExtra(IMAGE_NAME, eastList.get(position));
                    startActivity(intent);

                }else if(region.equals("West Region")){
                    Intent intent = new Intent(context , ImageReadingActivity.class);
                    intent.putExtra(IMAGE_ID, westId[position]);
                    intent.putExtra(IMAGE_NAME, westList.get(position));
                    startActivity(intent);

                }else if(region.equals("North Region")){
                    Intent intent = new Intent(context , ImageReadingActivity.class);
                    intent.putExtra(IMAGE_ID, northId[position]);
                    intent.putExtra(IMAGE_NAME, northList.get(position));
                    startActivity(intent);

                }else if(region.equals("South region")){
                    // Reached only for "South region" with a lowercase r, matching the label
                    // DietChartActivity sends.
                    Intent intent = new Intent(context , ImageReadingActivity.class);
                    intent.putExtra(IMAGE_ID, southId[position]);
                    intent.putExtra(IMAGE_NAME, southList.get(position));
                    startActivity(intent);

                }
            }
        });
    }

    @Override
    protected void setUpViews() {
        lstRegionChart = (ListView) findViewById(R.id.lstRegionChart);
    }
}
