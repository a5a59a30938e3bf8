/*
 * Models the around-me search result: items with a loading flag, an error, or empty.
 */
package fr.galrotec.feature.aroundme.ui.model

interface AroundMeSearchUiState {
    data class Success(
        val isLoading: Boolean,
        val searchItems: List<SearchItem>,
    ) : AroundMeSearchUiState

    data object Error : AroundMeSearchUiState

    data object Empty : AroundMeSearchUiState
}
