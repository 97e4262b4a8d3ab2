/*
 * Tests the calculator menu and each calculator screen through Robolectric. Most tests go through
 * run, which builds a screen, fills text fields and checks radio buttons by id, clicks the compute
 * button and drains the main looper. The result is then read in one of three places: a
 * DialogActivity the screen starts (through dialog), an alert with its own layout (through
 * alertMessage), or an error or crouton on the screen itself. Three menu rows open web pages
 * instead, and those need a connection.
 */
package com.zenlavel.calculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenlavel.TestSupport;
import com.zenlavel.arogya.R;
import com.zenlavel.utils.DialogActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    @After
    public void tearDown() {
        // Crouton keeps its own queue of pending notices, so cancelling them after each test stops
        // one test's notice from turning up in the next.
        Crouton.cancelAllCroutons();
    }

    /** Types the values into the fields, checks the radio buttons, and taps the button. */
    private static <T extends Activity> T run(Class<T> screen, int[] fields, String[] values, int[] radios, int button) {
        T activity = Robolectric.setupActivity(screen);
        // The fields and values arrays are parallel. A caller may pass fewer fields than the
        // screen has, which leaves the rest empty so required-field checks can be tested.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(values[i]);
        }
        // Radios are only ever checked and never cleared, so an empty array keeps the layout's
        // default choices.
        for (int radio : radios) {
            ((RadioButton) activity.findViewById(radio)).setChecked(true);
        }
        activity.findViewById(button).performClick();
        // Any work the click queued on the main looper runs before the caller looks for a started
        // activity, alert or crouton.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The DialogActivity that the screen started, shown. */
    private static DialogActivity dialog(Activity activity) {
        // Fails the test if the screen started nothing, or started something other than the result
        // dialog.
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), shown.getComponent().getClassName());
        // Builds the dialog from the very intent the screen sent, so what it displays depends only
        // on that intent.
        return Robolectric.buildActivity(DialogActivity.class, shown).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the one-field alert. */
    private static String alertMessage() {
        // Reads a view inside the alert's own layout rather than the dialog message, because these
        // screens put their text in R.id.txtMsg.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return ((TextView) alert.findViewById(R.id.txtMsg)).getText().toString();
    }

    /**
     * Searches the view tree depth first for a TextView whose whole text equals the given string;
     * a partial match does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The order of the four values passed in each Framingham run below.
     */
    private static final int[] FRAMINGHAM = {R.id.edtAge, R.id.edtCollestrol, R.id.edtHdl, R.id.edtSystolic};

    @Test
    public void theMenuListsFifteenRowsEachStartingItsScreen() {
        // The array index is the list position, so the order must match the menu's row order.
        Class<?>[] screens = {Framingham.class, BasalEnergyExpenditure.class, BMInBSA.class, Osteoporosis.class, HbA2C.class,
                Ascvd.class, StrokeRisk.class, LevoThyroxine.class, DiabetesMellitus.class, PreDiabetesMellitus.class, MDRD.class,
                CreatineClearance.class, FractionalExcreation.class, HomaScore.class, CkdEpi.class};
        Calculator menu = Robolectric.setupActivity(Calculator.class);
        ListView rows = (ListView) menu.findViewById(R.id.lstCalculator);
        assertEquals(15, rows.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            // Clicks row i and expects exactly that row's screen to be started.
            shadowOf(rows).performItemClick(i);
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theWebRowsNeedAConnection() {
        Calculator menu = Robolectric.setupActivity(Calculator.class);
        TestSupport.disconnect();
        // Rows 5, 6 and 14 are Ascvd, StrokeRisk and CkdEpi in the order above, the screens that
        // load web pages. Each is refused, starts nothing and leaves an alert.
        for (int row : new int[] {5, 6, 14}) {
            shadowOf((ListView) menu.findViewById(R.id.lstCalculator)).performItemClick(row);
            assertNull(shadowOf(menu).getNextStartedActivity());
            assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
    }

    @Test
    public void framinghamUsesTheMaleTables() {
        // The same four readings are used in both Framingham tests. This run checks the smoker
        // button and keeps the other defaults.
        Framingham screen = run(Framingham.class, FRAMINGHAM, new String[] {"52", "210", "55", "135"}, new int[] {R.id.rbSmoker},
                R.id.btnFraminghamGo);
        assertEquals("12%", text(dialog(screen), R.id.txtValue));
    }

    @Test
    public void framinghamUsesTheFemaleTables() {
        // Same readings with the female and treated buttons checked, which gives a much lower
        // figure.
        Framingham screen = run(Framingham.class, FRAMINGHAM, new String[] {"52", "210", "55", "135"},
                new int[] {R.id.rbFramFemale, R.id.rbTreated}, R.id.btnFraminghamGo);
        assertEquals("2%", text(dialog(screen), R.id.txtValue));
    }

    @Test
    public void framinghamRefusesAnAgeOutside20To79() {
        // Age 80 is refused with an error on the age field, and no result screen opens.
        Framingham screen = run(Framingham.class, FRAMINGHAM, new String[] {"80", "210", "55", "135"}, new int[0], R.id.btnFraminghamGo);
        assertEquals("Enter age between 19 to 80", ((EditText) screen.findViewById(R.id.edtAge)).getError().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void basalEnergyExpenditure() {
        // A weight of 70 gives 1701 and 70.5 gives 1708, so a decimal weight is parsed and carried
        // into the result.
        BasalEnergyExpenditure screen = run(BasalEnergyExpenditure.class, new int[] {R.id.edtWeight, R.id.edtHeight, R.id.edtAge},
                new String[] {"70", "175", "30"}, new int[0], R.id.btnBaselEnGo);
        assertEquals("1701 kcal/day", text(dialog(screen), R.id.txtValue));
        screen = run(BasalEnergyExpenditure.class, new int[] {R.id.edtWeight, R.id.edtHeight, R.id.edtAge},
                new String[] {"70.5", "175", "30"}, new int[0], R.id.btnBaselEnGo);
        assertEquals("1708 kcal/day", text(dialog(screen), R.id.txtValue));
    }

    @Test
    public void bmiAndBsa() {
        BMInBSA screen = run(BMInBSA.class, new int[] {R.id.edtWeight, R.id.edtHeight}, new String[] {"70", "175"}, new int[0],
                R.id.btnBMIGo);
        DialogActivity result = dialog(screen);
        // 22.86 matches 70 divided by 1.75 squared, rounded to two places.
        assertEquals("22.86kg/m2", text(result, R.id.txtValue));
        assertEquals("1.84m2", text(result, R.id.txtValue1));
        screen = run(BMInBSA.class, new int[] {R.id.edtWeight, R.id.edtHeight}, new String[] {"70.5", "175"}, new int[0], R.id.btnBMIGo);
        // 70.5 divided by 1.75 squared is 23.02, so the decimal part of the weight is used.
        assertEquals("23.02kg/m2", text(dialog(screen), R.id.txtValue));
    }

    @Test
    public void anEmptyFieldIsFlaggedOnIt() {
        // Only height is typed. The empty weight field gets the error, whose text starts with a
        // space, and no result opens.
        BMInBSA screen = run(BMInBSA.class, new int[] {R.id.edtHeight}, new String[] {"175"}, new int[0], R.id.btnBMIGo);
        assertEquals(" Required", ((EditText) screen.findViewById(R.id.edtWeight)).getError().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void osteoporosisAddsThePointsOfTheCheckedButtons() {
        Osteoporosis screen = run(Osteoporosis.class, new int[] {R.id.edtAge, R.id.edtWeight}, new String[] {"70", "60"},
                new int[] {R.id.rbBlack, R.id.rbRheumNo, R.id.rbFractureNo, R.id.rbEstrogenUsed}, R.id.btnOstoGo);
        // With these four buttons checked, age 70 and weight 60 score 8.
        assertEquals("8", text(dialog(screen), R.id.txtValue));
        // Raising age to 79 and weight to 60.5 with the same buttons leaves the score at 8.
        screen = run(Osteoporosis.class, new int[] {R.id.edtAge, R.id.edtWeight}, new String[] {"79", "60.5"},
                new int[] {R.id.rbBlack, R.id.rbRheumNo, R.id.rbFractureNo, R.id.rbEstrogenUsed}, R.id.btnOstoGo);
        assertEquals("8", text(dialog(screen), R.id.txtValue));
        // With no buttons checked the layout's defaults apply, and the total is 22.
        screen = run(Osteoporosis.class, new int[] {R.id.edtAge, R.id.edtWeight}, new String[] {"70", "60"}, new int[0], R.id.btnOstoGo);
        assertEquals("22", text(dialog(screen), R.id.txtValue));
    }

    @Test
    public void hbA1cToEag() {
        HbA2C screen = run(HbA2C.class, new int[] {R.id.edthbA2cValue}, new String[] {"7"}, new int[0], R.id.btnHbA2cGo);
        // 154.2 equals 28.7 × 7 − 46.7. It is compared as a number with a small tolerance, so the
        // formatting is not tested here.
        assertEquals(154.2, Double.parseDouble(text(dialog(screen), R.id.txtValue)), 0.001);
    }

    @Test
    public void levoThyroxineHasThreeBranches() {
        int[] fields = {R.id.edtAge, R.id.edtWeight};
        // Age 40 with no heart button checked gives a fixed range.
        LevoThyroxine screen = run(LevoThyroxine.class, fields, new String[] {"40", "60"}, new int[0], R.id.btnLevoEnGo);
        assertEquals("12.5-25 mcg/day", text(dialog(screen), R.id.txtValue));
        // Age 60 with the heart-no button gives a different fixed range and accepts the empty
        // weight.
        screen = run(LevoThyroxine.class, fields, new String[] {"60", ""}, new int[] {R.id.rbHeartNo}, R.id.btnLevoEnGo);
        assertEquals("25-50 mcg/day", text(dialog(screen), R.id.txtValue));
        // Age 40 with heart-no gives a weight-based dose: 102.00 is 1.7 × 60 and 102.85 is 1.7 ×
        // 60.5, printed to two decimals.
        screen = run(LevoThyroxine.class, fields, new String[] {"40", "60"}, new int[] {R.id.rbHeartNo}, R.id.btnLevoEnGo);
        assertEquals("102.00 mcg/day", text(dialog(screen), R.id.txtValue));
        screen = run(LevoThyroxine.class, fields, new String[] {"40", "60.5"}, new int[] {R.id.rbHeartNo}, R.id.btnLevoEnGo);
        assertEquals("102.85 mcg/day", text(dialog(screen), R.id.txtValue));
    }

    @Test
    public void theAdaScreensShowTheCriteria() {
        DiabetesMellitus diabetes = Robolectric.setupActivity(DiabetesMellitus.class);
        // The criteria come from a string resource. The test checks one line of it, then checks
        // that the whole string appears in a single text view.
        String criteria = diabetes.getString(R.string.ada_diabetes_criteria);
        assertTrue(criteria.contains("Fasting plasma glucose ≥ 126 mg/dl"));
        assertTrue(shows(diabetes.getWindow().getDecorView(), criteria));
        PreDiabetesMellitus preDiabetes = Robolectric.setupActivity(PreDiabetesMellitus.class);
        assertTrue(shows(preDiabetes.getWindow().getDecorView(), preDiabetes.getString(R.string.ada_pre_diabetes_criteria)));
    }

    @Test
    public void mdrd() {
        run(MDRD.class, new int[] {R.id.edtAge, R.id.edtCreatine}, new String[] {"50", "1.0"}, new int[0], R.id.btnGo);
        // The message lines are separated by newlines and checked as one string.
        assertEquals("The MDRD GFR is\n79.09\nml/min/1.73m^2", alertMessage());
    }

    @Test
    public void anEmptyFieldIsShownInACrouton() {
        // With age left empty, the message appears as a crouton among the window's views and no
        // alert is created.
        MDRD screen = run(MDRD.class, new int[] {R.id.edtCreatine}, new String[] {"1.0"}, new int[0], R.id.btnGo);
        assertTrue(shows(screen.getWindow().getDecorView(), "Please enter age"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void creatinineClearance() {
        // With the female button checked, 66.11 matches (140 − 60) × 70 / (72 × 1.0) × 0.85.
        run(CreatineClearance.class, new int[] {R.id.edtAge, R.id.edtWeight, R.id.edtCreatine}, new String[] {"60", "70", "1.0"},
                new int[] {R.id.rbCcFemale}, R.id.btnGo);
        assertEquals("Creatinine Clearance, Original Cockcroft-Gault\n66.11\nmL/min", alertMessage());
    }

    @Test
    public void fractionalExcretionOfSodium() {
        run(FractionalExcreation.class, new int[] {R.id.edtSodium, R.id.edtCreatine, R.id.edtUrineSodium, R.id.edtUrineCreatine},
                new String[] {"140", "1.0", "20", "100"}, new int[0], R.id.btnGo);
        // 0.14 matches 20 × 1.0 / (140 × 100) × 100, rounded to two places.
        assertEquals("Fractional Excretion of Sodium \n0.14%\nFENa", alertMessage());
    }

    @Test
    public void homaScore() {
        // 2.22 matches 90 × 10 / 405, rounded to two places.
        run(HomaScore.class, new int[] {R.id.fastGlucose, R.id.fastInsulin}, new String[] {"90", "10"}, new int[0], R.id.btnBMIGo);
        assertEquals("HOMA Score\n2.22", alertMessage());
    }

    @Test
    public void theWebCalculatorsLoadTheirPages() {
        // Each web calculator loads its page at creation; the CkdEpi screen uses a different
        // WebView id.
        assertEquals("https://tools.cardiosource.org/ASCVD-Risk-Estimator/",
                shadowOf((WebView) Robolectric.setupActivity(Ascvd.class).findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("https://www.reynoldsriskscore.org/default.aspx",
                shadowOf((WebView) Robolectric.setupActivity(StrokeRisk.class).findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("https://www.kidney.org/professionals/KDOQI/gfr_calculator",
                shadowOf((WebView) Robolectric.setupActivity(CkdEpi.class).findViewById(R.id.webViewCkd)).getLastLoadedUrl());
    }
}
