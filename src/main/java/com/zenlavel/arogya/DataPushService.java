/*
 * Uploads every Analytics row whose flag column is "0" in one request and, on a successful reply,
 * deletes each record the server sends back. IntentService runs onHandleIntent on its own worker
 * thread, one intent at a time, and stops itself once its queue drains. The upload is
 * asynchronous, so the callback may run after that.
 */
package com.zenlavel.arogya;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.zenlavel.database.Analytics;
import com.zenlavel.jscan.AppConstants;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public class DataPushService extends IntentService
{
    Analytics analytics;

    public DataPushService()
    {
        // The name labels the IntentService worker thread.
        super("DataPushService");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        if (intent != null)
        {
            Gson gs = new Gson();
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(AppConstants.SYNC_URL)
                    .setConverter(new GsonConverter(gs))
                    .build();

            send sender = restAdapter.create(send.class);

            // The flag is matched as the string "0"; an empty result is still sent.
            List<Analytics> data = Analytics.find(Analytics.class,"flag=?","0");
            Log.v("dataPushService",data.size()+"");

            sender.sendData(data, new Callback<List<Analytics>>()
            {
                @Override
                public void success(List<Analytics> resp, Response response)
                {
                    // Deletion works from the returned records, so only rows the server lists are
                    // removed; a failure leaves all rows in place for a later run.
                    for (Analytics item : resp)
                    {
                        analytics = Analytics.findById(Analytics.class,item.getId());
                        item.delete();
                    }
                }

                @Override
                public void failure(RetrofitError error)
                {
                    error.printStackTrace();
                }
            });
        }
    }
}
