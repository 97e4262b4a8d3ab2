/*
 * A title-less activity that reads a title, up to two description/value pairs and a units flag
 * from its launching Intent, shows them in the activity_dialog layout and closes when OK is
 * tapped. The alert overloads in BaseActionBarActivity fill these extras.
 */
package com.zenlavel.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenlavel.arogya.R;

public class DialogActivity extends Activity{

	/**
	 * Intent extra keys that senders and this activity must share.
	 */
	public static String DIALOG_TITLE = "title";
	public static String DIALOG_DESCRIPTION = "descp";
	public static String DIALOG_VALUE = "value";

	public static String DIALOG_DESCRIPTION_1 = "descp1";
	public static String DIALOG_VALUE_1 = "value1";
	
	public static String DIALOG_IS_BMI_BSA = "bminbsa";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dialog);

		final Button ok = (Button) findViewById(R.id.btnOk);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});

		final TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
		final TextView txtDescription = (TextView) findViewById(R.id.txtDesc);
		final TextView txtValue = (TextView) findViewById(R.id.txtValue);

		final TextView txtDescription1 = (TextView) findViewById(R.id.txtDesc1);
		final TextView txtValue1 = (TextView) findViewById(R.id.txtValue1);

		String title = getIntent().getStringExtra(DIALOG_TITLE);
		String description = getIntent().getStringExtra(DIALOG_DESCRIPTION);
		String value = getIntent().getStringExtra(DIALOG_VALUE);
		
		String description1 = getIntent().getStringExtra(DIALOG_DESCRIPTION_1);
		String value1 = getIntent().getStringExtra(DIALOG_VALUE_1);

		txtTitle.setText(title);
		txtDescription.setText(description);
		txtDescription1.setText(description1);
		
		// When the flag is set, HTML adds superscript units, e.g. value "24.5" shows as 24.5kg/m²
		// and value1 "1.8" as 1.8m²; a missing value appears as the text "null", while the plain
		// branch leaves the field empty.
		if(getIntent().getBooleanExtra(DIALOG_IS_BMI_BSA,false)){
			
			txtValue.setText(Html.fromHtml(value + "kg/m<sup><small>2</small></sup>"));
			txtValue1.setText(Html.fromHtml(value1 + "m<sup><small>2</small></sup>"));
		
		}else{
		
		txtValue.setText(value);
		txtValue1.setText(value1);
		}

	}
}
