/*
 * Holds the ride status banner state: either no banner, or a micromobility ride with its order
 * reference and a navigation extra for the banner flow.
 */
package fr.galrotec.feature.maas.banner.model

import androidx.compose.runtime.internal.StabilityInferred
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra

@StabilityInferred(parameters = 1)
sealed class RideStatusBannerUiModel {

	object NoBanner : RideStatusBannerUiModel()

	@StabilityInferred(parameters = 0)
	data class MicromobilityRideStatusBannerUiModel(
		val vendorIconUrl: String? = null,
		val orderReference: String,
		val itineraryFlowExtra: MicromobilityOriginFlowExtra.FromBannerFlow
	) : RideStatusBannerUiModel()
}
