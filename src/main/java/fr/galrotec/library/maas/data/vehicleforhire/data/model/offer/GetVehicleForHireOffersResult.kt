/*
 * Models the outcome of fetching offers. Success carries provider assets and the offer list, while
 * three payload-free singletons separate generic, network and not-found failures for exhaustive
 * when checks.
 */
package fr.galrotec.library.maas.data.vehicleforhire.data.model.offer

import fr.galrotec.domain.booking.common.models.ProviderAssets

sealed class GetVehicleForHireOffersResult {

    data class Success(
        val providerAssets: ProviderAssets,
        val offers: List<VehicleForHireOffer>
    ) : GetVehicleForHireOffersResult()

    object Error : GetVehicleForHireOffersResult()

    object NetworkError : GetVehicleForHireOffersResult()

    object NotFound : GetVehicleForHireOffersResult()
}
