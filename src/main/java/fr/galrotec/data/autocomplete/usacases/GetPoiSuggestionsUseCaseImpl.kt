/*
 * Builds the stream of point-of-interest suggestions shown while a query is typed. History,
 * bookmark and location-provider flows are combined, and each time any of them emits, the remote
 * search runs again and its Result is mapped to a PoiSuggestions. A query of two or more
 * characters gives one merged list; a shorter one gives separate history and bookmark lists plus
 * current-location state.
 */
package fr.galrotec.data.autocomplete.usacases

import fr.galrotec.data.autocomplete.repositories.AutocompleteRemoteConfigRepository
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion.Bookmark
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion.CurrentLocation
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion.History
import fr.galrotec.domain.autocomplete.models.PoiSuggestions
import fr.galrotec.domain.autocomplete.repositories.AutocompletionRepository
import fr.galrotec.domain.autocomplete.usecases.GetPoiSuggestionsUseCase
import fr.galrotec.domain.autocomplete.usecases.GetSearchSuggestionsUseCase.Params
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.extension.normalize
import fr.galrotec.library.location.FineGeoLocationManager

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

import org.jetbrains.annotations.VisibleForTesting

/**
 * Implementation of [GetPoiSuggestionsUseCase]
 */
class GetPoiSuggestionsUseCaseImpl @Inject constructor(
	private val contextProvider: CoroutineContextProvider,
	private val autocompletionRepository: AutocompletionRepository,
	private val geoLocationManager: FineGeoLocationManager,
	private val remoteConfigRepository: AutocompleteRemoteConfigRepository
) : GetPoiSuggestionsUseCase {

	/**
	 * Get bookmarks POI suggestions matching the query
	 */
	private fun loadBookmarkSuggestions(params: Params): Flow<List<Bookmark>> =
		autocompletionRepository.getBookmarkPoiSuggestions(params.query)

	/**
	 * Get history POI suggestions matching the query
	 */
	private fun loadHistorySuggestions(params: Params): Flow<List<History>> =
		autocompletionRepository.getHistoryPoiSuggestions(params.query, params.filteredPoiType)

	/**
	 * Call the autocomplete api to get POI suggestions matching the query
	 */
	private suspend fun searchPoiSuggestions(params: Params): Result<List<AutocompletionSuggestion>> =
		if (hasMinimumQueryLength(params)) {
			// The repository's Result is returned unchanged, whether it succeeds or fails.
			autocompletionRepository.getAutocompleteSuggestions(
				params.query,
				remoteConfigRepository.oymAutocompleteMx,
				params.northEast,
				params.southWest,
				params.filteredPoiType
			)
		} else {
			// A short query skips the network call and succeeds with no results, so invoke still
			// builds suggestions from history and bookmarks.
			Result.success(emptyList())
		}

	/**
	 * The query is measured after normalize("*"), so this check and the raw-length check in invoke
	 * run on different strings.
	 */
	private fun hasMinimumQueryLength(params: Params) = params.query.normalize("*").length >= 2

	/**
	 * Add empty bookmarks at the beginning of the bookmarks list if needed
	 */
	@VisibleForTesting
	fun addEmptyBookmarks(bookmarks: List<Bookmark>): List<Bookmark> {
		// Only the first two positions are checked: HOME must be first, and WORK must be first or
		// right after HOME, so a WORK further down still gets a placeholder.
		val hasHomeBookmark = bookmarks.firstOrNull()?.type == AddressBookmark.Type.HOME
		val hasWorkBookmark = if (hasHomeBookmark) {
			bookmarks.getOrNull(1)?.type == AddressBookmark.Type.WORK
		} else {
			bookmarks.firstOrNull()?.type == AddressBookmark.Type.WORK
		}

		// For example, [] becomes [HOME, WORK] and [HOME, X] becomes [HOME, WORK, X]. HOME is
		// inserted first, so index 1 is valid for the WORK insert even on an empty list.
		return bookmarks.toMutableList().apply {
			if (!hasHomeBookmark) {
				// Put it at the first position
				add(0, Bookmark(0, type = AddressBookmark.Type.HOME))
			}
			if (!hasWorkBookmark) {
				// Put it right after HOME bookmark
				add(1, Bookmark(0, type = AddressBookmark.Type.WORK))
			}
		}.toList()
	}

	/**
	 * Every emission re-runs searchPoiSuggestions. A failed search, or an exception inside
	 * mapCatching, is emitted as a failed Result. flowOn moves the sources and this block onto the
	 * io context.
	 */
	override fun invoke(params: Params) = combine(
		loadHistorySuggestions(params),
		loadBookmarkSuggestions(params),
		geoLocationManager.isLocationProviderEnabledFlow
	) { history, bookmarks, isLocationEnabled ->
		searchPoiSuggestions(params).mapCatching { autocomplete ->

			if (params.query.length >= 2) {
				// The merged list holds history first, then bookmarks, then remote results, and
				// location state stays null.
				PoiSuggestions(
					rawSearchInput = params.query,
					type = params.type,
					origin = params.origin,
					currentLocation = null,
					searchPoiSuggestions = history + bookmarks + autocomplete,
					historyPoiSuggestions = emptyList(), // If the search query is long enough, history & bookmarks results are added to autocomplete suggestions
					bookmarkPoiSuggestions = emptyList()
				)
			} else {
				// Permission is read again on each emission, while provider state comes from the
				// combined flow.
				PoiSuggestions(
					rawSearchInput = params.query,
					type = params.type,
					origin = params.origin,
					currentLocation = CurrentLocation(
						isLocationPermissionGranted = geoLocationManager.isLocationPermissionGranted,
						isLocationProviderEnabled = isLocationEnabled
					),
					searchPoiSuggestions = emptyList(),
					historyPoiSuggestions = history,
					bookmarkPoiSuggestions = addEmptyBookmarks(bookmarks)
				)
			}
		}
	}.flowOn(contextProvider.io)
}
