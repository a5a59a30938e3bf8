/*
 * Converts travel preferences between the entity form exchanged with the API and the domain model,
 * in both directions. The top-level converters hand each mode to its own paired converter, so a
 * mode that is absent on one side stays null on the other. Speed is a lowercase string in entities
 * and an enum in the domain, and SpeedType.toData and convertToSpeedType are the two halves of
 * that mapping.
 */
package com.calvevel.account.data.preferences.entities.mapper

import com.calvevel.account.data.preferences.entities.PreferenceEntity
import com.calvevel.account.domain.preferences.model.PreferenceDomain

// Unknown speed values fall back to NORMAL
internal fun convertToSpeedType(@PreferenceEntity.SpeedType speedType: String): PreferenceDomain.SpeedType {
    // Matching is exact and case-sensitive, so "Fast" lands on NORMAL, and so does "normal"
    // itself.
    return when(speedType) {
        "slow" -> PreferenceDomain.SpeedType.SLOW
        "fast" -> PreferenceDomain.SpeedType.FAST
        else -> PreferenceDomain.SpeedType.NORMAL
    }
}

/**
 * Arguments are positional and follow the entity's order: the five modes first and favoriteMode
 * last.
 */
internal fun PreferenceDomain.toData(): PreferenceEntity {
    return PreferenceEntity(
        this.bike?.toData(),
        this.car?.toData(),
        this.motorbike?.toData(),
        this.scooter?.toData(),
        this.pedestrian?.toData(),
        this.favoriteMode,
    )
}

internal fun PreferenceEntity.toDomain(): PreferenceDomain {
    // The domain constructor takes favoriteMode first, the reverse of the entity order, and a
    // missing favoriteMode becomes "voiture".
    return PreferenceDomain(
        this.favoriteMode ?: "voiture",
        this.bike?.toDomain(),
        this.car?.toDomain(),
        this.motorbike?.toDomain(),
        this.trottinette?.toDomain(),
        this.walk?.toDomain(),
    )
}

internal fun PreferenceDomain.CarDomain.toData(): PreferenceEntity.CarEntity {
    return PreferenceEntity.CarEntity(
        this.critAirId,
        this.fuelConsumption,
        this.fuelTypeId,
        this.vehicleId,
    )
}

internal fun PreferenceEntity.CarEntity.toDomain(): PreferenceDomain.CarDomain {
    return PreferenceDomain.CarDomain(
        this.critAirId,
        this.fuelConsumption,
        this.fuelTypeId,
        this.vehicleId,
    )
}

internal fun PreferenceDomain.BikeDomain.toData(): PreferenceEntity.BikeEntity {
    return PreferenceEntity.BikeEntity(this.own, this.speedType.toData())
}

internal fun PreferenceEntity.BikeEntity.toDomain(): PreferenceDomain.BikeDomain {
    return PreferenceDomain.BikeDomain(this.own, convertToSpeedType(this.speedType))
}

internal fun PreferenceDomain.MotorbikeDomain.toData(): PreferenceEntity.MotorbikeEntity {
    // Both motorbike classes take own after the four vehicle fields, which come in the same order
    // as the car fields.
    return PreferenceEntity.MotorbikeEntity(this.critAirId, this.fuelConsumption, this.fuelTypeId, this.vehicleId, this.own)
}

internal fun PreferenceEntity.MotorbikeEntity.toDomain() : PreferenceDomain.MotorbikeDomain {
    return PreferenceDomain.MotorbikeDomain(
        this.critAirId,
        this.fuelConsumption,
        this.fuelTypeId,
        this.vehicleId,
        this.own
    )
}

internal fun PreferenceDomain.ScooterDomain.toData() : PreferenceEntity.TrottinetteEntity {
    return PreferenceEntity.TrottinetteEntity(this.own, this.speedType.toData())
}

internal fun PreferenceEntity.TrottinetteEntity.toDomain() : PreferenceDomain.ScooterDomain {
    return PreferenceDomain.ScooterDomain(this.own, convertToSpeedType(this.speedType))
}

internal fun PreferenceDomain.PedestrianDomain.toData() : PreferenceEntity.WalkEntity {
    return PreferenceEntity.WalkEntity(this.speedType.toData())
}

internal fun PreferenceEntity.WalkEntity.toDomain(): PreferenceDomain.PedestrianDomain {
    return PreferenceDomain.PedestrianDomain(convertToSpeedType(this.speedType))
}

internal fun PreferenceDomain.SpeedType.toData(): String {
    // Used as an expression over the enum, this when must be exhaustive, so a new SpeedType needs
    // a string here. Keep these strings in step with convertToSpeedType, for example FAST ->
    // "fast" -> FAST.
    return when(this) {
        PreferenceDomain.SpeedType.SLOW -> "slow"
        PreferenceDomain.SpeedType.NORMAL -> "normal"
        PreferenceDomain.SpeedType.FAST -> "fast"
    }
}
