package com.lansavo.ratp.views;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The bottom sheets' behavior: the support library's BottomSheetBehavior whose expanded sheet stops topHeight pixels
 * below the top of its parent (so that the search bar above it stays visible).
 */
public class CustomBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    private int mTopHeight;

    public CustomBottomSheetBehavior() {
        super();
    }

    public CustomBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTopHeight(int topHeight) {
        mTopHeight = Math.max(0, topHeight);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        if (getState() == STATE_EXPANDED && child.getTop() < mTopHeight) {
            ViewCompat.offsetTopAndBottom(child, mTopHeight - child.getTop());
        }
        return handled;
    }

    /** The behavior of view, which must be a CoordinatorLayout child whose behavior is a CustomBottomSheetBehavior. */
    @SuppressWarnings("unchecked")
    public static <V extends View> CustomBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof CustomBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with CustomBottomSheetBehavior");
        }
        return (CustomBottomSheetBehavior<V>) behavior;
    }
}
