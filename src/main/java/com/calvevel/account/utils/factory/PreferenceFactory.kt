/*
 * Maps user preferences between the DTO and the model, one pair of functions per transport
 * section. `toDto` and `toPreference` delegate to them and keep absent sections null. The scooter
 * section maps to `trottinette` and the pedestrian section maps to `walk`. Speed types travel as
 * the lowercase strings "slow", "normal" and "fast".
 */
package com.calvevel.account.utils.factory

import com.calvevel.account.model.Preferences
import com.calvevel.account.network.useraccount.dto.PreferencesDto

/**
 * Any text other than "slow" or "fast", "normal" included, becomes `NORMAL`.
 */
internal fun convertToSpeedType(
    @PreferencesDto.SpeedType speedType: String,
): Preferences.SpeedType {
    return when (speedType) {
        "slow" -> Preferences.SpeedType.SLOW
        "fast" -> Preferences.SpeedType.FAST
        else -> Preferences.SpeedType.NORMAL
    }
}

/**
 * Only the speed type is carried, converted through `SpeedType.toDto`.
 */
internal fun Preferences.Pedestrian.toDto(): PreferencesDto.Walk =
    PreferencesDto.Walk(
        speedType = speedType.toDto()
    )

internal fun PreferencesDto.Walk.toModel(): Preferences.Pedestrian =
    Preferences.Pedestrian(
        speedType = convertToSpeedType(speedType)
    )

internal fun Preferences.Car.toDto(): PreferencesDto.Car =
    PreferencesDto.Car(
        fuelConsumption = fuelConsumption,
        fuelTypeId = fuelTypeId,
        vehicleId = vehicleId,
        critAirId = critAirId,
    )

internal fun PreferencesDto.Car.toModel(): Preferences.Car =
    Preferences.Car(
        critAirId = critAirId,
        fuelConsumption = fuelConsumption,
        fuelTypeId = fuelTypeId,
        vehicleId = vehicleId,
    )

internal fun Preferences.Bike.toDto(): PreferencesDto.Bike =
    PreferencesDto.Bike(
        own = own,
        speedType = speedType.toDto(),
    )

internal fun PreferencesDto.Bike.toModel(): Preferences.Bike =
    Preferences.Bike(
        own = own,
        speedType = convertToSpeedType(speedType)
    )

internal fun Preferences.Scooter.toDto(): PreferencesDto.Trottinette =
    PreferencesDto.Trottinette(
        own = own,
        speedType = speedType.toDto(),
    )

internal fun PreferencesDto.Trottinette.toModel(): Preferences.Scooter =
    Preferences.Scooter(
        own = own,
        speedType = convertToSpeedType(speedType)
    )

internal fun Preferences.Motorbike.toDto(): PreferencesDto.Motorbike =
    PreferencesDto.Motorbike(
        fuelConsumption = fuelConsumption,
        fuelTypeId = fuelTypeId,
        vehicleId = vehicleId,
        critAirId = critAirId,
        own = own,
    )

internal fun PreferencesDto.Motorbike.toModel(): Preferences.Motorbike =
    Preferences.Motorbike(
        own = own,
        critAirId = critAirId,
        fuelConsumption = fuelConsumption,
        fuelTypeId = fuelTypeId,
        vehicleId = vehicleId,
    )

/**
 * A null section stays null in the DTO, and `favoriteMode` passes through unchanged.
 */
internal fun Preferences.toDto(): PreferencesDto = PreferencesDto(
    car = car?.toDto(),
    motorbike = motorbike?.toDto(),
    trottinette = scooter?.toDto(),
    walk = pedestrian?.toDto(),
    bike = bike?.toDto(),
    favoriteMode = favoriteMode,
)

/**
 * Inverse of `Preferences.toDto`: `trottinette` fills `scooter` and `walk` fills `pedestrian`.
 */
internal fun PreferencesDto.toPreference(): Preferences {
    return Preferences(
        favoriteMode = favoriteMode,
        bike = bike?.toModel(),
        car = car?.toModel(),
        motorbike = motorbike?.toModel(),
        scooter = trottinette?.toModel(),
        pedestrian = walk?.toModel()
    )
}

/**
 * Inverse of `convertToSpeedType`, so each speed type round-trips to itself.
 */
internal fun Preferences.SpeedType.toDto(): String {
    return when (this) {
        Preferences.SpeedType.SLOW -> "slow"
        Preferences.SpeedType.NORMAL -> "normal"
        Preferences.SpeedType.FAST -> "fast"
    }
}
