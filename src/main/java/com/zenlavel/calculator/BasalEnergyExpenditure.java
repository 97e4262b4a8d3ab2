/*
 * Estimates daily basal energy from weight, height, age and a sex choice, and shows the rounded
 * result in kcal/day. The integer tag of the checked radio button picks one of two linear
 * formulas. Fields are checked for emptiness in the order weight, height, age, and only the first
 * empty one gets an error.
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

public class BasalEnergyExpenditure extends BaseActionBarActivity {


    private RadioGroup rgSex;
    private Button btnBaselEnGo;
    private EditText edtWeight,edtHeight,edtAge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basal_energy_expenditure);
        getSupportActionBar().setTitle("  BASAL ENERGY EXPENDITURE");
        btnBaselEnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculateValue();
            }
        });
    }

    @Override
    protected void setUpViews() {
        rgSex = (RadioGroup) findViewById(R.id.rgSex);
        // Checks the group's first child up front, so getCheckedRadioButtonId has a button to
        // return when the value is calculated.
        rgSex.check(rgSex.getChildAt(0).getId());
        btnBaselEnGo = (Button) findViewById(R.id.btnBaselEnGo);
        edtWeight = (EditText) findViewById(R.id.edtWeight);
        edtHeight = (EditText) findViewById(R.id.edtHeight);
        edtAge = (EditText) findViewById(R.id.edtAge);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    private void calculateValue() {
        String weight  = edtWeight.getText().toString().trim();
        String height  = edtHeight.getText().toString().trim();
        String age  = edtAge.getText().toString().trim();

        if (weight.length() == 0) {
            edtWeight.setError(getError(Constants.ERROR_REQUIRED));
        }else if(height.length() == 0){
            edtHeight.setError(getError(Constants.ERROR_REQUIRED));
        }else if (age.length()==0){
            edtAge.setError(getError(Constants.ERROR_REQUIRED));
        }else{

            int ageInt = Integer.parseInt(age);
            float weightFloat = Float.parseFloat(weight);
            int heightInt = Integer.parseInt(height);
            int sexTag = getIntTagfromRbtnID(rgSex.getCheckedRadioButtonId());



            float bEnergyExp = 0;
                    // Tag 0 uses the first set of coefficients. For example, 70, 175 and age 30
                    // give 66.5 + 962.5 + 875.525 - 203.25 = 1701.275, which rounds to 1701. Any
                    // tag other than 0 or 1 leaves the result at 0.
                    if(sexTag == 0){
                        bEnergyExp = 66.5f + (13.75f * weightFloat) + (5.003f*heightInt) - (ageInt*6.775f);
                    }else if(sexTag == 1){
                        // With tag 1, weight 60, height 160 and age 30 give 655.1 + 573.78 + 296 -
                        // 140.28 = 1384.6, which is shown as 1385.
                        bEnergyExp = 655.1f + (9.563f* weightFloat) + (1.850f*heightInt) - (ageInt*4.676f);
                    }

            alert("Basal Energy Expenditure","",""+ Math.round(bEnergyExp) +" kcal/day","Amount of energy required to be dissipated / used per day","",false);

        }

    }


    /**
     * Reads the tag set on the radio button in the layout. The tag must be a String holding an
     * integer, or the cast or parseInt fails.
     */
    protected int getIntTagfromRbtnID(int radioButtonId)
    {
        RadioButton rb = (RadioButton) findViewById(radioButtonId);
        int tagInt = Integer.parseInt((String) rb.getTag());
        return tagInt;
    }
}
