/*
 * A TextView that draws its laid-out text rotated by a quarter turn. onMeasure swaps the width and
 * height specs and the result, so the view occupies the rotated footprint, and onDraw rotates the
 * canvas before drawing the normal layout. When no layout exists yet at draw time, a one-shot
 * global layout listener invalidates the view once layout completes.
 */
package com.calvevel.map;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

// Text is drawn rotated by 90 degrees; bottom gravity switches to top gravity and counter-clockwise rotation
@SuppressWarnings({"unused"})
public class VerticalTextView extends AppCompatTextView {

    // Fixed at construction from the XML gravity, so later gravity changes do not alter the
    // direction.
    final boolean rotateClockwise;

    public VerticalTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        int gravity = getGravity();
        boolean clockWise = true;
        if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            clockWise = false;
        }
        rotateClockwise = clockWise;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layout is null before the first layout pass, so drawing is deferred until the
        // listener invalidates.
        Layout layout = getLayout();
        if (layout == null) {
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } else {
            TextPaint textPaint = getPaint();
            int currentTextColor = getCurrentTextColor();
            textPaint.setColor(currentTextColor);
            textPaint.drawableState = getDrawableState();

            canvas.save();

            // The translation moves the rotated origin back into the view: the right edge for
            // clockwise, the bottom edge for counter-clockwise.
            if (rotateClockwise) {
                canvas.translate(getWidth(), 0);
                canvas.rotate(90);
            } else {
                canvas.translate(0, getHeight());
                canvas.rotate(-90);
            }

            // Applies the text paddings in the rotated frame so the text is inset as it would be
            // unrotated.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            layout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring with swapped specs lays out horizontal text in the space the vertical view is
        // given, and the swapped result reports the rotated size.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    // Removes itself on the first callback, so each missing-layout draw causes only one extra
    // invalidate.
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        @SuppressWarnings("deprecation")
        public void onGlobalLayout() {
            ViewTreeObserver viewTreeObserver = getViewTreeObserver();
            viewTreeObserver.removeOnGlobalLayoutListener(this);
            invalidate();
        }
    };

}
