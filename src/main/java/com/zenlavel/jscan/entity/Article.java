/*
 * A data holder of four strings, each null until set, whose getters return exactly what was set.
 * ArticleListAdapter reads only the title.
 */
package com.zenlavel.jscan.entity;

/**
 * An article of a journal; journalid holds the journal's name.
 */
public class Article {

	private String id;
	private String title;
	private String body;
	private String journalid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getJournalid() {
		return journalid;
	}

	public void setJournalid(String journalid) {
		this.journalid = journalid;
	}
}
