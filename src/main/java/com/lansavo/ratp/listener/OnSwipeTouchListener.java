/*
 * Feeds every touch event to a GestureDetector and turns its callbacks into four hooks for
 * subclasses to override: onClick, onSwipeLeft, onSwipeRight and onLongClick. By default they all
 * do nothing, except onClick, which reports the tap as handled. A fling counts as a swipe only
 * when it is mostly horizontal, long enough and fast enough.
 */
package com.lansavo.ratp.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** A touch listener that tells a tap, a horizontal swipe (left or right) and a long press apart. */
public class OnSwipeTouchListener implements View.OnTouchListener {

    /**
     * Minimum horizontal travel, in pixels, for a fling to count as a swipe.
     */
    private static final int SWIPE_DISTANCE = 100;
    /**
     * Minimum horizontal fling speed, in pixels per second.
     */
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector mGestureDetector;

    public OnSwipeTouchListener(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes onTouch consume the down event, so the view keeps receiving
                // the rest of the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return onClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                onLongClick();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Without both the start and end events no distance can be measured, so the fling
                // is not handled.
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // For example, 150 px right and 40 px down at 800 px/s is a right swipe. 80 px
                // right is too short, and 150 px right with 200 px down counts as vertical and is
                // ignored.
                if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > SWIPE_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY) {
                    if (dx > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                    // Consumed only when recognised as a swipe; any other fling returns false.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's result tells the view whether the event was consumed.
        return mGestureDetector.onTouchEvent(event);
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onLongClick() {
    }

    /** A tap; returns whether it was handled. */
    public boolean onClick() {
        return true;
    }
}
