package com.bd.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

/**
 * Dialogs shared by the screens.
 */
public class ShowAlertMessage {

    /**
     * Asks the user to rate the app before leaving. Rating stores AppUtils.appIsRatedByUser, so
     * back on Home finishes directly from then on, and opens the app's store page; exit finishes
     * the activity.
     */
    public static void showAppExitDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Exit")
                .setMessage("Enjoying the app? Please rate it before you go.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PersistData.setBooleanData(activity, AppUtils.appIsRatedByUser, true);
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }
}
