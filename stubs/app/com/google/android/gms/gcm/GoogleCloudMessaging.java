/*
 * Stand-in for Google Play services' push registration (not served by any registry here). It
 * registers nothing with a push service: it hands back a registration id made from the sender ids
 * and the app's package, so that the app's code that sends the id on can run.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;

public class GoogleCloudMessaging {

    private final String packageName;

    private GoogleCloudMessaging(Context context) {
        packageName = context.getPackageName();
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds.length == 0) {
            throw new IOException("No sender id");
        }
        StringBuilder id = new StringBuilder(packageName);
        for (String senderId : senderIds) {
            id.append(':').append(senderId);
        }
        return id.toString();
    }
}
