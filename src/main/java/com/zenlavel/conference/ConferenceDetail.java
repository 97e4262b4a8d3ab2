/*
 * Shows a list of conference names in a ListView, inflating each row from a shared item layout.
 * onCreate fills confList with one entry, and setUpViews hands that list to ConfAdapter, which
 * reads it for the row count and each row's title.
 */
package com.zenlavel.conference;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zenlavel.arogya.R;
import com.zenlavel.jscan.custom.view.RegularTextView;
import com.zenlavel.utils.BaseActionBarActivity;

import java.util.ArrayList;

/**
 * Class to set the conference update in list view
 *
 */
public class ConferenceDetail extends BaseActionBarActivity {

    ArrayList<String> confList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conference_detail);
        confList.add("ESICON 2016");
    }

    /*
   * Initialize all view elements of this activity with their IDs specified in XML
   * */
    @Override
    protected void setUpViews() {
        ListView lstConf = (ListView) findViewById(R.id.lstConf);
        // The adapter holds this same list object, not a copy, so the entries added in onCreate
        // are what it reads.
        lstConf.setAdapter(new ConfAdapter(confList));
        getSupportActionBar().setTitle("Conference Update");
    }

    /**
     * Custom Adapter for the List View
     */
    public class ConfAdapter extends BaseAdapter {
        private ArrayList<String> confList;

        public ConfAdapter(ArrayList<String> list) {
            confList = list;
        }

        @Override
        public int getCount() {
            return confList.size();
        }

        @Override
        public String getItem(int position) {
            return confList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A new holder is built on each call but is only kept when a row is inflated; recycled
            // rows keep the holder stored in their tag.
            ViewHolder viewHolder = new ViewHolder();
            if (view == null) {
                // attachToRoot is false because the ListView adds the returned row itself.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_article_topic, parent, false);
                viewHolder.tvTitle = (RegularTextView) view.findViewById(R.id.tvTitle);
                view.setTag(viewHolder);
            }
            // This works for both fresh and recycled rows, since each row's tag was set when it
            // was inflated.
            ViewHolder viewHolder1 = (ViewHolder) view.getTag();
            viewHolder1.tvTitle.setText(confList.get(position));
            return view;
        }

        class ViewHolder {
            private RegularTextView tvTitle;
        }
    }
}
