/*
 * Holds one timeline segment as an ITimelinePolyline: a start and end, a color string, a graph
 * type, and optional icons with resources at start, middle and end.
 */
package com.calvevel.mappygps.ui.view.subHeader.timeline

/**
 * Start, end and the three resources are var, so they can change after construction and change
 * this data class's equals and hashCode.
 */
data class TimelinePolyline(
    override var start: Int,
    override var end: Int,
    override val color: String,
    override val graphType: ITimelinePolyline.GraphType,
    override val startIconType: ITimelinePolyline.IconType? = null,
    override var startResource: String? = null,
    override val middleIconType: ITimelinePolyline.IconType? = null,
    override var middleResource: String? = null,
    override val endIconType: ITimelinePolyline.IconType? = null,
    override var endResource: String? = null
) : ITimelinePolyline
