/*
 * Checks the main menu screen against the test backend and the profile that setUp writes to
 * "ArogyaPrefs". Opening the menu is expected to post the stored profile as a sign-up only once,
 * post a push notification id on each open, and start DataService. Later tests tap the buttons and
 * check the started intent or the alert shown. The assertions read the signUps and notificationIds
 * lists on BackendServer, so setUp empties them before every test.
 */
package com.zenlavel.arogya;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.zenlavel.TestSupport;
import com.zenlavel.backend.BackendServer;
import com.zenlavel.calculator.Calculator;
import com.zenlavel.conference.ConferenceDetail;
import com.zenlavel.dietchart.DietChartActivity;
import com.zenlavel.favorite.FavoriteActivity;
import com.zenlavel.guidelines.GuidelineActivity;
import com.zenlavel.insulininjection.InsulinActivity;
import com.zenlavel.jscan.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * The screen under test sends its requests here, and each recorded request is a map of form
     * fields that the assertions read by key.
     */
    private BackendServer backend;
    private Context app;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        // Emptied so that the counts asserted below cover only this test's requests.
        backend.signUps.clear();
        backend.notificationIds.clear();
        app = RuntimeEnvironment.getApplication();
        // Writes a full profile plus the show-menu flag, using the same keys LandingActivity saves
        // after a valid sign-up.
        app.getSharedPreferences("ArogyaPrefs", Context.MODE_PRIVATE).edit()
                .putString(LandingActivity.NAME, "Dr X").putString(LandingActivity.MOBILE_NO, "9876543")
                .putString(LandingActivity.EMAIL_AD, "dr@example.com").putString(LandingActivity.STATE, "Kerala")
                .putString(LandingActivity.DISTRICT, "Ernakulam").putString(LandingActivity.LOGIN_ID, "drx")
                .putString(LandingActivity.PASS, "placeholder_password_1").putBoolean(LandingActivity.SHOW_MENU, true).commit();
    }

    @Test
    public void openingPostsTheSignUpOnceRegistersForPushAndStartsDataService() throws Exception {
        final SharedPreferences prefs = app.getSharedPreferences("ArogyaPrefs", Context.MODE_PRIVATE);
        final SharedPreferences medscanPrefs = app.getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE);
        Robolectric.setupActivity(MenuActivity.class);
        // The assertions below need both flags set, one in this app's preferences and one in the
        // MedScan preferences file, so the test waits for both.
        TestSupport.await(() -> prefs.getBoolean(MenuActivity.IS_LOGGED_IN, false)
                && medscanPrefs.getBoolean("notification registered", false));

        // Each stored profile field arrives under its own form key, including the password.
        assertEquals(1, backend.signUps.size());
        assertEquals("Dr X", backend.signUps.get(0).get("name"));
        assertEquals("9876543", backend.signUps.get(0).get("mobileno"));
        assertEquals("dr@example.com", backend.signUps.get(0).get("emailid"));
        assertEquals("Kerala", backend.signUps.get(0).get("state"));
        assertEquals("Ernakulam", backend.signUps.get(0).get("district"));
        assertEquals("drx", backend.signUps.get(0).get("loginid"));
        assertEquals("placeholder_password_1", backend.signUps.get(0).get("password"));
        assertEquals(1, backend.notificationIds.size());
        assertEquals("appNameAndroid", backend.notificationIds.get(0).get("device"));
        // Only the prefix of the notification id is fixed; the rest is not checked.
        assertTrue(backend.notificationIds.get(0).get("notificationId").startsWith("com.zenlavel.arogya"));
        // The service is read from the application's shadow rather than the activity's.
        assertEquals(DataService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // A second open registers for notifications again, which brings that list to two records.
        Robolectric.setupActivity(MenuActivity.class);
        TestSupport.await(() -> backend.notificationIds.size() == 2);
        // Gives any second sign-up time to arrive before the count is checked, because waiting on
        // a condition cannot show that something did not happen.
        TestSupport.pump(300);
        assertEquals(1, backend.signUps.size());
    }

    @Test
    public void eachScreenButtonStartsItsScreen() {
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        // The two arrays are parallel, so entry i of the buttons must match entry i of the screens
        // and both must change together.
        int[] buttons = {R.id.btnGuideLine, R.id.btnMedCalculator, R.id.btnDietChat, R.id.btnFav, R.id.btnInsulinInjection,
                R.id.btnMedscan, R.id.btnConf};
        Class<?>[] screens = {GuidelineActivity.class, Calculator.class, DietChartActivity.class, FavoriteActivity.class,
                InsulinActivity.class, MainActivity.class, ConferenceDetail.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aBrowserButtonAsksFirstAndNeedsAConnection() {
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        menu.findViewById(R.id.btnDrugInteraction).performClick();
        // A browser button first shows a confirmation dialog and does not start the intent on the
        // click itself.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You will be redirected to a new site for the required info", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's handler runs through the main looper, so the looper is drained
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://reference.medscape.com/drug-interactionchecker", browser.getDataString());

        // Once disconnected, another browser button shows a connection alert instead of the
        // confirmation.
        TestSupport.disconnect();
        menu.findViewById(R.id.btnMedicalDictionary).performClick();
        assertEquals("No Internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
