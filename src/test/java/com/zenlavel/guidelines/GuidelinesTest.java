/*
 * Checks the guideline list, which copies a bundled PDF asset into app storage and asks another
 * app to show it. It also checks the in-app reader, which stores a page per file in "ArogyaPrefs".
 * The viewer test compares the copy byte for byte with the asset and checks the view intent's type
 * and file URI. When no app can show the PDF, an alert offers the store link held in STORE, and a
 * separate button opens the same link.
 */
package com.zenlavel.guidelines;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.zenlavel.arogya.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuidelinesTest {

    private static final String STORE = "market://details?id=com.adobe.reader";

    @Test
    public void aRowCopiesItsPdfAndHandsItToAViewer() throws Exception {
        GuidelineActivity guidelines = Robolectric.setupActivity(GuidelineActivity.class);
        ListView rows = (ListView) guidelines.findViewById(R.id.lstGuide);
        // Fourteen rows; row 1 is the ESC.pdf guideline.
        assertEquals(14, rows.getAdapter().getCount());
        shadowOf(rows).performItemClick(1);

        File copy = new File(guidelines.getFilesDir(), "ESC.pdf");
        InputStream asset = guidelines.getAssets().open("ESC.pdf");
        // available() is taken as the asset's full length, and the read count is asserted to
        // confirm it.
        byte[] expected = new byte[asset.available()];
        assertEquals(expected.length, asset.read(expected));
        assertArrayEquals(expected, Files.readAllBytes(copy.toPath()));
        Intent viewer = shadowOf(guidelines).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The intent points at the copy in the app's files directory, not at the asset.
        assertEquals("file://" + copy.getPath(), viewer.getDataString());
    }

    @Test
    public void withoutAViewerTheAlertOffersTheStore() {
        GuidelineActivity guidelines = Robolectric.setupActivity(GuidelineActivity.class);
        // With activity checking on, Robolectric refuses intents that no known activity handles,
        // which is how the missing-viewer case is set up.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf((ListView) guidelines.findViewById(R.id.lstGuide)).performItemClick(13);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Suitable application found, to open pdf file, please download pdf reader",
                shadowOf(alert).getMessage().toString());

        // Switched off again so that the store intent from the alert's button can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(STORE, shadowOf(guidelines).getNextStartedActivity().getDataString());
    }

    @Test
    public void theRedirectButtonOpensTheStore() {
        GuidelineActivity guidelines = Robolectric.setupActivity(GuidelineActivity.class);
        guidelines.findViewById(R.id.btnRedirect).performClick();
        Intent store = shadowOf(guidelines).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
    }

    @Test
    public void theReaderLoadsItsPdfAtTheSavedPageAndSavesThePageItShows() {
        Context app = RuntimeEnvironment.getApplication();
        // The page is stored with the file's name as its key.
        app.getSharedPreferences("ArogyaPrefs", Context.MODE_PRIVATE).edit().putInt("ESC.pdf", 7).commit();
        // Id 1 matches row 1 of the list, ESC.pdf.
        Intent read = new Intent(app, ReadingActivity.class).putExtra(GuidelineActivity.INT_GUIDELINE_ID, 1);
        Robolectric.buildActivity(ReadingActivity.class, read).setup();
        // ESC.pdf has one page, so the saved page 7 is shown as its last page, 1.
        assertEquals(1, app.getSharedPreferences("ArogyaPrefs", Context.MODE_PRIVATE).getInt("ESC.pdf", 0));
    }
}
