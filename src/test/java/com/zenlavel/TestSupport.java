package com.zenlavel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.zenlavel.backend.BackendServer;
import com.zenlavel.jscan.AppConstants;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in, started once, with the app's addresses pointed at it; and the pumping of
 * the main looper, where the app's network answers arrive.
 */
public final class TestSupport {

    private static BackendServer backend;

    private TestSupport() {
    }

    public static BackendServer backend() throws IOException {
        if (backend == null) {
            backend = new BackendServer();
        }
        AppConstants.REQUEST_URL = backend.url() + "/medscanner/";
        AppConstants.SIGNUP_URL = backend.url() + "/api/arogya-login";
        AppConstants.SYNC_URL = backend.url();
        return backend;
    }

    /** Leaves the device without a network. */
    public static void disconnect() {
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            connectivity.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0,
                    true, NetworkInfo.State.DISCONNECTED));
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            pump(20);
        }
    }

    /** Runs the main looper for the given time. */
    public static void pump(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }
}
