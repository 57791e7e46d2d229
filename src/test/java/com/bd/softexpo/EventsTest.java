/*
 * Tests the seminar screens end to end against the stub server: the per-date tabs of
 * EventActivity, and the details screen with its share, calendar, map and speaker actions. It also
 * covers the busy dialog and toast on an unknown id, and the date helpers of the adapters and the
 * details activity. Most tests start from a loaded Home.
 */
package com.bd.softexpo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.CalendarContract;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.bd.adapter.EventsListAdapter;
import com.bd.adapter.SpeakInSeminarListAdapter;
import com.bd.model.SeminarList;
import com.bd.model.SpeakInSeminar;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = Screens.home();
    }

    @Test
    public void oneTabPerDateEachListingThatDatesSeminars() throws Exception {
        main.findViewById(R.id.tvHomeReadMore).performClick();
        EventActivity events = Screens.next(main, EventActivity.class);
        TabLayout tabs = events.findViewById(R.id.tabsLayoutEvents);
        // Two tabs, one per date among the stub's seminars, each labelled with the server's date
        // text.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Sun, 12 Nov", tabs.getTabAt(0).getText().toString());
        assertEquals("Mon, 13 Nov", tabs.getTabAt(1).getText().toString());
        assertEquals(View.GONE, events.findViewById(R.id.tvEventIntetnetStatus).getVisibility());

        ViewPager pager = events.findViewById(R.id.viewpagerEvents);
        // Each page lists only the seminars on its date, in server order.
        assertEquals(Arrays.asList("Opening Keynote", "Cloud in Practice"), titles(pager, 0));
        assertEquals(Arrays.asList("Mobile Apps Workshop", "Closing Panel"), titles(pager, 1));

        // The second row of the second page is Closing Panel; its click starts details with that
        // seminar's id, 4, in the event_id extra.
        rows(pager, 1).getChildAt(1).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(EventsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("4", details.getStringExtra("event_id"));
    }

    @Test
    public void offlineTheNoticeShowsAndTheTabsHide() throws Exception {
        Screens.goOffline(main);
        main.findViewById(R.id.tvHomeReadMore).performClick();
        EventActivity events = Screens.next(main, EventActivity.class);
        assertEquals(View.VISIBLE, events.findViewById(R.id.tvEventIntetnetStatus).getVisibility());
        assertEquals(View.GONE, events.findViewById(R.id.tabsLayoutEvents).getVisibility());
    }

    @Test
    public void detailsShowTheSeminarItsSpeakersAndTheirActions() throws Exception {
        // Row 0 on Home is Opening Keynote; the checks below cover the formatted date 12th Nov
        // 2017, Sun and the joined times 10:00 AM ~ 11:00 AM.
        final EventsDetailsActivity details = openDetails(0);
        assertEquals("Opening Keynote", Screens.text(details, R.id.tvEventTopics));
        assertEquals("12th Nov 2017, Sun", Screens.text(details, R.id.tvEventDate));
        assertEquals("10:00 AM ~ 11:00 AM", Screens.text(details, R.id.tvEventTime));
        assertEquals("Hall of Fame", Screens.text(details, R.id.tvEventVenue));
        assertEquals("The opening of the expo.", Screens.text(details, R.id.tvEventTopicsDescription));
        assertEquals(View.VISIBLE, details.findViewById(R.id.tvDescTitle).getVisibility());
        final RecyclerView speakers = details.findViewById(R.id.grdvEventSpeakerList);
        // The speaker grid may lay out after the topic text, hence the wait for both speakers.
        Screens.waitUntil(() -> speakers.getChildCount() == 2);
        assertEquals(Arrays.asList("Anika Rahman"), Screens.texts(speakers.getChildAt(0)));

        // Share wraps a text/plain intent in a chooser, so the text is read from the chooser's
        // EXTRA_INTENT.
        details.findViewById(R.id.imvBtnEventShare).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // Uses contains rather than equals, so the share text may carry more lines than these
        // four.
        assertTrue(text, text.contains("Topics: Opening Keynote\nDate: 12th Nov 2017, Sun\n"
                + "Time: 10:00 AM ~ 11:00 AM\nVenue: Hall of Fame"));

        // Registers a fake calendar app for ACTION_INSERT_OR_EDIT on the events URI, so an
        // activity resolves for the calendar intent and it is started.
        ResolveInfo calendarApp = new ResolveInfo();
        calendarApp.activityInfo = new ActivityInfo();
        calendarApp.activityInfo.packageName = "com.example.calendar";
        calendarApp.activityInfo.name = "com.example.calendar.EditEvent";
        shadowOf(details.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_INSERT_OR_EDIT).setData(CalendarContract.Events.CONTENT_URI), calendarApp);
        shadowOf(details).clickMenuItem(R.id.menu_CalenderEvent);
        Intent insert = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, insert.getAction());
        // GregorianCalendar months start at 0, so 10 is November: 12 Nov 2017 from 10:00 to 11:00,
        // both in the default time zone.
        assertEquals(new GregorianCalendar(2017, 10, 12, 10, 0).getTimeInMillis(),
                insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(new GregorianCalendar(2017, 10, 12, 11, 0).getTimeInMillis(),
                insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        assertEquals("Opening Keynote", insert.getStringExtra(CalendarContract.Events.TITLE));

        shadowOf(details).clickMenuItem(R.id.menu_Location);
        assertEquals(MapFragmentActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        speakers.getChildAt(1).performClick();
        Intent speaker = shadowOf(details).getNextStartedActivity();
        assertEquals(SpeakersDetailsActivity.class.getName(), speaker.getComponent().getClassName());
        assertEquals("2", speaker.getStringExtra("speaker_id"));
    }

    @Test
    public void aSeminarWithNoDescriptionHidesTheDescriptionBlock() throws Exception {
        // Row 2, Mobile Apps Workshop, has no description in the stub, so the heading and the text
        // are both gone, not just empty.
        EventsDetailsActivity details = openDetails(2);
        assertEquals("Mobile Apps Workshop", Screens.text(details, R.id.tvEventTopics));
        assertEquals(View.GONE, details.findViewById(R.id.tvDescTitle).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tvEventTopicsDescription).getVisibility());
    }

    @Test
    public void anUnknownSeminarDismissesTheBusyDialogAndShowsTheNotice() throws Exception {
        Intent intent = new Intent(main, EventsDetailsActivity.class).putExtra("event_id", "99");
        // Built directly so that id 99, unknown to the stub, is requested; the busy dialog is up
        // as soon as create returns, because get shows it before queueing.
        EventsDetailsActivity details = Robolectric.buildActivity(EventsDetailsActivity.class, intent).create().get();
        final Dialog busy = ShadowDialog.getLatestDialog();
        assertTrue(busy.isShowing());
        // The answer arrives on a later main-looper turn; after it, the toast is shown and the
        // topic stays empty.
        Screens.waitUntil(() -> !busy.isShowing());
        assertEquals(main.getString(R.string.internetNotFound), ShadowToast.getTextOfLatestToast());
        assertEquals("", Screens.text(details, R.id.tvEventTopics));
    }

    @Test
    public void dateHelpersReadTheServersFormats() {
        // getDateFromDateTime takes the day from 'EEE, dd MMM' text and gives '' for any other
        // shape; getLastWord takes the text after the last space, or all of it when there is none.
        EventsListAdapter rows = new EventsListAdapter(new ArrayList<>(), "home");
        assertEquals("05", rows.getDateFromDateTime("Sun, 05 Nov"));
        assertEquals("", rows.getDateFromDateTime("2017-11-05"));
        assertEquals("Nov", rows.getLastWord("Sun, 05 Nov"));
        assertEquals("Nov", rows.getLastWord("Nov"));

        EventsDetailsActivity details = new EventsDetailsActivity();
        // Each pair is an ordinal day and its real weekday in Nov 2017, so every ordinal suffix is
        // parsed.
        String[][] days = {{"1st", "Wed"}, {"2nd", "Thu"}, {"3rd", "Fri"}, {"21st", "Tue"}};
        for (String[] day : days) {
            // Drops the two-letter suffix: '21st' gives 21.
            int date = Integer.parseInt(day[0].substring(0, day[0].length() - 2));
            // 02:30 PM must come out as 14:30, so the hour is read on a 12-hour clock with its
            // AM/PM marker.
            assertEquals(day[0], new GregorianCalendar(2017, 10, date, 14, 30).getTimeInMillis(),
                    details.convertDateToMilisecond(day[0] + " Nov 2017, " + day[1] + " 02:30 PM"));
        }
        // Text that does not parse gives 0 rather than throwing.
        assertEquals(0, details.convertDateToMilisecond("soon"));

        // The server writes its dates in English, whatever the device's language.
        Locale language = Locale.getDefault();
        // French day and month names differ, so under Locale.FRANCE a parser using the default
        // locale would fail on 'Sun' and 'Nov'; these checks pass only if English is fixed.
        Locale.setDefault(Locale.FRANCE);
        try {
            assertEquals("05", rows.getDateFromDateTime("Sun, 05 Nov"));
            assertEquals("05", new SpeakInSeminarListAdapter(new ArrayList<>(), "").getDateFromDateTime("Sun, 05 Nov"));
            assertEquals(new GregorianCalendar(2017, 10, 1, 14, 30).getTimeInMillis(),
                    details.convertDateToMilisecond("1st Nov 2017, Wed 02:30 PM"));
        } finally {
            // Restored in finally, so a failing assertion does not leave French in place for later
            // tests.
            Locale.setDefault(language);
        }
    }

    @Test
    public void aRowBoundAgainToADateThatDoesNotParseShowsNoDay() {
        Gson gson = new Gson();
        EventsListAdapter events = new EventsListAdapter(Arrays.asList(
                gson.fromJson("{seminar_date: 'Sun, 05 Nov'}", SeminarList.class),
                gson.fromJson("{seminar_date: 'TBA'}", SeminarList.class)), "home");
        // One holder is bound to two rows in turn, as a recycled view would be.
        EventsListAdapter.MyViewHolder event = events.onCreateViewHolder(new FrameLayout(main), 0);
        events.onBindViewHolder(event, 0);
        assertEquals("05", event.txtEventDate.getText().toString());
        events.onBindViewHolder(event, 1);
        // The second bind must clear the day left by the first: 'TBA' does not parse, so the field
        // shows ''.
        assertEquals("", event.txtEventDate.getText().toString());

        SpeakInSeminar known = new SpeakInSeminar();
        known.setSeminarDate("Sun, 05 Nov");
        SpeakInSeminar unknown = new SpeakInSeminar();
        unknown.setSeminarDate("TBA");
        // The same recycling check for a speaker's seminar rows.
        SpeakInSeminarListAdapter talks = new SpeakInSeminarListAdapter(Arrays.asList(known, unknown), "");
        SpeakInSeminarListAdapter.MyViewHolder talk = talks.onCreateViewHolder(new FrameLayout(main), 0);
        talks.onBindViewHolder(talk, 0);
        assertEquals("05", talk.txtSpeakInSeminarDate.getText().toString());
        talks.onBindViewHolder(talk, 1);
        assertEquals("", talk.txtSpeakInSeminarDate.getText().toString());
    }

    /** Home's seminar row at the index, tapped, and the details screen it opens once loaded. */
    private EventsDetailsActivity openDetails(int row) throws Exception {
        ((RecyclerView) main.findViewById(R.id.rclvEventList)).getChildAt(row).performClick();
        // Waits for the topic text, which stays empty until the details answer arrives.
        final EventsDetailsActivity details = Screens.next(main, EventsDetailsActivity.class);
        Screens.waitUntil(() -> !Screens.text(details, R.id.tvEventTopics).isEmpty());
        return details;
    }

    private static RecyclerView rows(ViewPager pager, int page) {
        // Reaches the page's fragment through the adapter and finds its seminar list; the
        // fragment's view must already exist.
        return ((android.support.v4.app.Fragment) ((com.bd.adapter.EventsViewPagerAdapter) pager.getAdapter())
                .getItem(page)).getView().findViewById(R.id.rclvEventListByDate);
    }

    private static List<String> titles(ViewPager pager, int page) {
        // Reads the tvEventTitle text of every row on the page.
        return Screens.column(rows(pager, page), R.id.tvEventTitle);
    }
}
