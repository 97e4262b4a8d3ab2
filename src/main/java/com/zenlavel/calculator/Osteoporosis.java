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

/**
 * Class to show Osteoporosis Data calculator
 *
 */
public class Osteoporosis extends BaseActionBarActivity {

    private EditText edtAge, edtWeight;
    private String tag = "Osteoporosis";
    private RadioGroup rgRace, rgRheumArth, rgFractureHx, rgEstrogen;
    private Button btnOsteoGo;
    private long time, time1, time2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView runs setUpViews, which assigns btnOsteoGo before its listener is set below.
        setContentView(R.layout.activity_osteoporosis);
        getSupportActionBar().setTitle("  OSTEOPOROSIS RISK SCORE");

        btnOsteoGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateValue();
            }
        });
    }

    /*
    * Initialize all view elements of this activity with their IDs specified in XML;
    * each RadioGroup starts with its first option checked
    * */
    @Override
    protected void setUpViews() {
        rgRace = (RadioGroup) findViewById(R.id.rgRace);
        // Every group needs a RadioButton with an id as its first child; otherwise no default is
        // checked and getIntTagfromRbtnID has no id to look up.
        rgRace.check(rgRace.getChildAt(0).getId());

        rgRheumArth = (RadioGroup) findViewById(R.id.rgRheum);
        rgRheumArth.check(rgRheumArth.getChildAt(0).getId());

        rgFractureHx = (RadioGroup) findViewById(R.id.rgFracture);
        rgFractureHx.check(rgFractureHx.getChildAt(0).getId());

        rgEstrogen = (RadioGroup) findViewById(R.id.rgEstrogen);
        rgEstrogen.check(rgEstrogen.getChildAt(0).getId());

        edtAge = (EditText) findViewById(R.id.edtAge);
        edtWeight = (EditText) findViewById(R.id.edtWeight);

        btnOsteoGo = (Button) findViewById(R.id.btnOstoGo);
    }

    /**
     * Method to calculate the Osteoporosis Risk Value
     */
    private void calculateValue() {
        String weight = edtWeight.getText().toString().trim();
        String age = edtAge.getText().toString().trim();

        if (age.length() == 0) {
            edtAge.setError(getError(Constants.ERROR_REQUIRED));
        } else if (weight.length() == 0) {
            edtWeight.setError(getError(Constants.ERROR_REQUIRED));
        } else {
            // The age is read as whole years; the weight may have decimals, such as "60.5".
            int ageInt = Integer.parseInt(age);
            float weightFloat = Float.parseFloat(weight);

            int race, rheumArth, fractureHx, estrogen;
            race = getIntTagfromRbtnID(rgRace.getCheckedRadioButtonId());
            rheumArth = getIntTagfromRbtnID(rgRheumArth.getCheckedRadioButtonId());
            fractureHx = getIntTagfromRbtnID(rgFractureHx.getCheckedRadioButtonId());
            estrogen = getIntTagfromRbtnID(rgEstrogen.getCheckedRadioButtonId());
            // Each group's tag value adds directly to the score, and the age adds three times its
            // first digit. Example: tags summing to 0, age 70 or 79, weight 60 gives 21 - 13.22 ≈ 7.78.
            float score = race + rheumArth + fractureHx + estrogen + (3f * (ageInt / 10)) - (weightFloat / 4.54f);
            // Math.round on a float returns an int and rounds halves up, so 7.78 shows as "8".
            alert("Osteoporosis risk score", "", "" + Math.round(score));
        }
    }

    /**
     * This method is used to get the integer value stored as the tag of a RadioButton in the XML file
     * @param radioButtonId : Id of the RadioButton.
     * @return : value of the RadioButton's tag
     */
    protected int getIntTagfromRbtnID(int radioButtonId) {
        // The lookup searches the whole activity, so radio button ids must be unique across the
        // layout, not just within one group.
        RadioButton rb = (RadioButton) findViewById(radioButtonId);
        // The tag must be a String holding an integer. Any other type throws ClassCastException,
        // and a missing tag makes parseInt throw.
        int tagInt = Integer.parseInt((String) rb.getTag());
        return tagInt;
    }
}
