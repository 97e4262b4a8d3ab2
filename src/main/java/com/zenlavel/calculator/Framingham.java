/*
 * Activity that scores a ten-year risk from age, total cholesterol, HDL, systolic pressure,
 * smoking status and treatment status, using point tables from FraminghamMale or FraminghamFemale.
 * calculateValue checks the inputs and the 20–79 age range, then picks the male or female path by
 * the sex button's tag. Each path adds points found by matching the inputs against string range
 * keys through getKeyLimit and isWithingLimits. It then maps the total to a percentage shown by
 * alert. Radio buttons carry integer tags that are used directly as table indices.
 */
package com.zenlavel.calculator;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenlavel.arogya.R;
import com.zenlavel.calcData.FraminghamFemale;
import com.zenlavel.calcData.FraminghamMale;
import com.zenlavel.utils.BaseActionBarActivity;
import com.zenlavel.utils.Constants;

import java.util.Iterator;
import java.util.Set;

public class Framingham extends BaseActionBarActivity {

    private EditText edtAge;
    private EditText edtCollestrol;
    private EditText edtHdl;
    private EditText edtSystolic;
    private Button btnFraminghamGo;
    private RadioGroup rgSex;
    private RadioGroup rgSmokingHabits;
    private RadioGroup rgTreatment;
    private String tag = "Framingham";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framingham);
        getSupportActionBar().setTitle("  FRAMINGHAM ");
        // btnFraminghamGo is bound in setUpViews, which must have run before this line.
        btnFraminghamGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateValue();

            }
        });

    }

    @Override
    protected void setUpViews() {
        // Each radio group is set to its first child, so getCheckedRadioButtonId refers to a real
        // button on the first calculation.
        rgSex = (RadioGroup) findViewById(R.id.rgSex);
        rgSex.check(rgSex.getChildAt(0).getId());
        rgSmokingHabits = (RadioGroup) findViewById(R.id.rgSmokingHabits);
        rgSmokingHabits.check(rgSmokingHabits.getChildAt(0).getId());
        rgTreatment = (RadioGroup) findViewById(R.id.rgTreatment);
        rgTreatment.check(rgTreatment.getChildAt(0).getId());
        edtAge = (EditText) findViewById(R.id.edtAge);
        edtCollestrol = (EditText) findViewById(R.id.edtCollestrol);
        edtHdl = (EditText) findViewById(R.id.edtHdl);
        edtSystolic = (EditText) findViewById(R.id.edtSystolic);
        btnFraminghamGo = (Button) findViewById(R.id.btnFraminghamGo);

    }

    private void calculateValue() {

        String strAge = edtAge.getText().toString().trim();
        String strCol = edtCollestrol.getText().toString().trim();
        String strHdl = edtHdl.getText().toString().trim();
        String strSystolic = edtSystolic.getText().toString().trim();
        // Only the first empty field gets an error; later fields are not checked until it is
        // filled.
        if (strAge.length() == 0) {
            edtAge.setError(getError(Constants.ERROR_REQUIRED));
        } else if (strCol.length() == 0) {
            edtCollestrol.setError(getError(Constants.ERROR_REQUIRED));
        } else if (strHdl.length() == 0) {
            edtHdl.setError(getError(Constants.ERROR_REQUIRED));
        } else if (strSystolic.length() == 0) {
            edtSystolic.setError(getError(Constants.ERROR_REQUIRED));
        } else {
            // Values are parsed as int, so the fields must hold whole numbers.
            int age = Integer.parseInt(strAge);
            int col = Integer.parseInt(strCol);
            int hdl = Integer.parseInt(strHdl);
            int systolic = Integer.parseInt(strSystolic);
            Log.v(tag, "Age " + age + " Col " + col + " hdl " + hdl + " sys " + systolic);
            // Ages 20 to 79 inclusive proceed; any other age sets an error on the age field and
            // nothing is computed.
            if (age <= 79 && age >= 20) {
                int sexTag = getIntTagfromRbtnID(rgSex.getCheckedRadioButtonId());
                // Tag 0 on the checked sex button selects the male tables; any other tag selects
                // the female tables.
                if (sexTag == 0) {

                    calculateForMale(age, col, hdl, systolic);

                } else {
                    calculateForFemale(age, col, hdl, systolic);
                }

            } else {
                edtAge.setError(getError("Enter age between 19 to 80"));
            }
        }

    }

    /**
     * Sums five contributions: age points, cholesterol points from a [cholesterol band][age band]
     * grid, smoking points from a [smoking tag][age band] grid, HDL points, and systolic points
     * from a [systolic band][treatment tag] grid. The band maps turn a matched key into a row or
     * column index.
     */
    private void calculateForFemale(int age, int col, int hdl, int systolic) {
        int sum = 0;
        FraminghamFemale fem = new FraminghamFemale();
        sum = fem.getMapAgePoints().get(getKeyLimit(fem.getMapAgePoints().keySet(), age));
        Log.v(tag, "Age" + sum);
        sum = sum
                + fem.getArrayColl()[fem.getMapCollestol().get(getKeyLimit(fem.getMapCollestol().keySet(), col))][fem
                .getMapAge().get(
                        getKeyLimit(fem.getMapAge().keySet(),
                                age))];
        Log.v(tag, "Collestroll" + sum);
        sum = sum + fem.getArraySmoker()[getIntTagfromRbtnID(rgSmokingHabits.getCheckedRadioButtonId())][fem.getMapAge().get(
                (getKeyLimit(fem.getMapAge().keySet(),
                        age)))];
        Log.v(tag, "Smoking" + sum);
        sum = sum + fem.getMapHdl().get(getKeyLimit(fem.getMapHdl().keySet(), hdl));
        Log.v(tag, "Hdl" + sum);
        sum = sum + fem.getArraySystolic()[fem.getMapSystolic().get(getKeyLimit(fem.getMapSystolic().keySet(), systolic))][getIntTagfromRbtnID(rgTreatment.getCheckedRadioButtonId())];
        Log.v(tag, "Systolic" + sum);
        // Totals below 9, and totals of 25 or more, get fixed text. Totals from 9 to 24 are looked
        // up in getPointToPercent by the total as a string; for example, a sum of 12 uses key
        // "12".
        if (sum < 9) {
            alert("Stroke Risk", "Stroke risk for 10 yrs is", "<0%");
        } else if (sum >= 25) {
            alert("Stroke Risk", "Stroke risk for 10 yrs is", ">30%");
        } else {

            alert("Stroke Risk ", "Stroke risk for 10 yrs is ", fem.getPointToPercent().get(sum + "") + "%");
        }

    }

    /**
     * Same five-part sum as the female path, computed over the FraminghamMale tables.
     */
    private void calculateForMale(int age, int col, int hdl, int systolic) {
        int sum = 0;
        FraminghamMale male = new FraminghamMale();
        sum = male.getMapAgePoints().get(getKeyLimit(male.getMapAgePoints().keySet(), age));
        Log.v(tag, "Age" + sum);
        sum = sum
                + male.getArrayColl()[male.getMapCollestol().get(getKeyLimit(male.getMapCollestol().keySet(), col))][male
                .getMapAge().get(
                        getKeyLimit(male.getMapAge().keySet(),
                                age))];
        Log.v(tag, "Collestroll" + sum);
        sum = sum + male.getArraySmoker()[getIntTagfromRbtnID(rgSmokingHabits.getCheckedRadioButtonId())][male.getMapAge().get(
                (getKeyLimit(male.getMapAge().keySet(),
                        age)))];
        Log.v(tag, "Smoking" + sum);
        sum = sum + male.getMapHdl().get(getKeyLimit(male.getMapHdl().keySet(), hdl));
        Log.v(tag, "Hdl" + sum);
        sum = sum + male.getArraySystolic()[male.getMapSystolic().get(getKeyLimit(male.getMapSystolic().keySet(), systolic))][getIntTagfromRbtnID(rgTreatment.getCheckedRadioButtonId())];
        Log.v(tag, "Systolic" + sum);
        // Male cut-offs differ: totals below 0, and totals of 17 or more, get fixed text. Totals
        // from 0 to 16 use the point-to-percent map, keyed by the total's string form.
        if (sum < 0) {
            alert("Systolic Risk", "Systolic risk for 10 yrs is", "<0%");
        } else if (sum >= 17) {
            alert("Systolic Risk", "Systolic risk for 10 yrs is", ">30%");
        } else {

            alert("Systolic Risk", "Systolic risk for 10 yrs is ", male.getPointToPercent().get(sum + "") + "%");
        }

    }

    /**
     * Returns the first key, in the set's iteration order, whose limit text covers value, so the
     * outcome for overlapping ranges depends on that order; returns null when no key matches.
     */
    private String getKeyLimit(Set<String> keySet, int value) {

        String key = null;
        Iterator<String> itr = keySet.iterator();
        while (itr.hasNext()) {
            key = itr.next();

            if (isWithingLimits(key, value)) {
                Log.v("tag ", "key " + key);
                return key;
            }

        }
        return null;
    }

    /**
     * Understands three key forms: ">= N" matches value ≥ N, "< N" matches value < N, and "A-B"
     * matches A ≤ value ≤ B. Example: "40-49" matches 40 and 49 but not 50; "< 20" matches 19 but
     * not 20.
     */
    private boolean isWithingLimits(String limit, int value) {

        boolean matched = true;
        if (limit.contains(">=")) {
            int valLimit = Integer.parseInt(limit.split(">=")[1].trim());
            if (value < valLimit) {
                matched = false;
            }

        } else if (limit.contains("<")) {

            int valLimit = Integer.parseInt(limit.split("<")[1].trim());
            if (value >= valLimit) {
                matched = false;
            }
        } else {

            // Range keys must have an integer on each side of the hyphen; both parts are trimmed
            // before parsing.
            String[] limits = limit.split("-");
            int lowerLimit = Integer.parseInt(limits[0].trim());
            int upperLimit = Integer.parseInt(limits[1].trim());

            if ((value > lowerLimit && value < upperLimit) || (value == lowerLimit) || (value == upperLimit)) {
                matched = true;
            } else {
                matched = false;
            }
        }
        return matched;

    }

    /**
     * Parses the tag of the radio button with the given id as an int. The result is used for the
     * sex choice and as table indices for smoking and treatment.
     */
    protected int getIntTagfromRbtnID(int radioButtonId) {
        RadioButton rb = (RadioButton) findViewById(radioButtonId);
        int tagInt = Integer.parseInt(rb.getTag().toString().trim());
        return tagInt;
    }

}
