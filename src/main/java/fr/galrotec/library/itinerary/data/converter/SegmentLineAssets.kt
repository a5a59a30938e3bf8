package fr.galrotec.library.itinerary.data.converter

import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

/**
 * @property icon Line icon depicted as a [Drawable] object.
 * @property color Line color depicted as a [ColorInt] or null.
 */
internal data class SegmentLineAssets(
    val icon: Drawable?,
    @ColorInt val color: Int?,
)
