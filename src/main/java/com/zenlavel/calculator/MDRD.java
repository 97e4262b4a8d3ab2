/*
 * Estimates kidney filtration rate from age, serum creatinine, sex and race using the MDRD
 * formula, and shows the result in a dialog. setUpViews binds the views and onCreate attaches the
 * button listener. Each click runs calculate, which checks the two text fields, reads the checked
 * radio buttons, computes the value and shows it.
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

/**
 * Class to show MDRD GFR Equation data.
 *
 */
public class MDRD extends BaseActionBarActivity {

    private EditText edtAge, edtCreatine;

    private RadioGroup rgSex, rgRace;

    private Button btnGO;

    private long time, time1, time2;

    /**
     * Title of the result dialog opened by calculate.
     */
    String TITLE = "MDRD GFR Equation";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mdrd);

        // btnGO is assigned only in setUpViews, which must have run by this point or this call
        // fails.
        btnGO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate();
            }
        });

    }

    /*
    * Initialize all view elements of this activity with their IDs specified in XML
    * */
    @Override
    protected void setUpViews() {
        rgSex = (RadioGroup) findViewById(R.id.rgSex);
        rgRace = (RadioGroup) findViewById(R.id.rgRace);

        edtAge = (EditText) findViewById(R.id.edtAge);
        edtCreatine = (EditText) findViewById(R.id.edtCreatine);

        btnGO = (Button) findViewById(R.id.btnGo);
    }

    /**
     * Method to do calculation
     */
    private void calculate() {
        String strAge = edtAge.getText().toString().trim();
        String strCreatine = edtCreatine.getText().toString().trim();
        // Age is checked first, so with both fields blank only the age message appears.
        if (strAge.equals("")) {
            Crouton.showText(this, "Please enter age", Style.INFO);
        } else if (strCreatine.equals("")) {
            Crouton.showText(this, "Please enter creatinine", Style.INFO);
        } else {
            // The inputs are cleared before parsing; strAge and strCreatine still hold the typed
            // values.
            edtAge.setText("");
            edtCreatine.setText("");

            double age = Double.parseDouble(strAge);
            double creatine = Double.parseDouble(strCreatine);
            double sexFactor, raceFactor;

            // Requires a checked button in the group; with none checked, the id is -1 and no view
            // is found.
            RadioButton rbSex = (RadioButton) rgSex.findViewById(rgSex.getCheckedRadioButtonId());

            // Matches on the button's visible text, ignoring case and surrounding spaces; any
            // other label counts as female.
            if (rbSex.getText().toString().trim().equalsIgnoreCase("male")) {
                sexFactor = 1;
            } else {
                sexFactor = 0.742;
            }

            RadioButton rbBlack = (RadioButton) rgRace.findViewById(rgRace.getCheckedRadioButtonId());
            if (rbBlack.getText().toString().trim().equalsIgnoreCase("yes")) {
                raceFactor = 1.212;
            } else {
                raceFactor = 1;
            }
            // Example: creatinine 1.0, age 60, male, not black gives 175 × 1 × 60^-0.203 ≈ 76.22.
            double gfr = 175 * Math.pow(creatine, -1.154) * Math.pow(age, -0.203) * raceFactor * sexFactor;
            String strGFR = String.format("%.2f", gfr);
            String targetText = "The MDRD GFR is\n" + strGFR + "\nml/min/1.73m^2";
            Spannable msg = getSpannedText(targetText, new String[]{strGFR});
            alertOneField(TITLE, msg);
        }
    }
}
