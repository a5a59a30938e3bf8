/*
 * Text view that draws with a font picked by an integer code. XML constructors read the code from
 * the ParisineTextView attributes, while code-built instances take it as an argument or use 0.
 * setParisine can change it at any time through the application singleton.
 */
package com.lansavo.ratp.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;

public class ParisineTextView extends TextView {
    @TargetApi(21)
    public ParisineTextView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        loadParisineMode(attrs);
    }

    public ParisineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadParisineMode(attrs);
    }


    public ParisineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadParisineMode(attrs);
    }
    
    /**
     * Lets code pick the font at creation; passing 0 gives the same result as the plain
     * constructor.
     */
    public ParisineTextView(Context context, int parisine) {
        super(context);
        setParisine(parisine);
    }

    public ParisineTextView(Context context) {
        super(context);
        setParisine(0);
    }

    private void loadParisineMode(AttributeSet attrs) {
        // Skipped in the layout editor preview so that no attribute read or font lookup runs
        // there.
        if (!isInEditMode()) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ParisineTextView);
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
