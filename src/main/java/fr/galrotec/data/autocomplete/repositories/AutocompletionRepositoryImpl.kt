/*
 * Builds search-field autocompletion suggestions from three sources: a remote points-of-interest
 * search, stored address bookmarks and stored history points that are not bookmarked. The remote
 * search is a single suspend call that returns a Result, and a feature flag read at call time
 * decides the request shape. The bookmark and history methods return Flows from local repositories
 * and normalize the raw text before querying. Every path logs failures with Timber; the remote
 * path returns them as a failed Result, while the Flow paths end the stream with an empty list.
 */
package fr.galrotec.data.autocomplete.repositories

import fr.galrotec.data.autocomplete.converters.RemotePoisToAutocompletionSuggestionConverter
import fr.galrotec.data.autocomplete.converters.toHistorySuggestion
import fr.galrotec.data.autocomplete.converters.toBookmarkSuggestion
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.repositories.AutocompletionRepository
import fr.galrotec.domain.bookmark.models.FilteredPoiType
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository
import fr.galrotec.domain.lines.models.HistoryLine
import fr.galrotec.domain.lines.repositories.HistoryLineRepository
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestSearchPoisApi
import fr.galrotec.library.api.bff.generated.models.RemoteFilteredPoiTypeV1
import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.api.bff.generated.models.RemoteSearchPoisRequestV4
import fr.galrotec.library.api.bff.generated.models.RemoteSearchPoisRequestV5
import fr.galrotec.library.api.bff.generated.models.RemoteViewportV2
import fr.galrotec.library.core.api.call.BetaApi
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.extension.normalizeForDbSearch
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.FunctionalFeatureFlag
import fr.galrotec.library.core.geo.LatLng

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

import timber.log.Timber

class AutocompletionRepositoryImpl @Inject constructor(
    private val bookmarkRepository: BookmarkRepository,
    private val historyLineRepository: HistoryLineRepository,
    private val historyPointRepository: HistoryPointRepository,
    private val pointsOfInterestSearchPoisApi: PointsOfInterestSearchPoisApi,
    private val remotePoisToAutocompletionSuggestionConverter: RemotePoisToAutocompletionSuggestionConverter,
) : AutocompletionRepository {

    /**
     * Fetches the stored lines for each line group of the history point by their ids and keys them
     * by the group's mode. A null lines list gives an empty map. Because associate keeps the last
     * value for a repeated key, two groups with the same mode leave only the later group's lines.
     */
    private suspend fun getHistoryLinesByMode(
        historyPoint: HistoryPoint,
    ): Map<BusinessMode, List<HistoryLine>> =
        historyPoint.lines?.associate {
            it.lineMode to historyLineRepository.getHistoryLines(
                it.lines.map { line -> line.lineId }
            )
        } ?: mapOf()

    /**
     * Maps each domain filter type to the remote value of the same name. The when has no else
     * branch, so a new FilteredPoiType value without a branch here stops compilation.
     */
    private fun FilteredPoiType.toRemotePoiType(): RemoteFilteredPoiTypeV1 {
        return when (this) {
            FilteredPoiType.STOP_AREA -> RemoteFilteredPoiTypeV1.STOP_AREA
            FilteredPoiType.STOP_PLACE -> RemoteFilteredPoiTypeV1.STOP_PLACE
            FilteredPoiType.ADDRESS -> RemoteFilteredPoiTypeV1.ADDRESS
            FilteredPoiType.PLACE -> RemoteFilteredPoiTypeV1.PLACE
            FilteredPoiType.EVENT -> RemoteFilteredPoiTypeV1.EVENT
            FilteredPoiType.STATIC -> RemoteFilteredPoiTypeV1.STATIC
            FilteredPoiType.RUBRIC -> RemoteFilteredPoiTypeV1.RUBRIC
            FilteredPoiType.BRAND -> RemoteFilteredPoiTypeV1.BRAND
        }
    }

    @BetaApi
    override suspend fun getAutocompleteSuggestions(
        text: String,
        maxResponsesToFetch: Int,
        northEast: LatLng?,
        southWest: LatLng?,
        filteredPoiTypes: List<FilteredPoiType>,
    ): Result<List<AutocompletionSuggestion>> {
        // Read on every call, so a change of the flag applies to the next request without
        // rebuilding the repository.
        val isFilterPoiComponentFeatureFlagEnabled =
            FeatureFlagRuntimeBehavior.isFeatureEnabled(FunctionalFeatureFlag.ADM_POI)
        // A viewport is sent only when both corners are given. If either corner is null, the
        // request carries a null viewport rather than a partial one.
        val remoteSearchViewport =
            if (northEast == null || southWest == null) {
                null
            } else {
                RemoteViewportV2(
                    northEastCoordinates = RemoteGeographicCoordinatesV1(
                        latitude = northEast.latitude,
                        longitude = northEast.longitude,
                    ),
                    southWestCoordinates = RemoteGeographicCoordinatesV1(
                        latitude = southWest.latitude,
                        longitude = southWest.longitude,
                    ),
                )
            }
        // With the flag on, the V9 endpoint receives the POI type filters. With it off, the V8
        // request has no filter field, so filteredPoiTypes is ignored.
        return if (isFilterPoiComponentFeatureFlagEnabled) {
            pointsOfInterestSearchPoisApi.searchPoisV9(
                RemoteSearchPoisRequestV5(
                    maxResponses = maxResponsesToFetch,
                    text = text,
                    filteredPoiType = filteredPoiTypes.map { it.toRemotePoiType() },
                    viewport = remoteSearchViewport,
                ),
            )
                .toResult()
                .onFailure {
                    // Logs only transport or response failures, because this runs before fold. A
                    // failure inside the converter is returned but not logged.
                    Timber.e(it)
                }
                .fold(
                    onSuccess = { encodedPoiSearchResult ->
                        runCatching {
                            // runCatching turns an exception thrown by the converter into a failed
                            // Result instead of letting it escape the suspend call.
                            remotePoisToAutocompletionSuggestionConverter.convert(encodedPoiSearchResult)
                        }
                    },
                    onFailure = {
                        Result.failure(it)
                    },
                )
        } else {
            // Positional arguments, so their order must match the RemoteSearchPoisRequestV4
            // constructor: max responses, text, then viewport.
            pointsOfInterestSearchPoisApi.searchPoisV8(
                RemoteSearchPoisRequestV4(
                    maxResponsesToFetch,
                    text,
                    remoteSearchViewport,
                ),
            )
                .toResult()
                .onFailure {
                    Timber.e(it)
                }
                .fold(
                    onSuccess = { encodedPoiSearchResult ->
                        runCatching {
                            remotePoisToAutocompletionSuggestionConverter.convert(encodedPoiSearchResult)
                        }
                    },
                    onFailure = {
                        Result.failure(it)
                    },
                )
        }
    }

    /**
     * catch sits after map, so it handles errors both from the repository flow and from bookmark
     * conversion.
     */
    override fun getBookmarkPoiSuggestions(
        rawSearchValue: String
    ): Flow<List<AutocompletionSuggestion.Bookmark>> =
        bookmarkRepository
            .getAddressBookmarkPointListAsFlow(
                filteredText = rawSearchValue.normalizeForDbSearch(true),
            )
            .map { bookmarks ->
                bookmarks.map { bookmark ->
                    bookmark.toBookmarkSuggestion()
                }
            }
            .catch { throwable ->
                Timber.e(throwable)
                // After an error the flow emits this one empty list and completes, so later
                // bookmark changes are no longer delivered to the collector.
                emit(listOf())
            }

    override fun getHistoryPoiSuggestions(
        rawSearchValue: String,
        filterPoiType: List<FilteredPoiType>
    ): Flow<List<AutocompletionSuggestion.History>> =
        historyPointRepository
            .getHistoryPointListNotBookmarked(
                query = rawSearchValue.normalizeForDbSearch(true),
                filters = filterPoiType
            )
            .map { historyPoints ->
                historyPoints.mapNotNull { historyPoint ->
                    runCatching {
                        // Each point is converted on its own, including its suspend line lookup.
                        // If the lookup or the conversion throws, getOrNull and mapNotNull drop
                        // only that point. For example, three points where the second fails yield
                        // two suggestions.
                        historyPoint.toHistorySuggestion(
                            historyLinePerMode = getHistoryLinesByMode(historyPoint)
                        )
                    }.getOrNull()
                }
            }
            .catch { throwable ->
                Timber.e(throwable)
                // As with bookmarks, an upstream error ends the stream with a single empty list.
                emit(listOf())
            }
}
