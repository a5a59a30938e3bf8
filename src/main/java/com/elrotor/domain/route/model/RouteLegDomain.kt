/*
 * One leg of a route: its ordered steps, total distance and duration, transport mode and polyline
 * style.
 */
package com.elrotor.domain.route.model

data class RouteLegDomain(
    val annotation: RouteLegAnnotationDomain?,
    val steps: List<LegStepDomain>,
    val distance: Double,
    val duration: Double,
    val durationTypical: Double?,
    val summary: String?,
    val transportMode: TransportModeDomain?,
    val polylineStyle: PathStyleDomain,
)
