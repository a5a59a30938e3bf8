/*
 * Holds a user's travel preferences: a favourite mode name plus one optional settings object per
 * mode, where null leaves that mode without settings.
 */
package com.calvevel.account.domain.preferences.model

import androidx.room.PrimaryKey

data class PreferenceDomain(
    val favoriteMode: String = "voiture",
    val bike: BikeDomain?,
    val car: CarDomain?,
    val motorbike: MotorbikeDomain?,
    val scooter: ScooterDomain?,
    val pedestrian: PedestrianDomain?,
    @PrimaryKey(autoGenerate = true)
    val uuid: Int = 0
) {
    /**
     * Shared speed scale used by the bike, scooter and pedestrian settings.
     */
    enum class SpeedType {
        SLOW, NORMAL, FAST
    }
    data class BikeDomain(
        val own: Boolean,
        val speedType: SpeedType
    )
    data class CarDomain(
        val critAirId: String?,
        val fuelConsumption: Float?,
        val fuelTypeId: String,
        val vehicleId: String
    )
    /**
     * Carries the same fields as CarDomain plus an ownership flag; the crit'air id and the
     * consumption may be null.
     */
    data class MotorbikeDomain(
        val critAirId: String?,
        val fuelConsumption: Float?,
        val fuelTypeId: String,
        val vehicleId: String,
        val own: Boolean
    )
    data class ScooterDomain(
        val own: Boolean,
        val speedType: SpeedType
    )

    data class PedestrianDomain(
        val speedType: SpeedType
    )
}
