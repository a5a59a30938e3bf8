/*
 * Edit text that applies an integer-coded font like the other Parisine views, and lets a caller
 * hear about every key event before the input method sees it. The font code comes from XML
 * attributes, from a constructor argument or from setParisine. It is resolved through the
 * application singleton when that singleton exists.
 */
package com.lansavo.ratp.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;

public class ParisineEditText extends EditText {

    /**
     * This listener is notified whenever a key event reaches the view before the input method
     * handles it.
     */
    public interface KeyImeChange {
        /**
         * Called whenever a key event is received before the input method.
         */
        public void onKeyIme();
    }

    private KeyImeChange keyImeChangeListener;

    /**
     * Unlike the XML constructors, both code-only constructors apply a font straight away, using
     * code 0 when none is given.
     */
    public ParisineEditText(Context context) {
        super(context);
        setParisine(0);
    }
    
    public ParisineEditText(Context context, int parisine) {
        super(context);
        setParisine(parisine);
    }

    public ParisineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadParisineMode(attrs);
    }

    public ParisineEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadParisineMode(attrs);
    }

    @TargetApi(21)
    public ParisineEditText(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        loadParisineMode(attrs);
    }

    private void loadParisineMode(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, com.lansavo.ratp.R.styleable.ParisineEditText);
        int parisine = a.getInt(0, 0);
        setParisine(parisine);
        a.recycle();
    }

    /**
     * Applies the special font identified by {@code parisine} to this view, also after inflation.
     */
    public void setParisine(int parisine) {
        // When the application singleton is not available yet, the call does nothing and the view
        // keeps its default typeface.
        if(RatpApplication.getInstance() != null) {
            this.setTypeface(RatpApplication.getInstance().getSpecialFont(parisine));
        }
    }

    public void setKeyImeChangeListener(KeyImeChange listener) {
        keyImeChangeListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The listener fires for every key event that reaches this view first, with no check of
        // the key or action, so both press and release trigger it; returning false lets the event
        // go on to normal handling.
        if (keyImeChangeListener != null)
            keyImeChangeListener.onKeyIme();
        return false;
    }
}
