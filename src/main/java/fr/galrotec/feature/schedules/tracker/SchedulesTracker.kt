/*
 * Turns schedules-screen user actions into analytics calls on the injected AnalyticsManager,
 * either as screen views or as events with fixed French labels. Each public method builds its
 * event name, action and detail from the private constants in the companion object. For some
 * methods the name or detail comes from an argument: a line-group name, a distance string, a
 * BookmarkFlow entry, a SchedulesTimeOptions subtype, or a SchedulesGroupExtra subtype mapped by
 * toTrackingName. The class keeps no state, so calls can come in any order.
 */
package fr.galrotec.feature.schedules.tracker

import fr.galrotec.domain.schedules.models.SchedulesGroupExtra
import fr.galrotec.feature.schedules.timeoption.ui.model.SchedulesTimeOptions
import fr.galrotec.library.analytics.AnalyticsManager
import javax.inject.Inject

class SchedulesTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager
) {

    /**
     * Each entry carries the string that trackAddBookmark sends as the action detail, so a new
     * entry needs its own label constant.
     */
    enum class BookmarkFlow(val trackingLabel: String) {
        FUNNEL(FUNNEL_ADD_LABEL),
        MENU(MENU_LABEL),
        STAR(STAR_LABEL)
    }

    fun trackSchedulesHomePage() {
        analyticsManager.trackScreenView("homepage", SCHEDULES_ROOT_CATEGORY)
    }

    fun trackStopAreaScreen() {
        analyticsManager.trackScreenView("horaires_fiche_station", SCHEDULES_ROOT_CATEGORY)
    }

    fun trackTransitScreen(groupOfLineName: String) {
        // The group name is added to the prefix as given, with no normalising, so "Metro" gives
        // the screen name "horaires_fiche_quai_Metro".
        analyticsManager.trackScreenView("$TRANSIT_SCREEN_PREFIX$groupOfLineName", SCHEDULES_ROOT_CATEGORY)
    }

    fun trackGeolocationButtonClick() {
        analyticsManager.trackEvent(
            eventName = SCHEDULES_ROOT_CATEGORY,
            action = "clic",
            actionDetail = "bouton_map_recentrage"
        )
    }

    fun trackSearchClick() {
        // Uses the overload that takes eventParameters instead of action and actionDetail, as do
        // trackMapInteraction, trackAllLinesClick and the two stop-screen methods below.
        analyticsManager.trackEvent(
            eventName = SCHEDULES_ROOT_CATEGORY,
            eventParameters = SEARCH_BAR_ACTION
        )
    }

    fun trackMapInteraction() {
        analyticsManager.trackEvent(
            eventName = SCHEDULES_ROOT_CATEGORY,
            eventParameters = MAP_INTERACTION_ACTION
        )
    }

    fun trackTransitClick(extra: SchedulesGroupExtra, distanceMeters: String) {
        // The event name depends on the transport type, so a Bus extra gives "horaires_bus" with
        // action "quai". The distance string is sent unchanged as the detail.
        analyticsManager.trackEvent(
            eventName = "$SCHEDULES_GROUP_PREFIX${extra.toTrackingName()}",
            action = QUAI_ACTION,
            actionDetail = distanceMeters
        )
    }

    fun trackTransitFavoriteClick(distanceMeters: String) {
        // Same prefix and action as trackTransitClick, but with the fixed "mes_stations" suffix,
        // which gives "horaires_mes_stations". This keeps favourite-station clicks apart from the
        // four transport groups.
        analyticsManager.trackEvent(
            eventName = "$SCHEDULES_GROUP_PREFIX$FAVORITE_STATIONS_CATEGORY",
            action = QUAI_ACTION,
            actionDetail = distanceMeters
        )
    }

    fun trackAllLinesClick(group: SchedulesGroupExtra) {
        analyticsManager.trackEvent(
            eventName = "$SCHEDULES_GROUP_PREFIX${group.toTrackingName()}",
            eventParameters = ALL_LINES_ACTION
        )
    }

    fun trackSchedulesOptionsClick() {
        // STOP_SCREEN_CATEGORY holds the same text as TRANSIT_SCREEN_PREFIX without its trailing
        // underscore.
        analyticsManager.trackEvent(
            eventName = STOP_SCREEN_CATEGORY,
            eventParameters = DATE_PICKER_ACTION
        )
    }

    fun trackSchedulesNextDayDeparturesClick() {
        analyticsManager.trackEvent(
            eventName = STOP_SCREEN_CATEGORY,
            eventParameters = NEXT_DAY_DEPARTURES_ACTION
        )
    }

    /**
     * The action detail comes from the flow entry, so trackAddBookmark(BookmarkFlow.STAR) sends
     * "etoile_fiche_quai".
     */
    fun trackAddBookmark(type: BookmarkFlow) {
        analyticsManager.trackEvent(
            eventName = CATEGORY_SCHEDULES,
            action = ADD_FAVORITE_ACTION,
            actionDetail = type.trackingLabel
        )
    }

    fun trackTimeOptionsSelection(currentTimeOptions: SchedulesTimeOptions) {
        // This when is used as an expression and has no else branch, so it compiles only while
        // these four branches cover every subtype. A new SchedulesTimeOptions subtype therefore
        // needs a label here.
        val label = when (currentTimeOptions) {
            is SchedulesTimeOptions.ImmediateDeparture -> "maintenant"
            is SchedulesTimeOptions.DeferredDeparture -> "depart_a"
            is SchedulesTimeOptions.FirstDeparture -> "premiers_departs"
            is SchedulesTimeOptions.LastDeparture -> "derniers_departs"
        }
        analyticsManager.trackEvent(
            eventName = SCHEDULES_ROOT_CATEGORY,
            action = "date_picker_depart_differe",
            actionDetail = label
        )
    }

    /**
     * Sent as a screen view, while the sign-up and login choices below are sent as events that
     * share this same string as their action.
     */
    fun trackAccountCreationIncentiveDialog() {
        analyticsManager.trackScreenView(
            screenName = "incitation_creation_compte",
            category = SCHEDULES_ROOT_CATEGORY
        )
    }

    fun trackAccountCreationIncentiveSignup() {
        analyticsManager.trackEvent(
            eventName = SCHEDULES_ROOT_CATEGORY,
            action = "incitation_creation_compte",
            actionDetail = "creer_mon_compte"
        )
    }

    fun trackAccountCreationIncentiveLogin() {
        analyticsManager.trackEvent(
            eventName = SCHEDULES_ROOT_CATEGORY,
            action = "incitation_creation_compte",
            actionDetail = "me_connecter"
        )
    }

    /**
     * Exhaustive for the same reason as the time-option mapping: a new SchedulesGroupExtra subtype
     * must get a label here, or this file stops compiling.
     */
    private fun SchedulesGroupExtra.toTrackingName(): String {
        return when (this) {
            is SchedulesGroupExtra.Train -> TRAIN_GROUP_LABEL
            is SchedulesGroupExtra.Subway -> METRO_GROUP_LABEL
            is SchedulesGroupExtra.Tramway -> TRAM_GROUP_LABEL
            is SchedulesGroupExtra.Bus -> BUS_GROUP_LABEL
        }
    }

    companion object {
        /**
         * Has the same value as SCHEDULES_ROOT_CATEGORY, so events sent under either constant
         * share the name "horaires".
         */
        private const val CATEGORY_SCHEDULES = "horaires"
        private const val TRANSIT_SCREEN_PREFIX = "horaires_fiche_quai_"
        private const val SCHEDULES_ROOT_CATEGORY = "horaires"
        private const val SCHEDULES_GROUP_PREFIX = "horaires_"
        private const val STOP_SCREEN_CATEGORY = "horaires_fiche_quai"
        private const val QUAI_ACTION = "quai"
        private const val ALL_LINES_ACTION = "toutes_les_lignes"
        private const val DATE_PICKER_ACTION = "date_picker"
        private const val NEXT_DAY_DEPARTURES_ACTION = "departs_jour_suivant"
        private const val ADD_FAVORITE_ACTION = "ajout_favori"
        private const val SEARCH_BAR_ACTION = "barre_recherche"
        private const val MAP_INTERACTION_ACTION = "interaction_map"
        private const val FAVORITE_STATIONS_CATEGORY = "mes_stations"
        private const val TRAIN_GROUP_LABEL = "train"
        private const val METRO_GROUP_LABEL = "metro"
        private const val TRAM_GROUP_LABEL = "tram"
        private const val BUS_GROUP_LABEL = "bus"
        private const val FUNNEL_ADD_LABEL = "funnel_ajout"
        private const val MENU_LABEL = "trois_points"
        private const val STAR_LABEL = "etoile_fiche_quai"
    }
}
