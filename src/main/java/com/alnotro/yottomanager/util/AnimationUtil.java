package com.alnotro.yottomanager.util;

import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows or hides a section with an animated height change. The visibility is set at once, so
 * callers that test getVisibility() right after see the end state even when no frame is drawn;
 * the transition then animates the change of the layout on screen.
 */
public class AnimationUtil {

    private static final long DURATION_MS = 250;

    /**
     * Ends at VISIBLE.
     */
    public static void expand(View view) {
        animateLayoutChange(view);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Ends at GONE.
     */
    public static void collapse(View view) {
        animateLayoutChange(view);
        view.setVisibility(View.GONE);
    }

    private static void animateLayoutChange(View view) {
        if (view.getParent() instanceof ViewGroup && view.isAttachedToWindow()) {
            AutoTransition transition = new AutoTransition();
            transition.setDuration(DURATION_MS);
            TransitionManager.beginDelayedTransition((ViewGroup) view.getParent(), transition);
        }
    }
}
