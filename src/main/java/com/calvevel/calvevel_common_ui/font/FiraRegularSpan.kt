/*
 * A text span that puts TypeFaceUtils' regular typeface on the paint for drawing and measuring.
 * TypefaceSpan's handling of its stored family name is bypassed.
 */
package com.calvevel.calvevel_common_ui.font

import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * This is a slightly modified version of {android.text.style.TypefaceSpan} that uses the
 * Fira Sans font instead.
 */
class FiraRegularSpan: TypefaceSpan {

    companion object {
        private const val fontFamily = "Fira"
        /**
         * Rebuilds spans from a Parcel; the private constructor passes the parcel on to
         * TypefaceSpan.
         */
        val CREATOR: Parcelable.Creator<FiraRegularSpan> = object: Parcelable.Creator<FiraRegularSpan> {
            override fun createFromParcel(source: Parcel): FiraRegularSpan {
                return FiraRegularSpan(source)
            }

            override fun newArray(size: Int): Array<FiraRegularSpan?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * The family name sent to the parent is stored but plays no part in choosing the typeface.
     */
    constructor(): super(fontFamily)

    private constructor(parcel: Parcel): super(parcel)

    private fun applyTypeface(paint: TextPaint) {
        paint.typeface = TypeFaceUtils.regular
    }

    /**
     * super is not called, so only the typeface changes. It is null if TypeFaceUtils.initialize
     * has not run yet.
     */
    override fun updateDrawState(paint: TextPaint) {
        applyTypeface(paint)
    }

    /**
     * Applying the same typeface when measuring keeps layout widths consistent with the drawn
     * glyphs.
     */
    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint)
    }
}
