/*
 * Describes one timeline section: a color, an optional icon and resource for its start, middle and
 * end, a graph style, and start and end positions whose difference is its default distance.
 */
package com.calvevel.mappygps.ui.view.subHeader.timeline

interface ITimelinePolyline {
    val color: String

    val startIconType: IconType?
    val startResource: String?

    val middleIconType: IconType?
    val middleResource: String?

    val endIconType: IconType?
    val endResource: String?

    val graphType: GraphType

    val start: Int
    val end: Int
    val distance: Int get() = end - start

    enum class GraphType {
        CHILD, FILL, DOT, DASH
    }

    enum class IconType {
        CHILD, CIRCLE, BITMAP_URL, BITMAP_CIRCLE, TEXT
    }
}
