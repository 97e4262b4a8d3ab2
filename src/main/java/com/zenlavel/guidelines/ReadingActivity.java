/*
 * Shows a bundled PDF asset, chosen by the integer id in the starting Intent, and reopens it at
 * the page last viewed. Every page change writes the page number into the ArogyaPrefs preferences
 * under the asset's file name. The next time that PDF opens, the stored page is read back as the
 * default page.
 */
package com.zenlavel.guidelines;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.zenlavel.arogya.R;
import com.zenlavel.utils.BaseActionBarActivity;

public class ReadingActivity extends BaseActionBarActivity {

	private PDFView pdfView;
	private String pdfName;
	private int id;
	private String guidelineName;
	private String tag = "ReadingActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reading);
		guidelineName = getIntent().getStringExtra(
				GuidelineActivity.STRING_GUIDELINE_NAME);
		// A missing id defaults to 0 and so opens ADA.pdf; ids outside 0 to 3 leave pdfName unset.
		id = getIntent().getIntExtra(GuidelineActivity.INT_GUIDELINE_ID, 0);
		switch (id) {
		case 0: {
			pdfName = "ADA.pdf";
		}
			break;
		case 1: {
			pdfName = "ESC.pdf";
		}
			break;
		case 2:
			pdfName = "IDF.pdf";
			break;
		case 3:
			pdfName = "AACE.pdf";
			break;
		default:
			break;

		}

		pdfView.fromAsset(pdfName).defaultPage(getPageForPDF(pdfName))
				.onPageChange(new OnPageChangeListener() {
					@Override
					public void onPageChanged(int page, int pageCount) {
						savePage(pdfName, page);
					}
				}).load();
	}

	@Override
	protected void setUpViews() {
		pdfView = (PDFView) findViewById(R.id.pdfview);

	}

	private void savePage(String pdfName, int page) {
		SharedPreferences sharedpreferences = getSharedPreferences(
				"ArogyaPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putInt(pdfName, page);
		// commit writes synchronously on each page change, so the stored page is current as soon
		// as this method returns.
		editor.commit();
	}

	private int getPageForPDF(String pdfName) {
		SharedPreferences prefs = getSharedPreferences("ArogyaPrefs",
				Context.MODE_PRIVATE);

		// A PDF never opened before has no stored entry and starts at page 1.
		return prefs.getInt(pdfName, 1);
	}

}
