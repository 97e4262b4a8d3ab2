/*
 * Shows one stored article's title and HTML abstract and lets the user ask the server to email it.
 * The article is looked up in the local database by the id passed from ArticleListActivity. The
 * button posts the article title, journal name and the saved email address to the sendmail
 * endpoint. The progress dialog opened for that request is dismissed by both the success and the
 * error listener. Boolean and string helpers read and write the separate login_preffs preferences
 * file.
 */
package com.zenlavel.jscan;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.zenlavel.arogya.MyApplication;
import com.zenlavel.arogya.R;
import com.zenlavel.jscan.custom.view.RegularButton;
import com.zenlavel.jscan.custom.view.RegularTextView;
import com.zenlavel.jscan.database.MyDBAdapter;
import com.zenlavel.jscan.entity.Article;
import com.zenlavel.jscan.entity.LoginResponse;
import com.zenlavel.utils.GsonRequest;

import java.util.HashMap;

public class ArticleRequestActivity extends ActionBarActivity {

	private String articleId,articleTitle,journalName;
	private RegularTextView txtArticleTitle;
	private WebView wvAbstract;
	private RegularButton btnRequestArticle;
	private Context context;
	private RequestQueue requestQue;
	private MyApplication myApp;
	private MyDBAdapter dbAdapter;
	private String tag = "ArticleRequestActivity";
	private ProgressDialog pd;
	String articleAbstract = "";
	/**
	 * Name of the preferences file used by savePrefs and getPrefs; it differs from the ArogyaPrefs
	 * file that getSavedString reads.
	 */
	public static String PREFS = "login_preffs";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_request);
		context = this;
		requestQue = Volley.newRequestQueue(context);
		articleId = getIntent().getExtras().getString("ARTICLE_ID");
		articleTitle = getIntent().getExtras().getString("ARTICLE_TITLE");
		journalName = getIntent().getExtras().getString("JOURNAL_NAME");
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(journalName);
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.green)));

		wvAbstract = (WebView) findViewById(R.id.wvAbstract);
		txtArticleTitle = (RegularTextView) findViewById(R.id.tvTitle);
		txtArticleTitle.setText(articleTitle);
		myApp = MyApplication.getInstance();
		dbAdapter = myApp.getDataBaseAdapter();
		// Expects the row to exist locally, which holds when the id comes from
		// ArticleListActivity, since that list is built from the same database.
		Article article = dbAdapter.getArticleWithId(articleId);
		articleAbstract = article.getBody();
		// Concatenating with "" renders a null body as the text "null" instead of passing null. With
		// loadDataWithBaseURL the HTML is not read as a URL, so "%" and "#" are shown as they are.
		wvAbstract.loadDataWithBaseURL(null, ""+ articleAbstract,
				"text/html", "UTF-8", null);
		btnRequestArticle = (RegularButton) findViewById(R.id.btnRequestArticle);
		btnRequestArticle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendInEmail();
			}
		});
	}
	
	/**
	 * Reads a string from ArogyaPrefs, not from PREFS, returning an empty string when the key was
	 * never stored.
	 */
	public String getSavedString(String name) {
		SharedPreferences prefs = getSharedPreferences("ArogyaPrefs",
				Context.MODE_PRIVATE);
		return prefs.getString(name, "");
	}
	
	private void sendInEmail() {
		pd = ProgressDialog.show(context, "", "Requesting Article "+articleTitle);
		HashMap<String, String> postParams = new HashMap<String, String>();
		
		postParams.put("articleTitle", articleTitle);
		// With no saved emailAdd the request is still sent, with an empty email field.
		postParams.put("email", getSavedString("emailAdd"));
		postParams.put("journalName", journalName);
		// POST to REQUEST_URL + "api/sendmail" with the three form fields. The reply is parsed
		// into LoginResponse, but only its arrival is used, to show the toast.
		GsonRequest<LoginResponse> jsObjRequest = new GsonRequest<LoginResponse>(
				Request.Method.POST,
				AppConstants.REQUEST_URL + "api/sendmail",
				LoginResponse.class, null, postParams,
				new Response.Listener<LoginResponse>() {

					@Override
					public void onResponse(LoginResponse response) {
						Log.v(tag, "onResponse " + response);
						pd.dismiss();
						Toast.makeText(context,"Request sent",Toast.LENGTH_LONG).show();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// On error the user gets no message; only the dialog is closed so the
						// screen is usable again.
						Log.v(tag, "onErrorResponse " + error.getMessage());
						pd.dismiss();
					}
				}, context);
		requestQue.add(jsObjRequest);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Each setter opens PREFS and commits synchronously, so the value is stored when the method
	 * returns.
	 */
	public void savePrefs(String key, boolean saveVal) {
		SharedPreferences sharedpreferences = getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putBoolean(key, saveVal);
		editor.commit();
	}

	/**
	 * Returns defVal when the key is absent; the string variant below returns an empty string
	 * instead.
	 */
	public boolean getPrefs(String key, boolean defVal) {
		SharedPreferences prefs = getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		return prefs.getBoolean(key, defVal);
	}

	public void savePrefs(String key, String saveVal) {
		SharedPreferences sharedpreferences = getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString(key, saveVal);
		editor.commit();
	}

	public String getPrefs(String key) {
		SharedPreferences prefs = getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		return prefs.getString(key, "");
	}
}
