/*
 * Positions its children by hand. onMeasure gives each visible child the full width and an exact
 * height, and onLayout places them from the top, pushing the second child down so only
 * mPanelHeight shows unless expanded. expandPane and collapsePane flip mExpanded, request a layout
 * and notify the listener; the drag view's click listener calls them. Children after the second
 * fill the layout from the top.
 */
package com.lansavo.ratp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A layout of two children: the main content, and a panel over its bottom that shows only its first panelHeight
 * pixels while collapsed and fills the layout while expanded. A tap on the drag view (the whole panel when none is
 * set) toggles it while sliding is enabled; the listener hears each change. With isPanelOver false the content
 * ends above the collapsed panel instead of under it.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * expandPane and collapsePane call onPanelSlide and then the matching end callback. This
     * layout never calls onPanelAnchored.
     */
    public interface PanelSlideListener {
        void onPanelSlide(View panel);

        void onPanelExpanded();

        void onPanelCollapsed();

        void onPanelAnchored();
    }

    private int mPanelHeight;
    private boolean mExpanded;
    private boolean mSlidingEnabled = true;
    private boolean mIsPanelOver = true;
    private View mDragView;
    private PanelSlideListener mPanelSlideListener;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Defaults to 68dp, so at density 2 a collapsed panel keeps 136 pixels above the bottom
        // edge.
        mPanelHeight = (int) (68 * context.getResources().getDisplayMetrics().density);
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        mPanelSlideListener = listener;
    }

    public void setDragView(View dragView) {
        // The previous drag view loses its click listener, so only one view toggles the panel.
        if (mDragView != null) {
            mDragView.setOnClickListener(null);
        }
        mDragView = dragView;
        if (mDragView != null) {
            mDragView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while sliding is disabled, but direct calls to expandPane
                    // and collapsePane still work.
                    if (!mSlidingEnabled) {
                        return;
                    }
                    if (mExpanded) {
                        collapsePane();
                    } else {
                        expandPane();
                    }
                }
            });
        }
    }

    public void setIsPanelOver(boolean isPanelOver) {
        mIsPanelOver = isPanelOver;
        requestLayout();
    }

    public void setSlidingEnabled(boolean enabled) {
        mSlidingEnabled = enabled;
    }

    public void setPanelHeight(int height) {
        mPanelHeight = height;
        requestLayout();
    }

    public int getPanelHeight() {
        return mPanelHeight;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    /**
     * Returns false without notifying when already expanded, so listeners hear each change once.
     */
    public boolean expandPane() {
        if (mExpanded) {
            return false;
        }
        mExpanded = true;
        if (getChildCount() > 1) { // an expanded panel is seen, even one its layout left invisible
            getChildAt(1).setVisibility(VISIBLE);
        }
        requestLayout();
        // The listener is told only when a panel child exists. The layout requested above has not
        // run yet, so the panel still sits at its old position during these callbacks.
        if (mPanelSlideListener != null && getChildCount() > 1) {
            mPanelSlideListener.onPanelSlide(getChildAt(1));
            mPanelSlideListener.onPanelExpanded();
        }
        return true;
    }

    public boolean collapsePane() {
        if (!mExpanded) {
            return false;
        }
        // Unlike expandPane, this leaves the panel's visibility unchanged.
        mExpanded = false;
        requestLayout();
        if (mPanelSlideListener != null && getChildCount() > 1) {
            mPanelSlideListener.onPanelSlide(getChildAt(1));
            mPanelSlideListener.onPanelCollapsed();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // When no drag view is set, the second child becomes the drag view at the first measure,
        // so a tap anywhere on the panel toggles it. Any click listener the panel already had is
        // replaced.
        if (mDragView == null && getChildCount() > 1) {
            setDragView(getChildAt(1));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childHeight = height;
            // When the panel is not over the content, the content is shortened by the panel
            // height, for example 1000 - 136 = 864, and floored at 0.
            if (i == 0 && !mIsPanelOver) {
                childHeight = Math.max(0, height - mPanelHeight);
            }
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int top = 0;
            if (i == 1) {
                // When collapsed, the panel's top is 1000 - 136 = 864 in that example. Its
                // measured height is still the full 1000, so the rest of the panel extends below
                // the layout's bounds.
                top = mExpanded ? 0 : height - mPanelHeight;
            }
            // Child coordinates are relative to this view, so the width is r - l.
            child.layout(0, top, r - l, top + child.getMeasuredHeight());
        }
    }
}
