/*
 * A RelativeLayout that adds the custom state_even drawable state when flagged, letting state-list
 * backgrounds tell alternating rows apart. The flag is read from the first EvenLayouts attribute
 * in XML, or changed later with setEven, which refreshes the drawable state.
 */
package com.lansavo.ratp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lansavo.ratp.R;

public class EvenRelativeLayout extends RelativeLayout {

    private static final int[] EVEN_STATE_SET = {R.attr.state_even};

    private boolean isEven;

    public EvenRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public EvenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EvenRelativeLayout(Context context) {
        super(context);
        // Goes through setEven so the drawable state is refreshed as well.
        setEven(false);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EvenLayouts);
        // Index 0 is the first attribute declared in EvenLayouts; the default is false.
        isEven = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    public boolean isEven() {
        return isEven;
    }

    public void setEven(boolean even) {
        isEven = even;
        refreshDrawableState();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState;
        if (isEven) {
            // Reserves the one slot that mergeDrawableStates fills with state_even; it throws if
            // the array has no free slot.
            drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, EVEN_STATE_SET);
        } else {
            drawableState = super.onCreateDrawableState(extraSpace);
        }
        return drawableState;
    }

}
