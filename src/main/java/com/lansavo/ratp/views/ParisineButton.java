/*
 * Gives an AppCompat button a font chosen by an integer code. The code is read from the
 * ParisineButton XML attributes at inflation, or set later through setParisine. Each code is
 * turned into a Typeface by the application's getSpecialFont.
 */
package com.lansavo.ratp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;

public class ParisineButton extends AppCompatButton {
    /**
     * Built from code, no font is applied here, so the button keeps its default typeface until
     * setParisine is called.
     */
    public ParisineButton(Context context) {
        super(context);
    }

    public ParisineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadParisineMode(attrs);
    }

    public ParisineButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadParisineMode(attrs);
    }

    private void loadParisineMode(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ParisineButton);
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
