package com.zenlavel.calculator;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlavel.arogya.R;
import com.zenlavel.utils.BaseActionBarActivity;

/**
 * Class to show Stroke Risk Data.
 */
public class StrokeRisk extends BaseActionBarActivity {

    private WebView wb;

    private static String link = "https://www.reynoldsriskscore.org/default.aspx";

    private long time, time1, time2;

    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView; requesting
        // them after the content is set throws.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stroke_risk);
        // The activity is kept so the anonymous WebChromeClient below can update its title and
        // progress.
        activity = this;
        getSupportActionBar().setTitle("  HEART & STROKE RISK CALCULATOR");
    }

    /*
    * Initialize all view elements of this activity with their IDs specified in XML;
    * load the provided external url in webView,
    * show the progress while the link is loading in the webView
    * */
    @Override
    protected void setUpViews() {
        wb = (WebView) findViewById(R.id.webView);

        wb.getSettings().setJavaScriptEnabled(true);

        wb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // The title reads "Loading..." on every progress step and goes back to the screen
                // title only once progress reaches 100.
                activity.setTitle("Loading...");
                // The window progress range is 0 to 10000, so the WebView's 0 to 100 is scaled up;
                // for example, 50 becomes 5000.
                activity.setProgress(progress * 100);
                if (progress == 100)
                    activity.setTitle("  HEART & STROKE RISK CALCULATOR");
            }
        });

        // A plain WebViewClient keeps followed links inside this WebView rather than handing them
        // to an external browser.
        wb.setWebViewClient(new WebViewClient());

        wb.loadUrl(link);
    }
}
