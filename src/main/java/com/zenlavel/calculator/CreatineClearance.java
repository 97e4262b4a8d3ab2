/*
 * Activity that reads age, weight, serum creatinine and sex, computes the original Cockcroft-Gault
 * creatinine clearance and shows the result in a one-field dialog. setUpViews binds the widgets
 * and onCreate attaches the button listener. Each tap runs calculate, which validates the inputs,
 * parses them and applies the formula. It then hands the formatted text to the base class's
 * getSpannedText and alertOneField.
 */
package com.zenlavel.calculator;

import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenlavel.arogya.R;
import com.zenlavel.utils.BaseActionBarActivity;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class CreatineClearance extends BaseActionBarActivity {

    private RadioGroup rgSex;
    private EditText edtAge;
    private EditText edtWeight;
    private EditText edtCreatine;
    private Button btnGo;
    /**
     * Dialog title passed to alertOneField for every result shown by this screen.
     */
    private String TITLE = "Creatine Clearance";
    private long time;
    private long time1;
    private long time2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_creatine_clearance);

        // btnGo must already be bound by setUpViews when this line runs, otherwise the listener
        // would be set on a null field.
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculate();
            }
        });

    }

    @Override
    protected void setUpViews() {

        rgSex = (RadioGroup) findViewById(R.id.rgSex);

        edtAge = (EditText) findViewById(R.id.edtAge);
        edtWeight = (EditText) findViewById(R.id.edtWeight);
        edtCreatine = (EditText) findViewById(R.id.edtCreatine);
        btnGo = (Button) findViewById(R.id.btnGo);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Checks the three fields in order and reports only the first empty one through a Crouton
     * message; nothing is computed until all three hold text.
     */
    private void calculate() {

        String strAge = edtAge.getText().toString().trim();
        String strWeight = edtWeight.getText().toString().trim();
        String strCreatine = edtCreatine.getText().toString().trim();
        if (strAge.equals("")) {
            Crouton.showText(CreatineClearance.this, "Please enter age", Style.INFO);
        } else if (strWeight.equals("")) {
            Crouton.showText(CreatineClearance.this, "Please enter weight", Style.INFO);
        } else if (strCreatine.equals("")) {
            Crouton.showText(CreatineClearance.this, "Please enter creatine", Style.INFO);
        } else {
            // Inputs are cleared once all are present; the trimmed strings captured above still
            // hold the values, so the parsing below is unaffected.
            edtAge.setText("");
            edtWeight.setText("");
            edtCreatine.setText("");
            /* Converting into float for accurate calculations */
            float age = Float.parseFloat(strAge);
            float weight = Float.parseFloat(strWeight);
            float creatine = Float.parseFloat(strCreatine);
            float sexFactor;

            // sex
            RadioButton rbSex = (RadioButton) rgSex.findViewById(rgSex.getCheckedRadioButtonId());
            // Any checked button whose label is not "male" (ignoring case) gets the 0.85 factor.
            if (rbSex.getText().toString().equalsIgnoreCase("male")) {
                sexFactor = 1.0f;
            } else {
                sexFactor = 0.85f;
            }

            /* Formula used to calculate
             * Creatine Clearance = ((140-Age) x Weight(in kgs) x Sex Multiplier( 0.85 for female and 1 for male) ) /((72 x Serum Creatine ))
             */
            float cockcroft = (((140 - age) * weight) * sexFactor) / (72 * creatine);
            // Example: age 60, weight 70 and creatinine 1.0 for a male give (80 × 70 × 1.0) / 72 =
            // 77.78. The same inputs for a female give 4760 / 72 = 66.11. The result is rounded to
            // two decimals for display.
            String strCockCroft = String.format("%.2f", cockcroft);
            /* Text to be sent formated */
            String targetText = "Creatinine Clearance, Original Cockcroft-Gault" + "\n" + strCockCroft + "\n"
                    + "mL/min";
            /*
             * values to be highlighted in the text to be sent
             */
            Spannable msg = getSpannedText(targetText, new String[]{strCockCroft});
            // The highlight array holds the same strCockCroft string that was embedded in
            // targetText, so the span lookup finds it exactly; the message is then shown under
            // TITLE.
            alertOneField(TITLE, msg);
        }
    }
}
