/*
 * Maps a banner order result to the ride-status banner UI model. Loading, error and network-error
 * states give NoBanner, and so does a successful order with no ride in progress. Only a successful
 * order with a ride in progress gives a micromobility banner. That banner carries the vendor icon,
 * the order reference and an origin-flow extra whose polyline color comes from the injected color
 * provider.
 */
package fr.galrotec.feature.maas.banner.viewmodel

import fr.galrotec.domain.booking.micromobility.banner.models.BannerOrderResult
import fr.galrotec.feature.maas.banner.model.RideStatusBannerUiModel
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.domain.ColorProvider
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra
import javax.inject.Inject

class BannerOrderResultToUiModelConverter @Inject constructor(private val colorProvider: ColorProvider) :
  BaseConverter<BannerOrderResult, RideStatusBannerUiModel>() {
  override fun doConversion(source: BannerOrderResult) = when (source) {
    BannerOrderResult.Loading, BannerOrderResult.Error, BannerOrderResult.NetworkError ->
      RideStatusBannerUiModel.NoBanner
    is BannerOrderResult.SuccessMicromobilityOrder -> {
      when (source.rideInProgress) {
        true -> RideStatusBannerUiModel.MicromobilityRideStatusBannerUiModel(
          vendorIconUrl = source.assets.iconUrl,
          orderReference = source.orderReference,
          createOriginFlowExtra(source) // If the color can't be parse, we can't continue the user flow
        )
        false -> RideStatusBannerUiModel.NoBanner //if there is no ride in progress then we don't show any banner
      }
    }
  }

  /**
   * Throws IllegalStateException when the asset color can't be parsed, so converting an
   * in-progress ride fails outright instead of returning a banner.
   */
  private fun createOriginFlowExtra(source: BannerOrderResult.SuccessMicromobilityOrder) =
    MicromobilityOriginFlowExtra.FromBannerFlow(
      polylineColor = colorProvider.parseColorOrNull(source.assets.color) ?: error("Failed to parse polyline color")
    )
}
