/*
 * Activity that computes a HOMA score from fasting glucose and fasting insulin and shows it,
 * formatted to two decimals, in a one-field dialog. setUpViews binds the views and onCreate wires
 * the button. calculateValue validates the inputs, computes the score and displays it.
 */
package com.zenlavel.calculator;

import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenlavel.arogya.R;
import com.zenlavel.utils.BaseActionBarActivity;
import com.zenlavel.utils.Constants;

public class HomaScore extends BaseActionBarActivity {

    private EditText fastInsulin;
    private EditText fastGlucose;
    private Button btnBMIGo;
    private long time;
    private long time1;
    private long time2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homa_score);
        getSupportActionBar().setTitle("HOMA Score");
        // btnBMIGo must be bound by setUpViews before this line.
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
        fastInsulin = (EditText) findViewById(R.id.fastInsulin);
        fastGlucose = (EditText) findViewById(R.id.fastGlucose);

    }

    private void calculateValue() {
        String strFastGlucose = fastGlucose.getText().toString().trim();
        String strFastInsulin = fastInsulin.getText().toString().trim();
        double homa = 0;

        // Glucose is checked before insulin; only the first empty field gets an error.
        if (strFastGlucose.length() == 0) {
            fastGlucose.setError(getError(Constants.ERROR_REQUIRED));
        } else if (strFastInsulin.length() == 0) {
            fastInsulin.setError(getError(Constants.ERROR_REQUIRED));
        } else {
            // These locals shadow the EditText fields of the same names, so inside this block
            // fastGlucose and fastInsulin are the parsed numbers.
            double fastGlucose = Double.parseDouble(strFastGlucose);
            double fastInsulin = Double.parseDouble(strFastInsulin);
            // Example: glucose 90 and insulin 10 give (90 / 18) × 10 / 22.5 = 2.22.
            homa = (fastGlucose / 18.0) * fastInsulin / 22.5;
            String strHoma = String.format("%.2f",homa);
            String targetText = "HOMA Score" + "\n" + strHoma;
            Spannable msg = getSpannedText(targetText, new String[] { strHoma });
            alertOneField("HOMA Score", msg);
        }

    }

}
