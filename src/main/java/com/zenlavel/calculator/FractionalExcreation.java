/*
 * Activity that computes the fractional excretion of sodium from plasma sodium, plasma creatinine,
 * urine sodium and urine creatinine. setUpViews binds the four inputs and the button, and onCreate
 * wires the button to calculate. calculate validates and parses the inputs, evaluates the ratio
 * and shows a percentage through the base class's getSpannedText and alertOneField.
 */
package com.zenlavel.calculator;

import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenlavel.arogya.R;
import com.zenlavel.utils.BaseActionBarActivity;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class FractionalExcreation extends BaseActionBarActivity {

    private static final String tag = "FractionalExcreation";

    private EditText edtSodium;
    private EditText edtCreatine;
    private EditText edtUrineSodium;
    private EditText edtUrineCreatine;

    private Button btnGo;
    /**
     * Title shown on the result dialog.
     */
    private String TITLE = "Fractional Excretion";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fractional_excreation);
        // Relies on setUpViews having bound btnGo before this line.
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculate();
            }
        });
    }

    @Override
    protected void setUpViews() {
        edtSodium = (EditText) findViewById(R.id.edtSodium);
        edtCreatine = (EditText) findViewById(R.id.edtCreatine);
        edtUrineSodium = (EditText) findViewById(R.id.edtUrineSodium);
        edtUrineCreatine = (EditText) findViewById(R.id.edtUrineCreatine);
        btnGo = (Button) findViewById(R.id.btnGo);
    }

    /**
     * Fields are checked in on-screen order: plasma sodium, plasma creatinine, urine sodium, urine
     * creatinine. Only the first empty one is reported, and the computation waits until all four
     * are filled.
     */
    private void calculate()
    {

        String strSodium = edtSodium.getText().toString().trim();
        String strCreatine = edtCreatine.getText().toString().trim();
        String strUrineSodium = edtUrineSodium.getText().toString().trim();
        String strUrineCreatine = edtUrineCreatine.getText().toString().trim();

        if (strSodium.equals("")) {
            Crouton.showText(FractionalExcreation.this, "Please enter Sodium",
                    Style.INFO);
        } else if (strCreatine.equals("")) {
            Crouton.showText(FractionalExcreation.this, "Please enter Creatine",
                    Style.INFO);
        } else if (strUrineSodium.equals("")) {
            Crouton.showText(FractionalExcreation.this, "Please enter Urine Sodium",
                    Style.INFO);
        } else if (strUrineCreatine.equals("")) {
            Crouton.showText(FractionalExcreation.this, "Please enter Urine Creatine",
                    Style.INFO);
        } else {
            // Clearing happens after the strings were captured, so the values parsed below are
            // still the user's entries.
            edtSodium.setText("");
            edtCreatine.setText("");
            edtUrineCreatine.setText("");
            edtUrineSodium.setText("");

            /* Converting into float for accurate calculations */
            float sodium = Float.parseFloat(strSodium);
            float creatine = Float.parseFloat(strCreatine);
            float urineSodium = Float.parseFloat(strUrineSodium);
            float urineCreatine = Float.parseFloat(strUrineCreatine);

            /* Formula used to calculate Fractional Excretion of Sodium = Plasma Creatinine x Urine Sodium / (Plasma Sodium x Urine Creatinine)
             * x 100
             */

            float fe = (((creatine * urineSodium) / (sodium * urineCreatine)) * 100);
            // Example: plasma creatinine 1.0, urine sodium 40, plasma sodium 140 and urine
            // creatinine 100 give (1.0 × 40) / (140 × 100) × 100 = 0.2857, shown as 0.29. The
            // percent sign is appended outside the highlighted number.
            String strExc = String.format("%.2f",fe);
            /* Text to be sent formated */
            String targetText = "Fractional Excretion of Sodium " + "\n" + strExc + "%" + "\n"
                    + "FENa";
            /*
             * values to be highlighted in the text to be sent
             */
            Spannable msg = getSpannedText(targetText, new String[] { strExc });
            // The highlight array holds the same strExc string used in targetText, so the span
            // matches the displayed value exactly.
            alertOneField(TITLE, msg);

        }

    }

}
