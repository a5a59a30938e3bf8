/*
 * Marks a spot on the timeline by its distance along the route and converts that distance to an x
 * position within the section containing it.
 */
package com.calvevel.mappygps.ui.view.subHeader.timeline

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange

class TimelineViewPoint(
    @IntRange(0L) var start: Int,
    @IntRange(0L) var offset: Int,
    @DrawableRes val resource: Int,
    @ColorRes val startColor: Int
) {
    fun getStartX(model: ITimelineModel<TimelineViewPolyline>): Int =
        getStartX(model, start, offset)

    companion object {
        // Inclusive bounds let a shared end match the earlier section. A start of 1500 in a
        // 1000–2000 section with a width of 200, a startX of 300 and an offset of 10 gives 410.
        // Zero-distance sections are skipped, and no match gives 0.
        fun getStartX(model: ITimelineModel<TimelineViewPolyline>, start: Int, offset: Int): Int {
            model.list.forEach a@{ polyline ->
                if (start < polyline.start || start > polyline.end || polyline.distance <= 0) {
                    return@a
                }
                val pourcent: Float = (start - polyline.start).toFloat() * polyline.width / polyline.distance
                return (polyline.startX + pourcent + offset).toInt()
            }
            return 0
        }
    }
}
