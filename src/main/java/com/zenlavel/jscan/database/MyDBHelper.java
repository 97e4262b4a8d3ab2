/*
 * Creates the ArticleTopic and Article tables the first time the database file is built, topics
 * first. onUpgrade is empty, so a higher version number leaves the existing tables unchanged.
 */
package com.zenlavel.jscan.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDBHelper extends SQLiteOpenHelper {

	private static final String tag = "MyDBHelper";

	/**
	 * The journalid column is matched against a topic's journal_name by MyDBAdapter, not against
	 * journal_id.
	 */
	private static final String ARTICLE_TABLE = "CREATE TABLE IF NOT EXISTS Article(id VARCHAR PRIMARY KEY, title TEXT , body TEXT , journalid VARCHAR)";

	private static final String TOPIC_TABLE = "CREATE TABLE IF NOT EXISTS ArticleTopic(journal_id VARCHAR PRIMARY KEY, journal_name TEXT,type TEXT )";

	public MyDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(TOPIC_TABLE);
		db.execSQL(ARTICLE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
