/*
 * Opens a kidney-function calculator web page in an embedded WebView with JavaScript enabled,
 * using the same setup as Ascvd. Window features are requested before content is added, setUpViews
 * then loads the page, and the progress callback drives the window title and progress bar.
 */
package com.zenlavel.calculator;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlavel.arogya.R;
import com.zenlavel.utils.BaseActionBarActivity;

public class CkdEpi extends BaseActionBarActivity {
    /**
     * This page needs network access, and Calculator starts this screen only after isConnected
     * returns true.
     */
    private static String link ="https://www.kidney.org/professionals/KDOQI/gfr_calculator";
    private WebView wb;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ckd_epi);
        activity = this;
        getSupportActionBar().setTitle("  CKD-EPI CALCULATOR");
    }

    @Override
    protected void setUpViews() {
        wb = (WebView)findViewById(R.id.webViewCkd);
        wb.getSettings().setJavaScriptEnabled(true);
        // Without this client, followed links could be passed to another app instead of staying in
        // this view.
        wb.setWebViewClient(new WebViewClient());
        wb.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress)
            {
                super.onProgressChanged(view, progress);
                // Activities and WebViews measure progress with different scales.
                // The progress meter will automatically disappear when we reach 100%
                activity.setTitle("Loading...");
                // Scales the 0-100 page progress to the window's 0-10000 range, so 73 becomes
                // 7300. At 100 the title is set back from "Loading...".
                activity.setProgress(progress*100);
                if(progress == 100) {
                    activity.setTitle("CKD-EPI CALCULATOR");
                }
            }
        });
        wb.loadUrl(link);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
