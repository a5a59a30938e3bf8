package com.elrotor.domain.location.usecase

import com.elrotor.domain.location.LocationRepository
import com.elrotor.domain.navigation.model.LocationDomain

/**
 * Use case to get the current location of the device.
 *
 * @property locationRepository The repository to get the current location from.
 */
internal class GetCurrentLocationUseCase(
    private val locationRepository: LocationRepository,
) {
    /**
     * Suspends until the repository answers; the result is nullable, so callers must handle a
     * missing location.
     */
    suspend operator fun invoke(): LocationDomain? = locationRepository.getCurrentLocation()
}
