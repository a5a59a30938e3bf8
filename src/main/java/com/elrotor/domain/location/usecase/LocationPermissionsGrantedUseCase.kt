package com.elrotor.domain.location.usecase

import com.elrotor.domain.location.LocationRepository

/**
 * Use case to check if the location permissions are granted.
 *
 * @property locationRepository The repository to check if the location permissions are granted from.
 */
internal class LocationPermissionsGrantedUseCase(
    private val locationRepository: LocationRepository,
) {
    /**
     * One-off, non-suspending check; ObserveLocationPermissionsGrantedUseCase reports later
     * permission changes.
     */
    operator fun invoke(): Boolean = locationRepository.locationPermissionsGranted()
}
