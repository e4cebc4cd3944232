/*
 * Walks the decor view tree of an activity depth-first and gives each Toolbar that has an overflow
 * icon a tinted copy of that icon. A null activity or window ends the call at once.
 */
package com.alnotro.yottomanager.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints the overflow ("more options") icon of the activity's toolbar.
 */
public class CustomOverflowButton {

    public static void setOverflowButtonColor(Activity activity, int color) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        tintToolbars(activity.getWindow().getDecorView(), color);
    }

    private static void tintToolbars(View view, int color) {
        if (view instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) view;
            Drawable overflowIcon = toolbar.getOverflowIcon();
            if (overflowIcon != null) {
                // mutate() keeps the tint off other drawables that share the icon's state, such as
                // the same icon in other toolbars.
                Drawable tinted = DrawableCompat.wrap(overflowIcon).mutate();
                DrawableCompat.setTint(tinted, color);
                toolbar.setOverflowIcon(tinted);
            }
        }
        // A Toolbar is a ViewGroup too, so toolbars nested inside toolbars are reached as well.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tintToolbars(group.getChildAt(i), color);
            }
        }
    }
}
