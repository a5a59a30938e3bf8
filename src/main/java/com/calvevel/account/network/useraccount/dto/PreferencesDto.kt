/*
 * Holds a user's travel preferences as Gson-mapped data classes, one per mode. Each mode field is
 * nullable, so a mode whose JSON key is missing stays null. favoriteMode is a plain string. Speed
 * types are strings marked with SpeedType, and the companion's three constants name the values.
 */
package com.calvevel.account.network.useraccount.dto

import com.google.gson.annotations.SerializedName

data class PreferencesDto(
    @SerializedName("bike") val bike: Bike?,
    @SerializedName("car") val car: Car?,
    @SerializedName("motorbike") val motorbike: Motorbike?,
    @SerializedName("trottinette") val trottinette: Trottinette?,
    @SerializedName("walk") val walk: Walk?,
    @SerializedName("favoriteMode") val favoriteMode: String?
) {

    data class Bike(
        @SerializedName("own") val own: Boolean,
        @SerializedName("speedType") @SpeedType val speedType: String
    )

    /**
     * Only critAirId and fuelConsumption are declared nullable, but Gson skips Kotlin null checks,
     * so a missing fuelTypeId or vehicleId can still arrive as null.
     */
    data class Car(
        @SerializedName("critAirId") val critAirId: String?,
        @SerializedName("fuelConsumption") val fuelConsumption: Float?,
        @SerializedName("fuelTypeId") val fuelTypeId: String,
        @SerializedName("vehicleId") val vehicleId: String
    )

    /**
     * Carries the same fields as Car plus own.
     */
    data class Motorbike(
        @SerializedName("critAirId") val critAirId: String?,
        @SerializedName("fuelConsumption") val fuelConsumption: Float?,
        @SerializedName("fuelTypeId") val fuelTypeId: String,
        @SerializedName("vehicleId") val vehicleId: String,
        @SerializedName("own") val own: Boolean
    )

    data class Trottinette(
        @SerializedName("own") val own: Boolean,
        @SerializedName("speedType") @SpeedType val speedType: String
    )

    data class Walk(
        @SerializedName("speedType") @SpeedType val speedType: String
    )

    companion object {

        const val SPEED_TYPE_NORMAL = "normal"

        const val SPEED_TYPE_FAST = "fast"

        const val SPEED_TYPE_SLOW = "slow"
    }

    @Retention
    annotation class SpeedType
}
