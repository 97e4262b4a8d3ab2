/*
 * Login screen for the app. If the saved login flag is set, it passes straight to the topic list;
 * otherwise it binds the form and waits for the login button. A click checks the fields in a fixed
 * order and marks only the first one that fails. When all checks pass, the values go into
 * postParams, which doLogin posts as form fields to the sign-in endpoint. A reply whose signedin
 * value is "true" stores the login flag and email and opens the topic list, while any other value
 * is shown as a toast.
 */
package com.zenlavel.jscan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.zenlavel.arogya.R;
import com.zenlavel.jscan.custom.view.RegularButton;
import com.zenlavel.jscan.custom.view.RegularEditText;
import com.zenlavel.jscan.entity.LoginResponse;
import com.zenlavel.utils.GsonRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class MainActivity extends Activity implements View.OnClickListener {
	private ProgressDialog pd;
	private Context context;
	private RegularEditText etName, etPassword, etOTID, etPhone, etEmail;
	private RegularButton btnLogIn;
	private RequestQueue requestQue;
	private Map<String, String> postParams;
	private String tag = "MainActivity";
	private static final String ERROR_REQUIRED = "Required";
	private static final String ERROR_EMAIL = "Invalid Email";
	private static final String ERROR_PASS = "Invalid Password";
	private static final String EMAIL_REGEX = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
	/**
	 * Name of the preferences file that holds the login flag and email; ArticleTopicActivity opens
	 * the same file through this field.
	 */
	public static String PREFS = "login_preffs";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		context = this;

		// Keeps the soft keyboard from opening on its own when the form appears.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// When already logged in, the views are never bound and no click listener is set, so this
		// activity finishes and back from the topic list does not return to a dead login form.
		if (getPrefs("logged_in", false)) {
			Intent i = new Intent(context, ArticleTopicActivity.class);
			startActivity(i);
			finish();
		} else {

			// onClick and doLogin use the queue and these views, which are set only on this
			// branch.
			requestQue = Volley.newRequestQueue(context);

			etName = (RegularEditText) findViewById(R.id.etName);
			etPhone = (RegularEditText) findViewById(R.id.etPhoneNumber);
			etEmail = (RegularEditText) findViewById(R.id.etEmailId);
			etPassword = (RegularEditText) findViewById(R.id.etPassword);
			etOTID = (RegularEditText) findViewById(R.id.etOTID);
			btnLogIn = (RegularButton) findViewById(R.id.btnLogIn);

			btnLogIn.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {

		// A fresh map on each click. The checks below run in order and stop at the first failure,
		// so each click flags at most one field.
		postParams = new HashMap<String, String>();

		// All five fields are trimmed, so input made only of spaces counts as empty.
		String name = etName.getText().toString().trim();
		String password = etPassword.getText().toString().trim();
		String otid = etOTID.getText().toString().trim();
		String emailId = etEmail.getText().toString().trim();
		String mobileNo = etPhone.getText().toString().trim();

		/* Check required fields */
		if (name.length() == 0) {
			etName.setError(getError(ERROR_REQUIRED));
		}else if(password.length() == 0){
			etPassword.setError(getError(ERROR_REQUIRED));
		} else if(!password.equalsIgnoreCase("Lupisulin")){
			// The password is present but does not equal the fixed value, compared ignoring case;
			// the trimmed text as typed is what gets posted.
			etPassword.setError(getError(ERROR_PASS));
		} else if (otid.length() == 0) {
			etOTID.setError(getError(ERROR_REQUIRED));
		}  else {
			
			int otidInt = -1;
			try {
				otidInt = Integer.parseInt(otid);
			} catch (NumberFormatException e) {
				// Not a number, or too long: left at -1, so it is flagged as a wrong OTID.
			}
			// The range is inclusive: 20000 and 30000 pass, while 19999 or 30001 gets the Wrong
			// OTID error. Email and phone are checked only after the OTID passes.
			if(otidInt >= 20000 && otidInt <= 30000){
				
				if (emailId.length() == 0) {
					etEmail.setError(getError(ERROR_REQUIRED));
				} else if (!Pattern.matches(EMAIL_REGEX, emailId)) {
					etEmail.setError(getError(ERROR_EMAIL));
				}else if (mobileNo.length() == 0) {
					etPhone.setError(getError(ERROR_REQUIRED));
				} else {
					/* Passed all validation checks, now create post parameters */
					postParams.clear();
					postParams.put("username", name);
					postParams.put("password", password);
					// The OTID is posted as the original text, not as the parsed number.
					postParams.put("otid", otid);
					postParams.put("emailid", emailId);
					postParams.put("mobileno", mobileNo);
					
					doLogin();
				} 
			}else{
				etOTID.setError(getError("Wrong OTID"));
			}
		}
	}

	/*
	 * Login api
	 */
	public void doLogin() {

		// Shown before queuing and dismissed in both callbacks, so the form is covered until the
		// server answers or the request fails.
		pd = ProgressDialog.show(context, "", "Logging in");

		GsonRequest<LoginResponse> jsObjRequest = new GsonRequest<LoginResponse>(
				Request.Method.POST, AppConstants.REQUEST_URL + "api/signin",
				LoginResponse.class, null, postParams,
				new Response.Listener<LoginResponse>() {
					@Override
					public void onResponse(LoginResponse response) {
						pd.dismiss();
						Log.v(tag, "" + response.getSignedin());
						// Compared with "true" ignoring case; any other value becomes the toast
						// text.
						if (response.getSignedin().equalsIgnoreCase("true")) {
							savePrefs(
									"logged_in", true);
							savePrefs("email",
									etEmail.getText().toString().trim());
							// This activity is not finished here, unlike the logged-in path in
							// onCreate.
							startActivity(new Intent(context, ArticleTopicActivity.class));
						} else {
							Toast.makeText(context, response.getSignedin(),
									Toast.LENGTH_LONG).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A failed request only closes the dialog; no message is shown and the
						// form keeps its input.
						pd.dismiss();
					}
				}, context);
		requestQue.add(jsObjRequest);
	}

	private SpannableStringBuilder getError(String error) {
		// The span covers the whole message, from index 0 to its length, so all of the error text
		// takes the green color.
		ForegroundColorSpan fgcSpan = new ForegroundColorSpan(getResources()
				.getColor(R.color.green));
		SpannableStringBuilder ssBuilder = new SpannableStringBuilder(error);
		ssBuilder.setSpan(fgcSpan, 0, error.length(), 0);
		return ssBuilder;
	}

	public void savePrefs(String key, boolean value) {

		SharedPreferences sharedpreferences = getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putBoolean(key, value);
		// commit writes synchronously, so the flag is stored before the topic list opens and is
		// seen by onCreate on the next launch.
		editor.commit();
	}

	public boolean getPrefs(String key, boolean defValue) {
		SharedPreferences sharedpreferences = getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);

		return sharedpreferences.getBoolean(key, defValue);
	}

	public void savePrefs(String key, String value) {

		SharedPreferences sharedpreferences = getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public String getPrefs(String key) {
		SharedPreferences sharedpreferences = getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		// A missing key returns the empty string.
		return sharedpreferences.getString(key, "");
	}
}
