/*
 * Contract for painting a maneuver icon onto a canvas in two colours, at a given size and
 * roundabout angle.
 */
package com.mapbox.navigation.utils.internal.maneuver

import android.graphics.Canvas
import android.graphics.PointF
import androidx.annotation.ColorInt

interface ManeuverIconDrawer {

    fun drawManeuverIcon(
        canvas: Canvas,
        @ColorInt primaryColor: Int,
        @ColorInt secondaryColor: Int,
        size: PointF,
        roundaboutAngle: Float,
    )
}
