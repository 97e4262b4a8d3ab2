/*
 * Lists fourteen clinical guideline titles and, when one is tapped, maps its list position to a
 * bundled PDF file name and hands that name to openPdf. If no application can open the PDF, an
 * alert offers to install a PDF reader. The btnRedirect view offers the same store link directly.
 * Both store links try the market: scheme first and fall back to the web store page. The two
 * public extra keys are the names ReadingActivity reads from its starting Intent.
 */
package com.zenlavel.guidelines;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenlavel.adapter.CommonListAdapter;
import com.zenlavel.arogya.R;
import com.zenlavel.utils.BaseActionBarActivity;

import java.io.IOException;
import java.util.ArrayList;

public class GuidelineActivity extends BaseActionBarActivity {
	private String tag = "GuidelineActivity";
	private ListView lstGuide;
	private LinearLayout btnRedirect;
	private String pdfName;

	/**
	 * Intent extra keys shared with ReadingActivity, which reads the guideline title and its
	 * numeric id under these names.
	 */
	public static String STRING_GUIDELINE_NAME = "guideline";
	public static String INT_GUIDELINE_ID = "guideline_id";
	/**
	 * Display order matters: the item click handler maps list position to a PDF by index, so
	 * inserting or reordering titles here requires the same change in the switch below.
	 */
	private ArrayList<String> dataList = new ArrayList<String>() {
		{
			add("ADA Guideline");
			add("ESC/EASD Diabetes Guideline");
			add("IDF Guideline for Older People");
			add("AACE/ACE Guideline");
			add("ACC/AHA/HFSA new Pharmacological Therapy for Heart Failure");
			add("ATP 3 Cholesterol Guideline");
			add("JNC 8 Guideline");
			add("ESH-ESC Hypertension Guideline");
			add("ASH ISH Guideline");
			add("NICE Diabetes Guideline");
			add("NICE Hypertension Guideline");
			add("Endocrine Society Clinical Practice Guideline_Obesity");
			add("AACE/ACE Comprehensive Diabetes Management Algorithm");
			add("AACE/ACE Clinical Practice Guidelines for Developing a Diabetes Mellitus Comprehensive Care Plan");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guideline);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("  GUIDELINES (Latest)");

		// btnRedirect and lstGuide are assigned in setUpViews, so they must already be set when
		// onCreate reaches these listener registrations.
		btnRedirect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final String appPackageName = "com.adobe.reader";
				// If no installed app handles the market: scheme, startActivity throws
				// ActivityNotFoundException and the same listing is opened as a web page instead.
				try {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + appPackageName)));
				} catch (android.content.ActivityNotFoundException anfe) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ appPackageName)));
				}
			}
		});

		lstGuide.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Cases 0 to 13 mirror the order of dataList: tapping the seventh title (position
				// 6) selects JNC8.pdf, and any other position leaves pdfName at its previous
				// value.
				switch (position) {
				case 0: {
					pdfName = "ADA.pdf";
				}
					break;
				case 1: {
					pdfName = "ESC.pdf";
				}
					break;
				case 2:{
					pdfName = "IDFT2D.pdf";
				}
					break;
				case 3:{
					pdfName = "AACE.pdf";
				}
					break;
				case 4:{
					pdfName = "AACAHA.pdf";
				}
					break;
				case 5:{
					pdfName = "ATP3.pdf";
				}
					break;
				case 6:{
					pdfName = "JNC8.pdf";
				}
					break;
				case 7:{
					pdfName = "ESHESC.pdf";
				}
					break;
				case 8:{
					pdfName = "ASHISHGUIDE.pdf";
				}
					break;
				case 9:{
					pdfName = "DIABGUIDE.pdf";
				}
					break;
				case 10:{
					pdfName = "HTGUIDE.pdf";
				}
					break;
				case 11:{
					pdfName = "ESCPGO.pdf";
				}
					break;
				case 12:{
					pdfName = "AACEACE_Comprehensive_2016.pdf";
				}
					break;
				case 13:{
					pdfName = "AACEACE_Clinical_2015.pdf";
				}
					break;
				default:
					break;

				}
				// An IOException from openPdf is only logged. ActivityNotFoundException, raised
				// when nothing can display the PDF, leads to the reader-install prompt.
				try {
					openPdf(pdfName);
				} catch (IOException e) {
					e.printStackTrace();
				}catch (android.content.ActivityNotFoundException anfe) {
					
					alert("No Suitable application found, to open pdf file, please download pdf reader", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							final String appPackageName = "com.adobe.reader";
							try {
								startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("market://details?id=" + appPackageName)));
							} catch (android.content.ActivityNotFoundException anfe) {
								startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://play.google.com/store/apps/details?id="
												+ appPackageName)));
							}
						}
					});
				}
			}
		});
	}

	@Override
	protected void setUpViews() {
		lstGuide = (ListView) findViewById(R.id.lstGuide);
		lstGuide.setAdapter(new CommonListAdapter(dataList));
		btnRedirect = (LinearLayout) findViewById(R.id.btnRedirect);
	}

}
