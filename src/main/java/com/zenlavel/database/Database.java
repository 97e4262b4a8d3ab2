package com.zenlavel.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenlavel.arogya.DistrictModel;
import com.zenlavel.arogya.StateModel;
import com.zenlavel.favorite.FavDataModel;

import java.util.ArrayList;

/**
 * Class which contains all the related methods to use the APPs Database.
 * Contains the name of tables, corresponding columns and methods
 * that can be used to read the data from the database.
 *
 */
public class Database {

    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;
    private String tag = "Database";

    private String sql;
    private static Database dbSingleton;

    // Table Name - Fav
    public static String TABLE_FAV = "Fav";
    // Column Name for Table Fav
    public static String FAV_SKU = "Sku";
    public static String FAV_MOLECULE = "Molecule";
    public static String FAV_FORMULATION = "Formulation";
    public static String FAV_PACKSIZE = "PackSize";
    public static String FAV_DIVISION = "Division";

    // Table Name - State
    public static String TABLE_STATE = "state";
    public static String TABLE_DISTRICT = "district";

    /**
     * STATE_STATEID and DISTRICT_STATEID hold the same column name, so the district query works
     * with either constant.
     */
    public static String STATE_STATEID = "StateId";
    public static String STATE_STATENAME = "StateName";
    public static String DISTRICT_STATEID = "StateId";
    public static String DISTRICT_DISTRICTID = "DistrictId";
    public static String DISTRICT_DISTRICTNAME = "DistrictName";

    /**
     * dbHelper is always null in a new instance, so every Database gets its own helper.
     */
    private Database(Context context) {
        if (dbHelper == null) {
            dbHelper = new DatabaseHelper(context);
        }
        // One writable connection is opened here and kept for as long as this object lives.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Only the first caller's context builds the helper; later contexts are ignored because the
     * same instance is returned.
     */
    public static Database getInstance(Context context) {
        if (dbSingleton == null) {
            dbSingleton = new Database(context);
        }
        return dbSingleton;
    }

    /**
     * Close the Database
     */
    public void closeDatabase() {
        // getInstance keeps returning this same object after close, and database is not reopened.
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * Get State List
     *
     * @return All the states from table named as state
     */
    public ArrayList<StateModel> getAllStates() {
        ArrayList<StateModel> state = new ArrayList<StateModel>();
        // sql is a shared field that every query method overwrites.
        sql = "select * from " + TABLE_STATE;
        Cursor c = database.rawQuery(sql, null);
        // An empty table gives an empty list, never null.
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                StateModel sm = new StateModel();
                sm.setStateName(c.getString(c.getColumnIndex(STATE_STATENAME)));
                sm.setStateId(c.getString(c.getColumnIndex(STATE_STATEID)));
                state.add(sm);
                c.moveToNext();
            }
        }
        c.close();
        return state;
    }

    /**
     * Get District List
     *
     * @param stateId StateId for which the district needs to be fetched
     * @return All the districts from table named as district for a respective StateId
     */
    public ArrayList<DistrictModel> getAllDistrict(String stateId) {
        ArrayList<DistrictModel> district = new ArrayList<DistrictModel>();
        // The state id is bound through "?", so its text is never spliced into the SQL.
        sql = "Select * from  " + TABLE_DISTRICT + " where " + STATE_STATEID + " = ?";
        Log.d(tag, " Query " + sql);
        // String.valueOf on a null stateId gives the text "null", which is what gets bound as the
        // parameter.
        Cursor c = database.rawQuery(sql, new String[]{String.valueOf(stateId)});
        Log.d(tag, " Count " + c.getCount());
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                DistrictModel dm = new DistrictModel();
                dm.setDistrictId(c.getString(c.getColumnIndex(DISTRICT_DISTRICTID)));
                dm.setStateId(c.getString(c.getColumnIndex(DISTRICT_STATEID)));
                dm.setDistrictName(c.getString(c.getColumnIndex(DISTRICT_DISTRICTNAME)));
                district.add(dm);
                c.moveToNext();
            }
        }
        c.close();
        return district;
    }

    /**
     * Get Fav List
     *
     * @param searchQuery   Search Query String to fetch the search data
     * @param isProductName boolean to check if this is a product search or molecule
     * @return All the Fav which having Brand
     */
    public ArrayList<FavDataModel> searchFav(String searchQuery, boolean isProductName) {
        ArrayList<FavDataModel> fav = new ArrayList<FavDataModel>();
        // Example: "met" becomes "%MET%", a substring match. SQLite LIKE ignores ASCII case by
        // default, so uppercasing does not narrow the match. Any '%' or '_' the user types also
        // acts as a wildcard.
        String pattern = "%" + searchQuery.toUpperCase() + "%";
        if (isProductName) {
            // This method returns only rows whose Division equals the fixed division value;
            // searchFavWithoutBrand returns the rows that differ from it.
            sql = "select * from" + " " + TABLE_FAV + " " + "where" + " " + FAV_SKU + " " + "like" + " " + "?" + " and Division = 'LUPIN DIABETES CARE' order by " + FAV_SKU + " asc";
        } else {
            sql = "select * from" + " " + TABLE_FAV + " " + "where" + " " + FAV_MOLECULE + " " + "like" + " " + "?" + " and Division = 'LUPIN DIABETES CARE' order by" + " " + FAV_MOLECULE + " " + "asc";
        }
        Log.v(tag, sql);
        Cursor c = database.rawQuery(sql, new String[]{pattern});
        Log.v(tag, c.getCount() + "");
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                FavDataModel f = new FavDataModel();
                f.setProductName(c.getString(c.getColumnIndex(FAV_SKU)));
                f.setContentName(c.getString(c.getColumnIndex(FAV_MOLECULE)));
                f.setFormulation(c.getString(c.getColumnIndex(FAV_FORMULATION)));
                f.setPacksize(c.getString(c.getColumnIndex(FAV_PACKSIZE)));
                f.setDivision(c.getString(c.getColumnIndex(FAV_DIVISION)));
                fav.add(f);
                c.moveToNext();
            }
        }
        c.close();
        return fav;
    }

    /**
     * Get Fav List
     *
     * @param searchQuery    Search Query String to fetch the search data
     * @param isProductName, boolean to check if this is a product search or molecule
     * @return All the Fav which dont have a Brand
     */
    public ArrayList<FavDataModel> searchFavWithoutBrand(String searchQuery, boolean isProductName) {
        ArrayList<FavDataModel> fav = new ArrayList<FavDataModel>();
        String pattern = "%" + searchQuery.toUpperCase() + "%";
        if (isProductName) {
            // A NULL Division fails both "=" and "<>" in SQL, so such rows are returned by neither
            // search.
            sql = "select * from"+" "+TABLE_FAV+" "+"where"+" "+FAV_SKU+" "+"like"+" " + "?"+" "+"and Division <> 'LUPIN DIABETES CARE'  order by"+" "+ FAV_SKU + " " + "asc";
        } else {
            sql = "select * from"+" "+TABLE_FAV+" "+"where"+" "+FAV_MOLECULE+" "+"like"+" " + "?" + " and Division <> 'LUPIN DIABETES CARE' order by"+" "+FAV_MOLECULE+" "+"asc";
        }
        Log.v(tag, sql);
        Cursor c = database.rawQuery(sql, new String[]{pattern});
        Log.v(tag, c.getCount() + "");
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                FavDataModel f = new FavDataModel();
                f.setProductName(c.getString(c.getColumnIndex(FAV_SKU)));
                f.setContentName(c.getString(c.getColumnIndex(FAV_MOLECULE)));
                f.setFormulation(c.getString(c.getColumnIndex(FAV_FORMULATION)));
                f.setPacksize(c.getString(c.getColumnIndex(FAV_PACKSIZE)));
                f.setDivision(c.getString(c.getColumnIndex(FAV_DIVISION)));
                fav.add(f);
                c.moveToNext();
            }
        }
        c.close();
        return fav;
    }
}
