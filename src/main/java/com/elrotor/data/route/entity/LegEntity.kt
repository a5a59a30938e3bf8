/*
 * Holds one route leg decoded by kotlinx.serialization, with SerialName mapping the snake_case
 * JSON keys onto the camelCase fields.
 */
package com.elrotor.data.route.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only steps is non-nullable, so a JSON null for steps fails decoding, while every other field
 * accepts null.
 */
@Serializable
data class LegEntity(
    val weight: Double?,
    val annotation: RouteAnnotationEntity?,
    val distance: Double?,
    val duration: Double?,
    @SerialName("duration_typical")
    val durationTypical: Double?,
    val provider: String?,
    @SerialName("polyline_style")
    val polylineStyle: String?,
    val summary: String?,
    val steps: List<StepEntity>,
)
