/*
 * Adapts a list of strings to a ListView. The count, items and ids come straight from the list,
 * and getView puts the string at each position into a recycled or newly inflated TextView.
 */
package com.zenlavel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One text row per string of the list.
 */
public class CommonListAdapter extends BaseAdapter {

    /**
     * Held by reference and not copied, so every call reads the caller's current list.
     */
    private ArrayList<String> list;

    public CommonListAdapter(ArrayList<String> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            // simple_list_item_1 has a TextView as its root, so the cast holds; false leaves
            // attaching the row to the ListView.
            row = (TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        row.setText(list.get(position));
        return row;
    }
}
