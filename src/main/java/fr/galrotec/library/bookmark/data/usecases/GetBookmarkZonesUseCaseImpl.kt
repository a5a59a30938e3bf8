/*
 * Looks up bookmark zones on the provider's io context. If the device position is known, it is
 * turned into a LatLng and passed to the bookmark stations repository, and otherwise null is
 * passed. An exception from either repository becomes a failed Result instead of reaching the
 * caller.
 */
package fr.galrotec.library.bookmark.data.usecases

import fr.galrotec.domain.bookmark.stations.repositories.BookmarkStationsRepository
import fr.galrotec.domain.bookmark.stations.usecases.GetBookmarkZonesUseCase
import fr.galrotec.domain.geospatial.models.TransitZone
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.location.DevicePositionRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class GetBookmarkZonesUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val bookmarkStationsRepository: BookmarkStationsRepository,
    private val devicePositionRepository: DevicePositionRepository,
) : GetBookmarkZonesUseCase {
    override suspend fun invoke(): Result<List<TransitZone>> =
        withContext(coroutineContextProvider.io) {
            runCatching {
                // A missing device position is not treated as an error: the zones query still
                // runs, with a null position.
                val position = devicePositionRepository.getDevicePosition()?.let {
                    LatLng(it.latitude, it.longitude)
                }
                bookmarkStationsRepository.getBookmarksZones(position)
            }
        }
}
