/*
 * Result of ordering a ride: success carries the resulting ride status, otherwise a data-free
 * error.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.model

sealed class RideOrderUiModel {

    data class Success(val rideStatus: RideStatusUiModel): RideOrderUiModel()

    object Error: RideOrderUiModel()
}
