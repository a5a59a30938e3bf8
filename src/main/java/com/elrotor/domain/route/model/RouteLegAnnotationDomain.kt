/*
 * Groups lists of distances and polyline color strings with an optional list of max speeds.
 */
package com.elrotor.domain.route.model

data class RouteLegAnnotationDomain(
    val maxSpeed: List<MaxSpeedDomain>?,
    val distance: List<Double>,
    val polylineColor: List<String>,
)
