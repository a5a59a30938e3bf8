/*
 * Turns route-search screens, taps and search outcomes into analytics calls on AnalyticsManager.
 * Most public methods send a fixed category, action and label built from the companion's string
 * constants. The search outcome methods instead go through sendRouteEvent, which builds one
 * parameterized RI_EVENT using the label extensions from RouteTrackerKt.kt. Itinerary selection
 * also builds a parameterized event. Tab clicks may additionally send a user event to
 * BatchEventWrapper. The class keeps no state of its own beyond the two injected collaborators, so
 * its methods can be called in any order.
 */
package fr.galrotec.feature.route.tracker

import androidx.annotation.StringRes
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.itineraries.model.AlternativeTransportMode
import fr.galrotec.domain.itineraries.model.Itineraries
import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.model.RouteSearchResult
import fr.galrotec.feature.route.options.filter.model.RouteFilter
import fr.galrotec.feature.route.search.model.RouteSearchData
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.util.EventParameters
import fr.galrotec.library.core.extension.format
import java.util.Calendar
import javax.inject.Inject

internal class RouteTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val batchEventWrapper: BatchEventWrapper
) {

    /**
     * Screen views send the screen name first and the shared CATEGORY_RI second; the form and
     * results screens below follow the same pattern.
     */
    fun trackRoadmapScreen() =
        analyticsManager.trackScreenView(ROADMAP_CATEGORY, CATEGORY_RI)

    fun trackRouteSearchFormScreenView() =
        analyticsManager.trackScreenView(SCREEN_SEARCH_FORM, CATEGORY_RI)

    fun trackRouteResultsScreenView() =
        analyticsManager.trackScreenView(SCREEN_RESULTS, CATEGORY_RI)

    fun trackSearchExecution() = analyticsManager.trackEvent(ROUTE_CATEGORY, ACTION_LAUNCH)

    /**
     * Both the search data and the transport-mode label come from the success result, so a
     * successful search is reported with status ok and that result's tracking id.
     */
    fun trackRouteResultSuccess(
        routeSearchResultSuccess: RouteSearchResult.Success,
        routeFiltersValues: Map<RouteFilter, Boolean>,
        routeSearchExecutionTime: Calendar
    ) = sendRouteEvent(
        isSuccessResult = true,
        routeSearchData = routeSearchResultSuccess.routeSearchData,
        routeSearchExecutionTime = routeSearchExecutionTime,
        routeFiltersValues = routeFiltersValues,
        transportModesLabel = routeSearchResultSuccess.itinerariesDomain.trackingId
    )

    /**
     * This argument-free overload sends a plain category/action/label event, not the parameterized
     * RI_EVENT. Picking the other overload gives an event with a different shape.
     */
    fun trackRouteResultError() = analyticsManager.trackEvent(ROUTE_CATEGORY, CATEGORY_RESULTS, VALUE_ERROR)

    /**
     * The error path reuses the same parameter layout as success, but with status ko and a null
     * transport-mode value, because no itineraries exist to describe.
     */
    fun trackRouteResultError(
        routeSearchData: RouteSearchData,
        routeFiltersValues: Map<RouteFilter, Boolean>,
        routeSearchExecutionTime: Calendar
    ) = sendRouteEvent(
        isSuccessResult = false,
        routeSearchData = routeSearchData,
        routeSearchExecutionTime = routeSearchExecutionTime,
        routeFiltersValues = routeFiltersValues,
        transportModesLabel = null
    )

    /**
     * Only the two trackRouteResult overloads that take search data call this, so every RI_EVENT
     * carries the same set of keys, except for the optional id.
     */
    private fun sendRouteEvent(
        isSuccessResult: Boolean,
        routeSearchData: RouteSearchData,
        routeSearchExecutionTime: Calendar,
        routeFiltersValues: Map<RouteFilter, Boolean>,
        transportModesLabel: String?
    ) {
        // The lambda fills the event's parameters; each setParam pairs a companion key with a
        // value derived from the arguments.
        analyticsManager.trackEvent(RI_EVENT, EventParameters { event ->
            event.setParam(TRACKER_STATUS, if (isSuccessResult) TRACKER_OK_VALUE else TRACKER_KO_VALUE)
            // For the current location this is a fixed label; for a saved point it is the address
            // postal code, which can be null.
            event.setParam(TRACKER_FROM, routeSearchData.start.pointLabel())
            event.setParam(TRACKER_TO, routeSearchData.end.pointLabel())
            // Only the clock time is sent, with no date or seconds: a search run at 14:05:37 is
            // reported as "14:05".
            event.setParam(TRACKER_TIME, routeSearchExecutionTime.time.format(FORMAT_TIME_NO_SECONDS))
            // This is true only when the time options ask for a deferred departure or arrival.
            event.setParam(TRACKER_IS_FUTURE_SEARCH, routeSearchData.isDeferredSearch())
            // Only enabled transport filters appear, joined by "-": metro and bus on with rer off
            // gives "metro-bus", and no enabled filter gives "".
            event.setParam(TRACKER_PREFERENCES, routeFiltersValues.toTrackedLabel())
            event.setParam(TRACKER_TRANSPORT_MODE, transportModesLabel)
            // The search id key is added only when a uuid exists; otherwise the event carries no
            // id parameter at all.
            routeSearchData.uuid?.let { event.setParam(TRACKER_IDRI, it) }
        })
    }

    /** Open filter. */
    fun trackOpenFilter() = analyticsManager.trackEvent(FILTER_CATEGORY, CATEGORY_CLIC, ACTION_BUTTON_PREFERENCE)

    /** Swap route points. */
    fun trackSwitchStartEnd() = analyticsManager.trackEvent(ROUTE_CATEGORY, CATEGORY_CLIC, ACTION_INVERT)

    /** Open date picker. */
    fun trackTimePickerClick() = analyticsManager.trackEvent(ROUTE_CATEGORY, CATEGORY_CLIC, ACTION_NOW)

    /** Clic on segment detail screen redirection button. */
    fun trackSegmentMapRedirectionClick() = analyticsManager.trackEvent(ROADMAP_CATEGORY, EVENT_DETAIL_SEGMENT)

    /** Clic on intermediate stations list. */
    fun trackIntermediateStationsClick() = analyticsManager.trackEvent(ROADMAP_CATEGORY, EVENT_DETAILED_STATION)

    /** Clic on the "View next departures" button. */
    fun trackNextStopsClick() = analyticsManager.trackEvent(ROADMAP_CATEGORY, EVENT_RESULT, EVENT_FUTUR_DEPARTURE)

    /** Clic on buy ticket on line cost cell. */
    fun trackItineraryCostBuyClick() = analyticsManager.trackEvent(ROADMAP_CATEGORY, EVENT_BUY_TICKET)

    /** Clic on the "Subscribe to Velib'" button. */
    fun trackRoadmapVelibClick() = analyticsManager.trackEvent(ROADMAP_CATEGORY, CATEGORY_CLIC, ACTION_VELIB)

    /** Swipe between each solution. */
    fun trackSwipeRoadmap() = analyticsManager.trackEvent(ROADMAP_CATEGORY, EVENT_SWIPE)

    /** Clic on feed back button. */
    fun trackRoadmapFeedbackClick() = analyticsManager.trackEvent(ROADMAP_CATEGORY, FEEDBACK_ACTION)

    /** Clic on feed back button in the results page. */
    fun trackRouteFeedbackClick() = analyticsManager.trackEvent(RESULTS_PAGE_CATEGORY, FEEDBACK_ACTION)

    /** Clic on information icon. */
    fun trackTogglePerturbationInformationClick() = analyticsManager.trackEvent(ROADMAP_CATEGORY, ACTION_INFO)

    /**
     * Clic on the Map button so the map recenter on the current itinerary.
     */
    fun trackRoadmapGeolocationButtonClick() = analyticsManager.trackEvent(ROADMAP_CATEGORY, CATEGORY_CLIC, GEOLOCATION_ACTION)

    /** Clic on a transport mode tab. */
    fun trackTransportTabClick(selectedGroupTabName: Itineraries.Group.Id) {
        // The group label is the short code from groupLabel, so a tap on the BICYCLE tab sends
        // "velo" as the label.
        analyticsManager.trackEvent(
            eventCategory = RESULTS_PAGE_CATEGORY,
            eventAction = EVENT_SELECT_TAB,
            eventLabel = selectedGroupTabName.groupLabel()
        )
        // Only the for-hire vehicle, kick-scooter and bicycle tabs have a matching user event.
        // Every other group yields null, so it reaches analytics only.
        val batchEvent = when (selectedGroupTabName) {
            Itineraries.Group.Id.VEHICLE_FOR_HIRE -> ALTERNATIVE_MODE_CLICK_VTC
            Itineraries.Group.Id.KICK_SCOOTER -> ALTERNATIVE_MODE_CLICK_KICK_SCOOTER
            Itineraries.Group.Id.BICYCLE -> ALTERNATIVE_MODE_CLICK_BICYCLE
            else -> null
        }
        // When a name was chosen, it is passed straight to trackUserEvent. A null name skips the
        // call.
        batchEvent?.let(batchEventWrapper::trackUserEvent)
    }

    /** swipe between tab. */
    fun trackTransportTabSwipe(selectedGroupTabName: Itineraries.Group.Id) =
        analyticsManager.trackEvent(EVENT_SELECT_TAB, EVENT_SWIPE, selectedGroupTabName.groupLabel())

    /** the transport modes available. */
    fun trackTransportTabTransportModes(itinerariesGroup: Itineraries.Group) =
        analyticsManager.trackEvent(ROUTE_CATEGORY, CATEGORY_RESULTS, itinerariesGroup.trackingId)

    /** User select the first, second, ... itinerary from the list. */
    fun trackItinerarySelection(
        selectedItinerary: Itinerary,
        selectedItineraryIndex: Int,
        selectedItineraryGroupTab: Itineraries.Group.Id,
        selectedItinerarySubGroupTab: Itineraries.SubGroup.Id?
    ) = analyticsManager.trackEvent(ROADMAP_CATEGORY, EventParameters { event ->
        event.setParam(POSITION, selectedItineraryIndex + 1)
        // The position set above is one-based, so the first itinerary (index 0) is reported as 1.
        event.setParam(PROFILE, selectedItinerary.profile)
        event.setParam(TRANSPORT_MODE, selectedItinerary.trackingId)
        event.setParam(GELULE, selectedItineraryGroupTab.groupLabel())
        // This code combines the group and the subgroup: public transport with no subgroup gives
        // "P", and with MSP gives "PM".
        event.setParam(GELULE_SUBGROUP, selectedItinerarySubGroupTab.subgroupLabel(selectedItineraryGroupTab))
        // CRITICAL is reported as "rouge", ALERT as "orange", and any other impact as "aucune".
        event.setParam(PERTURBATION, selectedItinerary.impactPerturbation.perturbationLabel())
        // Tag ids are joined with the default ", " separator, so tags "a" and "b" give "a, b".
        // When tags is null, the parameter is left out.
        selectedItinerary.tags?.let { tags ->
            event.setParam(TRACKER_TAG, tags.joinToString { it.id })
        }
    })

    /**
     * The when is used as an expression over the enum, so it must cover every
     * AlternativeTransportMode. Adding a new mode will not compile until it is mapped here.
     */
    fun trackAltModeResultClick(mode: AlternativeTransportMode) = analyticsManager.trackEvent(
        ROUTE_CATEGORY,
        EVENT_RESULT,
        when (mode) {
            AlternativeTransportMode.VEHICLE_FOR_HIRE -> ALTERNATIVES_VTC
            AlternativeTransportMode.KICK_SCOOTER -> ALTERNATIVES_TROTTINETTE
            AlternativeTransportMode.BICYCLE -> ALTERNATIVES_VELO
        }
    )

    /**
     * The event is chosen from the string resource of the tapped button, not from its text.
     */
    fun trackDateOptionClick(@StringRes buttonLabel: Int) {
        // The go and arrive variants of a direction share a label, so both earlier buttons report
        // EARLIER_ACTION.
        val dateAction: String? = when (buttonLabel) {
            R.string.route_result_date_option_go_earlier, R.string.route_result_date_option_arrive_earlier -> EARLIER_ACTION
            R.string.route_result_date_option_go_later, R.string.route_result_date_option_arrive_later -> LATER_ACTION
            else -> null
        }
        // Any other resource id maps to null, and nothing is sent.
        if (dateAction != null) analyticsManager.trackEvent(eventCategory = ROUTE_CATEGORY, eventAction = CATEGORY_CLIC, eventLabel = dateAction)
    }

    /**
     * The bookmark type is turned into its label by the private extension at the bottom of this
     * file.
     */
    fun trackBookmarkTypeSelection(type: AddressBookmark.Type) =
        analyticsManager.trackEvent(eventCategory = SEARCH_CATEGORY, eventAction = ACTION_FAVOURITE, eventLabel = type.trackingLabel)

    /** retry search if throw no network. */
    fun trackErrorNetworkAccessClick() = analyticsManager.trackEvent(eventCategory = ROUTE_CATEGORY, eventAction = CATEGORY_CLIC, eventLabel = ACTION_RETRY_OFFLINE)

    /** Access to filter page from "no result error". */
    fun trackErrorFilterAccessClick() = analyticsManager.trackEvent(eventCategory = ROUTE_CATEGORY, eventAction = CATEGORY_CLIC, eventLabel = ACTION_ACCESS_FILTER)

    /** pull to refresh in result page. */
    fun trackRefreshTracking() = analyticsManager.trackEvent(ROUTE_CATEGORY, eventAction = CATEGORY_SCROLL, eventLabel = REFRESH)
    /**
     * These values are the literal strings sent to analytics, so renaming one changes the data
     * reported. TRACKER_TRANSPORT_MODE and TRANSPORT_MODE share a value but are used in different
     * events, as are EVENT_SELECT_TAB and GELULE.
     */
    companion object {

        // Screen
        private const val CATEGORY_RI = "recherche_itineraires"
        private const val SCREEN_SEARCH_FORM = "formulaire_recherche"
        private const val SCREEN_RESULTS = "resultats"

        // Category
        private const val RI_EVENT = "recherche_itineraire"
        private const val ROUTE_CATEGORY = "ri"
        private const val RESULTS_PAGE_CATEGORY = "page_de_resultats"
        private const val SEARCH_CATEGORY = "recherche"
        private const val ROADMAP_CATEGORY = "feuille_de_route"
        private const val FILTER_CATEGORY = "preferences_voyage"

        // Action
        private const val ACTION_ACCESS_FILTER = "acceder_aux_filtres"
        private const val ACTION_BUTTON_PREFERENCE = "bouton_preference"
        private const val ACTION_FAVOURITE = "favoris"
        private const val ACTION_INFO = "informations"
        private const val ACTION_INVERT = "inversion"
        private const val ACTION_LAUNCH = "lancement"
        private const val ACTION_NOW = "partir_maintenant"
        private const val ACTION_RETRY_OFFLINE = "reessayer_hors_connexion"
        private const val ACTION_VELIB = "souscrire_forfait_velib"

        private const val CATEGORY_CLIC = "clic"
        private const val CATEGORY_RESULTS = "affichageresultats"
        private const val CATEGORY_SCROLL = "scroll"
        private const val ALTERNATIVES_VTC = "alternatifs_vtc"
        private const val ALTERNATIVES_TROTTINETTE = "alternatifs_trottinette"
        private const val ALTERNATIVES_VELO = "alternatifs_velo"

        // Name
        private const val GEOLOCATION_ACTION = "bouton_map_recentrage"
        private const val EVENT_RESULT = "resultat"
        private const val EVENT_SELECT_TAB = "gelule"
        private const val EVENT_FUTUR_DEPARTURE = "prochains_departs"
        private const val EVENT_SWIPE = "swipe"
        private const val EVENT_BUY_TICKET = "acheter_titre"
        private const val EVENT_DETAILED_STATION = "zoom_stations"
        private const val EVENT_DETAIL_SEGMENT = "zoom_troncon"
        private const val VALUE_ERROR = "erreur"

        // Route search event parameter keys
        private const val TRACKER_STATUS = "statut"
        // These are the two possible values of the status parameter in RI_EVENT, chosen by
        // isSuccessResult.
        private const val TRACKER_OK_VALUE = "ok"
        private const val TRACKER_KO_VALUE = "ko"
        private const val TRACKER_FROM = "origine"
        private const val TRACKER_TO = "destination"
        private const val TRACKER_TIME = "heure_recherche"
        // This date pattern gives 24-hour hours and minutes, for example "09:30".
        private const val FORMAT_TIME_NO_SECONDS = "HH:mm"
        private const val TRACKER_IS_FUTURE_SEARCH = "depart_differe"
        private const val TRACKER_PREFERENCES = "preference_voyage"
        private const val TRACKER_TRANSPORT_MODE = "mode_transport"
        private const val TRACKER_IDRI = "id_ri"

        // Event details parameter keys
        private const val POSITION = "position"
        private const val PROFILE = "profil_smart_move"
        private const val TRANSPORT_MODE = "mode_transport"
        private const val GELULE = "gelule"
        private const val GELULE_SUBGROUP = "section"
        private const val PERTURBATION = "perturbation"
        private const val TRACKER_TAG = "tag"

        // These are event names for BatchEventWrapper, sent only from trackTransportTabClick.
        private const val ALTERNATIVE_MODE_CLICK_VTC = "ri_vtc"
        private const val ALTERNATIVE_MODE_CLICK_KICK_SCOOTER = "ri_trottinette"
        private const val ALTERNATIVE_MODE_CLICK_BICYCLE = "ri_velo"
        private const val FEEDBACK_ACTION = "feedback_ri"
        private const val EARLIER_ACTION = "plus_tot"
        private const val LATER_ACTION = "plus_tard"
        private const val REFRESH = "refresh"
    }
}

/**
 * The when covers all three bookmark types, so a new type will not compile until it has a label.
 */
private val AddressBookmark.Type.trackingLabel: String get() = when (this) {
    AddressBookmark.Type.HOME -> "maison"
    AddressBookmark.Type.WORK -> "travail"
    AddressBookmark.Type.OTHER -> "autre"
}
