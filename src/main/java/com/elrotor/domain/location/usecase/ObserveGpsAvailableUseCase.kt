package com.elrotor.domain.location.usecase

import com.elrotor.domain.location.LocationRepository
import com.elrotor.domain.location.model.GPSStatusDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A use case for observing the GPS status.
 */
internal class ObserveGpsAvailableUseCase(
    private val locationRepository: LocationRepository,
) {
    /**
     * Invokes the use case.
     *
     * @return The GPS status.
     */
    operator fun invoke(): Flow<GPSStatusDomain> =
        locationRepository.gpsStatus.map { status ->
            status.copy(
                // We need to take into account GPS accuracy, when it's low it's a sign of low quality caused by tunnels,
                // urban canyons, etc.
                available =
                    status.available && status.accuracyMeters != null &&
                        status.accuracyMeters <= MAX_ACCURACY_METERS,
            )
        }

    companion object {
        /**
         * Inclusive bound: accuracy 30.0 keeps the status available, while 30.1 or a null accuracy
         * marks it unavailable even when the repository reports available.
         */
        private const val MAX_ACCURACY_METERS = 30f
    }
}
