/*
 * Builds a cold flow of bookmarked transit zones. On each collection it reads the device position
 * once and converts it to the library LatLng. It then relays every emission of the repository's
 * zone flow for that position.
 */
package fr.galrotec.library.bookmark.data.usecases

import fr.galrotec.domain.bookmark.stations.repositories.BookmarkStationsRepository
import fr.galrotec.domain.bookmark.stations.usecases.GetBookmarkStationsFlowUseCase
import fr.galrotec.domain.geospatial.models.TransitZone
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.location.DevicePositionRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class GetBookmarkStationsFlowUseCaseImpl @Inject constructor(
    private val bookmarkStationsRepository: BookmarkStationsRepository,
    private val devicePositionRepository: DevicePositionRepository
) : GetBookmarkStationsFlowUseCase {

    /**
     * No dispatcher switch or runCatching is applied here. The flow runs in the collector's
     * context, and errors from the position lookup or the repository reach the collector.
     */
    override fun invoke(): Flow<List<TransitZone>> = flow {
        // When no device position is available, null is passed on to getBookmarkZonesFlow.
        val position = devicePositionRepository.getDevicePosition()
            ?.let { gmsLatLng -> LatLng(gmsLatLng.latitude, gmsLatLng.longitude) }
        emitAll(bookmarkStationsRepository.getBookmarkZonesFlow(position))
    }
}
