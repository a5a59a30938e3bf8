/*
 * Clears a forced GPS status by delegating straight to the location repository.
 */
package com.elrotor.domain.location.usecase

import com.elrotor.domain.location.LocationRepository

internal class ClearForcedGpsStatusUseCase(
    private val locationRepository: LocationRepository,
) {
    operator fun invoke() = locationRepository.clearForcedGpsStatus()
}
