/*
 * Shows one seminar's details, loaded by the id passed in the launching intent's "event_id" extra.
 * onCreate builds the views, blanks the text fields and asks RestClient, which is handed this
 * activity as context and BusyScreen, for the details; setEventDetails then fills the views from a
 * response. The seminar object it keeps in jsonObject is reused by the share button and the
 * calendar menu item, so before the response arrives both read empty strings from it. The static
 * instance field exposes the most recently created activity.
 */
package com.bd.softexpo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bd.adapter.SpeakerGridViewAdapter;
import com.bd.model.SpeakerList;
import com.bd.utils.RestClient;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventsDetailsActivity extends AppCompatActivity implements View.OnClickListener, RestClient.BusyScreen {

    String TAG = "Date_Time";
    Toolbar toolbar_event_details;
    TextView toolbar_event_details_title, tvEventTopics, tvEventDate, tvEventTime, tvEventVenue,tvEventTopicsDescription, tvDescTitle;
    ImageView imvBtnEventShare;
    RelativeLayout rlvEventDetails;
    Dialog dialog;
    /**
     * onCreate sets it and this class never resets it, so getInstance keeps returning the last
     * created activity even after it finishes.
     */
    public static EventsDetailsActivity instance = null;
    RestClient restClient;
    /**
     * Holds the "seminar_details" object of the last response; it starts empty, so every optString
     * on it yields "" until setEventDetails runs.
     */
    JSONObject jsonObject = new JSONObject();
    /**
     * Speaker array from the same response; read only while setEventDetails builds speakerLists.
     */
    JSONArray jsonArray = new JSONArray();
    SimpleDraweeView imvFrescoEventDetailsPhoto;
    LinearLayout llEventDetailBody, llGridSpeakerBottom;
    RecyclerView grdvEventSpeakerList;
    /**
     * Backs the speaker grid adapter; cleared and refilled on each setEventDetails call.
     */
    List<SpeakerList> speakerLists = new ArrayList<>();


    public static EventsDetailsActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_details);
        instance = this;
        // Must exist before initUI, which issues the details request as its last step.
        restClient = new RestClient(this);
        initUI();

    }

    private void initUI() {
        llEventDetailBody = findViewById(R.id.llEventDetailBody);
        tvDescTitle = findViewById(R.id.tvDescTitle);
        llGridSpeakerBottom = findViewById(R.id.llGridSpeakerBottom);
        llGridSpeakerBottom.setVisibility(View.GONE);
        grdvEventSpeakerList = findViewById(R.id.grdvEventSpeakerList);
        // Three columns, so speakers fill rows of three: five speakers take two rows, the second
        // with two cells.
        RecyclerView.LayoutManager rcvLayoutManager = new GridLayoutManager(this, 3);
        grdvEventSpeakerList.setLayoutManager(rcvLayoutManager);
        grdvEventSpeakerList.setItemAnimator(new DefaultItemAnimator());
        tvEventTopics = findViewById(R.id.tvEventTopics);
        tvEventDate = findViewById(R.id.tvEventDate);
        tvEventTime = findViewById(R.id.tvEventTime);
        tvEventVenue = findViewById(R.id.tvEventVenue);
        imvBtnEventShare = findViewById(R.id.imvBtnEventShare);
        rlvEventDetails = findViewById(R.id.rlvEventDetails);
        tvEventTopicsDescription = findViewById(R.id.tvEventTopicsDescription);
        imvFrescoEventDetailsPhoto = findViewById(R.id.imvFrescoEventDetailsPhoto);

        imvBtnEventShare.setOnClickListener(this);

        toolbar_event_details = findViewById(R.id.toolbar_event_details);
        toolbar_event_details_title = findViewById(R.id.toolbar_event_details_title);
        setSupportActionBar(toolbar_event_details);

        // Blanking runs before the request, so the screen shows empty fields until the response
        // fills them.
        clearAllFields();
        backToolbarNavigation();

        // The launching intent must carry extras; the "event_id" string, or null when that key is
        // absent, is passed on as the id to load.
        restClient.getEventDetails(getIntent().getExtras().getString("event_id"));
    }

    private void clearAllFields() {
        tvEventTopics.setText("");
        tvEventDate.setText("");
        tvEventTime.setText("");
        tvEventVenue.setText("");
        tvEventTopicsDescription.setText("");
        // The description and its title stay hidden unless setEventDetails finds a non-empty
        // description.
        tvDescTitle.setVisibility(View.GONE);
        tvEventTopicsDescription.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on every resume, not only once in onCreate.
        toolbar_event_details_title.setText("Event");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_event_details, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // True for the two items handled here; any other item goes to the superclass, which
        // decides the result.
        boolean retStat = true;
        int id = item.getItemId();

        if (id == R.id.menu_Location) {
            showVenueMap();
        } else if (id == R.id.menu_CalenderEvent) {
            setGoogleCalenderEvent();
        } else {
            retStat = super.onOptionsItemSelected(item);
        }

        return retStat;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imvBtnEventShare:
                shareEventWithDefaultOption();
                break;
            default:
                break;
        }

    }

    /**
     * Builds one plain-text message from the current seminar fields and lets the user pick the
     * receiving app through a chooser; fields not yet loaded come out empty, e.g. "Topics: " with
     * nothing after it.
     */
    public void shareEventWithDefaultOption() {
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name).trim());
        i.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name).trim() + "\n\n" + "Topics: " + jsonObject.optString("seminar_title") + "\n" + "Date: " + jsonObject.optString("seminar_date")
                + "\n" + "Time: " + jsonObject.optString("start_time")+" ~ "+jsonObject.optString("end_time") + "\n" + "Venue: " + jsonObject.optString("seminar_venue") + "\n\n" + "Thanks By" + "\n"
                + getResources().getString(R.string.app_name) + "  Android App.");
        startActivity(Intent.createChooser(i, "Share via"));
    }

    /**
     * Opens MapFragmentActivity as a new activity.
     */
    public void showVenueMap() {
        Intent intentVenue = new Intent(EventsDetailsActivity.this, MapFragmentActivity.class);
        startActivity(intentVenue);
    }

    /**
     * Begin and end times join seminar_date with start_time or end_time into one string for
     * convertDateToMilisecond, so a value it cannot parse becomes 0. Below API 14, where
     * CalendarContract is unavailable, the action does nothing.
     */
    public void setGoogleCalenderEvent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT)
                    .setType("vnd.android.cursor.item/event")
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, convertDateToMilisecond(jsonObject.optString("seminar_date")+" "+jsonObject.optString("start_time")))
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, convertDateToMilisecond(jsonObject.optString("seminar_date")+" "+jsonObject.optString("end_time")))
                    .putExtra(CalendarContract.Events.TITLE, jsonObject.optString("seminar_title"))
                    .putExtra(CalendarContract.Events.DESCRIPTION, getString(R.string.app_name))
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, jsonObject.optString("seminar_venue"))
                    .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
                    .putExtra(Intent.EXTRA_EMAIL, "");
            // The resolveActivity check skips the start when no installed app handles the insert
            // intent, where startActivity would throw.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Shows the up arrow and routes its tap to onBackPressed; any exception here is caught and
     * ignored.
     */
    public void backToolbarNavigation() {
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            toolbar_event_details.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } catch (Exception ex) {

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * getJSONObject and getJSONArray throw JSONException when "seminar_details" or "speakers" is
     * missing or of another type, and either throw happens before any view is changed.
     */
    public void setEventDetails(JSONObject response) throws JSONException {
        jsonObject = response.getJSONObject("seminar_details");
        jsonArray = response.getJSONArray("speakers");

        // Cleared first so a repeated call replaces the speakers instead of appending to them.
        speakerLists.clear();
        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject jsonObj = jsonArray.getJSONObject(i);
            Log.d(TAG, "2. getAllSpeakerList: " + jsonObj.toString());

            //Create a object
            SpeakerList speakerObj = new SpeakerList(jsonObj.optString("speaker_id"), jsonObj.optString("speaker_venue"),
                    jsonObj.optString("speaker_designation"), jsonObj.optString("speaker_organizations"), jsonObj.optString("speaker_photo"));
            speakerLists.add(speakerObj);

            Log.d(TAG, "getAllSpeakerList: " + jsonObj.optString("speakerVenue"));

        }

        // With no speakers the section keeps the GONE set in initUI and no adapter is attached.
        if (speakerLists.size() != 0) {
            llGridSpeakerBottom.setVisibility(View.VISIBLE);
            grdvEventSpeakerList.setAdapter(new SpeakerGridViewAdapter(this, speakerLists));
        }

        tvEventTopics.setText(jsonObject.optString("seminar_title"));
        tvEventDate.setText(jsonObject.optString("seminar_date"));
        tvEventTime.setText(jsonObject.optString("start_time") + " ~ " + jsonObject.optString("end_time"));
        tvEventVenue.setText(jsonObject.optString("seminar_venue"));

        // The description arrives as HTML. Trailing whitespace is measured on the plain text and
        // the Spanned is cut to that length, keeping its styling: "<p>Hi</p>" converts to "Hi"
        // plus trailing newlines, and only "Hi" is shown.
        Spanned htmlDescription = Html.fromHtml(jsonObject.optString("seminar_details"));
        String descriptionWithOutExtraSpace = htmlDescription.toString().replaceAll("\\s+$", "");
        // The check uses the raw field, so any non-empty HTML shows both description views.
        if (!(jsonObject.optString("seminar_details").equals(""))) {
            tvDescTitle.setVisibility(View.VISIBLE);
            tvEventTopicsDescription.setVisibility(View.VISIBLE);
            tvEventTopicsDescription.setText(htmlDescription.subSequence(0, descriptionWithOutExtraSpace.length()));
        }
        // The body is made visible only after all its fields are filled.
        llEventDetailBody.setVisibility(View.VISIBLE);

        // Fresco loads the seminar photo from this URI into the drawee view.
        Uri uri = Uri.parse(jsonObject.optString("seminar_photo"));
        imvFrescoEventDetailsPhoto.setImageURI(uri);

        convertDateToMilisecond(jsonObject.optString("seminar_date")+" "+jsonObject.optString("start_time"));


    }

    /**
     * Both show and dismiss do nothing until busyDialog has created the dialog.
     */
    public void busyDiaogVissible() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void busyDiaogInVissible() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Each call creates a new full-screen translucent dialog, stores it in the field and shows it;
     * cancelable governs both the back key and outside touches, and "" + text shows a null text as
     * "null".
     */
    public void busyDialog(Context c, boolean cancelable, String text) {
        dialog = new Dialog(c, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.busylayout);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        TextView t = dialog.findViewById(R.id.busytextview);
        t.setText("" + text);
        t.setTextColor(Color.WHITE);
        dialog.show();
    }

    /**
     * Parses "date time" into epoch milliseconds, or returns 0 when parsing fails. The ordinal
     * suffix is removed first: "12th Nov 2017, Sun 10:30 AM" becomes "12 Nov 2017, Sun 10:30 AM".
     * The lookbehind keeps the digit and drops only the suffix. Month and day names are read in
     * English, as the server writes them; the time is in the device's default time zone.
     */
    public long convertDateToMilisecond(String strCurrentDate){

        Date date;
        long milliseconds = 0;
        try {
            // hh is the 12-hour clock read together with the AM/PM marker a, so "12:15 PM" is
            // 12:15 and "12:15 AM" is 00:15.
            date = new SimpleDateFormat("dd MMM yyyy, EEE hh:mm a", Locale.ENGLISH).
                    parse(strCurrentDate.replaceAll("(?<=\\d)(st|nd|rd|th)",""));
            milliseconds = date.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return milliseconds;
    }

    /**
     * Starts the speaker screen with the chosen speaker's id under "speaker_id"; the intent's
     * context is MainActivity's static instance, which must already be set.
     */
    public void openSpeakerDetails(SpeakerList speakers){
        Intent intent = new Intent(MainActivity.getInstance(), SpeakersDetailsActivity.class);
        intent.putExtra("speaker_id", speakers.getSpeakerId());
        startActivity(intent);
    }

}
