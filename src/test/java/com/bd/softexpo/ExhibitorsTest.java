/*
 * Drives MainActivity's exhibitor section under Robolectric against the local API server that
 * Screens.home starts, which serves three exhibitor records. setUp opens the section and turns the
 * main looper until three rows are laid out. Each test then taps a row and goes back, types
 * searches into the toolbar, or cuts the network and reopens the section. The helpers read the
 * fragment in the container, trim texts for comparison and wait for a search to settle on an exact
 * list of names.
 */
package com.bd.softexpo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bd.fragment.ExhibitorDetailsFragment;
import com.bd.fragment.ExhibitorsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExhibitorsTest {

    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        main = Screens.home();
        main.selectNavigationItem(4);
        // Idling lets the navigation's fragment transaction run, so the list exists when it is
        // looked up on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        list = main.findViewById(R.id.rclvExhibitorList);
        // Rows come from the server on another thread, so one idle is not enough; waitUntil keeps
        // turning the looper until all three are laid out.
        Screens.waitUntil(() -> list.getChildCount() == 3);
    }

    @Test
    public void aTapShowsTheExhibitorsDetailsAndBackReturnsToTheList() throws Exception {
        assertEquals(View.GONE, main.findViewById(R.id.tvExhibitorIntetnetStatus).getVisibility());
        assertEquals(Arrays.asList("Code Craft", "Stall No: B-7", "www.codecraft.example"),
                Screens.texts(list.getChildAt(1)));

        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The title changes only once the details fragment has its record, so the test waits on it
        // before reading the view.
        Screens.waitUntil(() -> Screens.text(main, R.id.toolbar_title).equals("Code Craft"));
        assertEquals(ExhibitorDetailsFragment.class, current().getClass());
        // Texts are compared after trimming, so whitespace around the layout's strings does not
        // matter; multi-line fields join their parts with a space and a newline.
        assertEquals(Arrays.asList("Code Craft", "Pavilion 2 : B-7", "Mobile Zone", "Company Name: Code Craft",
                "Email: hello@codecraft.example", "Telephone: +880 2 555 0202", "Web Address: www.codecraft.example",
                "Mobile studio.", "Product and services to be Exhibited: \nApps",
                "Target Business Audience: \nRetail", "City: Chittagong, Zip: 4000 \nAddress: Agrabad",
                "Exhibitor Contact Name: Nusrat Jahan \nDesignation: Director \nMobile: +880 1711 000002 \n"
                        + "Email: nusrat@codecraft.example"), trimmed(Screens.texts(current().getView())));

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExhibitorsFragment.class, current().getClass());
        assertEquals("Exhibitors", Screens.text(main, R.id.toolbar_title));
    }

    @Test
    public void searchMatchesCompanyInAnyCaseOrStallAsWritten() throws Exception {
        // Until the filter's result reaches the main thread, the list keeps the rows it shows.
        Screens.filterOffMainThread(list, "sky");
        assertEquals(3, list.getAdapter().getItemCount());
        assertSearchShows("sky", "Sky Systems");
        assertSearchShows("A-1", "Dhaka Soft Ltd");
        // Stall matching keeps case: lowercase "b-7" finds no row, although one exhibitor's stall
        // is B-7.
        assertSearchShows("b-7");
        assertSearchShows("", "Dhaka Soft Ltd", "Code Craft", "Sky Systems");
    }

    @Test
    public void offlineTheNoticeShows() {
        // The test switches to item 0 and back after cutting the network, so the notice is set
        // when the section is opened again.
        Screens.goOffline(main);
        main.selectNavigationItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        main.selectNavigationItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvExhibitorIntetnetStatus).getVisibility());
    }

    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static List<String> trimmed(List<String> texts) {
        List<String> trimmed = new ArrayList<>();
        for (String text : texts) {
            trimmed.add(text.trim());
        }
        return trimmed;
    }

    /**
     * Each call replaces the search view's query and waits until the name column equals the names
     * exactly and in order; with no names it waits for an empty list.
     */
    private void assertSearchShows(String query, String... names) throws Exception {
        Screens.search(main, query);
        Screens.waitUntil(() -> Screens.column(list, R.id.tvExhibitorName).equals(Arrays.asList(names)));
    }
}
