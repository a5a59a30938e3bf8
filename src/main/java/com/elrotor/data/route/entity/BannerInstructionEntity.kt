/*
 * Holds one banner instruction as serializable data: a non-null primary banner plus optional
 * secondary, sub, lane and zone parts.
 */
package com.elrotor.data.route.entity

import kotlinx.serialization.Serializable

/**
 * With no default values, kotlinx decoding treats every property, even a nullable one, as a
 * required key by default.
 */
@Serializable
data class BannerInstructionEntity(
    val distanceAlongGeometry: Double?,
    val primary: PrimaryBannerEntity,
    val secondary: SecondaryBannerEntity?,
    val sub: SubBannerEntity?,
    val lanes: List<LaneEntity>?,
    val controlZone: ControlZoneEntity?,
    val carpoolZone: CarpoolZoneEntity?
)
