package com.elrotor.domain.location.usecase

import com.elrotor.domain.location.LocationRepository
import com.elrotor.domain.navigation.model.LocationDomain

/**
 * Use case to get the last known location of the device or the current location if the last known location is not available.
 *
 * @property locationRepository The repository to get the last known location or the current location from.
 */
internal class GetLastKnownOrCurrentLocationUseCase(
    private val locationRepository: LocationRepository,
) {
    /**
     * Any fallback order lives in the repository, not here; the result can still be null, so
     * callers must check.
     */
    suspend operator fun invoke(): LocationDomain? = locationRepository.getLastKnownOrCurrentLocation()
}
