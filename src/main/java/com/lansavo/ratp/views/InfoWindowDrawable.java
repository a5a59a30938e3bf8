/*
 * Paints a callout shape sized from the screen density. draw fills a rounded rectangle over the
 * bounds minus a bottom strip mPointer pixels tall, then a downward triangle in that strip.
 * getPadding reserves the strip, and setAnchorOffset moves the triangle's tip and redraws.
 */
package com.lansavo.ratp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The background of a map callout: a white rounded box with a pointer under it, at anchorOffset pixels from the
 * box's left (centred while the offset is negative). The pointer keeps leftMargin/rightMargin from the box's ends.
 */
public class InfoWindowDrawable extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mCorner;
    private final int mPointer;
    private int mAnchorOffset = -1;

    public InfoWindowDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2, the corners are 8px, and the pointer is 16px tall and 32px wide.
        mCorner = 4 * density;
        mPointer = (int) (8 * density);
        mPaint.setColor(0xFFFFFFFF);
    }

    /**
     * This is the corner plus half the pointer's width. A tip placed at least this far from an end
     * keeps the triangle's base clear of the rounded corner; at density 2 that is 24px.
     */
    public int getLeftMargin() {
        return (int) mCorner + mPointer;
    }

    public int getRightMargin() {
        return (int) mCorner + mPointer;
    }

    public void setAnchorOffset(int offset) {
        mAnchorOffset = offset;
        invalidateSelf();
    }

    @Override
    public boolean getPadding(Rect padding) {
        // Only the bottom is padded, by the pointer's height, so the hosting view lays its content
        // inside the box rather than over the triangle.
        padding.set(0, 0, 0, mPointer);
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        RectF box = new RectF(b.left, b.top, b.right, b.bottom - mPointer);
        canvas.drawRoundRect(box, mCorner, mCorner, mPaint);
        // A negative offset, including the initial -1, centres the tip; otherwise the offset is
        // measured from the left bound.
        float anchor = mAnchorOffset < 0 ? b.centerX() : b.left + mAnchorOffset;
        Path pointer = new Path();
        pointer.moveTo(anchor - mPointer, box.bottom);
        pointer.lineTo(anchor, b.bottom);
        pointer.lineTo(anchor + mPointer, box.bottom);
        pointer.close();
        canvas.drawPath(pointer, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reports TRANSLUCENT because the corners and the area beside the pointer stay unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
