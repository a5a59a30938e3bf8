package com.lansavo.ratp.views.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A row that slides its surface (its last child) aside to show the view under it (its other children): opened to
 * the left it shows what lies on the right side, opened to the right what lies on the left side. Each side can be
 * turned off; a side turned off does not open.
 */
public class SwipeLayout extends FrameLayout {

    public enum Status {
        Close, OpenLeft, OpenRight
    }

    private boolean mLeftSwipeEnabled = true;
    private boolean mRightSwipeEnabled = true;
    private Status mStatus = Status.Close;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLeftSwipeEnabled(boolean enabled) {
        mLeftSwipeEnabled = enabled;
        if (!enabled && mStatus == Status.OpenLeft) {
            close();
        }
    }

    public void setRightSwipeEnabled(boolean enabled) {
        mRightSwipeEnabled = enabled;
        if (!enabled && mStatus == Status.OpenRight) {
            close();
        }
    }

    public boolean isLeftSwipeEnabled() {
        return mLeftSwipeEnabled;
    }

    public boolean isRightSwipeEnabled() {
        return mRightSwipeEnabled;
    }

    public Status getOpenStatus() {
        return mStatus;
    }

    /** Slides the surface to the left, uncovering the right side; nothing when that side is off. */
    public void openLeft() {
        if (mLeftSwipeEnabled) {
            setStatus(Status.OpenLeft);
        }
    }

    /** Slides the surface to the right, uncovering the left side; nothing when that side is off. */
    public void openRight() {
        if (mRightSwipeEnabled) {
            setStatus(Status.OpenRight);
        }
    }

    public void close() {
        setStatus(Status.Close);
    }

    private void setStatus(Status status) {
        mStatus = status;
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        int shift = 0;
        if (status != Status.Close && getChildCount() > 1) {
            View bottom = getChildAt(0);
            shift = bottom.getWidth() > 0 ? bottom.getWidth() : getWidth() / 3;
        }
        surface.setTranslationX(status == Status.OpenLeft ? -shift : status == Status.OpenRight ? shift : 0);
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }
}
