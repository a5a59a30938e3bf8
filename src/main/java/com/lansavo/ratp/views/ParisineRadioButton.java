/*
 * Radio button whose typeface comes from an integer font code. The code is read from the
 * ParisineRadioButton XML attributes or given to setParisine, and the application singleton
 * resolves it to a font.
 */
package com.lansavo.ratp.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;

public class ParisineRadioButton extends RadioButton {

    public ParisineRadioButton(Context context) {
        super(context);
        // Built from code, the button gets font code 0 at once, with no edit-mode check.
        setParisine(0);
    }

    public ParisineRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadParisineMode(attrs);
    }

    public ParisineRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadParisineMode(attrs);
    }

    @TargetApi(21)
    public ParisineRadioButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        loadParisineMode(attrs);
    }

    private void loadParisineMode(AttributeSet attrs) {
        // In the layout editor preview no attributes are read and no font is set, so the view
        // renders there with its default typeface.
        if (!isInEditMode()) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ParisineRadioButton);
            // Falls back to code 0 when the tag omits the attribute.
            int parisine = a.getInt(0, 0);
            setParisine(parisine);
            a.recycle();
        }
    }

    /**
     * Applies the special font identified by {@code parisine} to this view, also after inflation.
     */
    public void setParisine(int parisine) {
        this.setTypeface(RatpApplication.getInstance().getSpecialFont(parisine));
    }
}
