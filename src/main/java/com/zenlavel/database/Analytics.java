package com.zenlavel.database;

import com.orm.SugarRecord;

import java.util.Date;

/**
 * Database class for storing the Analytics values
 *
 */
public class Analytics extends SugarRecord<Analytics> {
    /**
     * New records start unsynced until setSynced(true) is called.
     */
    boolean isSynced = false;

    public boolean isSynced() {
        return isSynced;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }

    /**
     * isSynced - Check whether the value is synced to server or not
     * flag true-successfully inserted to analytics table false if not (during insert)
     */
    String doctor_name,phone_no,email_address,district_name,state_name,screen_name;
    public long timespent;
    public Date date;
    boolean flag;

    /**
     * Sugar ORM needs a no-argument constructor to build instances when it loads rows.
     */
    public Analytics() {
    }

    /**
     * Every value is stored exactly as passed; nothing is checked or trimmed.
     */
    public Analytics(String doctor_name, String phone_no, String email_address, String district_name, String state_name, String screen_name, long timespent, boolean flag, Date date) {
        this.doctor_name = doctor_name;
        this.phone_no = phone_no;
        this.email_address = email_address;
        this.district_name = district_name;
        this.state_name = state_name;
        this.screen_name = screen_name;
        this.timespent = timespent;
        this.flag = flag;
        this.date=date;
    }

    public void setFlag(boolean setter) {
        flag = setter;
    }
}
