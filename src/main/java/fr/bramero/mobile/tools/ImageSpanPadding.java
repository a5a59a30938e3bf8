/*
 * Draws a drawable resource inline in text with extra space on each side: getSize widens the span
 * and draw shifts the image.
 */
package fr.bramero.mobile.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ImageSpan;

/** An image span (a drawable resource) with a padding in pixels on each side. */
public class ImageSpanPadding extends ImageSpan {

    private final int mPadding;

    public ImageSpanPadding(Context context, int resourceId, int padding) {
        super(context, resourceId);
        mPadding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Adds the padding twice, so a 24-pixel-wide image with padding 4 takes 32 pixels.
        return super.getSize(paint, text, start, end, fm) + 2 * mPadding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Moving x by one padding leaves the other padding after the image.
        super.draw(canvas, text, start, end, x + mPadding, top, y, bottom, paint);
    }
}
