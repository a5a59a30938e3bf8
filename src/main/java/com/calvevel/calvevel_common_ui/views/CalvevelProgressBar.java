/*
 * A ProgressBar that always spins. Each constructor first runs the superclass constructor and then
 * setup. setup installs the rotating throbber animation as the indeterminate drawable, turns
 * indeterminate mode on, and sizes the view as a square of cui_progress_bar_size pixels.
 */
package com.calvevel.calvevel_common_ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.content.res.AppCompatResources;

import com.calvevel.calvevel_common_ui.R;

/**
 * Custom progress bar with branded throbber animation
 */

public class CalvevelProgressBar extends ProgressBar {

    private void setup(Context context) {

        Drawable calvevelThrobberAnimation = AppCompatResources.getDrawable(context,R.anim.cui_throbber_animation );

        // The cast throws ClassCastException if the animation resource does not inflate to a
        // RotateDrawable.
        setIndeterminateDrawable((RotateDrawable)calvevelThrobberAnimation);
        setIndeterminate(true);

        int progressBarSize = getResources().getDimensionPixelSize( R.dimen.cui_progress_bar_size );

        // These params are set on the view itself. A parent that adds the view with its own params
        // replaces them.
        setLayoutParams(new ViewGroup.LayoutParams( progressBarSize, progressBarSize ) );

    }

    public CalvevelProgressBar(Context context) {
        super(context);
        setup(context);
    }

    public CalvevelProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public CalvevelProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }


}
