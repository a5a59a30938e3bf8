/*
 * A LinearLayout that adds the custom state_even drawable state when flagged, so state-list
 * drawables can style alternating rows. The flag comes from the first EvenLayouts attribute in XML
 * or from setEven.
 */
package com.lansavo.ratp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lansavo.ratp.R;

public class EvenLinearLayout extends LinearLayout {

    private static final int[] EVEN_STATE_SET = {R.attr.state_even};

    private boolean isEven;

    public EvenLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EvenLinearLayout(Context context) {
        super(context);
        // Goes through setEven so the drawable state is refreshed as well.
        setEven(false);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EvenLayouts);
        // Index 0 is the first attribute declared in EvenLayouts; it defaults to false when
        // absent.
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
            // One extra slot is reserved because mergeDrawableStates writes into free space at the
            // end of the array and throws if none is left.
            drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, EVEN_STATE_SET);
        } else {
            drawableState = super.onCreateDrawableState(extraSpace);
        }
        return drawableState;
    }

}
