/*
 * Sets the placeholder count and adds two state checks: pull-to-refresh holds only for Loading,
 * and a search is in progress while Loading or Pending.
 */
@file:JvmName("ItinerarySearchResultUiModelKt")

package fr.galrotec.feature.itineraries.model

internal const val LOADING_ITEM_COUNT: Int = 4

internal fun ItinerarySearchResultUiModel.isPullToRefresh() =
    this is ItinerarySearchResultUiModel.Loading && isPullToRefresh

/**
 * The when has no else branch, so a new subtype must be placed here before this compiles.
 */
internal fun ItinerarySearchResultUiModel.isSearchInProgress(): Boolean = when (this) {
    is ItinerarySearchResultUiModel.Loading, is ItinerarySearchResultUiModel.Pending -> true
    ItinerarySearchResultUiModel.Empty,
    is ItinerarySearchResultUiModel.Error,
    is ItinerarySearchResultUiModel.Complete -> false
}
