/*
 * A CoordinatorLayout behavior that hides a floating action button while content scrolls down and
 * shows it again when content scrolls back up.
 */
package com.lornevik.smartstudentmodified;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

public class FABScrollBehavior extends FloatingActionButton.Behavior {
    public FABScrollBehavior(Context context, AttributeSet attributeSet) {
    }

    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton floatingActionButton, View view, int i, int i2, int i3, int i4) {
        super.onNestedScroll(coordinatorLayout, floatingActionButton, view, i, i2, i3, i4);
        // i2 is the vertical distance consumed: a positive value hides a VISIBLE (0) button, a
        // negative value shows a GONE (8) one.
        if (i2 > 0 && floatingActionButton.getVisibility() == 0) {
            floatingActionButton.hide();
        } else if (i2 < 0 && floatingActionButton.getVisibility() == 8) {
            floatingActionButton.show();
        }
    }

    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton floatingActionButton, View view, View view2, int i) {
        // 2 is the vertical scroll axis, so horizontal scrolls never reach onNestedScroll.
        return i == 2;
    }
}
