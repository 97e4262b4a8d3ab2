/*
 * Started service that pushes unsynced analytics rows to the sync endpoint every three hours while
 * it stays alive. onCreate starts a single-thread scheduler whose task calls syncData. syncData
 * checks isConnected, reads rows with is_synced equal to "0", wraps them in a Sync body and posts
 * it asynchronously. On a successful reply the local rows whose ids the server lists are deleted,
 * so rows it does not list are picked up again on the next tick. onDestroy shuts the scheduler
 * down, which stops further ticks.
 */
package com.zenlavel.arogya;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenlavel.adapter.Sync;
import com.zenlavel.adapter.SyncRes;
import com.zenlavel.adapter.SyncTimes;
import com.zenlavel.database.Analytics;
import com.zenlavel.jscan.AppConstants;
import com.zenlavel.utils.BaseActionBarActivity;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public class DataService extends Service
{
    public static final String ANALYTIC_TIME_STAMP = "analyticTimeStamp";  //key to access analytic time stamp

    private BaseActionBarActivity baseActionBarActivity;
    private String tag = "DataService";
    private Context context;
    private ScheduledExecutorService scheduler;

    /**
     * Rebuilt on every sync run that has data; it stays null until the first such run.
     */
    protected send restClient;

    public DataService()
    {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; it cannot be bound.
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        context = this;

        // One worker thread means sync runs never overlap. Each run returns once the request is
        // handed off, because the Retrofit call with a callback is asynchronous.
        scheduler = Executors.newSingleThreadScheduledExecutor();

        /* Service run interval of 3 hours .*/
        scheduler.scheduleAtFixedRate(new Runnable()
        {
            @Override
            public void run()
            {
                Log.v(tag , "run service");
                // The first run starts at once because the initial delay is 0. Any exception
                // thrown here cancels every later run, since scheduleAtFixedRate suppresses
                // further executions of a task that fails.
                syncData();
            }
        },0, 3, TimeUnit.HOURS);
    }

    /* function for sync data from local database to remote database*/
    private void syncData()
    {
        if(isConnected())
        {
            Sync sync = new Sync();

            // The cast requires find to return an ArrayList, because Sync stores that type.
            ArrayList<Analytics> analytics = (ArrayList<Analytics>) Analytics.find(Analytics.class,"is_synced=?","0");
            Log.v(tag, analytics.size() + " show " );
            if(analytics.isEmpty())
            {
                Log.v(tag, analytics.size() + " analyst");
            }
            else
            {
                // The timestamp is never set, so the request carries no date and the log below
                // prints null.
                SyncTimes syncTimes = new SyncTimes();
                Log.v(tag ,  syncTimes.getAnalyticTimeStamp() + "this is time");

                sync.setSyncTimes(syncTimes);
                sync.setAnalytics(analytics);

                // Dates serialize as local-time strings: year-month-day, a literal T, then 24-hour
                // hours:minutes:seconds, with no zone.
                Gson gs = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();

                RestAdapter restAdapter = new RestAdapter.Builder()
                        .setEndpoint(AppConstants.SYNC_URL)
                        .setConverter(new GsonConverter(gs))
                        .build();
                // BASIC logs the request method and URL and the response status, not bodies.
                restAdapter.setLogLevel(RestAdapter.LogLevel.BASIC);
                restClient = restAdapter.create(send.class);
                Log.v(tag , "retrofit");

                restClient.syncData(sync, new Callback<SyncRes>()
                {
                    @Override
                    public void success(SyncRes syncRes, Response response)
                    {
                        // A reply with success false deletes nothing, leaving every row for the
                        // next tick.
                        if(syncRes.isSuccess())
                        {
                            for(String number : syncRes.getNumber())
                            {
                                // Each entry must parse as a long row id; a non-numeric entry
                                // throws NumberFormatException, and the remaining ids are not
                                // deleted.
                                Analytics tempAnalytics = Analytics.findById(Analytics.class, Long.parseLong(number));
                                tempAnalytics.delete();
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error)
                    {
                        // Failures only print the trace; nothing is deleted, so the same rows are
                        // resent on a later run.
                        error.printStackTrace();
                    }
                });
            }
        }
    }

    /* function for check internet connection available or not */
    public boolean isConnected()
    {
        // Returns true as soon as any known network, not just the active one, reports CONNECTED;
        // returns false when none does or the info array is null.
        boolean retval = false;
        ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        Log.v(tag ,connectivity.getActiveNetworkInfo()+ " this is network");

        if (connectivity != null)
        {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
            {
                for (int i = 0; i < info.length; i++)
                {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED)
                    {
                        retval = true;
                        break;
                    }
                }
            }
        }
        return retval;
    }
   /**
    * Keeps Service's default start result; scheduling happens once in onCreate, so repeated starts
    * add no extra timers.
    */
   @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy()
    {
        // shutdown lets a running sync finish but schedules no more runs.
        scheduler.shutdown();
        super.onDestroy();
    }
}
