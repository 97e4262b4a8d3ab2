/*
 * Lists a journal's articles from the local database and fetches them from the server the first
 * time that journal is opened. The list is filled from the database at once. Then getArticleList
 * either relies on a saved per-journal flag or downloads the article array, stores each row with
 * dbAdapter and rebuilds the list. Tapping an article starts ArticleRequestActivity with its id,
 * title and the journal name. The TAB extra picks which of two header images is shown.
 */
package com.zenlavel.jscan;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonParseException;
import com.zenlavel.arogya.MyApplication;
import com.zenlavel.arogya.R;
import com.zenlavel.jscan.custom.adapter.ArticleListAdapter;
import com.zenlavel.jscan.custom.view.RegularTextView;
import com.zenlavel.jscan.database.MyDBAdapter;
import com.zenlavel.jscan.entity.Article;

import java.io.IOException;
import java.util.ArrayList;

public class ArticleListActivity extends ActionBarActivity {

	private String journalId = "",journalName ="";
	private ListView lvArticleList;
	private String[] article = new String[] {
			"The Importance of the Liver in Insulin Replacement Therapy in Insulin-Deficient Diabetes",
			"Amyloid and the Macrophage: It’s All About Local Production of IL-1β",
			"MicroRNAs Emerge as Modulators of NAD+-Dependent Energy Metabolism in Skeletal Muscle",
			"Diabetes Improvement Following Roux-en-Y Gastric Bypass: Understanding Dynamic Changes in Insulin Secretion and Action",
			"The DCCT/EDIC Study: Epigenetic Clues After Three Decades"

	};
	protected static final String tag = "ArticleListActivity";
	private RequestQueue requestQueue;
	private ProgressDialog pd;
	private MyApplication myApp;
	private MyDBAdapter dbAdapter;
	private ImageView imgDiab,imgCard;
	private RegularTextView tvTitle;
	private int selectedTabIndex = 1;
	private Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_list);
		// All three extras are read from getExtras(), so the starting Intent must carry extras; a
		// missing TAB reads as 0.
		journalId = getIntent().getExtras().getString("JOURNAL_ID");
		journalName = getIntent().getExtras().getString("JOURNAL_NAME");
		selectedTabIndex = getIntent().getExtras().getInt("TAB");
		context = this;
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(journalName);
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.green)));
		imgDiab = (ImageView) findViewById(R.id.imgDiab);
		imgCard = (ImageView) findViewById(R.id.imgCard);
		requestQueue = Volley.newRequestQueue(this);
		myApp = MyApplication.getInstance();
		dbAdapter = myApp.getDataBaseAdapter();
		lvArticleList = (ListView) findViewById(R.id.lvArticleList);

		// The first setAdapter shows whatever is already stored, possibly an empty list, while the
		// request below may still be running.
		setAdapter();
		getArticleList(""+journalId);
		// Only TAB 1 shows imgDiab; any other value, such as 2, or 0 when TAB is missing, shows
		// imgCard.
		if(selectedTabIndex == 1){
			imgDiab.setVisibility(View.VISIBLE);
			imgCard.setVisibility(View.GONE);
		}else{
			imgDiab.setVisibility(View.GONE);
			imgCard.setVisibility(View.VISIBLE);
		}
	}
	
	private void getArticleList(String journalId) {
		// Articles of a journal are downloaded only once, then served from the database
		if(myApp.getPrefs("Article id:"+journalId, false)){
			setAdapter();
		}else{
			
		
		pd = ProgressDialog.show(context, "", "Requesting Article List");
		// GET on REQUEST_URL + "api/articlelist/" + journalId; the response body is expected to be
		// a JSON array of Article objects.
		StringRequest request = new StringRequest(Request.Method.GET,AppConstants.REQUEST_URL + "api/articlelist/" + journalId,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.d("Success Response: ", response);
						pd.dismiss();
						ObjectMapper mappper = new ObjectMapper();
						Article[] articleArray;
						try {
							articleArray = mappper.readValue(response, Article[].class);
							for (Article a : articleArray) {
								
								dbAdapter
										.insertArticle(a);
							}
							// The flag is saved only after every article has been inserted without
							// a parsing exception. A failed parse leaves it unset, so the next
							// opening requests the list again.
							myApp.savePrefs("Article id:"+journalId, true);
						} catch (JsonParseException e) {
							e.printStackTrace();
						} catch (JsonMappingException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						// Runs whether or not parsing succeeded, re-reading the database so the
						// list shows what was stored.
						setAdapter();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// On failure only the dialog is closed and the status code logged. The
						// list keeps its database contents and the flag stays unset, so a later
						// visit retries.
						pd.dismiss();
						if (error.networkResponse != null) {
							Log.d("Error Response code: ",
									error.networkResponse.statusCode + "");
						}

					}
				}) {

		};
		requestQueue.add(request);
		}
	}

	private void setAdapter() {
		// Each call queries the database afresh and installs a new adapter and click listener. The
		// listener closes over this same articleList, so a tapped position indexes the rows
		// actually on screen.
		final ArrayList<Article> articleList = dbAdapter
				.getAllArticlesForJournal(journalId);
		ArticleListAdapter adapter = new ArticleListAdapter(articleList);
		lvArticleList.setAdapter(adapter);
		lvArticleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(ArticleListActivity.this,
						ArticleRequestActivity.class);
				// These extra names are the ones ArticleRequestActivity reads.
				i.putExtra("ARTICLE_ID", articleList.get(position).getId());
				i.putExtra("ARTICLE_TITLE", articleList.get(position).getTitle());
				i.putExtra("JOURNAL_NAME", journalName);
				startActivity(i);

			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action bar's home button simply finishes this screen.
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
