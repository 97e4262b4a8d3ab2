/*
 * Activity that suggests a levothyroxine dose from heart-disease status, age and weight.
 * calculateValue picks one of three outcomes in a fixed order: a fixed low range when the
 * heart-disease tag is 0, a fixed range for ages over 50, or 1.7 mcg per kg otherwise. Only the
 * inputs that the chosen branch needs are validated.
 */
package com.zenlavel.calculator;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenlavel.arogya.R;
import com.zenlavel.utils.BaseActionBarActivity;
import com.zenlavel.utils.Constants;

public class LevoThyroxine extends BaseActionBarActivity {

    private EditText edtAge;
    private EditText edtWeight;
    private Button btnLevoEnGo;
    private RadioGroup rgHeartDeas;
    private long time;
    private long time1;
    private long time2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_levo_thyroxine);
        getSupportActionBar().setTitle("  L-THYROXINE DOSE CALCULATOR");
        btnLevoEnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculateValue();
            }
        });
    }

    @Override
    protected void setUpViews() {
        edtAge = (EditText) findViewById(R.id.edtAge);
        edtWeight = (EditText) findViewById(R.id.edtWeight);
        rgHeartDeas = (RadioGroup) findViewById(R.id.rgHeartDeas);
        // Preselecting the first option means getCheckedRadioButtonId refers to a real button on
        // the first tap.
        rgHeartDeas.check(rgHeartDeas.getChildAt(0).getId());
        btnLevoEnGo = (Button) findViewById(R.id.btnLevoEnGo);
    }

    private void calculateValue() {

        String strAge = edtAge.getText().toString().trim();
        String strWeight = edtWeight.getText().toString().trim();

        // The tag is read before any field is checked, so a tag of 0 gives 12.5-25 mcg/day even
        // when age and weight are empty.
        int heartDiseaseTag = getIntTagfromRbtnID(rgHeartDeas.getCheckedRadioButtonId());
        if (heartDiseaseTag == 0) {
            alert("Levothyroxine Dose", "", "12.5-25 mcg/day");
        } else if (strAge.length() == 0) {
            edtAge.setError(getError(Constants.ERROR_REQUIRED));
        } else if (Integer.parseInt(strAge) > 50) {
            alert("Levothyroxine Dose", "", "25-50 mcg/day");
        } else if (strWeight.length() == 0) {
            edtWeight.setError(getError(Constants.ERROR_REQUIRED));
        } else {
            // Weight may have decimals. Example: 60 kg x 1.7 = 102.00 mcg/day.
            float weight = Float.parseFloat(strWeight);
            alert("Levothyroxine Dose", "", String.format("%.2f",(1.7f * weight)) + " mcg/day");
        }

    }

    /**
     * The tag is cast straight to String before parsing, so each option's tag must be a String
     * holding an integer.
     */
    protected int getIntTagfromRbtnID(int radioButtonId) {
        RadioButton rb = (RadioButton) findViewById(radioButtonId);
        int tagInt = Integer.parseInt((String) rb.getTag());
        return tagInt;
    }

}
