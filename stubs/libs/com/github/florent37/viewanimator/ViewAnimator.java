/*
 * Stand-in for the ViewAnimator library (com.github.florent37.viewanimator.ViewAnimator), which no
 * registry here serves. Written from this app's calls only:
 * ViewAnimator.animate(view).slideLeft()/slideRight().duration(ms).start() slides the view into
 * its place with an ObjectAnimator on translationX.
 */
package com.github.florent37.viewanimator;

import android.animation.ObjectAnimator;
import android.view.View;

public class ViewAnimator {

    private final View view;
    /** -1: the view moves leftwards into place (enters from the right); 1: rightwards. */
    private int direction = -1;
    private long durationMs = 300;

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    /** The view moves leftwards into its place, coming in from the right. */
    public ViewAnimator slideLeft() {
        direction = -1;
        return this;
    }

    /** The view moves rightwards into its place, coming in from the left. */
    public ViewAnimator slideRight() {
        direction = 1;
        return this;
    }

    public ViewAnimator duration(long ms) {
        durationMs = ms;
        return this;
    }

    /**
     * Runs the slide over the view's width, or over the screen's width while the view has not
     * been laid out yet (a view that was GONE until now).
     */
    public void start() {
        float distance = view.getWidth() > 0 ? view.getWidth()
                : view.getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator slide = ObjectAnimator.ofFloat(view, "translationX", -direction * distance, 0f);
        slide.setDuration(durationMs);
        slide.start();
    }
}
