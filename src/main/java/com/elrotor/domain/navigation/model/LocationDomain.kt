package com.elrotor.domain.navigation.model

import com.elrotor.domain.location.model.PositionDomain

/**
 * Modelo de dominio para describir una ubicación estimada durante la navegación.
 *
 * Agrupa la posición junto a parámetros opcionales como altitud, bearing, velocidad
 * y precisión.
 */
data class LocationDomain (
    val position: PositionDomain,
    val accuracyMeters: Float?,
    val altitude: Double?,
    val altitudeAccuracyMeters: Float?,
    val mslAltitude: Double?,
    val mslAltitudeAccuracyMeters: Float?,
    val speedMetersPerSeconds:Float?,
    val bearing: Float?,
    val timeMilliseconds: Long?,
    val provider: String?
)
