/*
 * Timeline polyline that also holds nested child polylines.
 */
package com.calvevel.mappygps.ui.view.subHeader.timeline

interface ITimelinePolylines : ITimelinePolyline {
    val childs: List<ITimelinePolyline>
}
