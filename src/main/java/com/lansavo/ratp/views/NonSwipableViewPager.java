/*
 * A ViewPager whose touch swiping is off by default and turned on by setPagingEnabled. While it is
 * off, the pager neither intercepts nor consumes touches.
 */
package com.lansavo.ratp.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NonSwipableViewPager extends ViewPager {

    private boolean isPagingEnabled;

    public NonSwipableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonSwipableViewPager(Context context) {
        super(context);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuits, so super is not consulted while paging is disabled.
        return this.isPagingEnabled && super.onInterceptTouchEvent(event);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean response = false;
        if (this.isPagingEnabled) {
            // Exceptions from the pager's touch handling are swallowed and the event is reported
            // as not handled.
            try {
                response = super.onTouchEvent(event);
            } catch (Exception ignored) {}
        }
        return response;

    }

    public void setPagingEnabled(boolean pagingEnabled) {
        isPagingEnabled = pagingEnabled;
    }
}
