/*
 * Stand-in for the Facebook SDK, a sign-in and analytics service that must not be reached from
 * here: it initializes nothing and sends nothing anywhere.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
