/*
 * Holds a rendered marker bitmap together with its horizontal and vertical anchor values.
 */
package fr.galrotec.feature.map.pois.ui.marker

import android.graphics.Bitmap

data class MarkerBitmap(
    val bitmap: Bitmap,
    val anchorU: Float,
    val anchorV: Float,
)
