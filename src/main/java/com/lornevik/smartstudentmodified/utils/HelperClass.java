/*
 * Stateless static helpers. The alert dialog is skipped when there is no context or the activity
 * is finishing. The share helper builds one plain-text intent and either aims it at a chosen
 * installed app or passes it to the system chooser, falling back from the first to the second. The
 * date helpers give today's date as "dd/MM/yyyy" and turn month numbers into upper-case English
 * short names.
 */
package com.lornevik.smartstudentmodified.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers for messages, sharing, blank-field checks and the dates stored with local
 * transactions.
 */
public class HelperClass {

    /**
     * Package names of the apps that OpenShareDialog can target directly.
     */
    private static final String PACKAGE_FACEBOOK = "com.facebook.katana";
    private static final String PACKAGE_TWITTER = "com.twitter.android";

    private HelperClass() {
    }

    /** Shows the message in a dialog with an OK button; does nothing without a live context. */
    public static void OpenAlertDialog(final String message, final Context context) {
        if (context == null) {
            return;
        }
        // A finishing activity's window is going away, so the dialog is skipped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(context)
                        .setMessage(message)
                        .setCancelable(true)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        };
        // With an activity, the dialog is posted to its UI thread so callers on other threads can
        // use this; any other context runs it on the calling thread.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(show);
        } else {
            show.run();
        }
    }

    /**
     * Shares the text as plain text. The app name ("FACEBOOK", "TWITTER") sends it straight to that
     * app when it is installed; otherwise (or for any other name) the system share chooser opens,
     * titled with the title.
     */
    public static void OpenShareDialog(String app, String title, String text, Activity activity) {
        if (activity == null) {
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, title);
        share.putExtra(Intent.EXTRA_TEXT, text);

        String packageName = null;
        // The name is matched ignoring case, so "facebook" also works; a null or unknown name goes
        // straight to the chooser.
        if ("FACEBOOK".equalsIgnoreCase(app)) {
            packageName = PACKAGE_FACEBOOK;
        } else if ("TWITTER".equalsIgnoreCase(app)) {
            packageName = PACKAGE_TWITTER;
        }
        // The app is checked first so that the intent is never aimed at a package that is not
        // installed.
        if (packageName != null && isInstalled(activity, packageName)) {
            share.setPackage(packageName);
            try {
                activity.startActivity(share);
                return;
            } catch (ActivityNotFoundException e) {
                // The target package is cleared so that the chooser below lists every app that can
                // share.
                share.setPackage(null);
            }
        }
        try {
            activity.startActivity(Intent.createChooser(share, title));
        } catch (ActivityNotFoundException e) {
            // Reached only when not even the chooser could be started.
            CommonFunctions.showToast("No app available to share with");
        }
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // The package lookup throws NameNotFoundException when the app is absent, and that
            // exception is the "not installed" answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when the text holds something other than white space. */
    public static boolean validateBlankField(String text) {
        // Null, "" and "   " are all blank and give false.
        return text != null && text.trim().length() > 0;
    }

    /**
     * Today's date as "dd/MM/yyyy" (e.g. "05/03/2019"), the form the local coupon and transaction
     * logs store and later split on "/" into day, month and year.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
    }

    /**
     * Month name for a month number: "1" gives "JAN" through "12" "DEC" (leading zeros allowed, so
     * "03" gives "MAR"); any other text gives "ERR".
     */
    public static String LoadStringmonth(String month) {
        String[] names = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN",
                "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
        try {
            // "03" parses to 3 and gives names[2], "MAR"; "13", "abc" and null (whose exception is
            // caught) all give "ERR".
            int number = Integer.parseInt(month.trim());
            if (number >= 1 && number <= 12) {
                return names[number - 1];
            }
        } catch (Exception e) {
            // not a number
        }
        return "ERR";
    }
}
