package com.elrotor.domain.location.usecase

import com.elrotor.domain.location.LocationRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case to check if the location permissions are granted.
 *
 * @property locationRepository The repository to check if the location permissions are granted from.
 */
internal class ObserveLocationPermissionsGrantedUseCase(
    private val locationRepository: LocationRepository,
) {
    /**
     * Returns the repository flow as is, so emission timing and replay follow the repository.
     */
    operator fun invoke(): Flow<Boolean> = locationRepository.locationPermissionsGranted
}
