/*
 * Reads and writes the two SQLite tables that MyDBHelper creates: topic rows (journal id, name,
 * type) and article rows. open() builds the helper and the database handle, so it must run before
 * any other method. The helper and the handle are static and shared by every instance. Inserts
 * turn entities into ContentValues through the private builders. Reads run rawQuery and copy each
 * cursor row into a new entity through getColumnIndex with the column-name fields.
 */
package com.zenlavel.jscan.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenlavel.jscan.entity.Article;
import com.zenlavel.jscan.entity.ArticleTopic;

import java.util.ArrayList;

public class MyDBAdapter {

	private static final String tag = "DataBaseAdapter";

	private static final String DATABASE_NAME = "MedScan";

	private static final int DATABASE_VERSION = 1;

	private String ARTICLE_TOPIC = "ArticleTopic";

	private String ARTICLE = "Article";

	private String ARTICLE_TOPIC_JOURNAL_ID = "journal_id";

	private String ARTICLE_TOPIC_JOURNAL_NAME = "journal_name";

	private String ARTICLE_TOPIC_JOURNAL_TYPE = "type";

	private String ARTICLE_ID = "id";

	private String ARTICLE_TITLE = "title";

	private String ARTICLE_BODY = "body";

	private String ARTICLE_JOURNALID = "journalid";

	private Context context;

	/**
	 * Static, so a later open() on any instance replaces it for all instances.
	 */
	private static MyDBHelper dataBaseHelper;

	private ArrayList<ArticleTopic> articleTopicList;

	private ArrayList<Article> articleList;

	/**
	 * Shared static handle that every query and insert uses; it is null until open() runs and is
	 * closed by close().
	 */
	private static SQLiteDatabase db;

	public MyDBAdapter(Context context) {
		this.context = context;
	}

	public void open() {
		Log.d(tag, "Database open");
		dataBaseHelper = new MyDBHelper(context, DATABASE_NAME, null,
				DATABASE_VERSION);
		// On the first run, getWritableDatabase triggers MyDBHelper.onCreate, which creates both
		// tables.
		db = dataBaseHelper.getWritableDatabase();
	}

	public void deleteAllArticleTopics() {
		// A null where-clause deletes every row in the table.
		db.delete(ARTICLE_TOPIC, null, null);
	}

	public void deleteAllArticles() {
		db.delete(ARTICLE, null, null);
	}
	
	public void insertArticleTopic(ArticleTopic data) {

		ContentValues cv = createCVforArticleTopic(data);
		try {
			// SQLiteDatabase.insert reports constraint errors by returning -1 instead of throwing,
			// so a duplicate journal_id is skipped quietly; the catch only sees other exceptions.
			db.insert(ARTICLE_TOPIC, null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void insertArticle(Article data) {

		ContentValues cv = createCVforArticle(data);
		try {
			db.insert(ARTICLE, null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private ContentValues createCVforArticleTopic(ArticleTopic data) {
		ContentValues cv = new ContentValues();
		cv.put(ARTICLE_TOPIC_JOURNAL_ID, data.getJournal_id());
		cv.put(ARTICLE_TOPIC_JOURNAL_NAME, data.getJournal_name());
		cv.put(ARTICLE_TOPIC_JOURNAL_TYPE, data.getType());
		return cv;
	}

	private ContentValues createCVforArticle(Article data) {
		ContentValues cv = new ContentValues();
		cv.put(ARTICLE_ID, data.getId());
		cv.put(ARTICLE_TITLE, data.getTitle());
		cv.put(ARTICLE_BODY, data.getBody());
		cv.put(ARTICLE_JOURNALID, data.getJournalid());
		return cv;
	}
	
	/**
	 * Returns null when no row has this journal_id. Because the id is an int, only digits reach
	 * the concatenated SQL. Since journal_id is the primary key, the loop fills the single object
	 * at most once.
	 */
	public ArticleTopic getArticleTopicId(int id) {

		String sql = "SELECT * FROM " + ARTICLE_TOPIC + " WHERE "
				+ ARTICLE_TOPIC_JOURNAL_ID + " = " + id;

		Cursor c = db.rawQuery(sql, null);
		ArticleTopic data;
		if (c != null && c.getCount() > 0) {
			data = new ArticleTopic();
			c.moveToFirst();
			while (!c.isAfterLast()) {
				
				data.setJournal_id(c.getString(c
						.getColumnIndex(ARTICLE_TOPIC_JOURNAL_ID)));
				data.setJournal_name(c.getString(c
						.getColumnIndex(ARTICLE_TOPIC_JOURNAL_NAME)));
				data.setType(c.getString(c
						.getColumnIndex(ARTICLE_TOPIC_JOURNAL_TYPE)));
				c.moveToNext();
			}
			c.close();
		} else {
			c.close();
			data = null;
		}

		return data;
	}

	public ArrayList<ArticleTopic> getAllArticleTopics() {
		String sql = "SELECT * FROM " + ARTICLE_TOPIC;

		Cursor c = db.rawQuery(sql, null);
		// Each call replaces the field with a new list, so lists returned earlier are not changed.
		// When nothing matches, the result is an empty list, not null.
		articleTopicList = new ArrayList<ArticleTopic>();

		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			while (!c.isAfterLast()) {
				ArticleTopic data = new ArticleTopic();
				data.setJournal_id(c.getString(c
						.getColumnIndex(ARTICLE_TOPIC_JOURNAL_ID)));
				data.setJournal_name(c.getString(c
						.getColumnIndex(ARTICLE_TOPIC_JOURNAL_NAME)));
				data.setType(c.getString(c
						.getColumnIndex(ARTICLE_TOPIC_JOURNAL_TYPE)));
				articleTopicList.add(data);
				c.moveToNext();
			}
			c.close();
		} else {
			c.close();
		}

		return articleTopicList;
	}

	public ArrayList<ArticleTopic> getAllArticleTopics(String type) {
		String sql = "SELECT * FROM " + ARTICLE_TOPIC + " WHERE "
				+ ARTICLE_TOPIC_JOURNAL_TYPE + " = ?";

		// The type is bound as a query argument, so for example type "2" matches rows whose type
		// column holds "2".
		Cursor c = db.rawQuery(sql, new String[] { String.valueOf(type) });
		articleTopicList = new ArrayList<ArticleTopic>();

		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			while (!c.isAfterLast()) {
				ArticleTopic data = new ArticleTopic();
				data.setJournal_id(c.getString(c
						.getColumnIndex(ARTICLE_TOPIC_JOURNAL_ID)));
				data.setJournal_name(c.getString(c
						.getColumnIndex(ARTICLE_TOPIC_JOURNAL_NAME)));
				data.setType(c.getString(c
						.getColumnIndex(ARTICLE_TOPIC_JOURNAL_TYPE)));
				articleTopicList.add(data);
				c.moveToNext();
			}
			c.close();
		} else {
			c.close();
		}

		return articleTopicList;
	}

	public ArrayList<Article> getAllArticlesForJournal(String journalId) {

		// Articles store the journal name, not its id, in the journalid column
		String journalName = getArticleTopicId(Integer.parseInt(journalId)).getJournal_name();
		String sql = "SELECT * FROM " + ARTICLE + " WHERE "
				+ ARTICLE_JOURNALID + " = ?";
		
		Log.v(tag, "Query "+sql);
		
		Cursor c = db.rawQuery(sql, new String[] { String.valueOf(journalName) });
		articleList = new ArrayList<Article>();

		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			while (!c.isAfterLast()) {
				Article article = new Article();
				article.setId(c
						.getString(c.getColumnIndex(ARTICLE_ID)));
				article.setTitle(c.getString(c
						.getColumnIndex(ARTICLE_TITLE)));
				article.setBody(c.getString(c
						.getColumnIndex(ARTICLE_BODY)));
				article.setJournalid(c.getString(c
						.getColumnIndex(ARTICLE_JOURNALID)));
				articleList.add(article);
				c.moveToNext();
			}
			c.close();
		} else {
			c.close();
		}

		return articleList;
	}
	
	/**
	 * Returns null when no article has this id. Otherwise it returns the single row, since id is
	 * the primary key.
	 */
	public Article getArticleWithId(String articleId) {

		String sql = "SELECT * FROM " + ARTICLE + " WHERE "
				+ ARTICLE_ID + " = ?";
		
		Log.v(tag, "getArticleWithId "+sql);
		
		Cursor c = db.rawQuery(sql, new String[] { String.valueOf(articleId) });
		Article article;

		if (c != null && c.getCount() > 0) {
			article = new Article();
			c.moveToFirst();
			while (!c.isAfterLast()) {
				article.setId(c.getString(c.getColumnIndex(ARTICLE_ID)));
				article.setTitle(c.getString(c.getColumnIndex(ARTICLE_TITLE)));
				article.setBody(c.getString(c
						.getColumnIndex(ARTICLE_BODY)));
				article.setJournalid(c.getString(c
						.getColumnIndex(ARTICLE_JOURNALID)));
				c.moveToNext();
			}
			c.close();
		} else {
			c.close();
			article = null;
		}

		return article;
	}

	public void close() {
		// Closes the shared static handle, so open() must run again before any further call on any
		// instance.
		db.close();
	}

}
