/*
 * Each public method names one API path and an Answer that hands the parsed JSON to a screen
 * reached through its getInstance; that screen reads the fields it needs. get shows the busy
 * dialog, fetches on a shared cached thread pool, then posts back to the main looper, where the
 * dialog is hidden and the Answer runs. A missing body becomes a JSONException, so network and
 * parse failures end in the same catch. A context that is not a BusyScreen gets no dialog but
 * still gets the toast.
 */
package com.bd.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.bd.fragment.AttractionFragment;
import com.bd.fragment.ExhibitorDetailsFragment;
import com.bd.fragment.ExhibitorsFragment;
import com.bd.fragment.HomeFragment;
import com.bd.fragment.KeyFactsFragment;
import com.bd.fragment.SpeakersFragment;
import com.bd.model.Response;
import com.bd.model.SeminarList;
import com.bd.softexpo.AboutUsActivity;
import com.bd.softexpo.EventsDetailsActivity;
import com.bd.softexpo.R;
import com.bd.softexpo.SpeakersDetailsActivity;
import com.bd.softexpo.StreamingActivity;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the app's GET requests to the API server named by R.string.api_base_url. Each request
 * runs off the main thread; its answer is handed on the main thread, after the asking call has
 * returned, to the screen that asked. The asking screen's busy dialog shows meanwhile; a failed
 * request, or an answer the screen cannot read, dismisses it and shows R.string.internetNotFound.
 */
public class RestClient {

    /**
     * A screen that shows its busy dialog while its requests run. Fragments ask through their
     * activity, MainActivity.
     */
    public interface BusyScreen {
        /**
         * get calls this on the calling thread before queueing the request, with cancelable false
         * and the text 'Loading...'.
         */
        void busyDialog(Context c, boolean cancelable, String text);

        /**
         * Called on the main thread when the request ends, before the Answer runs, whether the
         * request succeeded or not.
         */
        void busyDiaogInVissible();
    }

    /**
     * What the asking screen does with the parsed answer, on the main thread.
     */
    private interface Answer {
        /**
         * A JSONException thrown here is caught by get, which logs it and shows the
         * internetNotFound toast; get does not catch other exceptions.
         */
        void handle(JSONObject response) throws JSONException;
    }

    private static final String TAG = "RestClient";
    /**
     * Static, so all RestClient instances share one pool. A cached pool starts a new thread when
     * none is idle, so parallel requests do not wait on each other.
     */
    private static final Executor executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so answers run on the UI thread whichever thread built this
     * client.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Used to find the busy screen, read the base URL and show the toast; an Activity passed here
     * is a BusyScreen only if it implements the interface.
     */
    private final Context context;

    public RestClient(Context context) {
        this.context = context;
    }

    /**
     * Fills AppUtils' seminar lists and dates, then Home's list and headline.
     */
    public void getAllEventList(String tag) {
        get("seminars", new Answer() {
            @Override
            public void handle(JSONObject response) {
                Response seminars = new Gson().fromJson(response.toString(), Response.class);
                // Both AppUtils lists are cleared and then refilled with the same seminars, so a
                // second call replaces the old rows rather than appending to them.
                AppUtils.seminarList.clear();
                AppUtils.seminarList.addAll(seminars.getSeminarList());
                AppUtils.seminarLists.clear();
                AppUtils.seminarLists.addAll(seminars.getSeminarList());
                AppUtils.seminarDateList.clear();
                // Keeps each date once, in the order first seen: seminars dated Sun, Sun, Mon give
                // the list Sun, Mon.
                for (SeminarList seminar : seminars.getSeminarList()) {
                    if (!AppUtils.seminarDateList.contains(seminar.getSeminarDate())) {
                        AppUtils.seminarDateList.add(seminar.getSeminarDate());
                    }
                }
                // The list is pushed to Home before getAppSettings reads the same raw JSON rather
                // than the Gson result.
                HomeFragment.getInstance().populateSeminarList(AppUtils.seminarList);
                HomeFragment.getInstance().getAppSettings(response);
            }
        });
    }

    /**
     * Appends the id to the query as given, with no encoding: id 4 asks for seminar_details?id=4.
     */
    public void getEventDetails(String id) {
        get("seminar_details?id=" + id, new Answer() {
            @Override
            public void handle(JSONObject response) throws JSONException {
                EventsDetailsActivity.getInstance().setEventDetails(response);
            }
        });
    }

    /**
     * Like the fetchers below, this only names the path and which screen's getInstance receives
     * the answer; that screen parses the JSON itself.
     */
    public void getAllSpeakerList() {
        get("speakers", new Answer() {
            @Override
            public void handle(JSONObject response) throws JSONException {
                SpeakersFragment.getInstance().populateSpeakersData(response);
            }
        });
    }

    public void getSpeakerDetails(String id) {
        get("speaker_details?id=" + id, new Answer() {
            @Override
            public void handle(JSONObject response) throws JSONException {
                SpeakersDetailsActivity.getInstance().setSpeakerDetails(response);
            }
        });
    }

    public void getExhibitorList() {
        get("exhibitors", new Answer() {
            @Override
            public void handle(JSONObject response) throws JSONException {
                ExhibitorsFragment.getInstance().populateExhibitorsData(response);
            }
        });
    }

    public void getExhibitorDetailsById(String id) {
        get("exhibitor_details?id=" + id, new Answer() {
            @Override
            public void handle(JSONObject response) throws JSONException {
                ExhibitorDetailsFragment.getInstance().populateExhibitorDetailsData(response);
            }
        });
    }

    public void getKeyFact() {
        get("key_facts", new Answer() {
            @Override
            public void handle(JSONObject response) throws JSONException {
                KeyFactsFragment.getInstance().setHtml(response);
            }
        });
    }

    public void getAttractionList() {
        get("attractions", new Answer() {
            @Override
            public void handle(JSONObject response) throws JSONException {
                AttractionFragment.getInstance().setHtml(response);
            }
        });
    }

    public void getAboutUs() {
        get("about_us", new Answer() {
            @Override
            public void handle(JSONObject response) throws JSONException {
                AboutUsActivity.getInstance().setAboutUs(response);
            }
        });
    }

    public void getLiveStreaming() {
        get("live_streaming", new Answer() {
            @Override
            public void handle(JSONObject response) throws JSONException {
                StreamingActivity.getInstance().setLiveStreaming(response);
            }
        });
    }

    /**
     * Runs in three phases: the busy dialog on the calling thread, the HTTP read on the pool, then
     * dialog dismissal and the answer on the main thread. The URL is built here, before the hop,
     * so the worker thread never reads resources.
     */
    private void get(final String path, final Answer answer) {
        // A context that is not a BusyScreen, such as an application context, gets no dialog, but
        // the request still runs.
        final BusyScreen screen = context instanceof BusyScreen ? (BusyScreen) context : null;
        if (screen != null) {
            screen.busyDialog(context, false, "Loading...");
        }
        // The path is joined directly, so the base must end with '/': a base ending in 'api/' plus
        // the path 'speakers' gives '.../api/speakers'.
        final String url = context.getString(R.string.api_base_url) + path;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                // An IOException, including a non-200 status from read, leaves body null. The null
                // is handled on the main thread rather than here, so the dialog is still
                // dismissed.
                try {
                    body = read(url);
                } catch (IOException e) {
                    Log.e(TAG, "GET " + url, e);
                }
                // Copied into a final local so the inner Runnable can capture it.
                final String result = body;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (screen != null) {
                            // Dismissed first, so the dialog closes on success and on failure
                            // alike.
                            screen.busyDiaogInVissible();
                        }
                        try {
                            // Turning a missing body into a JSONException sends network failures
                            // and unparsable bodies through the same catch and the same toast.
                            if (result == null) {
                                throw new JSONException("no answer from " + url);
                            }
                            answer.handle(new JSONObject(result));
                        } catch (JSONException e) {
                            Log.e(TAG, "GET " + url, e);
                            Toast.makeText(context, R.string.internetNotFound, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * The body of a 200 answer; any other status is a failure.
     */
    private static String read(String url) throws IOException {
        // A new HttpURLConnection sends GET by default, the only method this client uses.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status but 200 throws, including other 2xx codes such as 204, so only a 200 body
            // reaches the parser.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies up to 8192 bytes at a time until read returns -1, so a body of any length is
            // collected whole before decoding.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoding happens once, on the full bytes, so a multi-byte UTF-8 character split
            // across two reads still decodes correctly.
            return out.toString("UTF-8");
        } finally {
            // Runs on both return and throw, so the connection is released even when the status
            // check fails.
            connection.disconnect();
        }
    }
}
