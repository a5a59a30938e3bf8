/*
 * Builds the map items for place POIs. Each time the address bookmark list emits, the bookmarks
 * are turned into favorite places and passed with the requested place to the place POI lookup.
 * Every returned POI is then paired with a marker view builder. The combining and lookup run on
 * the default coroutine context.
 */
package fr.galrotec.feature.map.pois.viewmodel.usecase

import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoisUseCaseItems
import fr.galrotec.domain.poi.models.toUserFavoritePlaceResult
import fr.galrotec.domain.poi.usecases.GetPlacePoisUseCase
import fr.galrotec.domain.poi.usecases.MapPoisUseCase
import fr.galrotec.feature.map.pois.viewmodel.provider.PlaceMarkerViewBuilderProvider
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.usecase.FlowUseCaseNoResultWithParams
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class PlacePoisUseCaseImpl
    @Inject
    constructor(
        private val coroutineContextProvider: CoroutineContextProvider,
        private val bookmarkRepository: BookmarkRepository,
        private val getPlacePois: GetPlacePoisUseCase,
        private val placeMarkerViewBuilderProvider: PlaceMarkerViewBuilderProvider,
    ) : FlowUseCaseNoResultWithParams<MapPoisUseCase.Params.Place, MapPoisUseCaseItems> {
        // The params flow emits only once, so combine re-runs the block with those same params on
        // every bookmark emission; nothing is emitted until the bookmark flow has emitted at least
        // once.
        override suspend operator fun invoke(params: MapPoisUseCase.Params.Place): Flow<MapPoisUseCaseItems> =
            flowOf(params).combine(
                bookmarkRepository.getAddressBookmarkPointListAsFlow(),
            ) { params, bookmarks ->
                val favoritePlaces = bookmarks.map { it.toUserFavoritePlaceResult() }

                // A failed lookup falls back to an empty list, so the flow emits an item set with
                // no POIs instead of failing.
                getPlacePois(GetPlacePoisUseCase.Params(favoritePlaces, params.place)).getOrDefault(emptyList()).let {
                    val markers = it.associateWith { poi -> placeMarkerViewBuilderProvider.getMarkerViewBuilder(poi) }
                    MapPoisUseCaseItems(
                        poisAndBuilders = markers,
                        processedType = MapPoi.Place::class,
                    )
                }
            }.flowOn(coroutineContextProvider.default)
    }
