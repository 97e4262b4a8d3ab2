package com.zenlavel.adapter;

import java.util.ArrayList;

/**
 * The sync reply: success, and the ids of the Analytics rows the server kept.
 */
public class SyncRes {
    private boolean success;
    private ArrayList<String> number;

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<String> getNumber() {
        return number;
    }
}
