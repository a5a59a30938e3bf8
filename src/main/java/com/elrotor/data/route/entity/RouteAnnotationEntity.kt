/*
 * Holds route annotation lists decoded by kotlinx.serialization, mapping snake_case JSON keys onto
 * camelCase properties.
 */
package com.elrotor.data.route.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Distance and maxspeed accept JSON null, while polyline_color must hold a list.
 */
@Serializable
data class RouteAnnotationEntity(
    val distance: List<Double>?,
    @SerialName("polyline_color") val polylineColor: List<String>,
    @SerialName("maxspeed") val maxSpeed: List<MaxSpeedEntity>?,
)
