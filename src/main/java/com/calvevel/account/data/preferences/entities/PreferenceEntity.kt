/*
 * Holds a user's serializable travel preferences: one optional settings object per travel mode
 * plus an optional favorite mode, so any mode absent when decoding becomes null.
 */
package com.calvevel.account.data.preferences.entities

import kotlinx.serialization.Serializable

@Serializable
internal data class PreferenceEntity(
    val bike: BikeEntity? = null,
    val car: CarEntity? = null,
    val motorbike: MotorbikeEntity? = null,
    val trottinette: TrottinetteEntity? = null,
    val walk: WalkEntity? = null,
    val favoriteMode: String? = null,
) {

    /**
     * Runtime-retained marker on speedType fields; it validates nothing itself, so the strings are
     * meant to match the companion constants.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class SpeedType

    companion object {
        const val SPEED_TYPE_SLOW = "slow"
        const val SPEED_TYPE_NORMAL = "normal"
        const val SPEED_TYPE_FAST = "fast"
    }

    /**
     * When decoding, fuelTypeId and vehicleId must be present, while critAirId and fuelConsumption
     * may be null.
     */
    @Serializable
    data class CarEntity(
        val critAirId: String?,
        val fuelConsumption: Float?,
        val fuelTypeId: String,
        val vehicleId: String,
    )

    @Serializable
    data class MotorbikeEntity(
        val critAirId: String?,
        val fuelConsumption: Float?,
        val fuelTypeId: String,
        val vehicleId: String,
        val own: Boolean,
    )

    @Serializable
    data class BikeEntity(
        val own: Boolean,
        @SpeedType val speedType: String
    )

    @Serializable
    data class TrottinetteEntity(
        val own: Boolean,
        @SpeedType val speedType: String
    )

    @Serializable
    data class WalkEntity(
        @SpeedType val speedType: String
    )
}
