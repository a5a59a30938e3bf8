/*
 * Draws a map scale bar: a horizontal line at half height with a tick rising from its left end and
 * a tick falling from its right end. Sizes come from dimension resources in init, and setPixels
 * sets the bar length, rebuilds the tick path and asks for a redraw. onDraw draws nothing until
 * setPixels has run, except in the layout editor, where a 100-pixel bar is shown.
 */
package com.calvevel.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a map scale bar: a horizontal line with a tick at each end.
 */
public class CalvevelScaleView extends View {
    private static final int UNSET_VALUE = -1;
    /**
     * Both paints are static, so every instance shares them, and each init overwrites their stroke
     * widths for all existing views.
     */
    private static final Paint sidePaint = new Paint();
    private static final Paint linePaint = new Paint();

    static {
        sidePaint.setColor(Color.BLACK);
        sidePaint.setStyle(Paint.Style.STROKE);

        linePaint.setColor(Color.BLACK);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    private final Path path = new Path();

    /**
     * Right end of the bar in pixels; UNSET_VALUE means setPixels has not run yet.
     */
    private int   endX;
    private int   halfHeight;
    private float halfStrokeWidth;

    public CalvevelScaleView(Context context) {
        super(context);
        endX = UNSET_VALUE;
        init();
    }


    public CalvevelScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        endX = UNSET_VALUE;
        init();
    }

    public CalvevelScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        endX = UNSET_VALUE;
        init();
    }

    public CalvevelScaleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        endX = UNSET_VALUE;
        init();
    }

    private void init() {
        Resources r = getResources();
        // The bar sits at y = halfHeight, and the ticks together span from 0 to twice that.
        halfHeight = r.getDimensionPixelSize(R.dimen.calvevel__scale_half_height);
        int pixelsSideWidth = r.getDimensionPixelSize(R.dimen.calvevel__scale_side_width);
        int pixelsLineWidth = r.getDimensionPixelSize(R.dimen.calvevel__scale_stroke_width);

        sidePaint.setStrokeWidth(pixelsSideWidth);
        linePaint.setStrokeWidth(pixelsLineWidth);

        if (isInEditMode()) {
            endX = 100;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips drawing until a length is known, so a freshly created view stays blank.
        if (endX == UNSET_VALUE) return;
        canvas.drawPath(path, sidePaint);
        // The line extends half a tick stroke past endX so that it reaches the outer edge of the
        // right tick.
        canvas.drawLine(0, halfHeight, endX + halfStrokeWidth, halfHeight, linePaint);
    }

    /**
     * Sets the length of the scale bar, limited to the measured width of the view.
     *
     * @param displayedPixels the length in pixels
     */
    public void setPixels(int displayedPixels) {
        this.halfStrokeWidth = sidePaint.getStrokeWidth() / 2f;
        // Example: a 4-pixel tick stroke gives a half width of 2, so with a measured width of 200,
        // a request of 250 becomes 198. Before measurement the width is 0, which makes endX zero
        // or negative.
        endX = (int) Math.min(displayedPixels, getMeasuredWidth() - halfStrokeWidth);

        path.reset();
        // The left tick is inset by half its stroke so that its full width stays inside the view,
        // and it runs from the top down to the bar.
        path.moveTo(halfStrokeWidth, 0);
        path.lineTo(halfStrokeWidth, halfHeight);

        // The right tick runs from the bar down to the bottom, at twice halfHeight.
        path.moveTo(endX, halfHeight);
        path.lineTo(endX, halfHeight * 2);

        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }
}
