/*
 * Checks the screen-time analytics path. setUp writes a doctor profile into ArogyaPrefs and
 * empties the shared backend's records, and each paused Calculator screen leaves one Analytics
 * row. Then DataService, or DataPushService started by an intent, sends the rows and deletes those
 * the backend confirms. Tests that skip signedUp expect the backend to refuse the rows.
 */
package com.zenlavel.arogya;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenlavel.TestSupport;
import com.zenlavel.backend.BackendServer;
import com.zenlavel.calculator.Calculator;
import com.zenlavel.database.Analytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsSyncTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        // The backend is created once and shared by every test, so its records are cleared here to
        // keep the tests apart.
        backend.signUps.clear();
        backend.analytics.clear();
        // commit writes synchronously, so the profile is in place before any screen is built and
        // copied into a row.
        RuntimeEnvironment.getApplication().getSharedPreferences("ArogyaPrefs", Context.MODE_PRIVATE).edit()
                .putString(LandingActivity.NAME, "Dr X").putString(LandingActivity.MOBILE_NO, "9876543")
                .putString(LandingActivity.EMAIL_AD, "dr@example.com").putString(LandingActivity.STATE, "Kerala")
                .putString(LandingActivity.DISTRICT, "Ernakulam").commit();
    }

    /** The doctor of the saved profile is known to the backend. */
    private void signedUp() {
        Map<String, String> signUp = new HashMap<>();
        signUp.put("mobileno", "9876543");
        backend.signUps.add(signUp);
    }

    private static void pauseScreens(int count) {
        for (int i = 0; i < count; i++) {
            // Each setup and pause leaves one Analytics row, as the first test checks.
            Robolectric.buildActivity(Calculator.class).setup().pause();
        }
    }

    @Test
    public void pausingAScreenLeavesARowOfItsTitleTheProfileAndTheSecondsSpent() throws Exception {
        // Taken before the screen exists, so seconds is an upper bound on the time the row can
        // record.
        long start = System.currentTimeMillis();
        ActivityController<Calculator> screen = Robolectric.buildActivity(Calculator.class).setup();
        // Sleeps over one second, so the recorded time is at least 1.
        Thread.sleep(1100);
        screen.pause();
        // Whole seconds by integer division; for example, 1150 ms gives 1.
        long seconds = (System.currentTimeMillis() - start) / 1000;

        assertEquals(1, Analytics.count(Analytics.class, null, null));
        // Reading the row through Gson checks the field names in the JSON, not just the Java
        // values.
        JsonObject row = new Gson().toJsonTree(Analytics.listAll(Analytics.class).get(0)).getAsJsonObject();
        assertEquals("  MEDICAL CALCULATOR", row.get("screen_name").getAsString());
        assertEquals("Dr X", row.get("doctor_name").getAsString());
        assertEquals("9876543", row.get("phone_no").getAsString());
        assertEquals("dr@example.com", row.get("email_address").getAsString());
        assertEquals("Kerala", row.get("state_name").getAsString());
        assertEquals("Ernakulam", row.get("district_name").getAsString());
        assertTrue(row.get("timespent").getAsLong() >= 1 && row.get("timespent").getAsLong() <= seconds);
        assertEquals(false, row.get("flag").getAsBoolean());
    }

    @Test
    public void dataServiceSendsTheUnsyncedRowsAndDeletesThoseTheServerConfirms() throws Exception {
        signedUp();
        pauseScreens(2);
        Robolectric.buildService(DataService.class).create();
        // Pumps the main looper, where the network answer is handled; the table empties only after
        // the backend has confirmed both rows.
        TestSupport.await(() -> Analytics.count(Analytics.class, null, null) == 0);

        assertEquals(2, backend.analytics.size());
        assertEquals("  MEDICAL CALCULATOR", backend.analytics.get(1).get("screen_name").getAsString());
        assertEquals("Dr X", backend.analytics.get(1).get("doctor_name").getAsString());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("dr@example.com"));
        }
    }

    @Test
    public void aSyncTheServerRefusesLeavesTheRows() throws Exception {
        // No signedUp here, so the backend refuses and both rows must stay.
        pauseScreens(2);
        Robolectric.buildService(DataService.class).create();
        // There is no change to wait for, so the looper runs for a fixed 1.5 seconds.
        TestSupport.pump(1500);
        assertEquals(2, Analytics.count(Analytics.class, null, null));
        assertTrue(backend.analytics.isEmpty());
    }

    @Test
    public void withoutAConnectionNothingIsSent() throws Exception {
        signedUp();
        pauseScreens(1);
        // Disconnected before the service is created, so the service starts with no network.
        TestSupport.disconnect();
        Robolectric.buildService(DataService.class).create();
        TestSupport.pump(1500);
        assertEquals(1, Analytics.count(Analytics.class, null, null));
        assertTrue(backend.analytics.isEmpty());
    }

    @Test
    public void dataPushServiceStartedByIntentSendsTheRowsAndDeletesThem() throws Exception {
        signedUp();
        pauseScreens(3);
        Intent push = new Intent(RuntimeEnvironment.getApplication(), DataPushService.class);
        // startCommand delivers the intent, which is what makes an IntentService run its work.
        Robolectric.buildIntentService(DataPushService.class, push).create().startCommand(0, 1);
        TestSupport.await(() -> Analytics.count(Analytics.class, null, null) == 0);
        assertEquals(3, backend.analytics.size());
        assertEquals("9876543", backend.analytics.get(2).get("phone_no").getAsString());
    }
}
