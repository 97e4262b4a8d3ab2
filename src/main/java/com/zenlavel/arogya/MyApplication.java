package com.zenlavel.arogya;

import android.content.Context;
import android.content.SharedPreferences;

import com.orm.SugarApp;
import com.zenlavel.jscan.MainActivity;
import com.zenlavel.jscan.database.MyDBAdapter;

/**
 * The application: Sugar's database for the analytics rows, and the MedScan database adapter and
 * preferences that the jscan screens share.
 */
public class MyApplication extends SugarApp {

    private static MyApplication instance;
    private MyDBAdapter dbAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * The adapter is opened once, on first use, and then shared by every screen.
     */
    public MyDBAdapter getDataBaseAdapter() {
        if (dbAdapter == null) {
            dbAdapter = new MyDBAdapter(this);
            dbAdapter.open();
        }
        return dbAdapter;
    }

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
}
