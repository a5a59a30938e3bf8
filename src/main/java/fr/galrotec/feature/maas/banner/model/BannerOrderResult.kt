/*
 * Outcome of loading a banner's order: loading, an error, a network error, or a success with ride
 * status, assets and reference.
 */
package fr.galrotec.feature.maas.banner.model

import fr.galrotec.domain.booking.common.models.ProviderAssets

sealed class BannerOrderResult {
    object Loading : BannerOrderResult()

    object Error : BannerOrderResult()

    object NetworkError : BannerOrderResult()

    data class SuccessMicromobilityOrder(
        val rideInProgress: Boolean,
        val assets: ProviderAssets,
        val orderReference: String,
    ) : BannerOrderResult()

    /**
     * Matches the micromobility case field for field, so only the type tells the two apart.
     */
    data class SuccessVfhOrder(
        val rideInProgress: Boolean,
        val assets: ProviderAssets,
        val orderReference: String,
    ) : BannerOrderResult()
}
