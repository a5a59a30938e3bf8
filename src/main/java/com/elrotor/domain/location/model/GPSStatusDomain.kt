/*
 * GPS status snapshot where omitted satellite counts default to zero, accuracy to null and both
 * flags to false.
 */
package com.elrotor.domain.location.model

data class GPSStatusDomain(
    val available: Boolean,
    val satellites: Int = 0,
    val satellitesUsedInFix: Int = 0,
    val isForcedGps: Boolean = false,
    val accuracyMeters: Float? = null,
    val isAccurateEnough: Boolean = false
)
