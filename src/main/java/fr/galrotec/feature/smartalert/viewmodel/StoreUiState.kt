/*
 * Holds the store screen's state; by default it is loading, with no error, no stores, no closest
 * store and no title.
 */
package fr.galrotec.feature.smartalert.viewmodel

data class StoreUiState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val closestStore: StoreUiModel? = null,
    val stores: List<StoreUiModel> = emptyList(),
    val title: String? = null,
)
