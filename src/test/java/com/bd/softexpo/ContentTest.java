/*
 * Tests the HTML-backed screens against the stub server. Each test starts from a loaded Home,
 * switches sections through the drawer, and waits for or reads each WebView's last loaded data
 * through Robolectric shadows. The About Us test also feeds setAboutUs a hand-made list to check
 * how titles become tabs.
 */
package com.bd.softexpo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.bd.adapter.EventsViewPagerAdapter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Key facts, attraction, get my pass and about us: the server's pages in WebViews. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Screens.home gives each test its own MainActivity.
        main = Screens.home();
    }

    @Test
    public void keyFactsAndAttractionShowTheServersHtml() throws Exception {
        // Drawer items 5 and 6 are Key Facts and Attraction, in the order DrawerTest lists; the
        // strings must match the stub's HTML exactly.
        assertSectionShows(5, R.id.wvKeyFacts, "<h2>Key Facts</h2><p>300 stalls, 40 seminars, 2 days, 100% software.</p>");
        assertSectionShows(6, R.id.wvAttraction, "<h2 style=\"color:#1565c0\">Attraction</h2><p>Hackathon and startup pitch.</p>");
        // The offline notice stays hidden once the page has loaded.
        assertEquals(View.GONE, main.findViewById(R.id.tvAttractionIntetnetStatus).getVisibility());
    }

    @Test
    public void offlineKeyFactsAndAttractionShowTheNotice() {
        Screens.goOffline(main);
        // Idling the main looper after each switch runs the pending fragment transaction and any
        // posted answer before the notice is checked.
        main.selectNavigationItem(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvKeyFactIntetnetStatus).getVisibility());
        main.selectNavigationItem(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvAttractionIntetnetStatus).getVisibility());
    }

    @Test
    public void getMyPassLoadsTheRegistrationPageAndItsBackArrowCloses() {
        main.findViewById(R.id.tvbtnHomeGetMyPass).performClick();
        RegistrationActivity pass = Screens.next(main, RegistrationActivity.class);
        WebView page = pass.findViewById(R.id.wvRegistration);
        // Only the URL is checked; the WebView shadow records it without fetching, so the stub
        // needs no page at /register.
        assertEquals("http://127.0.0.1:8089/register", shadowOf(page).getLastLoadedUrl());

        Toolbar toolbar = pass.findViewById(R.id.toolbarRegistration);
        // The toolbar's navigation arrow is an ImageButton child, so clicking every ImageButton
        // presses it; its listener calls onBackPressed, which finishes the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(pass.isFinishing());
    }

    @Test
    public void aboutUsHasOneTabPerDistinctTitleEachWithItsHtml() throws Exception {
        main.selectNavigationItem(8);
        AboutUsActivity about = Screens.next(main, AboutUsActivity.class);
        final TabLayout tabs = about.findViewById(R.id.tabsLayoutAboutUs);
        // Tabs appear only after the about_us answer arrives, hence the wait for two.
        Screens.waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("About Expo", tabs.getTabAt(0).getText().toString());
        assertEquals("Organizer", tabs.getTabAt(1).getText().toString());
        assertEquals(TabLayout.MODE_FIXED, tabs.getTabMode());
        assertEquals("<p>The country's largest software fair, 100% local.</p>", html(about, 0));
        assertEquals("<p>Organized by the software association.</p>", html(about, 1));

        // Four entries titled Our Team, Team, Our Team and untitled give three tabs: the repeated
        // title is merged and the untitled entry becomes an empty tab. With three tabs the mode is
        // scrollable, where two were fixed.
        about.setAboutUs(new JSONObject("{\"about_us_list\": [{\"title\": \"Our Team\"}, {\"title\": \"Team\"},"
                + " {\"title\": \"Our Team\"}, {}]}"));
        assertEquals(3, tabs.getTabCount());
        assertEquals("Team", tabs.getTabAt(1).getText().toString());
        assertEquals("", tabs.getTabAt(2).getText().toString());
        assertEquals(TabLayout.MODE_SCROLLABLE, tabs.getTabMode());
    }

    private static String html(AboutUsActivity about, int page) {
        ViewPager pager = about.findViewById(R.id.viewpagerAboutUs);
        // Reaches the page's fragment through the adapter's getItem and reads the HTML last passed
        // to its WebView's loadDataWithBaseURL.
        WebView view = ((EventsViewPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.wvAboutUs);
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    private void assertSectionShows(int item, int webView, final String html) throws Exception {
        main.selectNavigationItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        final WebView page = main.findViewById(webView);
        // Waits for this exact HTML rather than for any load, so a page left from an earlier
        // section cannot pass.
        Screens.waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && html.equals(shadowOf(page).getLastLoadDataWithBaseURL().data));
    }
}
