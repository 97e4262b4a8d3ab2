/*
 * Tests the MedScan flow against the test backend. A login form checks the password and OTID
 * before posting, then come the journal list, a journal's article list and an article request
 * screen, each built from the intent the previous screen started. BackendServer records sign-ins,
 * mail requests and request paths, and setUp clears all three so the assertions count only this
 * test's traffic. Tests wait with TestSupport.await on a visible result before asserting on
 * network outcomes. The last test counts live Volley dispatcher threads to check that a fragment's
 * request queue stops when its view goes away.
 */
package com.zenlavel.jscan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.zenlavel.TestSupport;
import com.zenlavel.arogya.R;
import com.zenlavel.backend.BackendServer;
import com.zenlavel.jscan.entity.ArticleTopic;
import com.zenlavel.jscan.fragment.ArticleTopicFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MedScanTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        backend.signIns.clear();
        backend.mailRequests.clear();
        backend.requests.clear();
    }

    private MainActivity logIn(String password, String otid) throws Exception {
        // Each call builds a fresh login screen, so errors from an earlier attempt do not carry
        // over.
        MainActivity login = Robolectric.setupActivity(MainActivity.class);
        String[] values = {"Dr X", password, otid, "dr@example.com", "9876543"};
        int[] fields = {R.id.etName, R.id.etPassword, R.id.etOTID, R.id.etEmailId, R.id.etPhoneNumber};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) login.findViewById(fields[i])).setText(values[i]);
        }
        login.findViewById(R.id.btnLogIn).performClick();
        // Leaves time for any request the click sent to reach the backend before the caller checks
        // its records.
        TestSupport.pump(300);
        return login;
    }

    private static int rows(ListView list) {
        // A list whose adapter is not set yet counts as zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void aWrongPasswordOrOtidIsFlaggedAndNothingPosted() throws Exception {
        // The refused password is flagged on the password field.
        MainActivity login = logIn("secret", "25000");
        assertEquals("Invalid Password", ((EditText) login.findViewById(R.id.etPassword)).getError().toString());
        // This password passes the check, since the error moves to the OTID field.
        login = logIn("lupisulin", "30001");
        assertEquals("Wrong OTID", ((EditText) login.findViewById(R.id.etOTID)).getError().toString());
        // The last character is the letter O rather than a digit, and it is refused as well.
        login = logIn("lupisulin", "2500O");
        assertEquals("Wrong OTID", ((EditText) login.findViewById(R.id.etOTID)).getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        // None of the three attempts sent any request to the backend.
        assertTrue(backend.requests.isEmpty());
    }

    @Test
    public void aLoginReachesTheJournalsTheirArticlesAndTheRequest() throws Exception {
        MainActivity login = logIn("Lupisulin", "20000");
        // Peeks rather than takes, so the started intent is still there to be read below.
        TestSupport.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("20000", backend.signIns.get(0).get("otid"));
        // The login state is saved, and a new login screen finishes at once instead of asking
        // again.
        assertTrue(login.getPrefs("logged_in", false));
        assertTrue(Robolectric.setupActivity(MainActivity.class).isFinishing());
        Intent topicsIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(ArticleTopicActivity.class.getName(), topicsIntent.getComponent().getClassName());

        final ArticleTopicActivity topics = Robolectric.buildActivity(ArticleTopicActivity.class, topicsIntent).setup().get();
        // The title holds an issue number and a capitalised word; only its shape is checked.
        assertTrue(topics.getSupportActionBar().getTitle().toString().matches("MedScan \\| Issue \\d+ \\| [A-Z][a-z]+"));
        final ListView journals = (ListView) topics.findViewById(R.id.lvArticleTopicList);
        TestSupport.await(() -> rows(journals) == 2);
        assertEquals("Heart and Vessel Review", ((ArticleTopic) journals.getAdapter().getItem(1)).getJournal_name());

        // A second topics screen shows both journals at once, and the backend saw the magazine
        // list path only once, so the list is reused rather than fetched again.
        ListView again = (ListView) Robolectric.setupActivity(ArticleTopicActivity.class).findViewById(R.id.lvArticleTopicList);
        assertEquals(2, rows(again));
        assertEquals(1, Collections.frequency(backend.requests, "/medscanner/api/magazinelist"));

        shadowOf(journals).performItemClick(0);
        final ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class,
                shadowOf(topics).getNextStartedActivity()).setup().get();
        final ListView articles = (ListView) list.findViewById(R.id.lvArticleList);
        TestSupport.await(() -> rows(articles) == 3);

        shadowOf(articles).performItemClick(1);
        // The request screen gets the email from preferences, so the key is written before that
        // screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("ArogyaPrefs", Context.MODE_PRIVATE).edit()
                .putString("emailAdd", "dr@example.com").commit();
        ArticleRequestActivity request = Robolectric.buildActivity(ArticleRequestActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Walking After Meals and Post-Prandial Glucose", ((TextView) request.findViewById(R.id.tvTitle)).getText().toString());
        // The abstract is loaded into the WebView as data with a base URL, and its text is
        // searched there.
        assertTrue(shadowOf((WebView) request.findViewById(R.id.wvAbstract)).getLastLoadDataWithBaseURL().data.contains("Short walks after meals"));
        request.findViewById(R.id.btnRequestArticle).performClick();
        // The toast is the visible sign that the request finished, and the backend record is read
        // only after it.
        TestSupport.await(() -> "Request sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Walking After Meals and Post-Prandial Glucose", backend.mailRequests.get(0).get("articleTitle"));
        assertEquals("dr@example.com", backend.mailRequests.get(0).get("email"));
        assertEquals("Journal of Glucose Research", backend.mailRequests.get(0).get("journalName"));
    }

    private static long dispatchers() {
        // Counts every live Volley NetworkDispatcher thread in the process, so the test compares
        // against a count taken before it starts.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void theTopicFragmentsQueueStopsWithItsView() throws Exception {
        long before = dispatchers();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        ArticleTopicFragment topics = new ArticleTopicFragment();
        Bundle tab = new Bundle();
        tab.putInt("selectedTabIndex", 1);
        topics.setArguments(tab);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, topics).commit();
        // The fragment's view is created once by the add and once per detach and attach cycle,
        // four times in all.
        for (int i = 0; i < 3; i++) {
            host.getSupportFragmentManager().executePendingTransactions();
            host.getSupportFragmentManager().beginTransaction().detach(topics).attach(topics).commit();
        }
        // A Volley queue made by the library's default helper runs four network dispatcher
        // threads, so before + 4 means one queue's threads are left after four views.
        TestSupport.await(() -> dispatchers() == before + 4);
    }
}
