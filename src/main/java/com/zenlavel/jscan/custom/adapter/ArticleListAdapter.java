/*
 * Exposes a list of Article objects to a ListView. Each row is one RegularTextView showing the
 * article's title, reused when the ListView hands back an old row.
 */
package com.zenlavel.jscan.custom.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenlavel.arogya.R;
import com.zenlavel.jscan.custom.view.RegularTextView;
import com.zenlavel.jscan.entity.Article;

import java.util.ArrayList;

/**
 * Shows each article's title in the row layout of the topic list.
 */
public class ArticleListAdapter extends BaseAdapter {

	private ArrayList<Article> articleList;

	public ArticleListAdapter(ArrayList<Article> list) {
		articleList = list;
	}

	@Override
	public int getCount() {
		return articleList.size();
	}

	@Override
	public Article getItem(int position) {
		return articleList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The root of list_item_article_topic must be a RegularTextView, because both recycled and
		// new rows are cast to it.
		RegularTextView tvTitle = (RegularTextView) convertView;
		if (tvTitle == null) {
			tvTitle = (RegularTextView) LayoutInflater.from(parent.getContext()).inflate(
					R.layout.list_item_article_topic, parent, false);
		}
		// Concatenating with "" turns a null title into the text "null".
		tvTitle.setText("" + articleList.get(position).getTitle());
		return tvTitle;
	}
}
