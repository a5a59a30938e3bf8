/*
 * Builds, in code, a vertical pair of a text line and a bar whose maximum is 100. publishProgress
 * updates both.
 */
package com.lansavo.ratp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A message above a horizontal progress bar (0 to 100), e.g. the splash screen's database optimization. */
public class HorizontalLoaderView extends LinearLayout {

    private final TextView mMessage;
    private final ProgressBar mProgressBar;

    public HorizontalLoaderView(Context context) {
        this(context, null);
    }

    public HorizontalLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mMessage = new TextView(context);
        // The horizontal style is passed as defStyleAttr because a plain ProgressBar would be the
        // indeterminate spinner.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        addView(mMessage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows message and progress, bounded to 0..100. */
    public void publishProgress(String message, int progress) {
        mMessage.setText(message);
        // Clamping keeps 130 at 100 and -5 at 0, which matches the maximum set in the constructor.
        mProgressBar.setProgress(Math.max(0, Math.min(100, progress)));
    }
}
