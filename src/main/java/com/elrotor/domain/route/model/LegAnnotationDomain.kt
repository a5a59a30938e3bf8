package com.elrotor.domain.route.model

/**
 * The leg annotation at the user's position: index is the segment, distanceToAnnotation how far
 * ahead it starts.
 */
data class LegAnnotationDomain(
    val index: Int,
    val distanceToAnnotation: Double,
    val distance: Double?,
    val duration: Double?,
    val speed: Double?,
    val maxSpeed: MaxSpeedDomain?,
    val congestion: String?,
)
