/*
 * Forces the GPS status to the given flag through the location repository.
 */
package com.elrotor.domain.location.usecase

import com.elrotor.domain.location.LocationRepository

internal class ForceGpsStatusUseCase(
    private val locationRepository: LocationRepository,
) {
    operator fun invoke(enabled: Boolean) = locationRepository.forceGpsStatus(enabled)
}
