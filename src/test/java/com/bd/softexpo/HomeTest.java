/*
 * Checks the Home screen of MainActivity as Screens.home leaves it, with four seminar rows from
 * the local server already laid out. The tests read the banner slider, headline and seminar rows,
 * tap each tile, and follow back presses from a section to Home and on to the exit prompt.
 * assertTileShows opens a section and presses back, so tiles can be checked one after another in
 * one activity. assertTileStarts only reads the next started intent, which the shadow removes from
 * its queue on each call.
 */
package com.bd.softexpo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.bd.fragment.AttractionFragment;
import com.bd.fragment.ExhibitorsFragment;
import com.bd.fragment.HomeFragment;
import com.bd.fragment.KeyFactsFragment;
import com.bd.fragment.SpeakersFragment;
import com.bd.utils.AppUtils;
import com.bd.utils.PersistData;
import com.daimajia.slider.library.SliderLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = Screens.home();
    }

    @Test
    public void showsBannersHeadlineAndSeminarRows() {
        SliderLayout slider = main.findViewById(R.id.slider);
        Set<String> slides = new HashSet<>();
        // Slide order is not asserted: three steps collect whichever slides pass, and a set
        // compares them whatever the starting slide.
        for (int i = 0; i < 3; i++) {
            // Each slide carries its name in its bundle under the key "extra".
            slides.add(slider.getCurrentSlider().getBundle().getString("extra"));
            slider.moveNextPosition(false);
        }
        assertEquals(new HashSet<>(Arrays.asList("image1", "image2", "image3")), slides);

        assertEquals("SoftExpo 2017", Screens.text(main, R.id.tvHomeAppEventTitle));
        assertEquals("BICC, Dhaka, Bangladesh", Screens.text(main, R.id.tvHomeAppEventShortName));
        assertEquals("12 - 13 November 2017", Screens.text(main, R.id.tvHomeAppEventDadeline));
        RecyclerView list = main.findViewById(R.id.rclvEventList);
        assertEquals(Arrays.asList("12", "Nov", "Opening Keynote", "Hall of Fame", "10:00 AM ~ 11:00 AM"),
                Screens.texts(list.getChildAt(0)));
        // Row 3 is the fourth and last of the rows that Screens.home waited for.
        assertEquals(Arrays.asList("13", "Nov", "Closing Panel", "Media Center", "03:00 PM ~ 05:00 PM"),
                Screens.texts(list.getChildAt(3)));
    }

    @Test
    public void tilesOpenTheirSections() {
        assertTileShows(R.id.llbtnHomeSpeakers, SpeakersFragment.class, "Speakers");
        assertTileShows(R.id.llbtnHomeExhibitor, ExhibitorsFragment.class, "Exhibitors");
        assertTileShows(R.id.llbtnHomeKeyFacts, KeyFactsFragment.class, "Key Facts");
        assertTileShows(R.id.llbtnHomeAttraction, AttractionFragment.class, "Attraction");

        assertTileStarts(R.id.llbtnHomeEvents, EventActivity.class);
        assertTileStarts(R.id.llbtnHomeVenue, MapFragmentActivity.class);
        assertTileStarts(R.id.tvHomeReadMore, EventActivity.class);
        assertTileStarts(R.id.tvbtnHomeGetMyPass, RegistrationActivity.class);
        assertTileStarts(R.id.tvbtnHomeWatchLive, StreamingActivity.class);
    }

    @Test
    public void withNoDatesTheEventsTileAndReadMoreFetchTheListInstead() throws Exception {
        // Both the events tile and read-more go through the same path; clearing the cached dates
        // before each tap makes it fetch them instead of opening a screen.
        for (int tile : new int[]{R.id.llbtnHomeEvents, R.id.tvHomeReadMore}) {
            AppUtils.seminarDateList.clear();
            main.findViewById(tile).performClick();
            // With no cached dates nothing is started; a progress dialog shows while the request
            // is out and closes once it returns.
            assertNull(shadowOf(main).getNextStartedActivity());
            final Dialog busy = ShadowDialog.getLatestDialog();
            assertTrue(busy.isShowing());
            Screens.waitUntil(() -> !busy.isShowing());
            // The fetched dates come back as weekday, day and month.
            assertEquals(Arrays.asList("Sun, 12 Nov", "Mon, 13 Nov"), AppUtils.seminarDateList);
        }
    }

    @Test
    public void backReturnsHomeThenAsksBeforeLeaving() {
        main.findViewById(R.id.llbtnHomeSpeakers).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current() instanceof HomeFragment);
        assertEquals("Home", Screens.text(main, R.id.toolbar_title));

        // Back on Home does not finish but raises an exit prompt; the negative button is the one
        // that finishes the activity.
        main.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(main.isFinishing());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void onceRatedBackLeavesDirectly() {
        // The positive button opens the app's store page and stores the rated flag; once the flag
        // is stored, back on Home finishes at once with no prompt.
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.bd.softexpo", store.getDataString());
        assertTrue(PersistData.getBooleanData(main, AppUtils.appIsRatedByUser));
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * The back press at the end returns to Home, so the next call finds Home's tiles again.
     */
    private void assertTileShows(int tile, Class<? extends Fragment> section, String title) {
        main.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(section, current().getClass());
        assertEquals(title, Screens.text(main, R.id.toolbar_title));
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * No back press is needed here, since a started activity is only recorded by the shadow and
     * Home stays in place.
     */
    private void assertTileStarts(int tile, Class<?> screen) {
        main.findViewById(tile).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }
}
