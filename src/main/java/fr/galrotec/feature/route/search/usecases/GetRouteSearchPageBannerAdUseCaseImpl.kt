/*
 * Builds the banner state for one route-search result group by loading a display ad for the
 * group's ad slot, then checking whether feedback should be offered. Both values are wrapped in a
 * success result, so a missing or failed ad only leaves the banner null.
 */
package fr.galrotec.feature.route.search.usecases

import androidx.annotation.VisibleForTesting

import fr.galrotec.domain.itineraries.model.Itineraries.Group
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.domain.models.RouteSearchPageBannerAd
import fr.galrotec.feature.route.domain.usecases.GetRouteSearchPageBannerAdUseCase
import fr.galrotec.feature.route.repository.RouteFeedbackRepository
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase

import javax.inject.Inject

internal class GetRouteSearchPageBannerAdUseCaseImpl @Inject constructor(
  private val routeFeedbackRepository: RouteFeedbackRepository,
  private val getDisplayAdsUseCase: GetDisplayAdsUseCase
) : GetRouteSearchPageBannerAdUseCase {
  override suspend operator fun invoke(
    group: Group
  ): Result<RouteSearchPageBannerAd> {
    val banner = loadBannerAd(group)
    val isFeedbackEnabled = isFeedbackEnabled(group)
    return Result.success(RouteSearchPageBannerAd(banner, isFeedbackEnabled))
  }

  private suspend fun loadBannerAd(group: Group): AdAdaptiveBannerModel? {
    // Car groups have no ad slot, so no ad request is made for them.
    val adIdentifier = group.id.toAdIdentifier() ?: return null
    val params = GetDisplayAdsUseCase.Params(
      adsSize = GetDisplayAdsUseCase.AdsSize.LARGE,
      marginResId = R.dimen.route_result_ad_margin,
      adIdentifier = adIdentifier
    )
    // A failed ad request becomes null here rather than failing the whole result.
    return getDisplayAdsUseCase(params).getOrNull()
  }

  /**
   * Feedback is offered for public-transport groups only; because of the && the repository is not
   * queried for any other group.
   */
  private fun isFeedbackEnabled(
    group: Group
  ) = group.id == Group.Id.PUBLIC_TRANSPORT && routeFeedbackRepository.isRouteFeedbackEnabled()

  /**
   * This when has no else branch, so a new Group.Id constant must be mapped here before the code
   * compiles.
   */
  @VisibleForTesting
  fun Group.Id.toAdIdentifier(): AdIdentifier? = when (this) {
    Group.Id.PUBLIC_TRANSPORT -> AdIdentifier.ROUTE_RESULT_PUBLIC_TRANSPORT
    Group.Id.VEHICLE_FOR_HIRE -> AdIdentifier.ROUTE_RESULT_VEHICLE_FOR_HIRE
    Group.Id.WALK -> AdIdentifier.ROUTE_RESULT_WALK
    Group.Id.BICYCLE -> AdIdentifier.ROUTE_RESULT_BICYCLE
    Group.Id.KICK_SCOOTER -> AdIdentifier.ROUTE_RESULT_KICK_SCOOTER
    Group.Id.CAR -> null
    Group.Id.WHEEL -> AdIdentifier.ROUTE_RESULT_WHEEL
  }
}
