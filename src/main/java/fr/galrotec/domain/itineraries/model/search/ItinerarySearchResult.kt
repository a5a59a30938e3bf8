package fr.galrotec.domain.itineraries.model.search

import fr.galrotec.domain.itineraries.model.ItinerariesInfoLink
import fr.galrotec.domain.itineraries.model.ItineraryPlusPlus
import fr.galrotec.domain.itineraries.model.RouteSearchSection
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.model.NativeAdConfig
import fr.galrotec.library.core.domain.models.EditorialConfiguration

/**
 * Sealed, so a `when` used as an expression over a result must cover all five states, and adding a
 * state fails compilation there until it is handled. Pending carries a subset of Complete's
 * fields, so a result that moves from Pending to Complete gains feedback, error and
 * station-chooser data.
 */
sealed interface ItinerarySearchResult {
    /**
     * Complete search results received from backend.
     * @property uuid Unique indentifier for the search result.
     * @property trackingModeLabels List of traffic modes to track during the itinerary.
     * @property sections List of sections (trips/walks) for the best itinerary.
     * @property itineraries List of suggested itineraries.
     * @property shouldDisplayFilterQuickAccess Whether the quick access filter should be displayed.
     * @property faqLink Link to the FAQ.
     * @property endWithErrors Whether the search ended with errors.
     * @property lineStationOptions Options of the selected line, if the search must return to the station chooser.
     * @property feedbackUrl URL to the feedback form for the search results.
     * @property showFeedbackTooltip Whether the feedback tooltip should be displayed.
     * @property showOptionTooltip Whether the date/time/source tooltip should be displayed.
     * @property nativeAdConfig Configuration for the native ad.
     * @property adaptiveAdConfig Configuration for the adaptive banner ad.
     * @property suspendedTrafficLinesDetails Details about the traffic lines that are partially are totally unavailable, if any.
     */
    data class Complete(
        val uuid: String,
        val trackingModeLabels: String,
        val sections: List<RouteSearchSection>,
        val itineraries: List<ItineraryPlusPlus>,
        val shouldDisplayFilterQuickAccess: Boolean,
        val faqLink: ItinerariesInfoLink?,
        val editorialConfiguration: EditorialConfiguration?,
        val endWithErrors: Boolean,
        val lineStationOptions: RouteLineStationOptions,
        val feedbackUrl: String?,
        val showFeedbackTooltip: Boolean,
        val showOptionTooltip: Boolean,
        val nativeAdConfig: NativeAdConfig?,
        val adaptiveAdConfig: AdAdaptiveBannerModel?,
        val suspendedTrafficLinesDetails: SuspendedTrafficLinesDetails?,
        val travelDurations: String,
        val recommendedRouteInfo: RecommendedRouteInfo?,
    ): ItinerarySearchResult

    /**
     * Pending search results received from backend.
     * @property uuid Unique indentifier for the search result.
     * @property sections List of sections (trips/walks) for the best itinerary.
     * @property itineraries List of suggested itineraries.
     * @property shouldDisplayFilterQuickAccess Whether the quick access filter should be displayed.
     * @property nativeAdConfig Configuration for the native ad.
     * @property adaptiveAdConfig Configuration for the adaptive banner ad.
     * @property suspendedTrafficLinesDetails Details about the traffic lines that are partially are totally unavailable, if any.
     */
    data class Pending(
        val uuid: String,
        val sections: List<RouteSearchSection>,
        val itineraries: List<ItineraryPlusPlus>,
        val shouldDisplayFilterQuickAccess: Boolean,
        val nativeAdConfig: NativeAdConfig?,
        val adaptiveAdConfig: AdAdaptiveBannerModel?,
        val suspendedTrafficLinesDetails: SuspendedTrafficLinesDetails?,
        val recommendedRouteInfo: RecommendedRouteInfo?,
    ) : ItinerarySearchResult



    /**
     * Holds only the error, so no sections or itineraries from an earlier state travel with it.
     */
    data class Failure(val error: ItinerarySearchError) : ItinerarySearchResult

    /**
     * A single payload-free instance; every Empty is equal to every other, and data object gives
     * it the toString "Empty".
     */
    data object Empty : ItinerarySearchResult

    /**
     * Equality includes the flag, so Loading(true) and Loading(false) are different values and a
     * change between them counts as a state change.
     */
    data class Loading(val isPullToRefresh: Boolean) : ItinerarySearchResult
}
