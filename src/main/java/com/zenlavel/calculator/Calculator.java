/*
 * Shows a list of calculators and opens the matching screen when a row is tapped. Row labels come
 * from dataList in order, and the click listener's switch maps each row position to an activity
 * class, so both must change together when an entry is added, removed or moved. Three entries
 * check connectivity first and show an alert instead of opening when offline.
 */
package com.zenlavel.calculator;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenlavel.adapter.CommonListAdapter;
import com.zenlavel.arogya.R;
import com.zenlavel.utils.BaseActionBarActivity;

import java.util.ArrayList;

public class Calculator extends BaseActionBarActivity {

    private String tag = "GuidelineActivity";
    private ListView lstCalculator;
    public static String STRING_CALCULATOR_NAME = "calclator";
    long time, time1, time2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        getSupportActionBar().setTitle("  MEDICAL CALCULATOR");
        // lstCalculator is assigned only in setUpViews, so that method must have run before this
        // line.
        lstCalculator.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position is the 0-based row index. Tapping the fifth row, "HbA1c to eAG",
                // gives 4 and starts HbA2C. A position with no matching case does nothing.
                switch (position) {


                    case 0:
                        startActivity(Framingham.class);
                        break;
                    case 1:
                        startActivity(BasalEnergyExpenditure.class);
                        break;
                    case 2:
                        startActivity(BMInBSA.class);
                        break;
                    case 3:
                        startActivity(Osteoporosis.class);
                        break;
                    case 4:
                        startActivity(HbA2C.class);
                        break;
                    case 5:
                        // Rows 5, 6 and 14 open only when isConnected returns true. Otherwise the
                        // same alert text is shown for each of them.
                        if (isConnected()) {
                            startActivity(Ascvd.class);
                        } else {
                            alert("No Internet Connection");
                        }
                        break;
                    case 6:
                        if (isConnected()) {
                            startActivity(StrokeRisk.class);
                        } else {
                            alert("No Internet Connection");
                        }
                        break;
                    case 7:
                        startActivity(LevoThyroxine.class);
                        break;
                    case 8:
                        startActivity(DiabetesMellitus.class);
                        break;
                    case 9:
                        startActivity(PreDiabetesMellitus.class);
                        break;
                    case 10:
                        startActivity(MDRD.class);
                        break;
                    case 11:
                        startActivity(CreatineClearance.class);
                        break;
                    case 12:
                        startActivity(FractionalExcreation.class);
                        break;
                    case 13:
                        startActivity(HomaScore.class);
                        break;
                    case 14:
                        if (isConnected()) {
                            startActivity(CkdEpi.class);
                        } else {
                            alert("No Internet Connection");
                        }
                        break;

                }
            }
        });
    }

    @Override
    protected void setUpViews() {
        lstCalculator = (ListView) findViewById(R.id.lstCalculator);
        // dataList is declared below, but as an instance field initializer it is filled when the
        // activity object is constructed, before onCreate or setUpViews can run.
        lstCalculator.setAdapter(new CommonListAdapter(dataList));
    }

    /**
     * Order matters here: each label's index must equal the switch case that opens its screen. For
     * example, index 12 is the sodium excretion label and case 12 starts FractionalExcreation.
     */
    private ArrayList<String> dataList = new ArrayList<String>() {
        {
            add("Framingham Cardiac Risk Score");
            add("Basal Energy Expenditure");
            add("Body Mass Index & Body Surface Area ");
            add("Osteoporosis Risk Score");
            add("HbA1c to eAG");
            add("ASCVD Risk Score");
            add("Heart & Stroke Risk Calculator");
            add("L-Thyroxine Dose Calculator");
            add("ADA Diabetes Mellitus Criteria");
            add("ADA Pre-Diabetes Mellitus Criteria");
            add("MDRD GFR Equation");
            add("Creatinine Clearance (Cockcroft-Gault Equation)");
            add("Fractional Excretion of Sodium (FENa)");
            add("HOMA Score");
            add("CKD EPI Calculator");
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }
}
