/*
 * Draws a horizontal scale bar with a tick at each end, and draws nothing until setPixels supplies
 * a width. Each constructor creates the tick path and reads sizes from resources. setPixels clamps
 * the width to the measured width, rebuilds the ticks and requests a redraw. onDraw then strokes
 * the ticks and the bar.
 */
package com.calvevel.map.base.presentation.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RestrictTo;

import com.calvevel.map.R;

/**
 * Draws a scale bar along with two vertical ticks at its ends.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CalvevelScaleView extends View {

    private static final int NO_PIXELS = -1;
    /**
     * Both paints are static, so the stroke widths set by the most recently created view apply to
     * every instance.
     */
    private static final Paint sidePaint = new Paint();
    private static final Paint barPaint = new Paint();

    static {
        sidePaint.setColor(Color.BLACK);
        sidePaint.setStyle(Paint.Style.STROKE);
        barPaint.setColor(Color.BLACK);
        barPaint.setStyle(Paint.Style.STROKE);

    }

    /**
     * scale's width
     */
    private int pixels = NO_PIXELS;
    private final Path scalePath;
    private float pixelOffset;
    /**
     * The bar sits at this y; the left tick spans 0 to halfHeight and the right tick spans
     * halfHeight to twice that.
     */
    private int halfHeight;

    public CalvevelScaleView(Context context) {
        super(context);
        scalePath = new Path();

        loadDimensions();
    }

    private void loadDimensions() {
        Resources res = getResources();
        halfHeight = res.getDimensionPixelSize(R.dimen.calvevel__scale_half_height);
        int sideWidth = res.getDimensionPixelSize(R.dimen.calvevel__scale_side_width);
        int strokeWidth = res.getDimensionPixelSize(R.dimen.calvevel__scale_stroke_width);
        sidePaint.setStrokeWidth(sideWidth);
        barPaint.setStrokeWidth(strokeWidth);
        // In the layout editor a fixed 100 px width lets the bar show without a setPixels call.
        if (isInEditMode()) {
            pixels = 100;
        }
    }

    public CalvevelScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scalePath = new Path();

        loadDimensions();
    }

    public CalvevelScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scalePath = new Path();

        loadDimensions();
    }

    public CalvevelScaleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        scalePath = new Path();

        loadDimensions();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pixels == NO_PIXELS) {
            return;
        }
        canvas.drawPath(scalePath, sidePaint);
        // The bar ends half a side stroke past pixels, so it reaches the outer edge of the right
        // tick.
        canvas.drawLine(0, halfHeight, pixels + pixelOffset, halfHeight, barPaint);
    }

    /**
     * Change the scale width.
     *
     * @param pixels New width in pixels.
     */
    public void setPixels(int pixels) {
        //Stroke offset so the line is visible within the widget
        pixelOffset = sidePaint.getStrokeWidth() / 2.0f;
        //limits the pixel value to the measured width of the view minus pxOffset
        this.pixels = (int) Math.min(pixels, getMeasuredWidth() - pixelOffset);

        // Example: with a 4 px side stroke, a requested 200 and a 150 px view, the offset is 2 and
        // the width is clamped to 148, so the ticks are at x 2 and x 148. Before measurement the
        // measured width is 0, which makes the width negative.
        scalePath.reset();
        scalePath.moveTo(pixelOffset, 0);
        scalePath.lineTo(pixelOffset, halfHeight);
        scalePath.moveTo(this.pixels, halfHeight);
        scalePath.lineTo(this.pixels, 2 * halfHeight);

        //redraw the view
        postInvalidate();
    }
}
