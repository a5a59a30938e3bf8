/*
 * Computes the travel time from the device's current position to a home address bookmark, taking
 * the accessibility route filter into account. Inputs are checked in order: first the device
 * position, then the bookmark's coordinates. A failed Result is returned for the first one that is
 * missing. Only after both checks pass are the route filter states read and the travel-time
 * repository queried, and that repository's Result is returned unchanged.
 */
package fr.galrotec.library.bookmark.data.usecases

import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.home.models.HomeBookmarkRouteSearchResult
import fr.galrotec.domain.home.usecases.GetHomeBookmarkRouteAutoSearchResultUseCase
import fr.galrotec.domain.itineraries.model.RouteFilter
import fr.galrotec.domain.itineraries.model.of
import fr.galrotec.domain.itineraries.repository.RouteFiltersRepository
import fr.galrotec.library.bookmark.data.repositories.ItineraryTravelTimeRepository
import fr.galrotec.library.core.geo.Position
import fr.galrotec.library.location.DevicePositionRepository
import javax.inject.Inject
import timber.log.Timber

internal class GetHomeAddressBookmarkRouteAutoSearchResultBffUseCase @Inject constructor(
    private val itineraryTravelTimeRepository: ItineraryTravelTimeRepository,
    private val devicePositionRepository: DevicePositionRepository,
    private val routeFiltersRepository: RouteFiltersRepository
) : GetHomeBookmarkRouteAutoSearchResultUseCase {

    // The unset 0,0 pair is treated as missing.
    private fun AddressBookmark.toPosition(): Position? {
        val (lat, lon) = coordinates.latitude to coordinates.longitude
        // Both coordinates must be zero, so latitude 48.85 with longitude 0.0 gives a position.
        return if (lat == null || lon == null || (lat == 0.0 && lon == 0.0)) null
        else Position(lat, lon)
    }

    override suspend fun invoke(homeBookmark: AddressBookmark): Result<HomeBookmarkRouteSearchResult> {
        // The null cast and the also block only log the missing position. The value returned here
        // is always a failure holding an IllegalArgumentException, and nothing is thrown.
        val origin = devicePositionRepository.getDevicePosition()
            ?: return (null as? Position).also {
                Timber.d("[BookmarkData] Missing necessary start position to run home bookmark route search")
            }.let { Result.failure(IllegalArgumentException("missing start position")) }

        // A bookmark with null or 0,0 coordinates fails before any travel-time query is made.
        val destination = homeBookmark.toPosition()
            ?: return Result.failure(Throwable("[BookmarkData] Missing necessary end position to run home bookmark route search"))

        // Picks the accessibility entry out of the current filter states so that the travel-time
        // query reflects that setting.
        val accessibility = routeFiltersRepository.routeFilterStates.of(RouteFilter.ACCESSIBILITY)
        return itineraryTravelTimeRepository.queryTravelTime(
            origin,
            destination,
            accessibility
        )
    }
}
