/*
 * Models itinerary search states as a sealed hierarchy. Loading fills results with placeholder
 * rows, Pending and Complete carry a non-null search id with routes, Error keeps routes, and Empty
 * keeps the defaults. Base defaults give a null searchId and empty results, so Error and Empty
 * report a null searchId.
 */
package fr.galrotec.feature.itineraries.model

sealed class ItinerarySearchResultUiModel(
    open val searchId: String? = null,
    open val results: List<RouteUiModel> = listOf()
) {

    data class Complete(
        override val searchId: String,
        override val results: List<RouteUiModel>,
        val feedbackUrl: String? = null,
        val showFeedbackTooltip: Boolean = false,
        val showOptionTooltip: Boolean = false
    ) : ItinerarySearchResultUiModel()

    data class Error(
        override val results: List<RouteUiModel>
    ) : ItinerarySearchResultUiModel()

    /**
     * With LOADING_ITEM_COUNT of 4, indices 0 to 3 give shape flags true, false, true, false.
     */
    data class Loading(val isPullToRefresh: Boolean) : ItinerarySearchResultUiModel() {
        // Placeholder items, alternating in shape, shown while the search runs
        override val results: List<RouteUiModel> = List(LOADING_ITEM_COUNT) { i ->
            RouteUiModel.RouteSearchResultLoadingUiModel(i, (i % 2 == 0))
        }
    }

    data object Empty : ItinerarySearchResultUiModel()

    data class Pending(
        override val searchId: String,
        override val results: List<RouteUiModel>
    ) : ItinerarySearchResultUiModel()
}
