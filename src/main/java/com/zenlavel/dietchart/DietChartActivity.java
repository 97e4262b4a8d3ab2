/*
 * Shows a fixed list of four region labels. When one is tapped, it starts RegionActivity with that
 * label as a string extra under STRING_DIETCHART_NAME. The list view is assigned in setUpViews and
 * used in onCreate after setContentView.
 */
package com.zenlavel.dietchart;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenlavel.adapter.CommonListAdapter;
import com.zenlavel.arogya.R;
import com.zenlavel.utils.BaseActionBarActivity;

import java.util.ArrayList;

public class DietChartActivity extends BaseActionBarActivity {

    private String tag = DietChartActivity.class.getSimpleName();

    /**
     * RegionActivity matches this extra against exact, case-sensitive strings, so each label
     * below, including the lowercase "South region", must stay identical there.
     */
    public static String STRING_DIETCHART_NAME = "dietChartName";
    public static String INT_DIETCHART_ID = "dietChartID";

    private ListView lstRegion;

    private ArrayList<String> dataList = new ArrayList<String>(){{
        add("East Region");
        add("West Region");
        add("North Region");
        add("South region");
    }};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet_chart);

        getSupportActionBar().setTitle(" REGIONS ");

        lstRegion.setAdapter(new CommonListAdapter(dataList));

        lstRegion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Log.v(tag, "id " + position);
                Intent intent = new Intent(context, RegionActivity.class);
                // The tapped position indexes dataList directly because the adapter shows that
                // same list in order; position 3 sends "South region".
                intent.putExtra(STRING_DIETCHART_NAME, dataList.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setUpViews() {
        lstRegion = (ListView) findViewById(R.id.lstRegion);
    }
}
