/*
 * Shows ArticleTopic entries in a ListView, one row per entry, with the journal name as the only
 * text. getView inflates list_item_article_topic only when no recycled row is passed in, keeps the
 * title view in a holder stored as the row's tag, then reads the holder back from the tag to fill
 * the title.
 */
package com.zenlavel.jscan.custom.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenlavel.arogya.R;
import com.zenlavel.jscan.custom.view.RegularTextView;
import com.zenlavel.jscan.entity.ArticleTopic;

import java.util.ArrayList;

public class ArticleTopicListAdapter extends BaseAdapter {

	/**
	 * Kept by reference, not copied, so changes the caller makes to this list show up in getCount
	 * and getView.
	 */
	private ArrayList<ArticleTopic> topicList;

	public ArticleTopicListAdapter(ArrayList<ArticleTopic> list) {
		topicList = list;
	}

	@Override
	public int getCount() {
		return topicList.size();
	}

	@Override
	public ArticleTopic getItem(int position) {
		return topicList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers must find rows by position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder = new ViewHolder();
		ArticleTopic item = topicList.get(position);
		if (v == null) {
			v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.list_item_article_topic, parent, false);
			holder.tvTitle = (RegularTextView) v.findViewById(R.id.tvTitle);
			v.setTag(holder);
		}
		holder = (ViewHolder) v.getTag();
		// Concatenating with "" makes a null journal name appear as the text "null" instead of
		// failing.
		holder.tvTitle.setText("" + item.getJournal_name());
		return v;
	}

	/**
	 * Lets a recycled row skip findViewById; it is created in getView and reached again through
	 * the row's tag.
	 */
	class ViewHolder {
		private RegularTextView tvTitle;
	}

}
