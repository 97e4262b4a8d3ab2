/*
 * Finds the launcher the way a device does, through the package manager's launch intent, and
 * starts it fully. It then walks the view tree depth first and gathers every visible text, hint or
 * list item into one string, which is printed and searched.
 */
package com.zenlavel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenlavel.arogya.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/**
 * The start: the launcher activity that the manifest names is started as the device starts it,
 * and the texts of its screen are printed (the README's start command runs this class).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSignUpWithTheDatabaseStates() throws Exception {
        // Points the app's addresses at the test backend before the screen can make any request.
        TestSupport.backend();
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass fails at once if the manifest's launcher is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        StringBuilder screen = new StringBuilder();
        texts(activity.getWindow().getDecorView(), screen);
        System.out.println("Screen of " + launcher.getSimpleName() + ":\n" + screen);
        assertTrue(screen.toString().contains("Sign Up"));
        assertTrue(screen.toString().contains("Karnataka"));
        assertTrue(screen.toString().contains("Tamil Nadu"));
    }

    private static void texts(View view, StringBuilder out) {
        // An invisible view hides its whole subtree, so nothing below it is read.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Checked before ViewGroup, which AdapterView extends. Items come from the adapter,
        // because the list's child views may not be laid out.
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                out.append("  [").append(list.getAdapter().getItem(i)).append("]\n");
            }
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field is shown by its hint, so input prompts still appear in the output.
            out.append("  ").append(text.getText().length() > 0 ? text.getText() : text.getHint()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
