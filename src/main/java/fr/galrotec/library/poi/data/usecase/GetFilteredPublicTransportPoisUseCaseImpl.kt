/*
 * Builds a flow of public transport POIs for the visible region, narrowed to the selected POI id
 * when one is given. Each POI is tagged with the user's bookmarked favourite place that has the
 * same id. The repository is queried once, on the IO context, while invoke runs. The bookmark flow
 * then drives every later emission.
 */
package fr.galrotec.library.poi.data.usecase

import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.identifier
import fr.galrotec.domain.poi.models.toUserFavoritePlaceResult
import fr.galrotec.domain.poi.repositories.PublicTransportPoisRepository
import fr.galrotec.domain.poi.usecases.GetFilteredPublicTransportPoisUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

internal class GetFilteredPublicTransportPoisUseCaseImpl
    @Inject constructor(
        private val contextProvider: CoroutineContextProvider,
        private val transportPoisRepository: PublicTransportPoisRepository,
        private val bookmarkRepository: BookmarkRepository
) : GetFilteredPublicTransportPoisUseCase {

    override suspend operator fun invoke(
        params: GetFilteredPublicTransportPoisUseCase.Params
    ): Flow<List<MapPoi.PublicTransport>> = withContext(contextProvider.io) {
        // The list is fetched eagerly and wrapped in flowOf, so it emits exactly once. It stays
        // the same for the whole life of the returned flow, and only the bookmark side can change
        // what is emitted.
        val publicTransportPoisFlow: Flow<List<MapPoi.PublicTransport>> =
            flowOf(
                transportPoisRepository
                    .getTransportPois(
                        params.visibleRegion,
                        params.zoomLevelInGoogleScale,
                        params.publicTransportsFilter
                    )
                    .filterByPoiId(params.selectedPoiId)
            )

        // combine emits only after both sources have produced a value. After that, it re-emits
        // with the same POI list each time the bookmark flow emits. The lambda runs when the flow
        // is collected, not inside withContext.
        publicTransportPoisFlow.combine(
                bookmarkRepository.getAddressBookmarkPointListAsFlow()
            ) { publicTransportPois, bookmarks ->
                val bookmarkResults = bookmarks.map { it.toUserFavoritePlaceResult() }
                // If two bookmarks share an id, associateBy keeps the last one.
                val userFavoritePlaceResultById = bookmarkResults.associateBy { it.id }

                // Every subtype gets the same lookup. A POI with no matching bookmark is copied
                // with userFavoritePlace set to null, which clears any value it already had.
                publicTransportPois.map { publicTransport ->
                    when (publicTransport) {
                        is MapPoi.PublicTransport.StopArea -> publicTransport.copy(
                            userFavoritePlace = userFavoritePlaceResultById[publicTransport.id]?.userFavoritePlace
                        )
                        is MapPoi.PublicTransport.StopPlace -> publicTransport.copy(
                            userFavoritePlace = userFavoritePlaceResultById[publicTransport.id]?.userFavoritePlace
                        )
                        is MapPoi.PublicTransport.StopPoint -> publicTransport.copy(
                            userFavoritePlace = userFavoritePlaceResultById[publicTransport.id]?.userFavoritePlace
                        )
                    }
                }
            }
    }

    // Keeps every POI when no id is selected, otherwise only the matching ones
    private fun List<MapPoi.PublicTransport>.filterByPoiId(poiId: String?) =
        if (poiId.isNullOrEmpty()) this
        else this.filter { place -> place.identifier.poiId == poiId }
}
