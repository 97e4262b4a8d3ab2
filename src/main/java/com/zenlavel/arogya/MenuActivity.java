/*
 * Shows the app's main menu: each tile either opens another screen of the app or, for a web
 * reference, checks connectivity, asks for confirmation and then opens the page in a browser. On
 * creation it hides the action bar and builds one Volley queue that both network calls share.
 * Until the server accepts them, it also posts the saved signup details each time the screen is
 * created. It starts DataService and fetches a Google Cloud Messaging id in the background, then
 * posts that id to the server. Whether that registration succeeded is stored as a boolean in the
 * MainActivity.PREFS preferences through savePrefs.
 */
package com.zenlavel.arogya;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.zenlavel.calculator.Calculator;
import com.zenlavel.conference.ConferenceDetail;
import com.zenlavel.dietchart.DietChartActivity;
import com.zenlavel.favorite.FavoriteActivity;
import com.zenlavel.guidelines.GuidelineActivity;
import com.zenlavel.insulininjection.InsulinActivity;
import com.zenlavel.jscan.AppConstants;
import com.zenlavel.jscan.MainActivity;
import com.zenlavel.jscan.entity.NotificationResponse;
import com.zenlavel.utils.BaseActionBarActivity;
import com.zenlavel.utils.GsonRequest;

import java.io.IOException;
import java.util.HashMap;

public class MenuActivity extends BaseActionBarActivity {

	private LinearLayout btnGuideLine;
	private LinearLayout btnMedCalculator;
	private LinearLayout btnDietChat;
	private LinearLayout btnDrugInteraction;
	private LinearLayout btnMedicalDictionary, btnMedscan;
	private LinearLayout btnDrugInformation;
	private LinearLayout btnInsulinInjection;
	private LinearLayout btnFav;
	private LinearLayout btnConf;
	private final static String DRUGINTERCATION_CLICKED = "DRUGINTERCATION_CLICKED";
	/**
	 * Key of the logged-in flag that sendLoginData checks before posting and that only its success
	 * listener sets to true.
	 */
	public static String IS_LOGGED_IN = "logged_in";
	public static final String ANALYTIC_TIME_STAMP = "analyticTimeStamp";
	private String tag = "MenuActivity";
	private RequestQueue requestQueue;
	/**
	 * Text of the confirm dialog shown before each external link; the browser is opened only from
	 * that dialog's listener.
	 */
	private static final String REDIRECT_MESSAGE = "You will be redirected to a new site for the required info";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Requested before setContentView, because window features cannot be changed once content
		// has been added.
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_menu);
		// Created before sendLoginData, which adds its request to this queue; sendNotificationId
		// later reuses the same queue.
		requestQueue = Volley.newRequestQueue(this);
		sendLoginData();

		// DataService is started every time this screen is created; context is a field inherited
		// from the base activity.
		Intent i = new Intent(context, DataService.class);
		context.startService(i);
		// Returns at once because registration runs in an AsyncTask; the id is sent later from
		// onPostExecute on the main thread.
		registerForNotification();

	}

	/**
	 * Binds each menu tile to its action: local screens open directly, while the three
	 * web-reference tiles go through isConnected and a confirm dialog first.
	 */
	@Override
	protected void setUpViews() {

		btnGuideLine = (LinearLayout) findViewById(R.id.btnGuideLine);
		btnGuideLine.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				MenuActivity.this.startActivity(new Intent(context,
						GuidelineActivity.class));
			}
		});

		btnMedCalculator = (LinearLayout) findViewById(R.id.btnMedCalculator);
		btnMedCalculator.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				MenuActivity.this.startActivity(new Intent(context,
						Calculator.class));

			}
		});

		btnDietChat = (LinearLayout) findViewById(R.id.btnDietChat);
		btnDietChat.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				MenuActivity.this.startActivity(new Intent(context,
						DietChartActivity.class));

			}
		});

		btnFav = (LinearLayout) findViewById(R.id.btnFav);
		btnFav.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				MenuActivity.this.startActivity(new Intent(context,
						FavoriteActivity.class));

			}
		});

		btnMedicalDictionary = (LinearLayout) findViewById(R.id.btnMedicalDictionary);
		btnMedicalDictionary.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				
				// When offline, only a message is shown, and no dialog or browser intent is
				// created.
				if (isConnected()) {
					alert(REDIRECT_MESSAGE,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									openUrlInBrowser("http://www.nlm.nih.gov/medlineplus/mplusdictionary.html");
								}
							});
				} else {
					alert("No Internet connection");
				}
			}
		});

		// Uses the same connectivity-then-confirm flow as the dictionary tile, with a different
		// page.
		btnDrugInteraction = (LinearLayout) findViewById(R.id.btnDrugInteraction);
		btnDrugInteraction.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				if (isConnected()) {
					alert(REDIRECT_MESSAGE,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									openUrlInBrowser("http://reference.medscape.com/drug-interactionchecker");
								}
							});
				} else {
					alert("No Internet connection");
				}

			}
		});
		btnDrugInformation = (LinearLayout) findViewById(R.id.btnDrugInformation);
		btnDrugInformation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				if (isConnected()) {
					alert(REDIRECT_MESSAGE,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									openUrlInBrowser("http://druginfo.nlm.nih.gov/drugportal/drugportal.jsp");
								}
							});
				} else {
					alert("No Internet connection");
				}

			}
		});

		btnInsulinInjection = (LinearLayout) findViewById(R.id.btnInsulinInjection);
		btnInsulinInjection.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, InsulinActivity.class));

			}
		});

		btnMedscan = (LinearLayout) findViewById(R.id.btnMedscan);
		btnMedscan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MenuActivity.this,
						MainActivity.class);
				startActivity(intent);
			}
		});

		btnConf = (LinearLayout) findViewById(R.id.btnConf);
		btnConf.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MenuActivity.this,
						ConferenceDetail.class);
				startActivity(intent);
			}
		});

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Returning true for the menu key consumes it, so the base handling never runs for that key;
	 * every other key falls through to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		// for all other keys, check normally.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds an ACTION_VIEW intent so that whichever app handles the URL scheme opens the page; if
	 * no app can handle it, startActivity throws ActivityNotFoundException.
	 */
	private void openUrlInBrowser(String url) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}

	/**
	 * Posts the signup details that LandingActivity saved to SIGNUP_URL, unless the logged-in flag
	 * is already true. Only the success listener sets the flag, and the error listener does
	 * nothing, so a failed post is sent again on the next onCreate.
	 */
	private void sendLoginData() {

		if (!getSavedBoolean(IS_LOGGED_IN, false)) {

			HashMap<String, String> postParams = new HashMap<String, String>();

			postParams.put("name", getSavedString(LandingActivity.NAME));
			postParams.put("mobileno",
					getSavedString(LandingActivity.MOBILE_NO));
			postParams.put("emailid",
					getSavedString(LandingActivity.EMAIL_AD));
			postParams.put("state", getSavedString(LandingActivity.STATE));
			postParams.put("district",
					getSavedString(LandingActivity.DISTRICT));
			postParams
					.put("loginid", getSavedString(LandingActivity.LOGIN_ID));
			postParams.put("password", getSavedString(LandingActivity.PASS));

			GsonRequest<SignupResponse> jsObjRequest = new GsonRequest<SignupResponse>(
					Method.POST,
					AppConstants.SIGNUP_URL,
					SignupResponse.class, null, postParams,
					new Response.Listener<SignupResponse>() {
						@Override
						public void onResponse(SignupResponse response) {
							Log.v(tag, "" + response);

							// Any response that parses counts as success here; its contents are
							// only logged, never checked.
							saveBoolean(IS_LOGGED_IN, true);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
						}
					}, context);

			requestQueue.add(jsObjRequest);

		}

	}

	/**
	 * GoogleCloudMessaging.register blocks on the network, so it runs in doInBackground. On
	 * IOException the task returns the literal "Failed", which onPostExecute compares against to
	 * tell a failure from a real id.
	 */
	private void registerForNotification() {

		new AsyncTask<Void, Void, String>() {
			String regId;

			@Override
			protected String doInBackground(Void... params) {
				try {
					regId = GoogleCloudMessaging.getInstance(context).register(
							"YOUR_GCM_SENDER_ID");
					Log.v(tag, "Not id" + regId);
				} catch (IOException e) {
					e.printStackTrace();
					return "Failed";
				}

				return regId;

			}

			@Override
			protected void onPostExecute(String regId) {
				// A result of "Failed" sets the notification flag to false and sends nothing; any
				// other string is posted as the id.
				if (regId.equals("Failed"))
					savePrefs(IS_REGISTERED_FOR_NOTIFICATION, false);
				else
					sendNotificationId(regId);
			}
		}.execute();

	}

	/**
	 * Posts the id with a fixed device label to REQUEST_URL plus api/sendnotid. The flag becomes
	 * true only when the parsed response reports success. A network or parse error sets it to
	 * false, and an unsuccessful body leaves it unchanged.
	 */
	private void sendNotificationId(String regId) {
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("device", "appNameAndroid");
		params.put("notificationId", regId);

		Log.d("MenuActivity", "PUSH TOKEN " + regId);
		GsonRequest<NotificationResponse> request = new GsonRequest<NotificationResponse>(
				Method.POST, AppConstants.REQUEST_URL + "api/sendnotid",
				NotificationResponse.class, null, params,
				new Listener<NotificationResponse>() {

					@Override
					public void onResponse(NotificationResponse response) {
						Log.d("MenuActivity", "PUSH TOKEN " + response);
						if (response.isSuccess()) {
							Log.v(tag, "NotificationResponse"
									+ response.isSuccess());
							savePrefs(IS_REGISTERED_FOR_NOTIFICATION, true);
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

						Log.d("MenuActivity", "PUSH TOKEN " + error);
						savePrefs(IS_REGISTERED_FOR_NOTIFICATION, false);
					}
				}, context);
		requestQueue.add(request);
	}

	/**
	 * Key of the notification-registration flag, which savePrefs stores in the MainActivity.PREFS
	 * file rather than through the base class's saveBoolean.
	 */
	private static String IS_REGISTERED_FOR_NOTIFICATION = "notification registered";

	/**
	 * Each save opens the MainActivity.PREFS file and writes with commit, which blocks until the
	 * value is stored, unlike apply.
	 */
	public void savePrefs(String name, boolean value) {
		SharedPreferences sharedpreferences = getSharedPreferences(MainActivity.PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putBoolean(name, value);
		editor.commit();
	}

	/**
	 * Reads from the same file that savePrefs writes to, returning defValue when the key has never
	 * been saved.
	 */
	public boolean getPrefs(String name, boolean defValue) {
		SharedPreferences sharedpreferences = getSharedPreferences(MainActivity.PREFS,
				Context.MODE_PRIVATE);
		return sharedpreferences.getBoolean(name, defValue);
	}

	public void savePrefs(String name, String value) {
		SharedPreferences sharedpreferences = getSharedPreferences(MainActivity.PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString(name, value);
		editor.commit();
	}

	/**
	 * Returns the empty string when the key has never been saved.
	 */
	public String getPrefs(String name) {
		SharedPreferences sharedpreferences = getSharedPreferences(MainActivity.PREFS,
				Context.MODE_PRIVATE);
		return sharedpreferences.getString(name, "");
	}

}
