/*
 * Stand-in for the Facebook SDK's app events, a service that must not be reached from here: it
 * logs nothing and sends nothing anywhere.
 */
package com.facebook.appevents;

import android.app.Application;

public final class AppEventsLogger {
    public static void activateApp(Application application) {
    }
}
