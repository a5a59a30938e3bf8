/*
 * Chooses the native ad unit for the route search results. The list must hold more than two
 * itineraries. The group id must then map to an ad identifier, and the ads config repository must
 * hold an ad unit id for it. Each missing step yields a failure whose message names the cause.
 */
package fr.galrotec.feature.route.search.usecases

import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.itineraries.model.Itineraries
import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.feature.route.domain.models.RouteSearchPageNativeAd
import fr.galrotec.feature.route.domain.usecases.GetRouteSearchPageNativeAdUseCase
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.repository.AdsConfigRepository
import javax.inject.Inject

class GetRouteSearchPageNativeAdUseCaseImpl @Inject constructor(
    private val adsConfigRepository: AdsConfigRepository,
) : GetRouteSearchPageNativeAdUseCase {

    override suspend operator fun invoke(param: Params): Result<RouteSearchPageNativeAd> {
        // Destructuring relies on Params listing group first and itineraries second.
        val (group, itineraries) = param

        return if (itineraries.hasEnoughItineraries()) {
            // A null identifier, a missing ad config or a null adUnitId all end in the same
            // failure below.
            val adUnitId = group.id.toAdIdentifier()
                ?.let { id -> adsConfigRepository.getAdConfig(id)?.adUnitId }

            if (adUnitId != null) {
                Result.success(RouteSearchPageNativeAd(adUnitId))
            } else {
                Result.failure(Throwable("No native ad available for itineraries mode ${group.id}"))
            }
        } else {
            Result.failure(Throwable("No native ad available for list with ${itineraries.size} itineraries"))
        }
    }

    private fun List<Itinerary>.hasEnoughItineraries(): Boolean {
        // Strictly greater: 2 itineraries fail with the message "list with 2 itineraries", while 3
        // pass.
        return size > 2
    }

    @VisibleForTesting
    fun Itineraries.Group.Id.toAdIdentifier(): AdIdentifier? = when (this) {
        Itineraries.Group.Id.WALK -> null
        Itineraries.Group.Id.CAR -> null
        Itineraries.Group.Id.BICYCLE -> null
        Itineraries.Group.Id.VEHICLE_FOR_HIRE -> null
        Itineraries.Group.Id.WHEEL -> null
        Itineraries.Group.Id.KICK_SCOOTER -> null
        Itineraries.Group.Id.PUBLIC_TRANSPORT -> AdIdentifier.ROUTE_RESULT_NATIVE_PUBLIC_TRANSPORT
    }
}
