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

    /** Taps the bar where the given number of stars ends, as a user does (fromUser is true). */
    public static void tapStars(AppHost host, RatingBar bar, float stars) {
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        if (width <= 0)
            throw new AssertionError("the star bar has no width");
        float x = bar.getPaddingLeft() + width * stars / bar.getNumStars();
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        host.settle(100);
        if (bar.getRating() != stars)
            throw new AssertionError("tapped " + stars + " stars, the bar shows " + bar.getRating());
    }
}
