/*
 * Reads weight and height and stops at the first empty field with a required-field error.
 * Otherwise it shows BMI and body surface area, each to two decimals, in one alert.
 */
package com.zenlavel.calculator;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenlavel.arogya.R;
import com.zenlavel.utils.BaseActionBarActivity;
import com.zenlavel.utils.Constants;

public class BMInBSA extends BaseActionBarActivity {


    private EditText edtWeight, edtHeight;

    private Button btnBMIGo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmin_bs);
        getSupportActionBar().setTitle("  BODY MASS INDEX & BODY SURFACE AREA");
        // btnBMIGo is assigned only in setUpViews, so that method must already have run, during or
        // before setContentView.
        btnBMIGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculateValue();
            }
        });
    }

    @Override
    protected void setUpViews() {
        btnBMIGo = (Button) findViewById(R.id.btnBMIGo);
        edtHeight = (EditText) findViewById(R.id.edtHeight);
        edtWeight = (EditText) findViewById(R.id.edtWeight);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void calculateValue() {
        String strWeight = edtWeight.getText().toString().trim();
        String strHeight = edtHeight.getText().toString().trim();

        if (strWeight.length() == 0) {
            edtWeight.setError(getError(Constants.ERROR_REQUIRED));
        } else if (strHeight.length() == 0) {
            edtHeight.setError(getError(Constants.ERROR_REQUIRED));
        } else {
            // The height must be a whole number, because parseInt accepts no decimal point; the
            // weight may have decimals.
            float weight = Float.parseFloat(strWeight);
            int height = Integer.parseInt(strHeight);

            // Height is divided by 100 to give metres before squaring. For example, weight 70 and
            // height 175 give 70 / 3.0625 = 22.857, which is shown as "22.86".
            float BMI = weight / ((height / 100f) * (height / 100f));
            // The int-by-float product is widened to double by the 3600.0 divisor. With 175 and 70
            // this is 3.4028, whose square root, about 1.845, is shown as "1.84".
            double BSASquare = (height * weight) / 3600.0;

            double BSA = Math.sqrt(BSASquare);

            alert("Body Mass Index & Body Surface Area",
                    "BMI", String.format("%.2f", BMI),
                    "BSA", String.format("%.2f", BSA),true);

        }
    }

}
