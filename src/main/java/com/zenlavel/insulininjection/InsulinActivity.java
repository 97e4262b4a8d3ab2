/*
 * Shows a fixed list of insulin injection topics. On a tap, it starts ImageInsulinActivity with
 * the tapped position and title as Intent extras under the two public key names.
 */
package com.zenlavel.insulininjection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenlavel.adapter.CommonListAdapter;
import com.zenlavel.arogya.R;
import com.zenlavel.utils.BaseActionBarActivity;

import java.util.ArrayList;

public class InsulinActivity extends BaseActionBarActivity {

	private String tag = "InsulinActivity";
	private ListView lstInsulin;

	public static String STRING_INSULIN_NAME = "insulinName";
	public static String INT_INSULIN_ID = "insulinID";

	/**
	 * The tapped index is sent as INT_INSULIN_ID next to the title at that index, so the two
	 * extras stay paired only while the adapter shows this same list.
	 */
	private ArrayList<String> dataList = new ArrayList<String>() {
		{
			add("Take Your Best Shot");
			add("Using an Insulin Pen");
			add("Step by Step: Injecting with an Insulin Pen");
			add("Using an Insulin Syringe");
			add("Drawing up Insulin-Single Dose");
			add("Drawing up Insulin-Mixed Dose");
			add("Step by Step: Insulin with a Syringe");

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insulin);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("Insulin Injection Techniques");
		// lstInsulin is assigned in setUpViews, which has to have run before this line.
		lstInsulin.setAdapter(new CommonListAdapter(dataList));
		lstInsulin.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.v(tag, "id" + position);
				// position indexes dataList directly: position 3 sends id 3 with "Using an Insulin
				// Syringe".
				Intent i = new Intent(context, ImageInsulinActivity.class);
				i.putExtra(INT_INSULIN_ID, position);
				i.putExtra(STRING_INSULIN_NAME, dataList.get(position));
				startActivity(i);

			}
		});

	}

	@Override
	protected void setUpViews() {
		lstInsulin = (ListView) findViewById(R.id.lstInsulin);

	}

}
