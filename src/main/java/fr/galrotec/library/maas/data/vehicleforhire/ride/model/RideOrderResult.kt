/*
 * Outcomes of a ride order request: network error, error, not found and loading carry no data,
 * while the success case carries the order reference, its ride status, an optional vendor,
 * optional ride details and the provider assets.
 */
package fr.galrotec.library.maas.data.vehicleforhire.ride.model

import fr.galrotec.domain.booking.common.models.ProviderAssets
import fr.galrotec.library.maas.data.vehicleforhire.data.model.VfhRideDetails

sealed class RideOrderResult {
    object NetworkError : RideOrderResult()
    object Error : RideOrderResult()
    object NotFound : RideOrderResult()
    object Loading : RideOrderResult()

    data class SuccessVfhRideOrder(
        val orderReference: String,
        val rideStatus: VfhRideStatus,
        val vendor: String?,
        val rideData: VfhRideDetails?,
        val assets: ProviderAssets
    ) :
        RideOrderResult()
}
