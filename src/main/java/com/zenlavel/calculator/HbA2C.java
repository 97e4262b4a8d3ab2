/*
 * Activity that converts an HbA1c value into estimated average glucose with a linear formula and
 * shows the result in an alert. The button tap runs calculateValue, which relies on setUpViews
 * having bound the field and the button.
 */
package com.zenlavel.calculator;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenlavel.arogya.R;
import com.zenlavel.utils.BaseActionBarActivity;
import com.zenlavel.utils.Constants;

public class HbA2C extends BaseActionBarActivity {

    private EditText edtHbA2c;
    private Button btnHbA2c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hba2c);
        getSupportActionBar().setTitle("  HbA1c TO EAG");
        btnHbA2c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateValue();

            }
        });

    }

    @Override
    protected void setUpViews() {
        edtHbA2c = (EditText) findViewById(R.id.edthbA2cValue);
        btnHbA2c = (Button) findViewById(R.id.btnHbA2cGo);
    }

    private void calculateValue() {
        // Clears any earlier error, so a corrected entry does not keep the old message.
        edtHbA2c.setError(null);
        String strHbA2cValue = edtHbA2c.getText().toString().trim();

        if (strHbA2cValue.length() == 0) {
            edtHbA2c.setError(getError(Constants.ERROR_REQUIRED));
        } else {
            // Example: HbA1c 7 gives 28.7 × 7 − 46.7 = 154.2. The float is shown through string
            // concatenation without rounding, so extra digits may appear.
            float eAG = 28.7f * Float.parseFloat(strHbA2cValue) - 46.7f;
            alert("eAG(mg/dl)", "", eAG + "");
        }

    }

}
