/*
 * Exercises the speaker list that navigation item 2 shows and the SpeakersDetailsActivity a row
 * opens, against records from the local server. setUp waits for three rows. The tests check row
 * texts and the intent a tap sends, search by name and designation, the offline toast, and the
 * details screen with its profile links and seminar list. Screens.next starts the activity the
 * list asked for, so the details test runs that screen with the intent a real tap built.
 */
package com.bd.softexpo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SpeakersTest {

    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        main = Screens.home();
        main.selectNavigationItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        list = main.findViewById(R.id.rclvSpeakersList);
        Screens.waitUntil(() -> list.getChildCount() == 3);
    }

    @Test
    public void listsTheServersSpeakersAndOpensOne() {
        assertEquals(Arrays.asList("Anika Rahman", "Chief Technology Officer", "Dhaka Soft Ltd"),
                Screens.texts(list.getChildAt(0)));
        list.getChildAt(2).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(SpeakersDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The speaker id travels as a string extra; the third row carries "3".
        assertEquals("3", details.getStringExtra("speaker_id"));
    }

    @Test
    public void searchMatchesNameInAnyCaseOrDesignationAsWritten() throws Exception {
        // Until the filter's result reaches the main thread, the list keeps the rows it shows.
        Screens.filterOffMainThread(list, "TANVIR");
        assertEquals(3, list.getAdapter().getItemCount());
        // Name search ignores case: the upper-case query still finds the matching speaker.
        assertSearchShows("TANVIR", "Tanvir Hasan");
        assertSearchShows("Cloud", "Maria Chowdhury");
        // Designation search keeps case: "Cloud" matches one row, but "cloud" leaves the list
        // empty.
        assertSearchShows("cloud");
        assertSearchShows("", "Anika Rahman", "Tanvir Hasan", "Maria Chowdhury");
    }

    @Test
    public void offlineATapOnlyToasts() {
        Screens.goOffline(main);
        list.getChildAt(0).performClick();
        // Offline, the tap starts nothing and shows the internetNotFound text as a toast instead.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.internetNotFound), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsShowTheProfileItsLinksAndSeminars() throws Exception {
        list.getChildAt(1).performClick();
        final SpeakersDetailsActivity details = Screens.next(main, SpeakersDetailsActivity.class);
        // The profile arrives from the server after the activity starts, so the test waits for the
        // name to be filled before reading anything.
        Screens.waitUntil(() -> !Screens.text(details, R.id.tvSpeakerDetailsName).isEmpty());
        // The name is shown in upper case here, unlike in the list row.
        assertEquals("TANVIR HASAN", Screens.text(details, R.id.tvSpeakerDetailsName));
        assertEquals("Senior Developer", Screens.text(details, R.id.tvSpeakerDetailsDesignation));
        assertEquals("Code Craft", Screens.text(details, R.id.tvSpeakerDetailsDescription));
        assertEquals("Writes mobile apps.", Screens.text(details, R.id.tvSpeakerDetailsView));

        // Only links the record supplies get an icon; the facebook and twitter icons stay hidden
        // for this speaker.
        assertEquals(View.GONE, details.findViewById(R.id.imgv_speaker_facebook_profile).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.imgv_speaker_twitter_profile).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.imgv_speaker_google_plus_profile).getVisibility());
        // A browser takes web links; a link that no app takes would throw.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browse");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(details.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(details.getPackageManager()).addIntentFilterForActivity(browser, web);
        // With checkActivities on, starting an intent that no activity matches throws, so the
        // browser registered for http and https lets the link intents through and proves that they
        // resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        details.findViewById(R.id.imgv_speaker_linkedin_profile).performClick();
        Intent link = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://linkedin.example/tanvir", link.getDataString());
        // The server's google link has no scheme: it opens as a web address.
        details.findViewById(R.id.imgv_speaker_google_plus_profile).performClick();
        assertEquals("http://google.example/tanvir", shadowOf(details).getNextStartedActivity().getDataString());

        final RecyclerView seminars = details.findViewById(R.id.rcv_speaking_seminar);
        // Seminars load separately from the profile; their rows use the same layout of texts as
        // Home's seminar rows.
        Screens.waitUntil(() -> seminars.getChildCount() == 2);
        assertEquals(Arrays.asList("12", "Nov", "Opening Keynote", "Hall of Fame", "10:00 AM ~ 11:00 AM"),
                Screens.texts(seminars.getChildAt(0)));
        assertEquals("Mobile Apps Workshop", Screens.column(seminars, R.id.tvSpeakInSeminarTitle).get(1));
    }

    private void assertSearchShows(String query, String... names) throws Exception {
        Screens.search(main, query);
        Screens.waitUntil(() -> Screens.column(list, R.id.tvSpeakerName).equals(Arrays.asList(names)));
    }
}
