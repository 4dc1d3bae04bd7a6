/*
 * Stand-in for the RateThisApp library (com.kobakei.ratethisapp.RateThisApp), which no registry
 * here serves. Written from this app's calls only: Config(days, launches), init(Config),
 * onStart(Context) and showRateDialogIfNeeded(Context). Counts and dates live in the app's
 * SharedPreferences; the dialog offers the store page, later, or never.
 */
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class RateThisApp {

    private static final String PREFS = "rate_this_app_standin";
    private static final String KEY_FIRST_LAUNCH = "first_launch_ms";
    private static final String KEY_LAUNCHES = "launches";
    private static final String KEY_NEVER = "never";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /** Used until init is called. */
    private static Config config = new Config(7, 10);

    /** When the dialog may show: days since the first launch or number of launches, either one reached. */
    public static class Config {
        final int days;
        final int launches;

        public Config(int days, int launches) {
            this.days = days;
            this.launches = launches;
        }
    }

    public static void init(Config newConfig) {
        config = newConfig;
    }

    /** Counts one launch and notes the time of the first. */
    public static void onStart(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(KEY_FIRST_LAUNCH)) {
            editor.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCHES, prefs.getInt(KEY_LAUNCHES, 0) + 1);
        editor.apply();
    }

    /** Shows the rate dialog when either threshold is reached and the user has not declined or rated. */
    public static void showRateDialogIfNeeded(final Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getBoolean(KEY_NEVER, false)) {
            return;
        }
        long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        boolean daysReached = System.currentTimeMillis() - firstLaunch >= config.days * DAY_MS;
        boolean launchesReached = prefs.getInt(KEY_LAUNCHES, 0) >= config.launches;
        if (!daysReached && !launchesReached) {
            return;
        }
        // The dialog's texts are fixed English strings here; the library takes its title, message
        // and button texts from string resources, so they follow the device's language.
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("Do you like the app? A rating in the store helps us a lot.")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs(context).edit().putBoolean(KEY_NEVER, true).apply();
                        openStorePage(context);
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs(context).edit()
                                .putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis())
                                .putInt(KEY_LAUNCHES, 0)
                                .apply();
                    }
                })
                .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs(context).edit().putBoolean(KEY_NEVER, true).apply();
                    }
                })
                .show();
    }

    private static void openStorePage(Context context) {
        String id = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            // No store app: the store's web page instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
