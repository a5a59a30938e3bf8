/*
 * Groups a parent segment with its child TimelinePolyline segments, with the same fields as one
 * segment plus the list of children.
 */
package com.calvevel.mappygps.ui.view.subHeader.timeline

/**
 * Every property is val, but childs is a MutableList that can still be edited; as a data class,
 * equality also compares the children.
 */
data class TimelinePolylines(
    override val start: Int,
    override val end: Int,
    override val color: String,
    override val graphType: ITimelinePolyline.GraphType,
    override val startIconType: ITimelinePolyline.IconType? = null,
    override val startResource: String? = null,
    override val middleIconType: ITimelinePolyline.IconType? = null,
    override val middleResource: String? = null,
    override val endIconType: ITimelinePolyline.IconType? = null,
    override val endResource: String? = null,
    override val childs: MutableList<TimelinePolyline>
) : ITimelinePolylines
