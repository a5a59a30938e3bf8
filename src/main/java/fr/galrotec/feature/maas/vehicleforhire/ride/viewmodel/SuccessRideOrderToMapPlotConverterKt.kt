/*
 * Chooses which ride point the map shows beside the vehicle and builds its icon, coordinates and
 * address label from the order's ride data.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel

import fr.galrotec.feature.maas.R
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.maas.data.vehicleforhire.ride.model.RideOrderResult
import fr.galrotec.library.maas.data.vehicleforhire.ride.model.VfhRideStatus

// Destination once the ride has started or ended, pickup point otherwise.
internal fun selectRidePoint(order: RideOrderResult.SuccessVfhRideOrder): RidePoint? {
    val status = order.rideStatus
    // For example, IN_PROGRESS with a destination gives the arrival icon at the destination
    // coordinates, while a status such as DRIVER_ON_THE_WAY gives the departure pin at the origin.
    return if (status in listOf(VfhRideStatus.IN_PROGRESS, VfhRideStatus.COMPLETED)) {
        // Null ride data or a null destination yields null, and the map plot converter then
        // returns null.
        order.rideData?.destination?.let { destination ->
            RidePoint(
                iconRes = R.drawable.ic_arrival_point,
                position = LatLng(destination.coordinates.latitude, destination.coordinates.longitude),
                label = destination.address,
            )
        }
    } else {
        order.rideData?.origin?.let { origin ->
            RidePoint(
                iconRes = R.drawable.ic_departure_pin,
                position = LatLng(origin.coordinates.latitude, origin.coordinates.longitude),
                label = origin.address,
            )
        }
    }
}
