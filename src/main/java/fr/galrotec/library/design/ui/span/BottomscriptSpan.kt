/*
 * Lowers the spanned text's baseline by one full text size, in both measuring and drawing.
 */
package fr.galrotec.library.design.ui.span

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class BottomscriptSpan() : MetricAffectingSpan() {
    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.baselineShift += textPaint.textSize.toInt()
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.baselineShift += textPaint.textSize.toInt()
    }
}
