package com.bd.softexpo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.TextView;

import com.bd.stubserver.ApiServer;
import com.bd.utils.AppUtils;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the app as its host does: the stub API server on the port of R.string.api_base_url, the
 * launcher activity from the manifest, and the main looper turned until an answer has arrived.
 */
public final class Screens {

    private static HttpServer server;

    /** Serves the shipped records. */
    public static void startServer() throws Exception {
        serve(ApiServer.loadData());
    }

    /** Serves these records on the port of R.string.api_base_url, in place of an earlier server. */
    public static void serve(JsonObject data) throws Exception {
        if (server != null) {
            server.stop(0);
        }
        Context context = RuntimeEnvironment.getApplication();
        server = new ApiServer(data).start(Uri.parse(context.getString(R.string.api_base_url)).getPort());
    }

    /** No active network from now on, as NetInfo sees it. */
    public static void goOffline(Context context) {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The manifest's MAIN/LAUNCHER activity, created, started and resumed. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** A fresh start: no seminars cached, then the launcher's Home once its seminars have come. */
    public static MainActivity home() throws Exception {
        AppUtils.seminarList.clear();
        AppUtils.seminarLists.clear();
        AppUtils.seminarDateList.clear();
        startServer();
        MainActivity main = (MainActivity) launch();
        final RecyclerView list = main.findViewById(R.id.rclvEventList);
        waitUntil(() -> list.getChildCount() == 4);
        return main;
    }

    /** Starts the activity that the given one asked for last, as the host would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Turns the main looper until the condition holds: RestClient answers from another thread. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Lets the looper's clock run too, so that frames and layouts that were scheduled come.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            Thread.sleep(10);
        }
    }

    /**
     * Runs the part of a search that the platform runs on a worker thread; the host runs a whole
     * search on the calling thread.
     */
    public static void filterOffMainThread(RecyclerView list, String query) {
        ReflectionHelpers.callInstanceMethod(((Filterable) list.getAdapter()).getFilter(), "performFiltering",
                ReflectionHelpers.ClassParameter.from(CharSequence.class, query));
    }

    /** The texts of the TextViews below the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The text of the view with this id in each row that the list shows. */
    public static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Types the query into the search view of MainActivity's toolbar. */
    public static void search(MainActivity main, String query) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
