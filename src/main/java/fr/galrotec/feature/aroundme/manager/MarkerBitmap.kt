/*
 * Holds a marker bitmap together with its anchorU and anchorV values.
 */
package fr.galrotec.feature.aroundme.manager

import android.graphics.Bitmap

data class MarkerBitmap(
    val bitmap: Bitmap,
    val anchorU: Float,
    val anchorV: Float,
)
