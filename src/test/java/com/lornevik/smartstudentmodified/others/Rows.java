package com.lornevik.smartstudentmodified.others;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import com.lornevik.smartstudentmodified.AppHost;

/**
 * What the tests of the others menu, blog, feedback and sponsor screens do with list rows and
 * star bars, as a finger would.
 */
public final class Rows {
    private Rows() {
    }

    /** The view of the given id in row i of a RecyclerView of the screen. */
    public static View view(AppHost host, String listId, int row, String idName) {
        RecyclerView list = (RecyclerView) host.view(listId);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        if (holder == null) {
            list.scrollToPosition(row);
            host.settle(100);
            holder = list.findViewHolderForAdapterPosition(row);
        }
        if (holder == null)
            throw new AssertionError(listId + " has no row " + row);
        int id = list.getResources().getIdentifier(idName, "id", list.getContext().getPackageName());
        return holder.itemView.findViewById(id);
    }

    public static int count(AppHost host, String listId) {
        RecyclerView list = (RecyclerView) host.view(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Taps the bar, as a user does (fromUser is true), at the first spot from the left that gives
     * the number of stars (a star bar rounds a touch up by its own offset).
     */
    public static void tapStars(AppHost host, RatingBar bar, float stars) {
        int width = bar.getWidth();
        if (width <= 0)
            throw new AssertionError("the star bar has no width");
        for (int x = -1; x <= width; x++) {
            tap(bar, x);
            if (bar.getRating() == stars) {
                host.settle(100);
                return;
            }
        }
        throw new AssertionError("no spot of the bar gives " + stars + " stars");
    }

    private static void tap(RatingBar bar, float x) {
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
