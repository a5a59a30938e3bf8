/*
 * Serializable record; without defaults, decoding needs every key, though text and distance may be
 * null.
 */
package com.elrotor.data.route.entity

import kotlinx.serialization.Serializable

@Serializable
data class CarpoolZoneEntity(
    val text: String?,
    val distanceUntilEndOfCarpoolZone: Int?,
    val components: List<BannerComponentEntity>
)
