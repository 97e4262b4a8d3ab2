/*
 * Drives the sign-up screen through Robolectric. Each test creates the activity, types into its
 * five text fields, picks from its state and district spinners and taps sign-up. It then checks
 * the field errors, the values written to the "ArogyaPrefs" shared preferences and which activity
 * was started. Because fill sets every field before each click, each validation case changes one
 * input at a time. The last two tests show the screen sending the user to the menu as soon as it
 * is created once a profile is saved, while still accepting a new sign-up.
 */
package com.zenlavel.arogya;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenlavel.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {

    private LandingActivity activity;

    @Before
    public void setUp() throws Exception {
        // Called before the activity is built, so whatever TestSupport.backend prepares is in
        // place when the screen is created; its return value is not used here.
        TestSupport.backend();
        activity = Robolectric.setupActivity(LandingActivity.class);
    }

    /**
     * Opens the same preferences file the screen writes, so a test can see exactly what a sign-up
     * stored.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ArogyaPrefs", Context.MODE_PRIVATE);
    }

    private EditText field(int id) {
        return (EditText) activity.findViewById(id);
    }

    /**
     * Overwrites all five fields from the previous attempt and then clicks sign-up, so callers
     * change one argument per call to hit one validation rule.
     */
    private void fill(String name, String mobile, String email, String loginId, String password) {
        field(R.id.edtName).setText(name);
        field(R.id.edtMobileNo).setText(mobile);
        field(R.id.edtEmailAddress).setText(email);
        field(R.id.edtLoginID).setText(loginId);
        field(R.id.edtPass).setText(password);
        ((Button) activity.findViewById(R.id.btnSignUp)).performClick();
    }

    @Test
    public void pickingAStateListsItsDistricts() {
        Spinner states = (Spinner) activity.findViewById(R.id.spnState);
        Spinner districts = (Spinner) activity.findViewById(R.id.spnDistrict);
        // Four states are offered, and the first state's districts are already in the district
        // adapter before any selection is made.
        assertEquals(4, states.getAdapter().getCount());
        assertEquals("Bengaluru Urban", districts.getAdapter().getItem(0));

        states.setSelection(2);
        // The selection callback runs through the main looper, so the looper is drained before the
        // district adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Maharashtra", states.getSelectedItem());
        // Selecting index 2 refills the districts with three entries; the first and last are
        // checked.
        assertEquals(3, districts.getAdapter().getCount());
        assertEquals("Mumbai", districts.getAdapter().getItem(0));
        assertEquals("Pune", districts.getAdapter().getItem(2));
    }

    @Test
    public void eachBadFieldIsFlaggedAndNothingSaved() {
        fill("", "9876543", "dr@example.com", "drx", "placeholder_password_1");
        assertEquals("Required", field(R.id.edtName).getError().toString());
        // Each later call fixes the field that was bad before and breaks the next one.
        fill("Dr X", "98765", "dr@example.com", "drx", "placeholder_password_1");
        // Seven digits pass and five do not.
        assertEquals("Min seven digits", field(R.id.edtMobileNo).getError().toString());
        // A field that is now valid has its earlier error cleared when the form is checked again.
        assertNull(field(R.id.edtName).getError());
        // An address with no dot after the @ part is rejected.
        fill("Dr X", "9876543", "dr@example", "drx", "placeholder_password_1");
        assertEquals("Invalid email", field(R.id.edtEmailAddress).getError().toString());
        fill("Dr X", "9876543", "dr@example.com", "", "placeholder_password_1");
        assertEquals("Required", field(R.id.edtLoginID).getError().toString());
        // Only the password differs from a passing form, and this value is refused.
        fill("Dr X", "9876543", "dr@example.com", "drx", "secret");
        assertEquals("Password Wrong", field(R.id.edtPass).getError().toString());

        // Five refused submissions leave the preferences file empty and start no screen.
        assertTrue(prefs().getAll().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aGoodFormSavesTheProfileAndOpensTheMenuNowAndAtTheNextStart() {
        ((Spinner) activity.findViewById(R.id.spnState)).setSelection(1);
        // State index 1 is Kerala. The district is left at its first entry, which is read back
        // below as Ernakulam.
        shadowOf(Looper.getMainLooper()).idle();
        fill("Dr X", "9876543", "dr@example.com", "drx", "Placeholder_Password_2");

        assertEquals("Dr X", prefs().getString(LandingActivity.NAME, null));
        assertEquals("9876543", prefs().getString(LandingActivity.MOBILE_NO, null));
        assertEquals("dr@example.com", prefs().getString(LandingActivity.EMAIL_AD, null));
        assertEquals("Kerala", prefs().getString(LandingActivity.STATE, null));
        assertEquals("Ernakulam", prefs().getString(LandingActivity.DISTRICT, null));
        assertEquals("drx", prefs().getString(LandingActivity.LOGIN_ID, null));
        // A valid submit starts the menu directly.
        Intent menu = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());

        // A fresh screen created after the save goes straight to the menu, relying only on what
        // was written to preferences.
        LandingActivity next = Robolectric.setupActivity(LandingActivity.class);
        assertEquals(MenuActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRegisteredUserBackFromTheMenuCanStillSignUp() {
        // Only the flag is set, with no profile, to stand for a user coming back from the menu.
        prefs().edit().putBoolean(LandingActivity.SHOW_MENU, true).commit();
        // Rebuilt after the commit so that the flag is read at creation.
        activity = Robolectric.setupActivity(LandingActivity.class);
        assertEquals(MenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The spinners are left alone, so the stored state and district are the defaults,
        // Karnataka and Bengaluru Urban.
        fill("Dr X", "9876543", "dr@example.com", "drx", "placeholder_password_1");
        assertEquals("Karnataka", prefs().getString(LandingActivity.STATE, null));
        assertEquals("Bengaluru Urban", prefs().getString(LandingActivity.DISTRICT, null));
        // A second menu intent after the one from creation shows that a valid sign-up opens the
        // menu again.
        assertEquals(MenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
