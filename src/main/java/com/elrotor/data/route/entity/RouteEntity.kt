/*
 * Holds one route decoded from JSON with kotlinx.serialization, mapping each JSON key named in
 * @SerialName onto a Kotlin property.
 */
package com.elrotor.data.route.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under a default Json setup, every nullable field without a default must still appear as a key,
 * though its value may be null. Only a missing legs key falls back to an empty list. Geometry
 * stays a raw string.
 */
@Serializable
data class RouteEntity(

    @SerialName("weight")
    val weight: Double?,
    @SerialName("weight_name")
    val weightName: String?,

    @SerialName("duration")
    val duration: Double?,
    @SerialName("duration_typical")
    val durationTypical: Double?,
    @SerialName("distance")
    val distance: Double?,
    @SerialName("voiceLocale")
    val voiceLocale: String?,

    @SerialName("geometry")
    val geometry: String?,

    @SerialName("calvevel_designation")
    val calvevelDesignation: String?,
    @SerialName("jop_restrictions")
    val jopRestrictions: Boolean?,
    @SerialName("legs")
    val legs: List<LegEntity> = listOf(),

    @SerialName("route_in_low_emission_zone")
    val routeInLowEmissionZone: Boolean?,
    @SerialName("calvevel_signature")
    val calvevelSignature: String?

)
