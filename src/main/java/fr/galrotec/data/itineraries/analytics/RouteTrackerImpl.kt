package fr.galrotec.data.itineraries.analytics

import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.domain.itineraries.model.ItineraryPlusPlus
import fr.galrotec.domain.itineraries.model.ItinerarySearchData
import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchResult
import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.generated.tags.PageDisplayTag
import fr.galrotec.library.analytics.generated.tags.PublisherClickTag
import fr.galrotec.library.analytics.generated.tags.PublisherImpressionTag
import fr.galrotec.library.analytics.generated.trackPageDisplay
import fr.galrotec.library.analytics.generated.trackPublisherClick
import fr.galrotec.library.analytics.generated.trackPublisherImpression
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.analytics.util.EventParameters
import fr.galrotec.library.core.extension.format
import java.util.Calendar
import javax.inject.Inject

/**
 * Routes itinerary analytics to three sinks. AnalyticsManager receives named events and screen
 * views, PianoAnalyticsManager receives generated page and publisher tags, and BatchEventWrapper
 * receives user events.
 */
class RouteTrackerImpl @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val batchEventWrapper: BatchEventWrapper,
) : RouteTracker {

    override fun trackRoadmapScreenView(isRecommended: Boolean) =
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppItinerariesPageLoadViewItinerariesRoadmap(isRecommended))

    override fun trackItineraryRoadmapRedirection(
        customEvent: RouteTracker.ItinerarySelectionEvent.ItineraryRoadmapOpening,
    ) = analyticsManager.trackEvent("feuille_de_route", EventParameters { event ->
        fillRoadmapOpeningParams(customEvent, event)
    })

    override fun trackSuspendedTrafficLinesClick() =
        analyticsManager.trackEvent("si", "click", "line_disruption", "SI_EVENT_LINE_DISRUPTION")

    /**
     * The label is built from the origin's prefix, so each share origin produces its own label
     * with the same event name.
     */
    override fun trackRoadmapShareClick(origin: RouteTracker.RoadmapShareOrigin) =
        analyticsManager.trackEvent(
            name = "feuille_de_route",
            action = "clic",
            label = "${origin.prefix}_partager_itineraire",
            event = "SI_EVENT_ROADMAP_ITINERARY_SHARING"
        )

    override fun trackRoadmapFeedbackClick() =
        analyticsManager.trackEvent("feuille_de_route", "feedback_ri", event = "SI_EVENT_ROADMAP_FEEDBACK")

    override fun trackNextStopsClick() =
        analyticsManager.trackEvent("feuille_de_route", "resultat", "prochains_departs", "SI_EVENT_ROADMAP_UPCOMING_DEPARTURES")

    override fun trackIntermediateStationsClick() =
        analyticsManager.trackEvent("feuille_de_route", "zoom_stations", event = "SI_EVENT_ROADMAP_ZOOM_STATION")

    override fun trackRoadmapVelibClick() =
        analyticsManager.trackEvent("feuille_de_route", "clic", "souscrire_forfait_velib", "SI_EVENT_ROADMAP_VELIB_SUBSCRIPTION")

    override fun trackRoadmapGeolocationButtonClick() =
        analyticsManager.trackEvent("feuille_de_route", "clic", "bouton_map_recentrage", "SI_EVENT_ROADMAP_CLICK_MAP_RECENTER")

    override fun trackSegmentMapRedirectionClick() =
        analyticsManager.trackEvent("feuille_de_route", "zoom_troncon", event = "SI_EVENT_ROADMAP_ZOOM_SEGMENT")

    override fun trackTicketPurchaseRedirection() =
        analyticsManager.trackEvent("feuille_de_route", "acheter_titre", event = "SI_EVENT_ROADMAP_BUY_TICKET")

    override fun trackTogglePerturbationSegmentInformationClick() =
        analyticsManager.trackEvent("feuille_de_route", "clic", "segment_information", "SI_EVENT_ROADMAP_INFORMATION")

    /**
     * This event shares its name with the segment toggle above. Only the label tells the two
     * apart.
     */
    override fun trackTogglePerturbationHeaderInformationClick() =
        analyticsManager.trackEvent("feuille_de_route", "clic", "header_information", "SI_EVENT_ROADMAP_INFORMATION")

    private fun fillRoadmapOpeningParams(opening: RouteTracker.ItinerarySelectionEvent.ItineraryRoadmapOpening, event: EventParameters) {
        event.setParam("tagId", "CE_ROADMAP")
        event.setParam("position", opening.selectedItineraryPosition)
        event.setParam("profil_smart_move", opening.smartMoveProfile)
        event.setParam("mode_transport", opening.transportMode)
        // Transfers and tags are omitted from the event when they are null. The other fields are
        // always set.
        opening.numberOfTransfers?.let {
            event.setParam("correspondance", it)
        }
        opening.tags?.let {
            event.setParam("tag", it)
        }
        event.setParam("perturbation", opening.disruptionColor)
        event.setParam("travel_duration", opening.travelDuration)
    }

    override fun trackItinerariesResultScreenView(isRecommended: Boolean) =
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppItinerariesPageLoadViewItinerariesItinerariesResults(isRecommended))

    override fun trackItineraryScreenView() =
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppSearchPageLoadSearchResearchPlace)

    override fun trackItinerarySearchRefresh() =
        analyticsManager.trackEvent("ri", "scroll", "refresh", "SI_EVENT_SI_REFRESH")

    override fun trackSwitchDepartureArrival() =
        analyticsManager.trackEvent("ri", "clic", "inversion", "SI_EVENT_SI_SWITCH")

    override fun trackRecommendedRouteInfoClick() =
        pianoAnalyticsManager.trackPublisherClick(PublisherClickTag.BjrAppItinerariesPublisherGoToRecommendedRoute)

    /**
     * Every itinerary search outcome, success or error, is sent under the single event name
     * "recherche_itineraire", with a "statut" parameter.
     */
    private fun sendItinerarySearchEvent(
        success: Boolean,
        data: ItinerarySearchData,
        requestDate: Calendar,
        travelPreferencesStatus: String,
        transportMode: String?,
        idRi: String?,
        disruption: Boolean?,
        travelDuration: String?,
    ) = analyticsManager.trackEvent("recherche_itineraire", EventParameters { event ->
        fillItinerarySearchParams(
            success = success,
            data = data,
            requestDate = requestDate,
            travelPreferencesStatus = travelPreferencesStatus,
            transportMode = transportMode,
            disruption = disruption,
            idRi = idRi,
            travelDuration = travelDuration,
            event = event
        )
    })

    /**
     * Named arguments are used in sendItinerarySearchEvent because this parameter list orders
     * disruption and idRi differently from the caller's.
     */
    private fun fillItinerarySearchParams(
        success: Boolean,
        data: ItinerarySearchData,
        requestDate: Calendar,
        travelPreferencesStatus: String,
        transportMode: String?,
        disruption: Boolean?,
        idRi: String?,
        travelDuration: String?,
        event: EventParameters,
    ) {
        event.setParam("tagId", "CE_SEARCH_ITINERARY")
        // Only success is distinguished. The event gives no reason for a failure.
        event.setParam("statut", if (success) "ok" else "ko")
        event.setParam("origine", data.start.postalCodeOrLocationTag)
        event.setParam("destination", data.end.postalCodeOrLocationTag)
        // Only the hour and minute of the request time are kept, for example "08:05". The date is
        // dropped.
        event.setParam("heure_recherche", requestDate.time.format("HH:mm"))
        event.setParam("depart_differe", data.hasDeferredTime)
        event.setParam("preference_voyage", travelPreferencesStatus)
        event.setParam("travel_preferences", data.hasSavedModePreferences)
        event.setParam("mode_transport", transportMode)
        event.setParam("line_station_filter", lineStationFilter(data))
        // These three keys are added only when a value is present. mode_transport above is passed
        // through even when null.
        disruption?.let { event.setParam("is_line_disrupted", it) }
        idRi?.let { event.setParam("id_ri", it) }
        travelDuration?.let { event.setParam("travel_duration", it) }
    }

    /**
     * Excluded line ids come first, then excluded station ids, joined with "|". For example, lines
     * [A, B] and station [S1] give "A|B|S1". When nothing is excluded, the fixed value
     * "all_filters_applied" is sent instead of an empty string.
     */
    private fun lineStationFilter(data: ItinerarySearchData): String {
        val filter = buildList {
            addAll(data.excludedLinesIds)
            addAll(data.excludedStationsIds)
        }

        return if (filter.isEmpty()) {
            "all_filters_applied"
        } else {
            filter.joinToString("|")
        }
    }

    /**
     * The four result-only fields are null here, so the error event never carries
     * is_line_disrupted, id_ri or travel_duration.
     */
    override fun trackItineraryResultError(
        itinerarySearchData: ItinerarySearchData,
        routeFiltersValues: List<RouteModeOption>,
        routeSearchExecutionTime: Calendar,
    ) = sendItinerarySearchEvent(
        false,
        itinerarySearchData,
        routeSearchExecutionTime,
        selectedModesTag(routeFiltersValues),
        transportMode = null,
        idRi = null,
        disruption = null,
        travelDuration = null,
    )

    /**
     * Arguments after the fourth are positional, so their order must match
     * sendItinerarySearchEvent: mode labels go to transportMode, uuid to idRi, perturbation to
     * disruption and travelDurations to travelDuration. Reordering either signature silently swaps
     * these fields.
     */
    override fun trackItineraryResultSuccess(
        itinerarySearchData: ItinerarySearchData,
        routeFiltersValues: List<RouteModeOption>,
        routeSearchExecutionTime: Calendar,
        trackingModeLabels: String,
        perturbation: Boolean,
        travelDurations: String,
        uuid: String,
    ) = sendItinerarySearchEvent(
        true,
        itinerarySearchData,
        routeSearchExecutionTime,
        selectedModesTag(routeFiltersValues),
        trackingModeLabels,
        uuid,
        perturbation,
        travelDurations,
    )

    override fun trackItineraryResultScreenView() =
        analyticsManager.trackScreenView("resultats", "recherche_itineraires", "SI_SCREEN_RESULTS")

    override fun trackSelectRouteTimeOptionShortcutClickEvent(timeOption: RouteTracker.TimeOption) =
        analyticsManager.trackEvent("si", "click", timeOption.label, "SI_EVENT_FILTER_OPTION_SCHEDULE")

    /**
     * The when has no else branch, so a new RouteTimeOption subtype has to be given a label here
     * before this compiles.
     */
    override fun trackValidateTimePickerClickEvent(timeOption: RouteTimeOption) =
        analyticsManager.trackEvent(
            "time_picker", "valider", when (timeOption) {
                is RouteTimeOption.ImmediateDeparture -> "maintenant"
                is RouteTimeOption.DeferredDeparture -> "depart"
                is RouteTimeOption.DeferredArrival -> "arrivee"
            }, "SI_EVENT_TIME_PICKER"
        )

    override fun trackOnRouteModeOptionChanged(event: RouteTracker.SelectRouteModeOptionEvent) =
        analyticsManager.trackEvent(
            "travel_preferences",
            event.action.label,
            selectedModesTag(event.routeModeOptions),
            "SI_EVENT_TRAVEL_PREFERENCES"
        )

    override fun trackRouteFeedbackClick() =
        analyticsManager.trackEvent("page_de_resultats", "feedback_ri", event = "SI_EVENT_SI_RESULT_FEEDBACK")

    override fun trackPoiSuggestionForItinerarySearch(
        customEvent: RouteTracker.SelectedPoiSuggestionEvent,
    ) = analyticsManager.trackEvent("autocompletion", EventParameters { event ->
        fillPoiSuggestionParams(customEvent, event)
    })

    private fun fillPoiSuggestionParams(
        customEvent: RouteTracker.SelectedPoiSuggestionEvent,
        event: EventParameters,
    ) {
        event.setParam("tagId", "CE_AUTOCOMPLETE")
        event.setParam("screen_name", customEvent.origin.label)
        event.setParam("adresse_saisie", customEvent.rawSearchInput)
        event.setParam("resultat_section", customEvent.section.label)
        event.setParam("resultat_position", customEvent.position)
        event.setParam("poi_id", customEvent.id)
    }

    override fun trackErrorNetworkAccessClick() =
        analyticsManager.trackEvent("ri", "clic", "reessayer_hors_connexion", "SI_EVENT_SI_RETRY_OFFLINE")

    /**
     * The Piano tag takes the position as a string, so the Int is converted here.
     */
    override fun trackItineraryClick(isRecommended: Boolean, position: Int) =
        pianoAnalyticsManager.trackPublisherImpression(PublisherImpressionTag.BjrAppItinerariesPublisherPrintItinerariesResultsGoToRoadmap(isRecommended, position.toString()))

    override fun trackFilterMenuScreenView() =
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppItinerariesPageLoadFilterFilterMenu)

    /**
     * The screen name is "travel_preferences_" followed by the origin's suffix, so each entry
     * point is reported as its own screen.
     */
    override fun trackTransportModeFiltersScreenView(origin: RouteTracker.FilterOrigin) =
        analyticsManager.trackScreenView("travel_preferences_${origin.screenSuffix}", "search_itinerary", "SI_SCREEN_TRAVEL_PREFERENCES")

    override fun trackLineStationFiltersScreenView(origin: RouteTracker.FilterOrigin) =
        analyticsManager.trackScreenView("line_station_${origin.screenSuffix}", "search_itinerary", "SI_SCREEN_LINE_STATION_FILTER")

    override fun trackFilterLineStationModeScreenView() =
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppItinerariesPageLoadFilterLineAndStation)

    override fun trackFilterQuickAccessScreenView(origin: RouteTracker.QuickAccessOrigin) =
        analyticsManager.trackScreenView("quick_filter_${origin.screenSuffix}", "search_itinerary", "SI_SCREEN_QUICK_FILTER")

    override fun trackFilterTimeOptionScreenView() =
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppItinerariesPageLoadFilterDateHour)

    override fun trackFilterTransportModeScreenView() =
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppItinerariesPageLoadFilterTransportMode)

    override fun trackTimeOptionsScreenView() =
        analyticsManager.trackScreenView("time_picker", "search_itinerary", "SI_SCREEN_TIME_PICKER")

    /**
     * Sends nothing unless both points have an origin type. A point whose type is "station" must
     * be a RouteSearchPoint.Saved, because the casts below throw for any other subtype.
     */
    override fun trackSearchLaunch(departure: RouteSearchPoint, arrival: RouteSearchPoint) {
        val originType = departure.originType ?: return
        val arrivalType = arrival.originType ?: return
        batchEventWrapper.trackUserEvent(
            "itinerary_search_submited",
            buildMap {
                put("origin_type", originType)
                put("destination_type", arrivalType)
                // The cast smart-casts departure to Saved for the rest of this block, so originId
                // can be read. Only station endpoints carry a station id in the event.
                if (originType == "station") {
                    departure as RouteSearchPoint.Saved
                    put("origin_station", departure.originId)
                }
                if (arrivalType == "station") {
                    arrival as RouteSearchPoint.Saved
                    put("destination_station", arrival.originId)
                }
            }
        )
    }

    override fun trackSearchComplete(result: ItinerarySearchResult.Complete) =
        batchEventWrapper.trackUserEvent(
            "itinerary_results_displayed",
            buildMap {
                // The "== true" comparison counts an itinerary with a null isRecommended as not
                // recommended.
                put("has_itineraire_exploitant", result.itineraries.any { it.isRecommended == true })
                put("modes_available", result.itineraries.modeTags)
                put("lines_used", result.itineraries.distinctLineIds)
            }
        )

    /**
     * Nothing is sent when the itinerary type cannot be determined. Line, mode and station details
     * are added only for "TC" and "intermodal" itineraries.
     */
    override fun trackItinerarySelected(itinerary: ItineraryPlusPlus) {
        val itineraryType = itinerary.getItineraryType() ?: return
        batchEventWrapper.trackUserEvent(
            "itinerary_selected",
            buildMap {
                put("is_itineraire_exploitant", itinerary.isRecommended)
                put("itinerary_type", itineraryType)
                if (itineraryType == "TC" || itineraryType == "intermodal") {
                    put("lines_used", itinerary.lineIds)
                    put("modes_used", itinerary.modes)
                    put("origin_station", itinerary.firstStation)
                    put("destination_station", itinerary.lastStation)
                }
            }
        )
    }
}
