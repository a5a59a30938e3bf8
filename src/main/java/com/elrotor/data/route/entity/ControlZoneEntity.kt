/*
 * Serializable record with two nullable type strings besides text, distance and components;
 * decoding needs every key.
 */
package com.elrotor.data.route.entity

import kotlinx.serialization.Serializable

@Serializable
data class ControlZoneEntity(
    val text: String?,
    val type: String?,
    val controlZoneType: String?,
    val distanceUntilEndOfControlZone: Int?,
    val components: List<BannerComponentEntity>
)
