/*
 * Pairs a drawable resource id with a packed ARGB color int.
 */
package fr.galrotec.feature.map.pois.ui.marker

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class Dot(
    @DrawableRes val drawableId: Int,
    @ColorInt val color: Int
)
