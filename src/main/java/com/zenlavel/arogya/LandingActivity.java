/*
 * Sign-up screen that collects name, mobile number, email, state, district, login id and password,
 * checks them, and stores them in the private ArogyaPrefs preferences. onCreate wires the views
 * and opens MenuActivity at once if a previous sign-up set SHOW_MENU. It then always loads states
 * from Database into the state spinner. Choosing a state reloads the district spinner from
 * Database for that state's id, so stateModel and stateNames must stay in the same order. A
 * successful verifyAndPass saves every field, sets SHOW_MENU and opens MenuActivity, so later
 * launches skip the form.
 */
package com.zenlavel.arogya;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenlavel.database.Database;
import com.zenlavel.utils.BaseActionBarActivity;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class LandingActivity extends BaseActionBarActivity
{
    private static final String EMAIL_MSG = "Invalid email";
    private static final String EMAIL_REGEX = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    private static final String NUMBER_MIN = "Min seven digits";
    private static final String REQUIRED_MSG = "Required";
    private static final String PASSWORD_WRONG = "Password Wrong";
    private static String tag = "LandingActivity";

    /**
     * Keys for the saved sign-up values in ArogyaPrefs; SHOW_MENU marks a completed sign-up.
     */
    public static String NAME = "name";
    public static String MOBILE_NO = "mobileNo";
    public static String EMAIL_AD = "emailAdd";
    public static String STATE = "state";
    public static String DISTRICT = "district";
    public static String LOGIN_ID = "loginId";
    public static String PASS = "password";
    public static String SHOW_MENU = "show_menu";
    private EditText edtName, edtMobileNo, edtEmailAddress;
    private EditText edtState, edtDistrict, edtLoginID, edtPassword;
    private Button btnSignUp;
    private Spinner spnState,spnDistrict;
    private Context context;

    private Database db;
    /**
     * These lists run in parallel: spinner position i in stateNames is stateModel.get(i), and the
     * same pairing holds for districts.
     */
    ArrayList<StateModel> stateModel = new ArrayList<>();
    ArrayList<DistrictModel> districtModel = new ArrayList<>();
    ArrayList<String> stateNames = new ArrayList<>();
    ArrayList<String> districtNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();
        setContentView(R.layout.activity_landing);

        context = this;

        Log.v(tag, "on create start");

        // Views are bound before stateSpinner runs, because it uses spnState and spnDistrict.
        setUpViews();
        Log.v(tag, "setup views");

        // The default is false, so a fresh install shows the form.
        if(getSavedBoolean(SHOW_MENU,false))
        {

            Intent i = new Intent(context,MenuActivity.class);
            startActivity(i);
        }
        // The form is filled in either case: back from the menu returns here.
        db = Database.getInstance(context);
        stateModel.clear();
        // The list returned by Database becomes the lookup that spinner positions index into.
        stateModel = db.getAllStates();

        stateNames.clear();
        // Names are added in stateModel order, keeping positions aligned for onItemSelected.
        for (StateModel state : stateModel)
        {
            stateNames.add(state.getStateName());
        }
        stateSpinner();
    }

    @Override
    protected void setUpViews()
    {
        edtName = (EditText) findViewById(R.id.edtName);
        edtMobileNo = (EditText) findViewById(R.id.edtMobileNo);
        edtEmailAddress = (EditText) findViewById(R.id.edtEmailAddress);
        spnState = (Spinner) findViewById(R.id.spnState);
        spnDistrict = (Spinner) findViewById(R.id.spnDistrict);
        edtLoginID = (EditText) findViewById(R.id.edtLoginID);
        edtPassword = (EditText) findViewById(R.id.edtPass);
        btnSignUp = (Button) findViewById(R.id.btnSignUp);

        btnSignUp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                verifyAndPass();
            }
        });
    }

    private void verifyAndPass()
    {

        String name = edtName.getText().toString().trim();
        String mobileNo = edtMobileNo.getText().toString().trim();
        String emailAdd = edtEmailAddress.getText().toString().trim();
        // The spinners' selected items supply the state and district text that gets saved.
        String state = spnState.getSelectedItem().toString();
        String district = spnDistrict.getSelectedItem().toString();
        String loginId = edtLoginID.getText().toString().trim();
        String password = edtPassword.getText().toString().trim();

        // Old errors are cleared first, so only the field failing on this click is marked.
        edtName.setError(null);
        edtMobileNo.setError(null);
        edtEmailAddress.setError(null);
        edtLoginID.setError(null);
        edtPassword.setError(null);

        // Checks run top to bottom and stop at the first failure, so at most one field shows an
        // error per click. For example, a trimmed mobile number of 5 characters gets NUMBER_MIN
        // even if the email is also invalid.
        if(name.length()==0)
        {
            edtName.setError(getError(REQUIRED_MSG));
        }
        else if (mobileNo.length() == 0)
        {
            edtMobileNo.setError(getError(REQUIRED_MSG));
        }
        else if (mobileNo.length() < 7)
        {
            edtMobileNo.setError(getError(NUMBER_MIN));
        }

        else if (emailAdd.length() == 0)
        {
            edtEmailAddress.setError(getError(REQUIRED_MSG));
        }
        else if (!Pattern.matches(EMAIL_REGEX, emailAdd))
        {
            edtEmailAddress.setError(getError(EMAIL_MSG));
        }
        else if (loginId.length() == 0)
        {
            edtLoginID.setError(getError(REQUIRED_MSG));
        }

      else if (password.length() == 0)
        {
            edtPassword.setError(getError(REQUIRED_MSG));
        }

       else if (!password.toLowerCase().equals("placeholder_password_1") && !password.toLowerCase().equals("placeholder_password_2"))
        {
            // Reached when the lower-cased password matches neither of the two fixed accepted
            // strings, so the check ignores case.
            edtPassword.setError(getError(PASSWORD_WRONG));
        }
        else
        {
            // Each save commits synchronously, so the values are written before MenuActivity
            // starts.
            saveString(NAME,name);
            saveString(MOBILE_NO, mobileNo);
            saveString(EMAIL_AD, emailAdd);
            saveString(STATE,state);
            saveString(DISTRICT,district);
            saveString(LOGIN_ID,loginId);
            saveString(PASS,password);
            // Setting SHOW_MENU makes onCreate open MenuActivity directly on later launches.
            saveBoolean(SHOW_MENU,true);

            Intent i = new Intent(context,MenuActivity.class);
            startActivity(i);
        }
    }

    @SuppressWarnings("unchecked")
    private void stateSpinner()
    {
        // The raw ArrayAdapter is why unchecked warnings are suppressed.
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, stateNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnState.setAdapter(adapter);

        Log.v(tag, stateNames.get(0) + " state names");

        // Spinner also reports its initial selection, so districts for the first state load
        // without user action.
        spnState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // position indexes stateModel because stateNames was built from it in the same
                // order.
                final StateModel selectedState = stateModel.get(position);

                districtNames.clear();
                districtModel.clear();

                // District names are cleared and rebuilt on each selection, so no names carry over
                // from a previous state.
                districtModel = db.getAllDistrict(selectedState.getStateId());

                Log.d(tag, "DISTRICTS " + districtModel.size());

                for (DistrictModel district : districtModel)
                {
                    districtNames.add(district.getDistrictName());
                }

                Log.d(tag, "DISTRICTS NAMES " + districtNames.size());

                ArrayAdapter distAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, districtNames);
                distAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // A new adapter replaces the old one, which resets the district selection to its
                // first entry.
                spnDistrict.setAdapter(distAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.landing, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void saveString(String name , String value)
    {
        // All four helpers use the same file name and MODE_PRIVATE, so values saved here are read
        // back by the getters below.
        SharedPreferences sharedpreferences = getSharedPreferences("ArogyaPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(name, value);
        // commit writes synchronously; its success result is ignored.
        editor.commit();
    }

    @Override
    public String getSavedString(String name)
    {
        SharedPreferences sharedpreferences = getSharedPreferences("ArogyaPrefs", Context.MODE_PRIVATE);
        // A missing key yields an empty string.
        return sharedpreferences.getString(name,"");
    }

    @Override
    public void saveBoolean(String name , boolean value)
    {
        SharedPreferences sharedpreferences = getSharedPreferences("ArogyaPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(name, value);
        editor.commit();
    }

    @Override
    public boolean getSavedBoolean(String name , boolean defValue)
    {
        SharedPreferences sharedpreferences = getSharedPreferences("ArogyaPrefs", Context.MODE_PRIVATE);
        // defValue is returned when the key has never been saved.
        return sharedpreferences.getBoolean(name , defValue);
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

}
