/*
 * Gives an image view a checked flag that feeds its drawable state. A state-list image can then
 * switch whenever setChecked or toggle changes the flag.
 */
package com.lansavo.ratp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

/** A network or line pictogram in a row of tabs: checked while its tab is the one shown. */
public class RatpIconTab extends ImageView implements Checkable {

    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private boolean mChecked;

    public RatpIconTab(Context context) {
        super(context);
    }

    public RatpIconTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatpIconTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // Refreshing only on a real change skips needless drawable-state rebuilds.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room for state_checked; without
        // it, the merge would have no free slot to write into.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
