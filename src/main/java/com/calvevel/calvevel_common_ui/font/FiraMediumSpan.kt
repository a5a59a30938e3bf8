/*
 * A text span that puts TypeFaceUtils' medium typeface on the paint for drawing and measuring. It
 * skips TypefaceSpan's own handling of the stored family name.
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
class FiraMediumSpan: TypefaceSpan {

    companion object {
        private const val fontFamily = "Fira"
        /**
         * Rebuilds spans from a Parcel; the private constructor passes the parcel on to
         * TypefaceSpan.
         */
        val CREATOR: Parcelable.Creator<FiraMediumSpan> = object: Parcelable.Creator<FiraMediumSpan> {
            override fun createFromParcel(source: Parcel): FiraMediumSpan {
                return FiraMediumSpan(source)
            }

            override fun newArray(size: Int): Array<FiraMediumSpan?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * The family name given to the parent is kept but never used to pick the typeface.
     */
    constructor(): super(fontFamily)

    private constructor(parcel: Parcel): super(parcel)

    private fun applyTypeface(paint: TextPaint) {
        paint.typeface = TypeFaceUtils.medium
    }

    /**
     * Does not call super, so only the typeface changes. It stays null until
     * TypeFaceUtils.initialize has run.
     */
    override fun updateDrawState(paint: TextPaint) {
        applyTypeface(paint)
    }

    /**
     * Measuring uses the same medium typeface, so text width and drawing agree.
     */
    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint)
    }
}
