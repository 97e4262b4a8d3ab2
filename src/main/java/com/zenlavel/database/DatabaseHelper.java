/*
 * Builds the app's SQLite database the first time it is opened. onCreate creates three tables from
 * the column names in Database, then fillTables streams the asset into them one line at a time.
 * The current table and its column list carry over from one line to the next, so each header must
 * come before its rows. The version stays at 1, so onCreate runs only when no database file exists
 * yet.
 */
package com.zenlavel.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Creates the state, district and Fav tables and fills them from the asset app_data.txt, where a
 * line "[table]" starts a table, the next line names its columns and each further line is a row,
 * the fields separated by "|".
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "arogya.db";
    private static final int DATABASE_VERSION = 1;
    private static final String DATA_ASSET = "app_data.txt";

    private Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Database.TABLE_STATE + " (" + Database.STATE_STATEID + " TEXT PRIMARY KEY, "
                + Database.STATE_STATENAME + " TEXT)");
        db.execSQL("CREATE TABLE " + Database.TABLE_DISTRICT + " (" + Database.DISTRICT_DISTRICTID + " TEXT PRIMARY KEY, "
                + Database.DISTRICT_STATEID + " TEXT, " + Database.DISTRICT_DISTRICTNAME + " TEXT)");
        db.execSQL("CREATE TABLE " + Database.TABLE_FAV + " (" + Database.FAV_SKU + " TEXT, " + Database.FAV_MOLECULE + " TEXT, "
                + Database.FAV_FORMULATION + " TEXT, " + Database.FAV_PACKSIZE + " TEXT, " + Database.FAV_DIVISION + " TEXT)");
        // A failed read of the asset is rethrown unchecked, so creating the database fails instead
        // of finishing with empty tables.
        try {
            fillTables(db);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void fillTables(SQLiteDatabase db) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(DATA_ASSET), "UTF-8"));
        String table = null;
        String[] columns = null;
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.trim().length() == 0) {
                continue;
            }
            if (line.startsWith("[")) {
                // Takes the name between the brackets, so "[t]" gives "t". The following line is
                // read at once as that table's column names.
                table = line.substring(1, line.indexOf(']'));
                columns = reader.readLine().split("\\|");
                continue;
            }
            String[] fields = line.split("\\|");
            ContentValues cv = new ContentValues();
            // Loops over the columns, not the fields, so extra fields are ignored and each row
            // needs a field for every column. split drops trailing empty strings, so a row's last
            // field must not be empty.
            for (int i = 0; i < columns.length; i++) {
                cv.put(columns[i], fields[i]);
            }
            db.insert(table, null, cv);
        }
        reader.close();
    }

    /**
     * Version 1 is the only version; there is nothing to upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
