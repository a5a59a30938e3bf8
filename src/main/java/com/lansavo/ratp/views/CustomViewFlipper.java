package com.lansavo.ratp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/** The flipper of a list row's states (its layout names it). */
public class CustomViewFlipper extends ViewFlipper {

    public CustomViewFlipper(Context context) {
        super(context);
    }

    public CustomViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
