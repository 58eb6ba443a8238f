/*
 * A non-instantiable holder for one helper. It finds a child view by its id name inside a
 * RecyclerView row, resolving the name with getIdentifier in the row's own package.
 */
package com.lornevik.smartstudentmodified.others;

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
        // getIdentifier returns 0 when no id of that name exists.
        return item.findViewById(item.getResources().getIdentifier(idName, "id", item.getContext().getPackageName()));
    }
}
