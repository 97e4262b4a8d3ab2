/*
 * Lists the article topics for one tab. The tab comes from the "selectedTabIndex" argument and is
 * also used as the type filter. On the first load, before the "has_article_topic" flag is set, it
 * empties both tables, fetches the topic array with Volley, parses it with Jackson, stores each
 * topic, fills the list and sets the flag. Later loads read only from the database. Tapping a row
 * opens ArticleListActivity with the topic's id, name and tab.
 */
package com.zenlavel.jscan.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.zenlavel.jscan.AppConstants;
import com.zenlavel.jscan.ArticleListActivity;
import com.zenlavel.jscan.MainActivity;
import com.zenlavel.jscan.custom.adapter.ArticleTopicListAdapter;
import com.zenlavel.jscan.database.MyDBAdapter;
import com.zenlavel.jscan.entity.ArticleTopic;

import java.io.IOException;
import java.util.ArrayList;

public class ArticleTopicFragment extends Fragment {

	private static final String TAG = "ArticleTopicFragment";

	private Context context;

	private ListView lvArticleTopicList;

	private ProgressDialog pd;

	private RequestQueue requestQueue;

	private MyDBAdapter dbAdapter;

	private MyApplication myApp;

	/**
	 * 1 shows imgDiab and any other value shows imgCard. setAdapter turns this value into the type
	 * string that filters topics.
	 */
	private int selectedTabIndex = 1;

	private ImageView imgCard, imgDiab;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getInt returns 0 when the key is absent, which replaces the default of 1, selects
		// imgCard and filters on type "0". A missing arguments Bundle throws.
		selectedTabIndex = getArguments().getInt("selectedTabIndex");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_article_topic, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		context = getActivity();
		lvArticleTopicList = (ListView) view
				.findViewById(R.id.lvArticleTopicList);
		imgDiab = (ImageView) view.findViewById(R.id.imgDiab);
		imgCard = (ImageView) view.findViewById(R.id.imgCard);
		myApp = MyApplication.getInstance();
		dbAdapter = myApp.getDataBaseAdapter();
		// A new queue is made for each view. onDestroyView stops it, so responses for a destroyed
		// view are not delivered.
		requestQueue = Volley.newRequestQueue(context);
		getArticleTopicList();
		if (selectedTabIndex == 1) {
			imgDiab.setVisibility(View.VISIBLE);
			imgCard.setVisibility(View.GONE);
		} else {
			imgDiab.setVisibility(View.GONE);
			imgCard.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The next onViewCreated starts a new queue, so this one's threads are stopped with the view.
		requestQueue.stop();
	}

	private void getArticleTopicList() {
		// The flag is set only after a successful parse. If the request fails or parsing throws,
		// the next view creation deletes the tables and fetches again.
		if (myApp.getPrefs("has_article_topic", false)) {
			setAdapter();
		} else {
			// Both tables are emptied before the fetch, so the inserts that follow start on empty
			// tables. Article rows are removed as well.
			dbAdapter.deleteAllArticleTopics();
			dbAdapter.deleteAllArticles();
			pd = ProgressDialog.show(context, "", "Getting Article topics");
			StringRequest myReq = new StringRequest(Request.Method.GET,
					AppConstants.REQUEST_URL + "api/magazinelist",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							Log.d("Success Response: ", response);
							pd.dismiss();
							ObjectMapper mappper = new ObjectMapper();
							try {
								ArticleTopic[] articleTopicArray = mappper
										.readValue(response,
												ArticleTopic[].class);
								// A failed insert, such as a duplicate journal_id, does not stop
								// the loop; the remaining topics are still stored.
								for (ArticleTopic articleTopic : articleTopicArray) {
									dbAdapter.insertArticleTopic(articleTopic);
								}
								// The list is filled before the flag is saved. The flag is not per
								// tab, so once it is set, every tab reads from the database.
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
							// On error the list stays without an adapter and the flag stays false,
							// so the fetch repeats on the next view creation.
							pd.dismiss();
							if (error.networkResponse != null) {
								Log.d("Error Response code: ", ""
										+ error.networkResponse.statusCode);
							}
						}
					}) {
			};
			// Add the request to the queue
			requestQueue.add(myReq);
		}
	}

	private void setAdapter() {
		final ArrayList<ArticleTopic> topicList = dbAdapter
				.getAllArticleTopics("" + selectedTabIndex);
		ArticleTopicListAdapter adapter = new ArticleTopicListAdapter(topicList);
		lvArticleTopicList.setAdapter(adapter);
		lvArticleTopicList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent i = new Intent(getActivity(),
								ArticleListActivity.class);
						// Indexes the same list object the adapter shows, so a position maps
						// directly to the tapped topic.
						ArticleTopic data = topicList.get(position);
						i.putExtra("JOURNAL_ID", data.getJournal_id());
						i.putExtra("JOURNAL_NAME", data.getJournal_name());
						i.putExtra("TAB", selectedTabIndex);
						startActivity(i);
					}
				});
	}

	/**
	 * Writes to the MainActivity.PREFS file. commit writes synchronously. getActivity must be
	 * non-null, so the fragment has to be attached.
	 */
	public void savePrefs(String key, boolean value) {
		SharedPreferences sharedpreferences = getActivity()
				.getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor;
		editor = sharedpreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public boolean getPrefs(String key, boolean defaultValue) {
		SharedPreferences prefs = getActivity().getSharedPreferences(
				MainActivity.PREFS, Context.MODE_PRIVATE);
		return prefs.getBoolean(key, defaultValue);
	}

	public void savePrefs(String key, String value) {
		SharedPreferences sharedpreferences = getActivity()
				.getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor;
		editor = sharedpreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Returns "" when the key has no stored string.
	 */
	public String getPrefs(String key) {
		SharedPreferences prefs = getActivity().getSharedPreferences(
				MainActivity.PREFS, Context.MODE_PRIVATE);
		return prefs.getString(key, "");
	}
}
