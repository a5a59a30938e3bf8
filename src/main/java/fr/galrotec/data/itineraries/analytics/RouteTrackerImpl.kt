/*
 * Turns itinerary search, result, roadmap and filter interactions into analytics events sent
 * through three sinks. The first is a category/action/label event manager that also takes custom
 * parameter blocks. The second is a Piano manager fed with generated page-display and publisher
 * tags, and the third is a Batch wrapper receiving named user events with key-value maps. Many
 * overrides forward fixed strings in a single call, while the search-result, roadmap-opening and
 * autocomplete events fill an EventParameters block through private helpers. Top-level functions
 * after the class derive the values these events carry, such as filter tags, itinerary types,
 * point types, line ids and station names, from domain models. The class keeps no state between
 * calls, so its methods may be called in any order.
 */
package fr.galrotec.data.itineraries.analytics

import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.domain.itineraries.model.ItineraryPlusPlus
import fr.galrotec.domain.itineraries.model.ItinerarySearchData
import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchResult
import fr.galrotec.domain.itineraries.model.segments
import fr.galrotec.domain.itineraries.model.step.PersonalVehicleSegment
import fr.galrotec.domain.itineraries.model.step.PublicTransportSegment
import fr.galrotec.domain.itineraries.model.step.WalkSegment
import fr.galrotec.domain.itineraries.model.step.WheelSegment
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
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.extension.format
import java.util.Calendar
import javax.inject.Inject

/**
 * Holds no fields beyond the three injected sinks, and no method keeps data from one call to the
 * next.
 */
class RouteTrackerImpl @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val batchEventWrapper: BatchEventWrapper,
) : RouteTracker {

    /**
     * Piano page display for the roadmap; isRecommended is passed into the generated tag so
     * recommended and ordinary roadmaps are reported apart.
     */
    override fun trackRoadmapScreenView(isRecommended: Boolean) =
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppItinerariesPageLoadViewItinerariesRoadmap(isRecommended))

    /**
     * Custom "feuille_de_route" event whose parameters are written by fillRoadmapOpeningParams
     * inside the EventParameters lambda.
     */
    override fun trackItineraryRoadmapRedirection(
        customEvent: RouteTracker.ItinerarySelectionEvent.ItineraryRoadmapOpening,
    ) = analyticsManager.trackEvent("feuille_de_route", EventParameters { event ->
        fillRoadmapOpeningParams(customEvent, event)
    })

    /**
     * Positional arguments are category, action, label and tag id, the same order the named call
     * in trackRoadmapShareClick spells out.
     */
    override fun trackSuspendedTrafficLinesClick() =
        analyticsManager.trackEvent("si", "click", "line_disruption", "SI_EVENT_LINE_DISRUPTION")

    /**
     * The label is the origin's prefix followed by "_partager_itineraire", so each share origin
     * gives its own label under a single tag id.
     */
    override fun trackRoadmapShareClick(origin: RouteTracker.RoadmapShareOrigin) =
        analyticsManager.trackEvent(
            eventCategory = "feuille_de_route",
            eventAction = "clic",
            eventLabel = "${origin.prefix}_partager_itineraire",
            tagId = "SI_EVENT_ROADMAP_ITINERARY_SHARING"
        )

    /**
     * Only category and action are given; the label is left to trackEvent's default and the tag id
     * is passed by name to skip it.
     */
    override fun trackRoadmapFeedbackClick() =
        analyticsManager.trackEvent("feuille_de_route", "feedback_ri", tagId = "SI_EVENT_ROADMAP_FEEDBACK")

    override fun trackNextStopsClick() =
        analyticsManager.trackEvent("feuille_de_route", "resultat", "prochains_departs", "SI_EVENT_ROADMAP_UPCOMING_DEPARTURES")

    override fun trackIntermediateStationsClick() =
        analyticsManager.trackEvent("feuille_de_route", "zoom_stations", tagId = "SI_EVENT_ROADMAP_ZOOM_STATION")

    override fun trackRoadmapVelibClick() =
        analyticsManager.trackEvent("feuille_de_route", "clic", "souscrire_forfait_velib", "SI_EVENT_ROADMAP_VELIB_SUBSCRIPTION")

    override fun trackRoadmapGeolocationButtonClick() =
        analyticsManager.trackEvent("feuille_de_route", "clic", "bouton_map_recentrage", "SI_EVENT_ROADMAP_CLICK_MAP_RECENTER")

    override fun trackSegmentMapRedirectionClick() =
        analyticsManager.trackEvent("feuille_de_route", "zoom_troncon", tagId = "SI_EVENT_ROADMAP_ZOOM_SEGMENT")

    override fun trackTicketPurchaseRedirection() =
        analyticsManager.trackEvent("feuille_de_route", "acheter_titre", tagId = "SI_EVENT_ROADMAP_BUY_TICKET")

    /**
     * Shares its tag id with the header variant below; only the label tells segment clicks from
     * header clicks.
     */
    override fun trackTogglePerturbationSegmentInformationClick() =
        analyticsManager.trackEvent("feuille_de_route", "clic", "segment_information", "SI_EVENT_ROADMAP_INFORMATION")

    /**
     * Same tag id as the segment variant above, told apart only by the "header_information" label.
     */
    override fun trackTogglePerturbationHeaderInformationClick() =
        analyticsManager.trackEvent("feuille_de_route", "clic", "header_information", "SI_EVENT_ROADMAP_INFORMATION")

    /**
     * Position, profile, transport mode, disruption colour and duration are always written;
     * transfers and tags are written only when non-null, so those keys are absent otherwise.
     */
    private fun fillRoadmapOpeningParams(opening: RouteTracker.ItinerarySelectionEvent.ItineraryRoadmapOpening, event: EventParameters) {
        // For custom events the tag id travels inside the parameters rather than as a trackEvent
        // argument.
        event.setParam("tagId", "CE_ROADMAP")
        event.setParam("position", opening.selectedItineraryPosition)
        event.setParam("profil_smart_move", opening.smartMoveProfile)
        event.setParam("mode_transport", opening.transportMode)
        opening.numberOfTransfers?.let {
            event.setParam("correspondance", it)
        }
        opening.tags?.let {
            event.setParam("tag", it)
        }
        event.setParam("perturbation", opening.disruptionColor)
        event.setParam("travel_duration", opening.travelDuration)
    }

    /**
     * Piano page display for the results list, again split by isRecommended.
     */
    override fun trackItinerariesResultScreenView(isRecommended: Boolean) =
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppItinerariesPageLoadViewItinerariesItinerariesResults(isRecommended))

    override fun trackItineraryScreenView() =
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppSearchPageLoadSearchResearchPlace)

    override fun trackItinerarySearchRefresh() =
        analyticsManager.trackEvent("ri", "scroll", "refresh", "SI_EVENT_SI_REFRESH")

    override fun trackSwitchDepartureArrival() =
        analyticsManager.trackEvent("ri", "clic", "inversion", "SI_EVENT_SI_SWITCH")

    /**
     * Publisher click carrying no parameters of its own.
     */
    override fun trackRecommendedRouteInfoClick() =
        pianoAnalyticsManager.trackPublisherClick(PublisherClickTag.BjrAppItinerariesPublisherGoToRecommendedRoute)

    /**
     * Single path for both search outcomes: wraps fillItinerarySearchParams in the
     * "recherche_itineraire" custom event and forwards every argument by name, so the helper's
     * different parameter order (disruption before idRi) cannot swap values.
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
     * Writes the search event keys: the common ones from the search data and request time, then
     * the success-only ones when their values are non-null.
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
        // A true success flag gives "ok" and a false one gives "ko".
        event.setParam("statut", if (success) "ok" else "ko")
        // A geolocated end is reported as "geolocalisation" by postalCodeOf, while a saved point
        // reports its own postal code.
        event.setParam("origine", postalCodeOf(data.start))
        event.setParam("destination", postalCodeOf(data.end))
        // Only the hour and minute of the request time are kept through the HH:mm pattern, for
        // example a search run at 18:07 gives "18:07".
        event.setParam("heure_recherche", requestDate.time.format("HH:mm"))
        // True for a deferred departure or a deferred arrival, false for any other time option.
        event.setParam("depart_differe", isDeferredSearch(data))
        // Both callers pass the selectedFiltersTag string here, for example "rer-bus" or
        // "all_filters_applied".
        event.setParam("preference_voyage", travelPreferencesStatus)
        // Whether mode preferences are saved, recorded independently of the filter string above.
        event.setParam("travel_preferences", data.hasSavedModePreferences)
        // Written even on the error path, where transportMode is null.
        event.setParam("mode_transport", transportMode)
        event.setParam("line_station_filter", lineStationFilter(data))
        // These three keys appear only on success, because the error path passes null for each of
        // them.
        disruption?.let { event.setParam("is_line_disrupted", it) }
        idRi?.let { event.setParam("id_ri", it) }
        travelDuration?.let { event.setParam("travel_duration", it) }
    }

    /**
     * Lists every excluded line id and then every excluded station id, joined with "|": lines [A,
     * B] and station [S] give "A|B|S". Duplicates are kept, and with no exclusions the text
     * "all_filters_applied" is returned.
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
     * Failure outcome: statut becomes "ko", and mode, id, disruption and duration are null, so
     * only the common search keys are filled.
     */
    override fun trackItineraryResultError(
        itinerarySearchData: ItinerarySearchData,
        routeFiltersValues: List<RouteModeOption>,
        routeSearchExecutionTime: Calendar,
    ) = sendItinerarySearchEvent(
        false,
        itinerarySearchData,
        routeSearchExecutionTime,
        selectedFiltersTag(routeFiltersValues),
        transportMode = null,
        idRi = null,
        disruption = null,
        travelDuration = null,
    )

    /**
     * Success outcome. The arguments after the filter tag are positional and follow
     * sendItinerarySearchEvent's order: trackingModeLabels becomes mode_transport, uuid becomes
     * id_ri, perturbation becomes is_line_disrupted and travelDurations becomes travel_duration.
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
        selectedFiltersTag(routeFiltersValues),
        trackingModeLabels,
        uuid,
        perturbation,
        travelDurations,
    )

    /**
     * Classic screen view sent through analyticsManager, separate from the Piano page display sent
     * by trackItinerariesResultScreenView.
     */
    override fun trackItineraryResultScreenView() =
        analyticsManager.trackScreenView("resultats", "recherche_itineraires", "SI_SCREEN_RESULTS")

    /**
     * The label comes from the shortcut's own label, so every shortcut shares one tag id.
     */
    override fun trackSelectRouteTimeOptionShortcutClickEvent(timeOption: RouteTracker.TimeOption) =
        analyticsManager.trackEvent("si", "click", timeOption.label, "SI_EVENT_FILTER_OPTION_SCHEDULE")

    /**
     * Label by time option: immediate gives "maintenant", deferred departure "depart" and deferred
     * arrival "arrivee". The when is used as an expression and must stay exhaustive, so a new
     * RouteTimeOption subtype needs a label here.
     */
    override fun trackValidateTimePickerClickEvent(timeOption: RouteTimeOption) =
        analyticsManager.trackEvent(
            "time_picker", "valider", when (timeOption) {
                is RouteTimeOption.ImmediateDeparture -> "maintenant"
                is RouteTimeOption.DeferredDeparture -> "depart"
                is RouteTimeOption.DeferredArrival -> "arrivee"
            }, "SI_EVENT_TIME_PICKER"
        )

    /**
     * The action comes from the event's action label, and the label is the selectedFiltersTag of
     * the options carried by the event.
     */
    override fun trackOnRouteModeOptionChanged(event: RouteTracker.SelectRouteModeOptionEvent) =
        analyticsManager.trackEvent(
            "travel_preferences",
            event.action.label,
            selectedFiltersTag(event.routeModeOptions),
            "SI_EVENT_TRAVEL_PREFERENCES"
        )

    override fun trackRouteFeedbackClick() =
        analyticsManager.trackEvent("page_de_resultats", "feedback_ri", tagId = "SI_EVENT_SI_RESULT_FEEDBACK")

    /**
     * Custom "autocompletion" event whose parameters are written by fillPoiSuggestionParams.
     */
    override fun trackPoiSuggestionForItinerarySearch(
        customEvent: RouteTracker.SelectedPoiSuggestionEvent,
    ) = analyticsManager.trackEvent("autocompletion", EventParameters { event ->
        fillPoiSuggestionParams(customEvent, event)
    })

    /**
     * All six keys are set unconditionally from the chosen suggestion: the screen it was picked
     * on, the typed text, its section, its position and the POI id.
     */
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
     * Recorded as a publisher impression with the position turned into text, so position 2 is sent
     * as "2".
     */
    override fun trackItineraryClick(isRecommended: Boolean, position: Int) =
        pianoAnalyticsManager.trackPublisherImpression(PublisherImpressionTag.BjrAppItinerariesPublisherPrintItinerariesResultsGoToRoadmap(isRecommended, position.toString()))

    override fun trackFilterMenuScreenView() =
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppItinerariesPageLoadFilterFilterMenu)

    /**
     * The screen name is "travel_preferences_" followed by the origin's suffix.
     */
    override fun trackTransportModeFiltersScreenView(origin: RouteTracker.FilterOrigin) =
        analyticsManager.trackScreenView("travel_preferences_${origin.screenSuffix}", "search_itinerary", "SI_SCREEN_TRAVEL_PREFERENCES")

    /**
     * The screen name is "line_station_" followed by the origin's suffix.
     */
    override fun trackLineStationFiltersScreenView(origin: RouteTracker.FilterOrigin) =
        analyticsManager.trackScreenView("line_station_${origin.screenSuffix}", "search_itinerary", "SI_SCREEN_LINE_STATION_FILTER")

    override fun trackFilterLineStationModeScreenView() =
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppItinerariesPageLoadFilterLineAndStation)

    /**
     * The screen name is "quick_filter_" followed by the quick-access origin's suffix.
     */
    override fun trackFilterQuickAccessScreenView(origin: RouteTracker.QuickAccessOrigin) =
        analyticsManager.trackScreenView("quick_filter_${origin.screenSuffix}", "search_itinerary", "SI_SCREEN_QUICK_FILTER")

    override fun trackFilterTimeOptionScreenView() =
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppItinerariesPageLoadFilterDateHour)

    override fun trackFilterTransportModeScreenView() =
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppItinerariesPageLoadFilterTransportMode)

    override fun trackTimeOptionsScreenView() =
        analyticsManager.trackScreenView("time_picker", "search_itinerary", "SI_SCREEN_TIME_PICKER")

    /**
     * Batch submission event. If either end has no known type, so pointTypeOf returns null,
     * nothing is sent.
     */
    override fun trackSearchLaunch(departure: RouteSearchPoint, arrival: RouteSearchPoint) {
        val originType = pointTypeOf(departure) ?: return
        val arrivalType = pointTypeOf(arrival) ?: return
        batchEventWrapper.trackUserEvent(
            "itinerary_search_submited",
            buildMap {
                put("origin_type", originType)
                put("destination_type", arrivalType)
                // Only a Saved point can yield "station" from pointTypeOf, so the cast below
                // cannot fail. The literal here must match STATION_TYPE.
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

    /**
     * Batch results event holding three values: whether any itinerary is recommended, the mode
     * tags, and the distinct line ids across all results.
     */
    override fun trackSearchComplete(result: ItinerarySearchResult.Complete) =
        batchEventWrapper.trackUserEvent(
            "itinerary_results_displayed",
            buildMap {
                // Only itineraries whose flag equals true count, and one of them is enough.
                put("has_itineraire_exploitant", result.itineraries.any { it.isRecommended == true })
                put("modes_available", modeTagsOf(result.itineraries))
                put("lines_used", distinctLineIdsOf(result.itineraries))
            }
        )

    /**
     * Batch selection event. An itinerary whose segments match no type is not tracked at all.
     */
    override fun trackItinerarySelected(itinerary: ItineraryPlusPlus) {
        val itineraryType = itineraryTypeOf(itinerary) ?: return
        batchEventWrapper.trackUserEvent(
            "itinerary_selected",
            buildMap {
                // Sends the raw flag, unlike trackSearchComplete, which tests it with == true.
                put("is_itineraire_exploitant", itinerary.isRecommended)
                put("itinerary_type", itineraryType)
                // Line, mode and station keys are added only for the two types that contain public
                // transport segments. These literals must match PUBLIC_TRANSPORT_ITINERARY and
                // INTERMODAL_ITINERARY as returned by itineraryTypeOf.
                if (itineraryType == "TC" || itineraryType == "intermodal") {
                    put("lines_used", lineIdsOf(itinerary))
                    put("modes_used", modesOf(itinerary))
                    // A station value may be null when the first or last public transport segment
                    // has no stations.
                    put("origin_station", firstStationOf(itinerary))
                    put("destination_station", lastStationOf(itinerary))
                }
            }
        )
    }
}

private const val ITINERARY_SEARCH_SECTION = "recherche_itineraire"
private const val MODES_AVAILABLE = "modes_available"
private const val ROADMAP_SCREEN = "feuille_de_route"
private const val LINES_USED_KEY = "lines_used"
private const val ALL_FILTERS_APPLIED_KEY = "all_filters_applied"
private const val MODES_USED = "modes_used"
private const val EVENT_RETRY_OFFLINE = "SI_EVENT_SI_RETRY_OFFLINE"
private const val HAS_OPERATOR_ITINERARY = "has_itineraire_exploitant"
private const val EVENT_FILTER_SCHEDULE = "SI_EVENT_FILTER_OPTION_SCHEDULE"
private const val IS_OPERATOR_ITINERARY = "is_itineraire_exploitant"
private const val EVENT_ROADMAP_BUY_TICKET = "SI_EVENT_ROADMAP_BUY_TICKET"
private const val ITINERARY_TYPE_KEY = "itinerary_type"
private const val EVENT_RESULT_FEEDBACK = "SI_EVENT_SI_RESULT_FEEDBACK"
private const val OK_LABEL = "ok"
private const val EVENT_ROADMAP_FEEDBACK = "SI_EVENT_ROADMAP_FEEDBACK"
private const val KO_LABEL = "ko"
private const val EVENT_ROADMAP_SHARING = "SI_EVENT_ROADMAP_ITINERARY_SHARING"
private const val TIME_FORMAT = "HH:mm"
private const val EVENT_REFRESH = "SI_EVENT_SI_REFRESH"
private const val CURRENT_LOCATION_TYPE = "current location"
private const val EVENT_SWITCH = "SI_EVENT_SI_SWITCH"
private const val ADDRESS_TYPE = "address"
private const val EVENT_TRAVEL_PREFERENCES = "SI_EVENT_TRAVEL_PREFERENCES"
/**
 * Compared as a literal in trackSearchLaunch; if this value changes without that literal, station
 * ids stop being added.
 */
private const val STATION_TYPE = "station"
private const val EVENT_TIME_PICKER = "SI_EVENT_TIME_PICKER"
private const val POI_TYPE = "poi"
private const val EVENT_ROADMAP_MAP_RECENTER = "SI_EVENT_ROADMAP_CLICK_MAP_RECENTER"
private const val FAVORITE_TYPE = "favori"
private const val EVENT_ROADMAP_VELIB_SUBSCRIPTION = "SI_EVENT_ROADMAP_VELIB_SUBSCRIPTION"
/**
 * Compared as a literal in trackItinerarySelected to decide whether line and station keys are
 * sent.
 */
private const val PUBLIC_TRANSPORT_ITINERARY = "TC"
private const val EVENT_ROADMAP_ZOOM_SEGMENT = "SI_EVENT_ROADMAP_ZOOM_SEGMENT"
private const val WALK_ITINERARY = "walk"
private const val EVENT_ROADMAP_ZOOM_STATION = "SI_EVENT_ROADMAP_ZOOM_STATION"
private const val BIKE_ITINERARY = "bike"
private const val EVENT_ROADMAP_INFORMATION = "SI_EVENT_ROADMAP_INFORMATION"
/**
 * Also compared as a literal in trackItinerarySelected, alongside the "TC" type.
 */
private const val INTERMODAL_ITINERARY = "intermodal"
private const val EVENT_ROADMAP_UPCOMING_DEPARTURES = "SI_EVENT_ROADMAP_UPCOMING_DEPARTURES"
private const val OFFLINE_RETRY_LABEL = "reessayer_hors_connexion"
private const val EVENT_LINE_DISRUPTION = "SI_EVENT_LINE_DISRUPTION"
private const val SHARE_ITINERARY_LABEL = "_partager_itineraire"
private const val BUY_TICKET_LABEL = "acheter_titre"
private const val REFRESH_LABEL = "refresh"
private const val FEEDBACK_KEY = "feedback_ri"
private const val INVERSION_LABEL = "inversion"
private const val CLICK_ACTION = "click"
/**
 * Returned by selectedFiltersTag when no option is selected; lineStationFilter writes the same
 * text for an empty exclusion list.
 */
private const val ALL_FILTERS_APPLIED = "all_filters_applied"
private const val CLIC_ACTION = "clic"
private const val PMR_MODE = "pmr"
private const val SCROLL_ACTION = "scroll"
/**
 * Absent from KNOWN_MODE_ORDER, so indexOf gives -1 and this tag sorts ahead of every listed mode.
 */
private const val SELF_SERVICE_VEHICLE_MODE = "self_service_vehicle"
private const val TAG_ID_KEY = "tagId"
private const val MSP_BICYCLE_MODE = "msp_bicycle"
private const val TIME_PICKER_LABEL = "time_picker"
private const val STATUS_KEY = "statut"
private const val MSP_KICKSCOOTER_MODE = "msp_kickscooter"
private const val VALIDATE_LABEL = "valider"
private const val ORIGIN_LABEL = "origine"
private const val RER_MODE = "rer"
private const val NOW_LABEL = "maintenant"
private const val DESTINATION_LABEL = "destination"
private const val TRANSILIEN_MODE = "transilien"
private const val DEPARTURE_LABEL = "depart"
private const val SEARCH_TIME_KEY = "heure_recherche"
private const val METRO_MODE = "metro"
private const val ARRIVAL_LABEL = "arrivee"
private const val DEFERRED_DEPARTURE_KEY = "depart_differe"
private const val TRAM_MODE = "tram"
private const val ITINERARY_RESULT_LABEL = "ri"
private const val TRAVEL_PREFERENCE_LABEL = "preference_voyage"
private const val CABLE_MODE = "cable"
private const val SEARCH_ITINERARY_LABEL = "si"
private const val TRAVEL_PREFERENCES_KEY = "travel_preferences"
private const val BUS_MODE = "bus"
private const val RESULTS_PAGE_LABEL = "page_de_resultats"
private const val TRANSPORT_MODE_KEY = "mode_transport"
private const val BIKE_MODE = "bike"
private const val ROADMAP_SUB_SECTION = "feuille_de_route"
private const val LINE_STATION_FILTER_KEY = "line_station_filter"
private const val MAP_RECENTER_BUTTON = "bouton_map_recentrage"
private const val TRAVEL_PREFERENCES_SUB_SECTION = "travel_preferences"
private const val IS_LINE_DISRUPTED_KEY = "is_line_disrupted"
private const val SUBSCRIBE_VELIB_LABEL = "souscrire_forfait_velib"
private const val SEARCH_ITINERARY_KEY = "search_itinerary"
private const val ITINERARY_ID_KEY = "id_ri"
private const val ZOOM_SEGMENT_LABEL = "zoom_troncon"
private const val ITINERARY_SEARCH_SCREEN = "recherche_itineraires"
private const val POSITION_KEY = "position"
private const val ZOOM_STATIONS_LABEL = "zoom_stations"
private const val SCREEN_TIME_PICKER = "SI_SCREEN_TIME_PICKER"
private const val PROFIL_SMART_MOVE_KEY = "profil_smart_move"
private const val HEADER_INFORMATION_LABEL = "header_information"
private const val SCREEN_TRAVEL_PREFERENCES = "SI_SCREEN_TRAVEL_PREFERENCES"
private const val TRANSFER_KEY = "correspondance"
private const val SEGMENT_INFORMATION_LABEL = "segment_information"
private const val SCREEN_LINE_STATION_FILTER = "SI_SCREEN_LINE_STATION_FILTER"
private const val TAG_KEY = "tag"
private const val UPCOMING_DEPARTURES_LABEL = "prochains_departs"
private const val SCREEN_QUICK_FILTER = "SI_SCREEN_QUICK_FILTER"
private const val DISRUPTION_KEY = "perturbation"
private const val RESULT_LABEL = "resultat"
private const val SCREEN_RESULTATS = "SI_SCREEN_RESULTS"
private const val ENTERED_ADDRESS_KEY = "adresse_saisie"
private const val LINE_DISRUPTION_KEY = "line_disruption"
private const val TIME_PICKER_KEY = "time_picker"
private const val RESULT_SECTION_KEY = "resultat_section"
private const val SEARCH_SUBMITTED_EVENT = "itinerary_search_submited"
private const val TRAVEL_PREFERENCES_PREFIX = "travel_preferences_"
private const val RESULT_POSITION_KEY = "resultat_position"
private const val RESULTS_DISPLAYED_EVENT = "itinerary_results_displayed"
private const val LINE_STATION_PREFIX = "line_station_"
private const val POI_ID_KEY = "poi_id"
private const val ITINERARY_SELECTED_EVENT = "itinerary_selected"
private const val QUICK_FILTER_PREFIX = "quick_filter_"
private const val SCREEN_NAME_KEY = "screen_name"
private const val RESULTS_KEY = "resultats"
private const val TRAVEL_DURATION_KEY = "travel_duration"
private const val AUTOCOMPLETE_EVENT = "CE_AUTOCOMPLETE"
private const val ORIGIN_TYPE_KEY = "origin_type"
private const val SEARCH_ITINERARY_EVENT = "CE_SEARCH_ITINERARY"
private const val ORIGIN_STATION_KEY = "origin_station"
private const val ROADMAP_EVENT = "CE_ROADMAP"
private const val DESTINATION_TYPE_KEY = "destination_type"
private const val AUTOCOMPLETION_LABEL = "autocompletion"
private const val DESTINATION_STATION_KEY = "destination_station"

// Order in which selected mode filters are listed in the tracked tag
private val KNOWN_MODE_ORDER = listOf(
    PMR_MODE,
    RER_MODE,
    TRANSILIEN_MODE,
    METRO_MODE,
    TRAM_MODE,
    CABLE_MODE,
    BUS_MODE,
    BIKE_MODE,
    MSP_BICYCLE_MODE,
    MSP_KICKSCOOTER_MODE
)

@Deprecated("Kept for backward compatibility")
private fun backwardCompatibilityStub() {
}

/**
 * First station of the first public transport segment; null when there is no such segment or its
 * station list is empty.
 */
internal fun firstStationOf(itinerary: ItineraryPlusPlus): String? =
    itinerary.segments.filterIsInstance<PublicTransportSegment>().firstOrNull()?.stations?.firstOrNull()

/**
 * Last station of the last public transport segment; null when there is no such segment or its
 * station list is empty.
 */
internal fun lastStationOf(itinerary: ItineraryPlusPlus): String? =
    itinerary.segments.filterIsInstance<PublicTransportSegment>().lastOrNull()?.stations?.lastOrNull()

/**
 * One entry per public transport segment in travel order, so a line used twice appears twice.
 */
internal fun lineIdsOf(itinerary: ItineraryPlusPlus): List<String> =
    itinerary.segments.filterIsInstance<PublicTransportSegment>().map { it.line.lineId }

/**
 * Flattens every itinerary's lines and drops repeats, keeping the order of first appearance: [L1,
 * L2] and [L2, L3] give [L1, L2, L3].
 */
internal fun distinctLineIdsOf(itineraries: List<ItineraryPlusPlus>): List<String> =
    itineraries.flatMap { lineIdsOf(it) }.distinct()

/**
 * Public transport modes of one itinerary with repeats dropped; segments of other kinds add
 * nothing.
 */
internal fun modesOf(itinerary: ItineraryPlusPlus): List<String> =
    itinerary.segments.filterIsInstance<PublicTransportSegment>().map { segment ->
        when (segment.line.mode) {
            // Bus is mapped to the "bus" constant instead of its normalizedName; every other mode
            // uses normalizedName.
            BusinessMode.BUS -> BUS_MODE
            else -> segment.line.mode.normalizedName
        }
    }.distinct()

// Public transport modes found in the results, always followed by bike and walk
internal fun modeTagsOf(itineraries: List<ItineraryPlusPlus>): List<String> =
    itineraries.flatMap { modesOf(it) }.distinct() + BIKE_ITINERARY + WALK_ITINERARY

/**
 * True for the two deferred options, false for any other time option.
 */
internal fun isDeferredSearch(searchData: ItinerarySearchData): Boolean =
    searchData.timeOption is RouteTimeOption.DeferredDeparture ||
        searchData.timeOption is RouteTimeOption.DeferredArrival

/**
 * Geolocation has no postal code, so a fixed marker is reported; a saved point reports its
 * addressPostalCode.
 */
internal fun postalCodeOf(point: RouteSearchPoint): String? =
    when (point) {
        is RouteSearchPoint.MyLocation -> "geolocalisation"
        is RouteSearchPoint.Saved -> point.addressPostalCode
    }

// Classifies an itinerary by the kinds of segments it contains
internal fun itineraryTypeOf(itinerary: ItineraryPlusPlus): String? {
    val segments = itinerary.segments
    val hasPublicTransport = segments.any { it is PublicTransportSegment }
    // WheelSegment and PersonalVehicleSegment both count as a vehicle, so either one makes the
    // itinerary "bike" or "intermodal".
    val hasVehicle = segments.any { it is WheelSegment || it is PersonalVehicleSegment }
    val hasWalk = segments.any { it is WalkSegment }
    // Checked top to bottom: walk only gives "walk"; a vehicle without public transport (walking
    // allowed) gives "bike"; public transport with a vehicle gives "intermodal"; public transport
    // without a vehicle gives "TC". No segments, or segments of other kinds only, give null.
    return when {
        !hasPublicTransport && !hasVehicle && hasWalk -> WALK_ITINERARY
        !hasPublicTransport && hasVehicle -> BIKE_ITINERARY
        hasPublicTransport && hasVehicle -> INTERMODAL_ITINERARY
        hasPublicTransport -> PUBLIC_TRANSPORT_ITINERARY
        else -> null
    }
}

/**
 * Maps each option subtype to its tag. MspModeOption gets "self_service_vehicle", which
 * KNOWN_MODE_ORDER lacks. The when is exhaustive, so a new subtype must be added here.
 */
private fun modeOptionTag(option: RouteModeOption): String =
    when (option) {
        is RouteModeOption.AccessibilityOption -> PMR_MODE
        is RouteModeOption.MspModeOption -> SELF_SERVICE_VEHICLE_MODE
        is RouteModeOption.MspBikeModeOption -> MSP_BICYCLE_MODE
        is RouteModeOption.MspKickscooterModeOption -> MSP_KICKSCOOTER_MODE
        is RouteModeOption.PersonalBikeModeOption -> BIKE_MODE
        is RouteModeOption.TransitBusFilter -> BUS_MODE
        is RouteModeOption.TransitMetroFilter -> METRO_MODE
        is RouteModeOption.TransitRerFilter -> RER_MODE
        is RouteModeOption.TransitTramFilter -> TRAM_MODE
        is RouteModeOption.TransitCableFilter -> CABLE_MODE
        is RouteModeOption.TransitTransilienFilter -> TRANSILIEN_MODE
    }

// Joins the selected filters in a fixed order, or reports that every filter applies when none is selected
internal fun selectedFiltersTag(options: List<RouteModeOption>): String =
    if (options.any { it.selected }) {
        // For example, selected bus, RER and MspModeOption map to bus (index 6), rer (1) and
        // self_service_vehicle (-1), giving "self_service_vehicle-rer-bus". Unselected options are
        // dropped, two selected options with the same tag both appear, and thenBy only orders tags
        // that share an index.
        options.filter { it.selected }
            .map { modeOptionTag(it) }
            .sortedWith(compareBy<String> { KNOWN_MODE_ORDER.indexOf(it) }.thenBy { it })
            .joinToString("-")
    } else {
        // Also returned for an empty option list.
        ALL_FILTERS_APPLIED
    }

/**
 * Bookmarks take priority over the history type, so a bookmarked station reports "favori" and
 * trackSearchLaunch then sends no station id. A saved point of any history type not listed below
 * returns null, which makes trackSearchLaunch send nothing.
 */
internal fun pointTypeOf(point: RouteSearchPoint): String? =
    when (point) {
        is RouteSearchPoint.MyLocation -> CURRENT_LOCATION_TYPE
        is RouteSearchPoint.Saved -> when {
            point.isBookmark -> FAVORITE_TYPE
            point.historyPointType == HistoryPoint.Type.ADDRESS -> ADDRESS_TYPE
            // Stop places and stop areas are both reported as stations.
            point.historyPointType == HistoryPoint.Type.STOP_PLACE ||
                point.historyPointType == HistoryPoint.Type.STOP_AREA -> STATION_TYPE
            // Both POI kinds are merged into "poi".
            point.historyPointType == HistoryPoint.Type.POI ||
                point.historyPointType == HistoryPoint.Type.POI_STATIC -> POI_TYPE
            else -> null
        }
    }
