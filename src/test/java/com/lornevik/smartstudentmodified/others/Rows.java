package com.lornevik.smartstudentmodified.others;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornevik.smartstudentmodified.AppHost;

/**
 * What the tests of the others menu, blog, feedback and sponsor screens read from list rows
 * (stars are given by AppHost.stars).
 */
public final class Rows {
    private Rows() {
    }

    /** The view of the given id in row i of a RecyclerView of the screen. */
    public static View view(AppHost host, String listId, int row, String idName) {
        View item = host.row(listId, row);
        return item.findViewById(item.getResources().getIdentifier(idName, "id", item.getContext().getPackageName()));
    }

    public static int count(AppHost host, String listId) {
        RecyclerView list = (RecyclerView) host.view(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
