/*
 * Declares a contract for recording analytics events across route search, time selection, filters,
 * result lists and the roadmap, with no implementation shown. Most methods take nothing, a flag,
 * an enum or a small event object, and the nested enums carry the fixed strings each choice is
 * reported with. Search-level calls take domain models such as search points, results and search
 * data. The interface itself imposes no call order and no shared state.
 */
package fr.galrotec.domain.itineraries.analytics

import fr.galrotec.domain.itineraries.model.ItineraryPlusPlus
import fr.galrotec.domain.itineraries.model.ItinerarySearchData
import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchResult
import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption
import java.util.Calendar

/**
 * Every method returns Unit, so callers get no confirmation or error back from a tracking call.
 */
interface RouteTracker {
    fun trackItineraryScreenView()
    fun trackOnRouteModeOptionChanged(selectRouteModeOptionEvent: SelectRouteModeOptionEvent)
    fun trackTimeOptionsScreenView()
    fun trackSelectRouteTimeOptionShortcutClickEvent(dateTimeOption: TimeOption)
    fun trackValidateTimePickerClickEvent(routeTimeOption: RouteTimeOption)
    fun trackPoiSuggestionForItinerarySearch(selectedPoiSuggestionEvent: SelectedPoiSuggestionEvent)
    fun trackSwitchDepartureArrival()
    fun trackItineraryResultScreenView()
    fun trackFilterMenuScreenView()
    fun trackFilterTimeOptionScreenView()
    fun trackFilterQuickAccessScreenView(origin: QuickAccessOrigin)
    fun trackFilterLineStationModeScreenView()
    fun trackFilterTransportModeScreenView()
    fun trackTransportModeFiltersScreenView(origin: FilterOrigin)
    fun trackLineStationFiltersScreenView(origin: FilterOrigin)
    fun trackRecommendedRouteInfoClick()
    /**
     * The hasResults flag lets one screen-view call cover both a filled and an empty result list.
     */
    fun trackItinerariesResultScreenView(hasResults: Boolean)
    fun trackNextStopsClick()
    fun trackIntermediateStationsClick()
    fun trackSuspendedTrafficLinesClick()
    fun trackSegmentMapRedirectionClick()
    fun trackRoadmapFeedbackClick()
    fun trackRoadmapVelibClick()
    fun trackRoadmapGeolocationButtonClick()
    fun trackRoadmapScreenView(hasDisruption: Boolean)
    fun trackTicketPurchaseRedirection()
    fun trackRoadmapShareClick(origin: RoadmapShareOrigin)
    fun trackRouteFeedbackClick()
    fun trackTogglePerturbationSegmentInformationClick()
    fun trackTogglePerturbationHeaderInformationClick()
    fun trackItinerarySelected(itinerary: ItineraryPlusPlus)
    fun trackErrorNetworkAccessClick()
    fun trackItinerarySearchRefresh()
    /**
     * Gets both endpoints when a search starts, while trackSearchComplete gets only the finished
     * result.
     */
    fun trackSearchLaunch(
        departure: RouteSearchPoint,
        arrival: RouteSearchPoint
    )

    fun trackSearchComplete(
        result: ItinerarySearchResult.Complete
    )

    fun trackItineraryRoadmapRedirection(
        event: ItinerarySelectionEvent.ItineraryRoadmapOpening
    )

    fun trackItineraryClick(
        isRecommended: Boolean,
        itPosition: Int
    )

    /**
     * Error and success share their first three parameters. Success also takes mode labels,
     * duration range and screen id as ready-made strings, so any formatting is done by the caller.
     */
    fun trackItineraryResultError(
        itinerarySearchData: ItinerarySearchData,
        routeModeOpts: List<RouteModeOption>,
        calendar: Calendar
    )

    fun trackItineraryResultSuccess(
        itinerarySearchData: ItinerarySearchData,
        routeModeOpts: List<RouteModeOption>,
        calendar: Calendar,
        trackingModeLabels: String,
        perturbationDetected: Boolean,
        durationRange: String,
        screenId: String
    )

    /**
     * Pairs the closing action with the mode options, so the option list is reported whether the
     * user applied or closed.
     */
    data class SelectRouteModeOptionEvent(
        val action: Action,
        val routeModeOptions: List<RouteModeOption>
    ) {
        // The label field holds the string reported for each action, not the enum name.
        enum class Action(val label: String) {
            APPLY_BUTTON(label = "apply"),
            CLOSE_BUTTON(label = "close_x")
        }
    }

    /**
     * Each shortcut maps to a constant label that is not computed from the current time.
     */
    enum class TimeOption(val label: String) {
        MINUTES_30(label = "30_minutes"),
        MINUTES_60(label = "60_minutes"),
        EVENING(label = "tonight"),
        TOMORROW_MORNING(label = "tomorrow"),
        MONDAY_MORNING(label = "monday")
    }

    /**
     * The id defaults to null, so a suggestion without an identifier can still be reported. The
     * position and rawSearchInput fields record where in the list it was chosen and after what
     * typed text.
     */
    data class SelectedPoiSuggestionEvent(
        val id: String? = null,
        val origin: PoiSuggestionOrigin,
        val section: PoiSuggestionSection,
        val rawSearchInput: String,
        val position: Int
    ) {
        enum class PoiSuggestionOrigin(val label: String) {
            AROUND_ME_SEARCH(label = "recherche_autour_de_moi"),
            BOOKMARK_EDIT(label = "recherche_edition_favori"),
            ROUTE_SEARCH(label = "recherche_itineraire"),
            SCHEDULES(label = "recherche_horaires")
        }

        enum class PoiSuggestionSection(val label: String) {
            HISTORIC(label = "historique"),
            BOOKMARK(label = "favoris"),
            OTHER(label = "autre")
        }
    }

    /**
     * Marker interface with one implementation here. In it, smartMoveProfile, numberOfTransfers
     * and tags are nullable, while the other fields must always be supplied.
     */
    interface ItinerarySelectionEvent {
        class ItineraryRoadmapOpening(
            val selectedItineraryPosition: Int,
            val smartMoveProfile: String?,
            val transportMode: String,
            val numberOfTransfers: Int?,
            val tags: String?,
            val disruptionColor: String,
            val travelDuration: String
        ) : ItinerarySelectionEvent
    }

    /**
     * The screenSuffix values do not follow the constant names. For example, QUICK_ACCESS maps to
     * "filter_list" and ERROR_SCREEN maps to "button".
     */
    enum class FilterOrigin(val screenSuffix: String) {
        TOP_BAR_ACTION("top_bar"),
        FILTER_BAR("filter_bar"),
        QUICK_ACCESS("filter_list"),
        ERROR_SCREEN("button")
    }

    /**
     * This enum reuses the "top_bar" and "button" values of FilterOrigin but is a separate type,
     * so the two cannot be passed in place of each other.
     */
    enum class QuickAccessOrigin(val screenSuffix: String) {
        TOP_BAR_ACTION("top_bar"),
        ROUTE_SEARCH_RESULT_ITEM("button")
    }

    /**
     * The prefix tells apart a share started from the top bar and one started from the roadmap.
     */
    enum class RoadmapShareOrigin(val prefix: String) {
        TOP_BAR_ACTION("carte"),
        ROADMAP("feuille")
    }
}
