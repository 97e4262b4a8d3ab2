/*
 * Holds one Date for the sync request; DataService sends it unset, and Gson's default settings
 * leave a null field out of the JSON.
 */
package com.zenlavel.adapter;

import java.util.Date;

public class SyncTimes {
    private Date analyticTimeStamp;

    public Date getAnalyticTimeStamp() {
        return analyticTimeStamp;
    }

    public void setAnalyticTimeStamp(Date analyticTimeStamp) {
        this.analyticTimeStamp = analyticTimeStamp;
    }
}
