/*
 * Request body for the analytics sync call: DataService fills it with unsynced Analytics rows and
 * a SyncTimes holder, and Gson serializes it for the request.
 */
package com.zenlavel.adapter;

import com.zenlavel.database.Analytics;

import java.util.ArrayList;

public class Sync {
    private ArrayList<Analytics> analytics;
    private SyncTimes syncTimes;


    public SyncTimes getSyncTimes() {
        return syncTimes;
    }

    public void setSyncTimes(SyncTimes syncTimes) {
        this.syncTimes = syncTimes;
    }

    public ArrayList<Analytics> getAnalytics() {
        return analytics;
    }

    public void setAnalytics(ArrayList<Analytics> analytics) {
        this.analytics = analytics;
    }
}
