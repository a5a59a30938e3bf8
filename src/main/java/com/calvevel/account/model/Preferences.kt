/*
 * Holds a user's travel preferences: an optional favorite mode plus optional settings for each
 * mode, any of which may be null. Each mode class implements the interfaces for the traits it has,
 * so speed, ownership or vehicle and fuel data can be read through one interface across modes.
 */
package com.calvevel.account.model

data class Preferences(
    val favoriteMode: String?,
    val bike: Bike?,
    val car: Car?,
    val motorbike: Motorbike?,
    val scooter: Scooter?,
    val pedestrian: Pedestrian?
) {
    interface ISpeed {
        val speedType: SpeedType
    }

    interface IOwnable {
        val own: Boolean
    }

    interface ICritAir {
        val vehicleId: String
        val fuelTypeId: String
        /**
         * Nullable, as is fuelConsumption, unlike the two ids above, so callers must handle their
         * absence.
         */
        val critAirId: String?
        val fuelConsumption: Float?
    }

    data class Bike(
        override val own: Boolean,
        override val speedType: SpeedType
    ) : IOwnable, ISpeed

    data class Scooter(
        override val own: Boolean,
        override val speedType: SpeedType
    ) : IOwnable, ISpeed

    data class Pedestrian(
        override val speedType: SpeedType
    ) : ISpeed

    /**
     * Car implements ICritAir only, so unlike Motorbike it carries no own flag.
     */
    data class Car(
        override val critAirId: String?,
        override val fuelConsumption: Float?,
        override val fuelTypeId: String,
        override val vehicleId: String
    ) : ICritAir

    data class Motorbike(
        override val own: Boolean,
        override val critAirId: String?,
        override val fuelConsumption: Float?,
        override val fuelTypeId: String,
        override val vehicleId: String
    ) : IOwnable, ICritAir

    enum class SpeedType {
        SLOW,
        NORMAL,
        FAST
    }
}
