/*
 * Holds one journal's id, name and type as strings, each null until set, with no check on any
 * value.
 */
package com.zenlavel.jscan.entity;

/**
 * A journal of the magazine list.
 */
public class ArticleTopic {

	private String journal_id;
	private String journal_name;
	private String type;

	public String getJournal_id() {
		return journal_id;
	}

	public void setJournal_id(String journal_id) {
		this.journal_id = journal_id;
	}

	public String getJournal_name() {
		return journal_name;
	}

	public void setJournal_name(String journal_name) {
		this.journal_name = journal_name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
