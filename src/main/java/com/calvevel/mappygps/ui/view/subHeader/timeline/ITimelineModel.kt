/*
 * Read-only timeline contract exposing integer distances, a covariant list of polyline sections
 * and the current position.
 */
package com.calvevel.mappygps.ui.view.subHeader.timeline

interface ITimelineModel<out T : ITimelinePolyline> {
    val initialDistance: Int
    val list: List<T>
    val nbSections: Int
    val distance: Int
    val position: TimelineViewPoint
    val distanceTraveled: Int
    val distanceTraveledByRoute: Int
    val totalDistanceTraveled: Int
}
