/*
 * Toggle button that reads an integer font code from its ParisineToggleButton XML attributes and
 * hands it to setParisine. setParisine then sets the typeface that the application singleton
 * returns for that code.
 */
package com.lansavo.ratp.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;

public class ParisineToggleButton extends ToggleButton {

    @TargetApi(21)
    public ParisineToggleButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        loadParisineMode(attrs);
    }

    public ParisineToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadParisineMode(attrs);
    }

    public ParisineToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadParisineMode(attrs);
    }

    /**
     * No font is applied when built from code; call setParisine afterwards to choose one.
     */
    public ParisineToggleButton(Context context) {
        super(context);
    }

    private void loadParisineMode(AttributeSet attrs) {
        // Reads attribute index 0, falling back to code 0 when the tag omits it, and recycles the
        // array once the value is copied.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ParisineToggleButton);
        int parisine = a.getInt(0, 0);
        setParisine(parisine);
        a.recycle();
    }

    /**
     * Applies the special font identified by {@code parisine} to this view, also after inflation.
     */
    public void setParisine(int parisine) {
        this.setTypeface(RatpApplication.getInstance().getSpecialFont(parisine));
    }
}
