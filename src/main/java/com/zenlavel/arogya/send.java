/*
 * Declares Retrofit calls to the backend's sync and login endpoints; each method is asynchronous
 * and hands the parsed result or the error to its Callback.
 */
package com.zenlavel.arogya;

import com.zenlavel.adapter.Sync;
import com.zenlavel.adapter.SyncRes;
import com.zenlavel.database.Analytics;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface send {
    static final String BASE_URL = "http://backend.example:4000";

    @POST("/api/sync")
    void syncData(@Body Sync sync, Callback<SyncRes> respCallback);

    @POST("/api/arogya-login")
    void signUp(@Body List<SignupResponse> loginList, Callback<SignupResponse> resCallback);

    /**
     * Shares the /api/sync path with syncData, but sends a list of Analytics rows and expects a
     * list back.
     */
    @POST("/api/sync")
    void sendData(@Body List<Analytics> analyticList, Callback<List<Analytics>> resCallback);
}
