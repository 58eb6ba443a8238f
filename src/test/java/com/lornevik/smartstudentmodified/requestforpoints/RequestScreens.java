/*
 * Helpers shared by the request-for-points tests. fresh() restarts the stub server and logs out
 * every singleton controller, so nothing stays in memory from an earlier test. openMenu() goes
 * from login to the request menu. tapRow() waits for a list to show a given text, then taps the
 * view that reacts to clicks. find() walks the visible view tree depth first and returns the first
 * TextView whose text matches exactly.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.InnovationCellSelf.InnovationCellFeatureController;
import com.lornevik.smartstudentmodified.RequestPointsTeacher.RequestPointsManagerFeatureController;
import com.lornevik.smartstudentmodified.empAssignPoints.RetrofitStudentFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.stub.StubServer;

/**
 * Steps the request-for-points tests share: the way from login to the request menu, and tapping a
 * row of a list by the text it shows.
 */
public final class RequestScreens {
    private RequestScreens() {
    }

    /** Fresh seed data, and no student or selection in memory, as a new app process has it. */
    public static void fresh() throws Exception {
        // The server starts first so the logouts that follow run against fresh seed data; each
        // logout clears one controller's student and selection.
        StubServer.start();
        LoginFeatureController.getInstance().logout();
        OnlineCourseFeatureController.getInstance().logout();
        InnovationCellFeatureController.getInstance().logout();
        RequestPointsManagerFeatureController.getInstance().logout();
        RetrofitStudentFeatureController.getInstance().logout();
    }

    /** Logs in and opens the request-for-points menu as the drawer does (item 2). */
    public static void openMenu(AppHost host, String email, String password) {
        // The school code is always SCH01 here; only the email and password vary by caller.
        host.login(email, "SCH01", password);
        host.drawer(2);
        // Opening the drawer item does not replace the screen at once, so this polls for up to
        // 5000 ms until RequestForPointsActivity is on top.
        host.waitFor("the request menu", 5000, () -> host.current() instanceof RequestForPointsActivity);
    }

    /**
     * Waits until the list shows a row with this text and taps it: the text itself when it has a
     * click listener, else its row.
     */
    public static void tapRow(AppHost host, String listId, String text) {
        // The list fills from the server, so find() runs again on every poll for up to 8000 ms.
        host.waitFor("a row \"" + text + "\" in " + listId, 8000, () -> find(host.view(listId), text) != null);
        // The list and the target are looked up again after the wait, because the lambda's result
        // was not kept.
        View list = host.view(listId);
        View target = find(list, text);
        // When the TextView has no listener of its own, the loop climbs to the list's direct
        // child, which is the row. This ends only because find() searched inside this list, so the
        // list is always an ancestor of the target.
        if (!target.hasOnClickListeners()) {
            while (target.getParent() != list)
                target = (View) target.getParent();
        }
        target.performClick();
        // Gives the click's work 200 ms to run before the caller checks the next screen.
        host.settle(200);
    }

    /**
     * A view that is not VISIBLE is skipped together with its whole subtree, so text inside a
     * hidden container is never found. Children are searched in index order, so when the same text
     * appears twice, the first row wins.
     */
    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
            return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
