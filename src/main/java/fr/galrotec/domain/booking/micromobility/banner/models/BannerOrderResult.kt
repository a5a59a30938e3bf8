/*
 * Closed set of banner order outcomes; a when expression over it must cover all four cases or add
 * else.
 */
package fr.galrotec.domain.booking.micromobility.banner.models

import fr.galrotec.domain.booking.common.models.ProviderAssets

sealed class BannerOrderResult {
    data object Loading : BannerOrderResult()
    data object Error : BannerOrderResult()
    data object NetworkError : BannerOrderResult()

    /**
     * Only case that carries data.
     */
    data class SuccessMicromobilityOrder(
        val rideInProgress: Boolean,
        val assets: ProviderAssets,
        val orderReference: String,
    ) : BannerOrderResult()
}
