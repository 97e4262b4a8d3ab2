/*
 * Shows the list of article topics as the screen after login, with an action bar title giving an
 * issue number and month worked out from today's date. On creation it reads topics from the local
 * database when a stored flag says they were fetched before. Otherwise it clears the stored topics
 * and articles, downloads the topic list as JSON, saves each topic and then binds the list.
 * Tapping a topic opens ArticleListActivity with that topic's journal id and name. The preference
 * helpers read and write the same preferences file that MainActivity uses for its login state.
 */
package com.zenlavel.jscan;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenlavel.arogya.MyApplication;
import com.zenlavel.arogya.R;
import com.zenlavel.jscan.custom.adapter.ArticleTopicListAdapter;
import com.zenlavel.jscan.database.MyDBAdapter;
import com.zenlavel.jscan.entity.ArticleTopic;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ArticleTopicActivity extends ActionBarActivity {
	protected static final String tag = "ArticleTopicActivity";
	private static String IS_REGISTERED_FOR_NOTIFICATION = "notification registered"; 
	private Context context;
	private MyDBAdapter dbAdapter;
	private MyApplication myApp;
	private ListView lvArticleTopicList;
	private RequestQueue requestQueue;
	private ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_article_topic);
		context = this;
		getSupportActionBar().setTitle(getTopTitle());
		
		lvArticleTopicList = (ListView) findViewById(R.id.lvArticleTopicList);
		myApp = MyApplication.getInstance();
		dbAdapter = myApp.getDataBaseAdapter();

		// Created before getArticleTopicList runs, because the fetch path queues its request on
		// this queue.
		requestQueue = Volley.newRequestQueue(this);
		getArticleTopicList();
	}

	private void getArticleTopicList() {
		// The flag is saved only after a response parses and is stored, so a failed or unparsable
		// fetch leaves it false and the download is tried again on the next creation.
		if (myApp.getPrefs("has_article_topic", false)) {
			setAdapter();
		} else {
			// Clearing both tables first means the inserted rows are exactly the downloaded
			// topics, with no articles left over from an earlier set.
			dbAdapter.deleteAllArticleTopics();
			dbAdapter.deleteAllArticles();
			pd = ProgressDialog.show(context, "", "Getting Article topics");
			StringRequest stringRequest = new StringRequest(Request.Method.GET,
					AppConstants.REQUEST_URL + "api/magazinelist",
					new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							Log.d("Success Response: ", response);
							// Dismissed before parsing, so on a parse exception the dialog is
							// already gone and the list stays empty until a later fetch succeeds.
							pd.dismiss();
							ObjectMapper mappper = new ObjectMapper();
							try {
								// The body must be a JSON array, and each element maps to one
								// ArticleTopic; an empty array stores nothing but still binds an
								// empty list and sets the flag.
								ArticleTopic[] articleTopicArray = mappper
										.readValue(response,
												ArticleTopic[].class);
								for (ArticleTopic t : articleTopicArray) {
									dbAdapter.insertArticleTopic(t);
								}
								setAdapter();
								myApp.savePrefs("has_article_topic", true);
							} catch (JsonParseException e) {
								e.printStackTrace();
							} catch (JsonMappingException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							pd.dismiss();
							// Volley gives no networkResponse for failures such as timeouts or no
							// connection, so the status code is logged only when the server
							// answered.
							if (error.networkResponse != null) {
								Log.d("Error Response code: ", ""
										+ error.networkResponse.statusCode);
							}
						}
					}) {
			};
			requestQueue.add(stringRequest);
		}
	}
	
	private void setAdapter() {
		// topicList is final so that the click listener indexes the same list the adapter was
		// built from, which keeps the tapped position and the topic in step.
		final ArrayList<ArticleTopic> topicList = dbAdapter
				.getAllArticleTopics();
		ArticleTopicListAdapter adapter = new ArticleTopicListAdapter(topicList);
		lvArticleTopicList.setAdapter(adapter);
		lvArticleTopicList.setOnItemClickListener(new AdapterView.OnItemClickListener() { // Click Listener to each item in list
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						Intent i = new Intent(ArticleTopicActivity.this,
								ArticleListActivity.class);
						ArticleTopic topic = topicList.get(position);
						i.putExtra("JOURNAL_ID", topic.getJournal_id());
						i.putExtra("JOURNAL_NAME", topic.getJournal_name());
						startActivity(i);
					}
				});
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action bar's home item closes this screen, returning to whatever activity lies below
		// it.
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Builds "MedScan | Issue N | Month". Issues count months from the base year y and zero-based
	 * month index m, and a new issue starts on day reqDate of each month; before that day the
	 * previous month's issue number and name are used.
	 */
	public String getTopTitle(){
    	Calendar c = Calendar.getInstance();   
    	int y=2014,todayYear=0;
    	int m=7,todayMonth=0,todayDate=0,reqInnerMonth=0;
    	String monthName = null;
    	
    	int reqDate=7;
    	
    	todayMonth = c.get(Calendar.MONTH);
        todayDate = c.get(Calendar.DATE);
        todayYear = c.get(Calendar.YEAR);
        
        // Example: on 10 March 2015, todayMonth is 2, so 2 + 2 - 7 + 12 = 9 with the name March;
        // on 3 March 2015 the else branch gives 1 + 2 - 7 + 12 = 8 with the name February.
        if(todayDate >=reqDate){
        	reqInnerMonth = 2 + todayMonth - m + (todayYear - y) * 12;
        	
        	monthName = c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US);
        }else{
        	reqInnerMonth = 1 + todayMonth - m + (todayYear - y) * 12;
        	
        	// In January this sets month -1, which the lenient default Calendar rolls to December
        	// of the year before; the day is below 7 here, so no previous month is too short for
        	// it.
        	c.set(Calendar.MONTH, todayMonth-1);
            monthName = c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US);
        }

        Log.v(tag, "Date month "+todayMonth+" date "+todayDate+"year "+todayYear);
        
        String title = "MedScan | Issue "+reqInnerMonth+" | "+monthName;
		return title;
    }
	
	/**
	 * commit writes synchronously, so the value is stored before this returns.
	 */
	public void savePrefs(String key, boolean value) {

		SharedPreferences sharedpreferences = getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public boolean getPrefs(String key, boolean defValue) {
		SharedPreferences sharedpreferences = getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE);

		return sharedpreferences.getBoolean(key, defValue);
	}

	public void savePrefs(String key, String value) {

		SharedPreferences sharedpreferences = getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public String getPrefs(String key) {
		SharedPreferences sharedpreferences = getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE);
		// An absent key reads as the empty string, not null.
		return sharedpreferences.getString(key, "");
	}
}
