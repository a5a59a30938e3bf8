package fr.galrotec.feature.map.pois.ui.marker

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * Pairs a drawable resource id with a packed ARGB colour int.
 */
internal data class Dot(
    @DrawableRes val dot: Int,
    @ColorInt val color: Int
)
