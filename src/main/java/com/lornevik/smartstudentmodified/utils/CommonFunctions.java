/*
 * Stateless static helpers; most of them return quietly on null input instead of throwing. The
 * date helpers share one parser that tries its pattern lists in order, strictly, and returns the
 * first successful parse. Every formatter uses Locale.ENGLISH, so month names come out as "Mar"
 * whatever the device language. A new SimpleDateFormat is made on each call, which keeps the
 * helpers usable from any thread. The date extractors turn a null date into fixed placeholder text
 * instead of failing.
 */
package com.lornevik.smartstudentmodified.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small shared helpers: fragment loading, toasts, progress dialog, keyboard, image loading, e-mail
 * check, and the date conversions the log lists and the profile screen use.
 */
public class CommonFunctions {

    /** Date-only patterns tried in this order; parsing is strict, so "0000-00-00" matches none. */
    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd", "dd/MM/yyyy", "yyyy/MM/dd", "yyyy-MMM-dd", "dd-MM-yyyy"
    };
    /** Date-time patterns tried first by stringToDateDash (server timestamps "2019-03-05 10:00:00"). */
    private static final String[] DATE_TIME_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"
    };

    /**
     * Private so that no instances are made; every member is static.
     */
    private CommonFunctions() {
    }

    // ---------------------------------------------------------------- fragments

    /** Replaces the container's content with the fragment, without a back stack entry. */
    public static void _loadFragment(AppCompatActivity activity, int containerId, Fragment fragment) {
        if (activity == null || fragment == null) {
            return;
        }
        // commitAllowingStateLoss does not throw when called after the activity saved its state,
        // but the change may then be lost if that state is restored.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Replaces the container's content with the fragment and puts the change on the back stack
     * under the tag (callers pass the name of the screen they come from), so Back returns to it.
     */
    public static void _loadFragment(AppCompatActivity activity, int containerId, Fragment fragment, String tag) {
        if (activity == null || fragment == null) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment, tag);
        // The back stack entry has the same name as the fragment tag; Back pops this transaction
        // and restores the fragment that was replaced.
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    // ---------------------------------------------------------------- messages

    /**
     * Shows a short toast with the application context; callable from any thread (it is posted to
     * the main thread). A null or empty message shows nothing.
     */
    public static void showToast(final String message) {
        // Uses the application context, so the toast does not depend on any activity still being
        // alive.
        final Context context = MainApplication.getContext();
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        };
        Looper main = Looper.getMainLooper();
        // On the main thread the toast shows at once; from any other thread it is posted to the
        // main looper, since a Toast needs a looper thread.
        if (Looper.myLooper() == main || main == null) {
            show.run();
        } else {
            new Handler(main).post(show);
        }
    }

    /** Shows and returns a non-cancelable progress dialog; the caller dismisses it. */
    public static ProgressDialog showProgress(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Back cannot close it, so the caller must dismiss it on every path, including errors.
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
        return progressDialog;
    }

    /** Tells the user there is no network connection. */
    public static void showNetworkMsg(final Activity activity) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, R.string.network_unavailable, Toast.LENGTH_LONG).show();
            }
        });
    }

    // ---------------------------------------------------------------- keyboard

    public static void hideKeyboardFrom(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // The keyboard is hidden for the window the view belongs to, whichever view has focus.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboardFrom(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // The view is focused first so that the keyboard opens for it.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // ---------------------------------------------------------------- images

    /**
     * Loads the image at url into the view, showing placeholderRes while it loads and when it
     * fails; a null or empty url shows the placeholder.
     */
    public static void showImage(Context context, String url, ImageView imageView, int placeholderRes) {
        if (imageView == null) {
            return;
        }
        // A field holding the text "null", in any case and with surrounding spaces, counts as no
        // image and shows the placeholder.
        if (context == null || TextUtils.isEmpty(url) || url.trim().equalsIgnoreCase("null")) {
            imageView.setImageResource(placeholderRes);
            return;
        }
        try {
            // The url is trimmed and its spaces encoded, so " a b.png" loads "a%20b.png";
            // DiskCacheStrategy.ALL caches both the original and the resized image.
            Glide.with(context)
                    .load(url.trim().replace(" ", "%20"))
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            // the activity is already destroyed: nothing to show
        }
    }

    // ---------------------------------------------------------------- validation

    public static boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    // ---------------------------------------------------------------- dates

    private static Date parse(String text, String[]... patternLists) {
        if (text == null) {
            return null;
        }
        String value = text.trim();
        if (value.isEmpty()) {
            return null;
        }
        // Lists are tried in the order passed, and the first pattern that parses wins.
        // SimpleDateFormat.parse(String) does not have to reach the end of the text, so
        // "2019-03-05 10:00:00" matched by "yyyy-MM-dd" gives midnight; this is why
        // stringToDateDash puts the date-time list first.
        for (String[] patterns : patternLists) {
            for (String pattern : patterns) {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
                // Strict parsing rejects "2019-02-30" instead of rolling it over to 2 March.
                format.setLenient(false);
                try {
                    // "05/03/2019" fails "yyyy-MM-dd" at the "/" and is then read by "dd/MM/yyyy"
                    // as 5 March 2019.
                    return format.parse(value);
                } catch (ParseException e) {
                    // try the next pattern
                }
            }
        }
        return null;
    }

    private static String format(Date date, String pattern) {
        // Throws on a null date, which is why the callers check for null first.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * Parses a date such as "2019-03-05", "05/03/2019", "2019/03/05" or "2019-Mar-05" (a time
     * after it is ignored); null when the text is null or not a real date.
     */
    public static Date stringToDate(String date) {
        return parse(date, DATE_PATTERNS);
    }

    /**
     * Parses a server timestamp such as "2019-03-05 10:00:00", falling back to the date-only
     * forms of stringToDate; null when the text is null or not a real date.
     */
    public static Date stringToDateDash(String date) {
        return parse(date, DATE_TIME_PATTERNS, DATE_PATTERNS);
    }

    /** Two-digit day of month ("05"); "00" for a null date. */
    public static String dayFromDate(Date date) {
        return date == null ? "00" : format(date, "dd");
    }

    /** Upper-case short month name ("MAR"); "NA" for a null date. */
    public static String monthFromDate(Date date) {
        return date == null ? "NA" : format(date, "MMM").toUpperCase(Locale.ENGLISH);
    }

    /** Two-digit month number ("03"); "00" for a null date. */
    public static String monthNumberFromDate(Date date) {
        return date == null ? "00" : format(date, "MM");
    }

    /** Four-digit year ("2019"); "0000" for a null date. */
    public static String yearFromDate(Date date) {
        return date == null ? "0000" : format(date, "yyyy");
    }

    /**
     * Short month name for a month number "1".."12" ("3" gives "Mar"), as used in the
     * year-month-day text the "yyyy-MMM-dd" pattern reads; anything else is returned unchanged.
     */
    public static String returnMonthOfDate(String month) {
        try {
            // Leading zeros are accepted ("03" is 3); a null month throws here, is caught, and
            // null is returned.
            int number = Integer.parseInt(month.trim());
            if (number >= 1 && number <= 12) {
                SimpleDateFormat parser = new SimpleDateFormat("M", Locale.ENGLISH);
                // Parsing the number with "M" gives a date in that month, and "MMM" prints its
                // English short name, so "3" becomes "Mar".
                return format(parser.parse(String.valueOf(number)), "MMM");
            }
        } catch (Exception e) {
            // not a month number
        }
        return month;
    }

    /**
     * Turns a stored date of birth ("2005-03-09", "09/03/2005", ...) into the "2005-Mar-09" text
     * the profile form shows and the date picker writes; text that is not a date is returned
     * unchanged.
     */
    public static String dateSplitsBySlash(String date) {
        Date parsed = stringToDate(date);
        // "09/03/2005" parses as 9 March 2005 and becomes "2005-Mar-09"; "abc" is returned as it
        // is.
        return parsed == null ? date : format(parsed, "yyyy-MMM-dd");
    }

    /**
     * Re-formats a date of birth typed or picked in any of the known forms (e.g. "2005-Mar-9",
     * "2005-03-09", "09/03/2005") with the given pattern; text that is not a date is returned
     * unchanged.
     */
    public static String convertDateFormatDOB(String date, SimpleDateFormat targetFormat) {
        Date parsed = stringToDate(date);
        // A null target format also returns the input unchanged.
        if (parsed == null || targetFormat == null) {
            return date;
        }
        return targetFormat.format(parsed);
    }
}
