/*
 * Application subclass that starts app-wide libraries once per process and exposes itself through
 * a static instance. The system calls attachBaseContext first, which installs MultiDex, then
 * onCreate, which publishes the instance and starts Fresco and the Facebook SDK. getAppSettings
 * turns a server JSON response into an AppSettings object and stores it in AppUtils.appSettings
 * for the rest of the app.
 */
package com.bd.utils;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.bd.model.AppSettings;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.json.JSONException;
import org.json.JSONObject;

public class PowerWeekApplication extends Application {

    public static PowerWeekApplication instance = null;

    String TAG = "getAppSettings";

    /**
     * Returns null if called before onCreate has run.
     */
    public static PowerWeekApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // Fresco must be initialized before any of its image views are used.
        Fresco.initialize(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Comes after sdkInitialize because event logging depends on the initialized SDK.
        AppEventsLogger.activateApp(this);

    }

    /**
     * Sets up MultiDex before onCreate.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so classes in secondary dex files can load during startup.
        MultiDex.install(this);
    }

    /**
     * Get the app settings
     */
    public void getAppSettings(JSONObject response) {

        try {

            // Throws if "app_settings" is missing or not an object, so the catch leaves the
            // previous AppUtils.appSettings in place.
            JSONObject jsonObject = response.getJSONObject("app_settings");

            // Arguments are positional, so their order must match the AppSettings constructor;
            // optString yields an empty string for any missing key.
            AppSettings appsettings = new AppSettings(
                    jsonObject.optString("msg"),
                    jsonObject.optString("event_title"),
                    jsonObject.optString("event_start_date"),
                    jsonObject.optString("event_end_date"),
                    jsonObject.optString("event_dateline"),
                    jsonObject.optString("venue_name"),
                    jsonObject.optString("venue_short_name"),
                    jsonObject.optString("venue_address"),
                    jsonObject.optString("venue_lat_long"),
                    jsonObject.optString("registration_url"),
                    jsonObject.optString("streaming_url"),
                    jsonObject.optString("status"));

            AppUtils.appSettings = appsettings;

            Log.d(TAG, "PowerWeekApplication: " + appsettings.getRegistration_url());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
