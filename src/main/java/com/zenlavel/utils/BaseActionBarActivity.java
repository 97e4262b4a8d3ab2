/*
 * Base for the app's action-bar screens: a subclass's setContentView(int) call wraps its layout in
 * a shared frame with a green action bar and a two-image banner, then calls setUpViews so the
 * subclass can wire its views. From onResume until onPause, a Handler moves the banner on every
 * five seconds. onPause stops the banner and saves one Analytics row holding the user's saved
 * profile strings, the action-bar title and the seconds since onCreate. Subclasses also get shared
 * helpers: several alert styles, a connectivity check, accessors over one preferences file,
 * text-span builders and opening a bundled PDF.
 */
package com.zenlavel.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlavel.arogya.LandingActivity;
import com.zenlavel.arogya.R;
import com.zenlavel.arogya.send;
import com.zenlavel.database.Analytics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BaseActionBarActivity extends ActionBarActivity {

    private String tag = BaseActionBarActivity.class.getSimpleName();

    private RelativeLayout rootView;
    private LinearLayout viewContainer;
    private ViewPager imgBrand;
    
    // Handlers for Auto-Sliding ViewPager
    private Handler handler;
    private Runnable animateViewPager;
    /**
     * Milliseconds before the first banner change and between later ones.
     */
    private static final long ANIM_VIEWPAGER_DELAY = 5000;
    private boolean stopSliding = false;

    protected Context context;

    private ActionBar actionBar;
    protected send restClient;
    
    /**
     * time1 is set only in onCreate, so after a pause and resume the next pause again counts from
     * creation; timeSpent is whole seconds, e.g. 125,900 ms gives 125.
     */
    private long timeSpent, time1, time2;
    private String activity_name;
    public static final String ANALYTIC_TIME_STAMP="analyticTimeStamp";
    private DateFormat dateFormat;
    /**
     * Reset to false on every pause before being saved with the row.
     */
    private boolean flag;
    private String name, mobile_no, email_id, district, state;
    Date date;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        context = this;
        time1 = System.currentTimeMillis();
    }

    @Override
    public void setContentView(int layoutResID) {

        // Needs a theme that supplies a support action bar; the same actionBar reference is read
        // again in onPause to name the screen.
        actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.green)));

        rootView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_base, null);
        viewContainer = (LinearLayout) rootView.findViewById(R.id.viewContainer);
        // Inflating against viewContainer without attaching gives the child layout params of the
        // container's type; addView then attaches it.
        View v = LayoutInflater.from(this).inflate(layoutResID, viewContainer, false);
        viewContainer.addView(v);

        imgBrand = (ViewPager) rootView.findViewById(R.id.imgBrand);
        // Two pages here, matching the size 2 that onResume passes to runnable.
        imgBrand.setAdapter(new ImageSliderAdapter(new int[] { R.drawable.home_screen_1, R.drawable.home_screen_2 }));

        // This is the View overload, so it does not re-enter this method.
        setContentView(rootView);

        // Runs after the frame is set, so subclasses can find their views by id.
        setUpViews();
    }

    protected abstract void setUpViews();
    
	public boolean isConnected() {
		// Uses the context field set in onCreate; returns true if any network reports CONNECTED,
		// and false when the service or its list is null.
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
    @Override
    protected void onResume() {
        super.onResume();
        runnable(2);// "2" is the total number of pages in ImageSliderAdapter Class
        // The loop reads imgBrand, so setContentView(int) must have run before the first tick;
        // runnable builds a fresh Handler and Runnable on each resume.
        handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);

    }
    
    
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        // The action-bar home button closes this screen rather than navigating elsewhere.
        if (item.getItemId() == android.R.id.home) {
            finish();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    protected void alert(String title, String desc, String value) {

        // Passes one description/value pair to DialogActivity, which shows them under the title.
        Intent i = new Intent(context, DialogActivity.class);
        i.putExtra(DialogActivity.DIALOG_TITLE, title);
        i.putExtra(DialogActivity.DIALOG_DESCRIPTION, desc);
        i.putExtra(DialogActivity.DIALOG_VALUE, value);
        startActivity(i);

    }
    
    protected void alert(String title, String desc, String value,String desc1, String value1,boolean isOk) {

        Intent i = new Intent(context, DialogActivity.class);
        i.putExtra(DialogActivity.DIALOG_TITLE, title);
        i.putExtra(DialogActivity.DIALOG_DESCRIPTION, desc);
        i.putExtra(DialogActivity.DIALOG_VALUE, value);
        i.putExtra(DialogActivity.DIALOG_DESCRIPTION_1, desc1);
        i.putExtra(DialogActivity.DIALOG_VALUE_1, value1);
        // When isOk is true, DialogActivity appends BMI and BSA units to value and value1.
        i.putExtra(DialogActivity.DIALOG_IS_BMI_BSA, isOk);
        startActivity(i);

    }
    // AlertDialog with only message and default OKOnClickListener will be invoked
    protected void alert(String message) {

        // The dialog can be cancelled, and its OK button only dismisses it.
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setMessage(message);

        // create the Ok button.
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alert.setCancelable(true);
        alert.show();

    }

    // AlertDialog with only message and  OKOnClickListener passed as parameter will be invoked 
    protected void alert(String message, DialogInterface.OnClickListener listener) {

        // Same as the one-argument alert, but the caller's listener handles the Ok press.
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setMessage(message);

        // create the Ok button.
        alert.setPositiveButton("Ok", listener);

        //set cancelable for AlertDialog.
        alert.setCancelable(true);

        alert.show();
    }


    // s = error message , return spannableStringBuilder 
    protected SpannableStringBuilder getError(String s) {

        // Colours the whole message from index 0 to s.length(), so s must not be null.
        ForegroundColorSpan fgcSpan = new ForegroundColorSpan(getResources().getColor(R.color.grid_green));
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(s);
        ssBuilder.setSpan(fgcSpan, 0, s.length(), 0);
        return ssBuilder;

    }

    public void saveBoolean(String name, boolean value) {

        // All the preference helpers share the private "ArogyaPrefs" file, and commit writes each
        // change before returning.
        SharedPreferences sharedpreferences = getSharedPreferences("ArogyaPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(name, value);
        editor.commit();
    }

    public boolean getSavedBoolean(String name, boolean defValue) {

        SharedPreferences sharedpreferences = getSharedPreferences("ArogyaPrefs", Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(name, defValue);

    }



    public void saveString(String name, String value) {

        SharedPreferences sharedpreferences = getSharedPreferences("ArogyaPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(name, value);
        editor.commit();
    }

    public String getSavedString(String name) {

        SharedPreferences sharedpreferences = getSharedPreferences("ArogyaPrefs", Context.MODE_PRIVATE);
        // Returns "" for a key that was never saved.
        return sharedpreferences.getString(name, "");

    }

    public void saveLong(String name, long value) {

        SharedPreferences sharedpreferences = getSharedPreferences("ArogyaPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putLong(name, value);
        editor.commit();
    }

    public long getSavedLong(String name) {

        SharedPreferences sharedpreferences = getSharedPreferences("ArogyaPrefs", Context.MODE_PRIVATE);
        // Returns 0 for a key that was never saved.
        return sharedpreferences.getLong(name, 0l);

    }


    /**
     * Copies the asset of that name into internal storage, then asks a viewer app to open it; a
     * missing asset throws IOException from open.
     */
    protected void openPdf(String pdfName) throws IOException,ActivityNotFoundException {

        AssetManager assetManager = getAssets();

        InputStream in = null;
        OutputStream out = null;


            File file = new File(getFilesDir(), pdfName);
                in = assetManager.open(pdfName);
                out = openFileOutput(file.getName(), Context.MODE_WORLD_READABLE);
                copyFile(in, out);
                in.close();
                in = null;
                out.flush();
                out.close();
                out = null;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Builds the same path as file, e.g. files dir + "/" + "guide.pdf".
        intent.setDataAndType(Uri.parse("file://" + getFilesDir() + "/" +pdfName), "application/pdf");
        // With no app able to view PDFs, the ActivityNotFoundException goes on to the caller.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
                throw e;
        }

    }

    private void copyFile(InputStream in, OutputStream out) throws IOException {
        // Copies in 1024-byte chunks until read returns -1, writing only the bytes read so the
        // last partial chunk is not padded; the caller closes both streams.
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }

    // Alert Dialog with one field
    protected void alertOneField(String title, Spannable msg) {
        // Custom-layout dialog with a title, a styled message and an OK button that dismisses it.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.activity_alert_calculator, null);
        TextView txtMsg = (TextView) view.findViewById(R.id.txtMsg);
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);

        Button btnOK = (Button) view.findViewById(R.id.btnOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txtTitle.setText(title);
        txtMsg.setText(msg);
        dialog.setView(view);
        dialog.show();
    }

    protected Spannable getSpannedText(String target,String[] txtToBeSpaned){
        // Enlarges each listed substring to three times its size, at its first occurrence only;
        // e.g. target "BMI 24.5" with "24.5" spans indexes 4 to 8, and a substring that is not
        // found makes setSpan throw.
        Spannable span = new SpannableString(target);
        for(String s:txtToBeSpaned)
            span.setSpan(new RelativeSizeSpan(3f), target.indexOf(s), target.indexOf(s)+s.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    protected void startActivity(Class clazz) {
        Intent i = new Intent(context, clazz);
        startActivity(i);
    }
    
    /**
     * method to implement the auto-sliding Logic for the ViewPager
     *
     * @param size
     */
    public void runnable(final int size) {
        // With size 2, page 1 wraps to page 0 and page 0 moves to page 1 with smooth scrolling;
        // each tick posts itself again, so the loop runs until onPause removes it.
        handler = new Handler();
        animateViewPager = new Runnable() {
            public void run() {
                if (!stopSliding) {
                    if (imgBrand.getCurrentItem() == size - 1) {
                        imgBrand.setCurrentItem(0);
                    } else {
                        imgBrand.setCurrentItem(imgBrand.getCurrentItem() + 1, true);
                    }
                    handler.postDelayed(animateViewPager,
                            ANIM_VIEWPAGER_DELAY);
                }
            }
        };
    }
    

    
    public void onPause() {
        
    	super.onPause();
    	
          
        // Stops the banner loop while the screen is hidden.
        if(handler !=null)
        handler.removeCallbacks(animateViewPager);
       
        time2 = System.currentTimeMillis() ;
        timeSpent = (time2-time1)/1000; 
        
        
        
        // Profile fields the landing screen stored; any that were never saved come back as "".
        name = getSavedString(LandingActivity.NAME);
        mobile_no = getSavedString(LandingActivity.MOBILE_NO);
        email_id = getSavedString(LandingActivity.EMAIL_AD);
        district = getSavedString(LandingActivity.DISTRICT);
        state = getSavedString(LandingActivity.STATE);
        
        dateFormat=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        flag = false;
        // The row is stamped with the time of this pause.
        date = new Date(); 
        
        
        
        // A null title is replaced with "Menu Activity" on the same bar before it is read; any
        // exception is printed, and activity_name keeps its previous value, which is null on the
        // first pause.
        try{
        	 // A screen without a title is named "Menu Activity".
        	if (actionBar.getTitle() == null){
        		Log.v(tag, " null activity");
        		getSupportActionBar().setTitle("Menu Activity");
        	}
        	 activity_name = actionBar.getTitle().toString();
        }
        catch(Exception e){
        	e.printStackTrace();
        }
        
       
        // One Analytics row is saved for each pause of each screen.
        Analytics row = new Analytics(name, mobile_no, email_id, district,state, activity_name, timeSpent,flag,date);
        row.save();
        
        Log.v(tag, activity_name + "This is the activity");
	}
    
}
