package com.lornevik.smartstudentmodified;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app inside Robolectric the way the device would: starts an activity, lets the main
 * looper and the worker threads run, and opens every activity the app starts in turn.
 */
public class AppHost {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /**
     * Each test starts as a new app process would: the app's singletons, the notifiers' listeners
     * and the GPS tracker of an earlier test in this JVM are dropped.
     */
    public AppHost() {
        resetAppState();
    }

    private static void resetAppState() {
        try {
            ClassLoader loader = AppHost.class.getClassLoader();
            java.net.URL root = loader.getResource("com/lornevik/smartstudentmodified/MainApplication.class");
            java.io.File top = new java.io.File(root.toURI()).getParentFile();
            java.util.ArrayDeque<java.io.File> dirs = new java.util.ArrayDeque<>();
            dirs.add(top);
            while (!dirs.isEmpty()) {
                java.io.File[] files = dirs.poll().listFiles();
                for (java.io.File file : files) {
                    if (file.isDirectory()) {
                        dirs.add(file);
                        continue;
                    }
                    String name = file.getPath().substring(top.getParent().length() - "com/lornevik".length());
                    if (!name.endsWith(".class") || name.contains("$"))
                        continue;
                    Class<?> type = Class.forName(name.replace(".class", "").replace(java.io.File.separatorChar, '.'), false, loader);
                    for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (java.lang.reflect.Modifier.isStatic(modifiers) && !java.lang.reflect.Modifier.isFinal(modifiers)
                                && field.getType() == type) {
                            field.setAccessible(true);
                            field.set(null, null);
                        }
                    }
                }
            }
            MainApplication.gpsTracker = null;
            java.lang.reflect.Field notifiers = com.lornevik.smartstudentmodified.notification.NotifierFactory.class.getDeclaredField("_notifiers");
            notifiers.setAccessible(true);
            synchronized (com.lornevik.smartstudentmodified.notification.NotifierFactory.getInstance()) {
                ((java.util.Map<?, ?>) notifiers.get(com.lornevik.smartstudentmodified.notification.NotifierFactory.getInstance())).clear();
            }
        } catch (Exception e) {
            throw new IllegalStateException("could not reset the app's state", e);
        }
    }
    /** Each activity started for a result: the activity that started it and the request code. */
    private final java.util.Map<Activity, Object[]> resultTargets = new java.util.IdentityHashMap<>();

    /** Starts the activity of the intent and settles. */
    public Activity start(Intent intent) {
        open(intent);
        settle(500);
        return current();
    }

    public Activity current() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing())
                return activity;
        }
        return null;
    }

    /**
     * Runs the main looper for the given time, so that replies from worker threads arrive; the
     * device's clock moves on as the time passes, so that delayed tasks run when they are due.
     */
    public void settle(long millis) {
        long moved = System.currentTimeMillis();
        long end = moved + millis;
        do {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(now - moved));
            moved = now;
            followStartedActivities();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(System.currentTimeMillis() - moved));
    }

    /** Settles until the condition holds, or fails after the time. */
    public void waitFor(String what, long millis, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what + "; screen:\n" + texts());
            settle(50);
        }
    }

    private void followStartedActivities() {
        Intent next;
        // services the app starts run as on a device: created, then given the start command
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Robolectric.buildService(Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Service.class), next)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("no service " + next, e);
            }
        }
        List<Intent> started;
        while (!(started = startedActivities()).isEmpty()) {
            // the same starts with their request codes (>= 0 for startActivityForResult)
            Activity starter = current();
            List<ShadowActivity.IntentForResult> forResults = new ArrayList<>();
            for (ShadowActivity.IntentForResult each; starter != null && (each = shadowOf(starter).getNextStartedActivityForResult()) != null; )
                forResults.add(each);
            for (Intent intent : started)
                openStarted(intent, starter, forResults);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                Activity done = stack.get(i).get();
                stack.remove(i).pause().stop().destroy();
                deliverResult(done);
                // as on a device, an activity that finishes in onActivityResult is not resumed
                if (i == stack.size() && current() != null && !stack.get(stack.size() - 1).get().isFinishing()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
            }
        }
    }

    /**
     * The activities the app started since the last look, in the order it started them (Robolectric
     * hands over the newest first), so that the one started last ends on top, as on a device.
     */
    private static List<Intent> startedActivities() {
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
            started.add(0, next);
        return started;
    }

    /** Opens an activity the starter started, for a result when one of the starts for results is this one. */
    private void openStarted(Intent next, Activity starter, List<ShadowActivity.IntentForResult> forResults) {
        ShadowActivity.IntentForResult forResult = null;
        for (ShadowActivity.IntentForResult each : forResults) {
            if (each.intent == next)
                forResult = each;
        }
        if (next.getComponent() == null) {
            System.out.println("(outside the app: " + next + ")");
            return;
        }
        if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> controller : stack)
                controller.get().finish();
        }
        open(next);
        if (forResult != null && forResult.requestCode >= 0)
            resultTargets.put(stack.get(stack.size() - 1).get(), new Object[]{starter, forResult.requestCode});
    }

    /** Hands a finished activity's result to the activity that started it for one, as Android does. */
    private void deliverResult(Activity done) {
        Object[] target = resultTargets.remove(done);
        if (target == null || ((Activity) target[0]).isDestroyed())
            return;
        shadowOf((Activity) target[0]).callOnActivityResult((Integer) target[1],
                shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity below = current();
            if (below != null) {
                for (ActivityController<? extends Activity> controller : stack) {
                    if (controller.get() == below)
                        controller.pause().stop();
                }
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent, e);
        }
    }

    /**
     * Starts the app from the launcher and logs in by e-mail and password through the login
     * screen (agreeing to the terms when asked), then skips the advertisement: ends on
     * AfterLoginActivity (home).
     */
    public Activity login(String email, String schoolId, String password) {
        start(new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class));
        select("spn_login_type", 1);
        type("etxt_userid", email);
        type("etxt_college_code", schoolId);
        type("etxt_passwd", password);
        click("btn_login");
        waitFor("the advertisement after login", 10000, () -> current() instanceof com.lornevik.smartstudentmodified.ui.AddAdvertisement
                || texts().contains("Agree: Agree"));
        if (!(current() instanceof com.lornevik.smartstudentmodified.ui.AddAdvertisement)) {
            // a student who has not accepted the terms yet agrees to them first
            click("Agree");
            waitFor("the advertisement after the terms", 10000, () -> current() instanceof com.lornevik.smartstudentmodified.ui.AddAdvertisement);
        }
        click("imgskip");
        waitFor("the logged-in screen", 10000, () -> current() instanceof AfterLoginActivity);
        return current();
    }

    /** Puts the device at this place: location permission granted, a GPS fix as last known location. */
    public void location(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager manager = (android.location.LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
    }

    /** Takes the device's network down (false) or up (true) and tells the app, as the system does. */
    public void network(boolean up) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                up ? android.net.NetworkInfo.DetailedState.CONNECTED : android.net.NetworkInfo.DetailedState.DISCONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                up ? android.net.NetworkInfo.State.CONNECTED : android.net.NetworkInfo.State.DISCONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        settle(100);
    }

    /** Taps drawer item i (0 home ... 7 logout) of the logged-in screen. */
    public void drawer(int position) {
        ((AfterLoginActivity) current()).onDrawerItemSelected(null, position);
        settle(300);
    }

    // ---- looking at and using the screen ----

    public View view(String idName) {
        Activity activity = current();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View found = null;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null)
            found = dialog.getWindow().getDecorView().findViewById(id);
        if (found == null)
            found = activity.getWindow().getDecorView().findViewById(id);
        if (found == null)
            throw new AssertionError("no view " + idName + " on " + activity.getClass().getSimpleName());
        return found;
    }

    public void type(String idName, String text) {
        ((EditText) view(idName)).setText(text);
    }

    public void click(String idName) {
        View v = view(idName);
        // a radio button or check box toggles without a click listener of its own
        if (!v.performClick() && !(v instanceof android.widget.CompoundButton))
            throw new AssertionError(idName + " did nothing when clicked");
        settle(100);
    }

    /** Selects item i of a spinner or list, or moves a seek bar to value i. */
    public void select(String idName, int position) {
        View v = view(idName);
        if (v instanceof android.widget.SeekBar)
            ((android.widget.SeekBar) v).setProgress(position);
        else
            ((AdapterView<?>) v).setSelection(position);
        settle(100);
    }

    /**
     * Touches the view as a finger would: its touch listener gets the press, then a cancel (not a
     * lift, so a spinner does not open its list). AddSubject loads a spinner's list on touch.
     */
    public void touch(String idName) {
        View v = view(idName);
        long now = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_CANCEL, 1, 1, 0));
        settle(100);
    }

    /**
     * Pulls a SwipeRefreshLayout down as a finger does: its spinner shows and its refresh listener
     * runs (the listener is the one the app set on the layout).
     */
    public void pull(String idName) {
        android.support.v4.widget.SwipeRefreshLayout layout = (android.support.v4.widget.SwipeRefreshLayout) view(idName);
        try {
            java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle(100);
    }

    /** Taps row i of a ListView, GridView or RecyclerView. */
    public void item(String idName, int position) {
        View list = view(idName);
        if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            View row = adapterView.getChildAt(position - adapterView.getFirstVisiblePosition());
            // rows whose adapter sets their own click listener, as no item listener is set
            if (!adapterView.performItemClick(row, position, adapterView.getAdapter().getItemId(position)))
                row.performClick();
        } else {
            android.support.v7.widget.RecyclerView recycler = (android.support.v7.widget.RecyclerView) list;
            android.support.v7.widget.RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
            if (holder == null)
                throw new AssertionError(idName + " has no row " + position);
            holder.itemView.performClick();
        }
        settle(100);
    }

    /** Taps a button of the dialog on top: "positive", "negative" or "neutral". */
    public void dialogButton(String which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        int button = which.equals("positive") ? android.content.DialogInterface.BUTTON_POSITIVE
                : which.equals("negative") ? android.content.DialogInterface.BUTTON_NEGATIVE
                : android.content.DialogInterface.BUTTON_NEUTRAL;
        if (dialog instanceof android.support.v7.app.AlertDialog)
            ((android.support.v7.app.AlertDialog) dialog).getButton(button).performClick();
        else
            ((android.app.AlertDialog) dialog).getButton(button).performClick();
        settle(100);
    }

    /** Types into the text field of the dialog on top (a field made in code, without an id). */
    public void dialogText(String text) {
        EditText field = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class);
        if (field == null)
            throw new AssertionError("no text field in the dialog");
        field.setText(text);
    }

    /** The first view of the type in the tree, nearest the top first, or null. */
    private static <T extends View> T find(View top, Class<T> type) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(top);
        while (!views.isEmpty()) {
            View view = views.poll();
            if (type.isInstance(view))
                return type.cast(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
                views.add(((ViewGroup) view).getChildAt(i));
        }
        return null;
    }

    /**
     * Types the text key by key, as a keyboard does: each character goes to the field that has
     * the focus, from this field on (the boxes of a one-time password move the focus on).
     */
    public void keys(String idName, String text) {
        EditText field = (EditText) view(idName);
        field.setText("");
        field.requestFocus();
        for (char key : text.toCharArray()) {
            View focused = field.getRootView().findFocus();
            ((EditText) (focused instanceof EditText ? focused : field)).append(String.valueOf(key));
        }
        settle(100);
    }

    /** Row i of a RecyclerView of the screen (scrolled to when it is not laid out). */
    public View row(String listId, int position) {
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) view(listId);
        android.support.v7.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.scrollToPosition(position);
            settle(100);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        if (holder == null)
            throw new AssertionError(listId + " has no row " + position);
        return holder.itemView;
    }

    /** Rows the adapter of a RecyclerView of the screen holds. */
    public int rows(String listId) {
        android.support.v7.widget.RecyclerView.Adapter<?> adapter = ((android.support.v7.widget.RecyclerView) view(listId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Gives stars on the star bar of the id or, for a row (0 and up), on the star bar in that row
     * of the list of the id.
     */
    public void stars(String idName, int row, float stars) {
        View bar = row < 0 ? view(idName) : find(row(idName, row), RatingBar.class);
        if (!(bar instanceof RatingBar))
            throw new AssertionError("no star bar at " + idName + (row < 0 ? "" : " row " + row));
        stars((RatingBar) bar, stars);
    }

    /**
     * Taps the bar, as a user does (fromUser is true), at the first spot from the left that gives
     * the number of stars (a star bar rounds a touch up by its own offset).
     */
    private void stars(RatingBar bar, float stars) {
        int width = bar.getWidth();
        if (width <= 0)
            throw new AssertionError("the star bar has no width");
        for (int x = -1; x <= width; x++) {
            float y = bar.getHeight() / 2f;
            long now = android.os.SystemClock.uptimeMillis();
            bar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            bar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
            if (bar.getRating() == stars) {
                settle(100);
                return;
            }
        }
        throw new AssertionError("no spot of the bar gives " + stars + " stars");
    }

    /** Taps tab i of the tab bar on the screen. */
    public void tab(int position) {
        android.support.design.widget.TabLayout tabs = find(current().getWindow().getDecorView(), android.support.design.widget.TabLayout.class);
        if (tabs == null || tabs.getTabAt(position) == null)
            throw new AssertionError("no tab " + position + " on " + current().getClass().getSimpleName());
        tabs.getTabAt(position).select();
        settle(100);
    }

    /** The screen on top goes to the background and comes back, its views kept (as with the screen off and on). */
    public void pauseAndResume() {
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get() == current())
                controller.pause().resume();
        }
        settle(100);
    }

    /** Presses the back key on the screen on top. */
    public void back() {
        current().onBackPressed();
        settle(100);
    }

    /** The visible texts of the screen, the dialog on top of it and the last toast. */
    public String texts() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        out.append("[").append(activity == null ? "no activity" : activity.getClass().getName()).append("]\n");
        if (activity != null)
            collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            out.append("[dialog]\n");
            collect(dialog.getWindow().getDecorView(), out);
        }
        if (ShadowToast.getTextOfLatestToast() != null)
            out.append("[toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "(" + text.getHint() + ")" : "";
            if (!shown.trim().isEmpty())
                out.append(idName(view)).append(shown.replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                collect(group.getChildAt(i), out);
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID)
            return "  ";
        try {
            return "  " + view.getResources().getResourceEntryName(view.getId()) + ": ";
        } catch (Exception e) {
            return "  ";
        }
    }

    /** Draws the screen (and a dialog on top of it) into a PNG. */
    public void screenshot(File file) throws Exception {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
