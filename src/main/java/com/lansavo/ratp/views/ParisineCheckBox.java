/*
 * Checkbox that takes its typeface from an integer font code. The XML constructors read the code
 * from the ParisineCheckBox attributes and pass it to setParisine, which asks the application
 * singleton for the matching font.
 */
package com.lansavo.ratp.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;

public class ParisineCheckBox extends CheckBox {

    /**
     * No attribute set exists here, so no font is applied; call setParisine to choose one.
     */
    public ParisineCheckBox(Context context) {
        super(context);
    }

    public ParisineCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadParisineMode(attrs);
    }

    public ParisineCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadParisineMode(attrs);
    }

    @TargetApi(21)
    public ParisineCheckBox(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        loadParisineMode(attrs);
    }

    private void loadParisineMode(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, com.lansavo.ratp.R.styleable.ParisineCheckBox);
        // Reads index 0 of the styleable array, defaulting to 0 when the attribute is absent; the
        // array is recycled only after the value is copied out.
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
