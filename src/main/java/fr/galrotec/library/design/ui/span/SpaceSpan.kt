/*
 * Reserves horizontal room in a line of text without drawing anything: layout asks getSize for the
 * width, and draw paints nothing.
 */
package fr.galrotec.library.design.ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import androidx.annotation.Px

/**
 * Replaces its text by an empty space [width] pixels wide.
 */
class SpaceSpan(@Px private val width: Int) : ReplacementSpan() {

    /**
     * Returns the fixed width whatever the text range, and leaves fm unchanged.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int = width

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) = Unit
}
