/*
 * Holds one route step decoded by kotlinx.serialization, where SerialName maps the snake_case JSON
 * keys onto camelCase properties.
 */
package com.elrotor.data.route.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only maneuver and the two instruction lists are non-nullable, so a JSON null there fails
 * decoding, while every other field accepts null.
 */
@Serializable
data class StepEntity(
    val name: String?,
    val distance: Double?,
    val duration: Double?,
    @SerialName("duration_typical") val durationTypical: Double?,
    val geometry: String?,
    @SerialName("geometry_type") val geometryType: String?,
    val mode: String?,
    val maneuver: ManeuverEntity,
    @SerialName("driving_side") val drivingSide: String?,
    val weight: Double?,
    val intersections: List<IntersectionEntity>?,
    val bannerInstructions: List<BannerInstructionEntity>,
    val voiceInstructions: List<VoiceInstructionEntity>,
)
