package com.elrotor.domain.location.usecase

import com.elrotor.domain.location.LocationRepository
import com.elrotor.domain.navigation.model.LocationDomain

/**
 * Use case to get the last known location of the device.
 *
 * @property locationRepository The repository to get the last known location from.
 */
internal class GetLastKnownLocationUseCase(
    private val locationRepository: LocationRepository,
) {
    /**
     * Returns null when the repository has none; this use case never falls back to a fresh
     * location.
     */
    suspend operator fun invoke(): LocationDomain? = locationRepository.getLastKnownLocation()
}
