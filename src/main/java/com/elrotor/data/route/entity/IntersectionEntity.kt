/*
 * Describes one intersection decoded with kotlinx.serialization, mapping the keys "in" and "out"
 * (Kotlin keywords) and the snake_case keys onto property names.
 */
package com.elrotor.data.route.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default Json settings every key must be present, even for nullable fields, because no
 * property has a default value.
 */
@Serializable
data class IntersectionEntity(
    val location: List<Double>,
    val bearings: List<Int>,
    val entry: List<Boolean>,
    @SerialName("in") val inIndex: Int?,
    @SerialName("out") val outIndex: Int?,
    val lanes: List<LaneEntity>?,
    @SerialName("geometry_index") val geometryIndex: Int?,
    @SerialName("traffic_signal") val trafficSignal: Boolean?,
    val classes: List<String>?
)
