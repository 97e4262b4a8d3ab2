/*
 * Drives the content screens under Robolectric. tap clicks a list row, checks which activity the
 * click started, and builds that activity from the same intent, so extras pass as they would on a
 * device. Each test then checks the action-bar title and, through imageOf, the drawable the screen
 * shows. The conference test lays out its list and reads the first row's text.
 */
package com.zenlavel;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlavel.arogya.R;
import com.zenlavel.conference.ConferenceDetail;
import com.zenlavel.dietchart.DietChartActivity;
import com.zenlavel.dietchart.ImageReadingActivity;
import com.zenlavel.dietchart.RegionActivity;
import com.zenlavel.insulininjection.ImageInsulinActivity;
import com.zenlavel.insulininjection.InsulinActivity;
import com.zenlavel.utils.BaseActionBarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Diet charts, insulin techniques and the conference update, as the menu's buttons reach them. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    /** Taps a row of the list and shows the screen that the tap starts. */
    private static <T extends BaseActionBarActivity> T tap(BaseActionBarActivity screen, int list, int row, Class<T> next) {
        ListView rows = (ListView) screen.findViewById(list);
        // The shadow's click calls the list's item-click listener, which starts the next screen.
        shadowOf(rows).performItemClick(row);
        // Takes the first intent the screen started off Robolectric's queue of started activities.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        // setup runs create, start and resume with the captured intent, so the new screen reads
        // the same extras.
        return Robolectric.buildActivity(next, started).setup().get();
    }

    private static int imageOf(BaseActionBarActivity screen) {
        // The shadow drawable records the resource id it was loaded from, and that id is compared
        // with the expected drawable.
        return shadowOf(((ImageView) screen.findViewById(R.id.imgReading)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aRegionThenAChartShowsTheChartUnderItsName() {
        DietChartActivity regions = Robolectric.setupActivity(DietChartActivity.class);
        assertEquals(4, ((ListView) regions.findViewById(R.id.lstRegion)).getAdapter().getCount());
        // Row 1 is the second region, whose screen is titled West Region Diets.
        RegionActivity west = tap(regions, R.id.lstRegion, 1, RegionActivity.class);
        assertEquals("West Region Diets", west.getSupportActionBar().getTitle());
        assertEquals(4, ((ListView) west.findViewById(R.id.lstRegionChart)).getAdapter().getCount());

        // Row 2 of that region's four charts is the 1600 Kcal chart.
        ImageReadingActivity chart = tap(west, R.id.lstRegionChart, 2, ImageReadingActivity.class);
        assertEquals("Diet chart 1600 Kcal", chart.getSupportActionBar().getTitle());
        assertEquals(R.drawable.diet_chart_maharashtra_1600, imageOf(chart));
    }

    @Test
    public void aTopicShowsItsImageUnderItsName() {
        InsulinActivity topics = Robolectric.setupActivity(InsulinActivity.class);
        assertEquals(7, ((ListView) topics.findViewById(R.id.lstInsulin)).getAdapter().getCount());
        ImageInsulinActivity topic = tap(topics, R.id.lstInsulin, 3, ImageInsulinActivity.class);
        assertEquals("Using an Insulin Syringe", topic.getSupportActionBar().getTitle());
        assertEquals(R.drawable.insulin_technique_4, imageOf(topic));
    }

    @Test
    public void theConferenceListShowsItsEntry() {
        ListView conferences = (ListView) Robolectric.setupActivity(ConferenceDetail.class).findViewById(R.id.lstConf);
        // Without this step the ListView has no child views, because nothing has laid it out.
        shadowOf(conferences).populateItems();
        assertEquals(1, conferences.getChildCount());
        assertEquals("ESICON 2016", ((TextView) conferences.getChildAt(0)).getText().toString());
    }
}
