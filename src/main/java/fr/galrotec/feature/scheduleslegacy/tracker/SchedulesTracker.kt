/*
 * Sends schedules-screen tracking to three sinks: screen views and events go to the analytics
 * manager, a section-visit user event goes to the Batch wrapper, and page displays go to the Piano
 * manager. Event categories are built by joining the shared "horaires_" prefix with a label mapped
 * from the transport group. Because of this, a group gives the same category in transit clicks and
 * all-lines clicks, and only the action tells the two apart. The tracker keeps no state, so its
 * methods can be called in any order.
 */
package fr.galrotec.feature.scheduleslegacy.tracker

import fr.galrotec.domain.schedules.models.SchedulesGroupExtra
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.generated.tags.PageDisplayTag
import fr.galrotec.library.analytics.generated.trackPageDisplay
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import javax.inject.Inject

/**
 * Legacy analytics tracker for the schedules screens, sending analytics, Batch
 * and Piano events.
 */
class SchedulesTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val batchEventWrapper: BatchEventWrapper,
) {
    fun trackSchedulesHomePage() {
        // The home page is the only method that reports to two sinks, a screen view plus a Batch
        // section event.
        analyticsManager.trackScreenView("homepage", SCHEDULES_CHAPTER)
        batchEventWrapper.trackUserEvent("app_visited_section", SCHEDULES_SECTION)
    }

    fun trackStopAreaScreen() {
        analyticsManager.trackScreenView("horaires_fiche_station", SCHEDULES_CHAPTER)
    }

    /**
     * Example: SUBWAY builds the category "horaires_metro", which is sent with the action "quai".
     */
    fun trackTransitClick(extra: SchedulesGroupExtra) {
        analyticsManager.trackEvent(
            buildString {
                append(SCHEDULES_CATEGORY_PREFIX)
                append(extra.toTrackingLabel())
            },
            PLATFORM,
        )
    }

    /**
     * The category is always "horaires_mes_stations"; the transit id passed as the third argument
     * is the only per-call value.
     */
    fun trackTransitFavoriteClick(transitId: String) {
        analyticsManager.trackEvent(
            "$SCHEDULES_CATEGORY_PREFIX$MY_STATIONS",
            PLATFORM,
            transitId,
        )
    }

    /**
     * Example: BUS builds "horaires_bus", the same category as a transit click, but with the
     * action "toutes_les_lignes".
     */
    fun trackAllLinesClick(group: SchedulesGroupExtra) {
        analyticsManager.trackEvent(
            buildString {
                append(SCHEDULES_CATEGORY_PREFIX)
                append(group.toTrackingLabel())
            },
            ALL_LINES,
        )
    }

    fun trackMapInteraction() {
        analyticsManager.trackEvent(SCHEDULES_CATEGORY, MAP_INTERACTION)
    }

    fun trackGeolocationButtonClick() {
        analyticsManager.trackEvent(
            SCHEDULES_CATEGORY,
            "clic",
            "bouton_map_recentrage",
        )
    }

    fun trackSearchClick() {
        analyticsManager.trackEvent(
            SCHEDULES_CATEGORY,
            SEARCH_BAR,
        )
    }

    /**
     * Piano page displays use generated tags rather than the string constants below.
     */
    fun trackSchedulesScreen() {
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppSchedulesPageLoadViewHomeHomePage)
    }

    fun trackStationPoiScreen() {
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppStationPageLoadViewStationStationSheet)
    }

    fun trackAddToFavoriteScreen() {
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppSchedulesPageLoadAddToFavoriteLine)
    }

    /**
     * This when has no else branch, so adding a group value fails to compile until it is given a
     * label; TRAMWAY_CABLE maps to the single label "tram".
     */
    private fun SchedulesGroupExtra.toTrackingLabel(): String {
        return when (this) {
            SchedulesGroupExtra.TRAIN -> TRAIN
            SchedulesGroupExtra.SUBWAY -> METRO
            SchedulesGroupExtra.TRAMWAY_CABLE -> TRAM
            SchedulesGroupExtra.BUS -> BUS
        }
    }

    /**
     * Three constants hold the same "horaires" value but feed different parameters: event
     * category, Batch section and screen chapter. Changing one leaves the other two untouched.
     */
    companion object {
        private const val SCHEDULES_CATEGORY = "horaires"
        private const val SCHEDULES_SECTION = "horaires"
        private const val SCHEDULES_CATEGORY_PREFIX = "horaires_"
        private const val PLATFORM = "quai"
        private const val ALL_LINES = "toutes_les_lignes"
        private const val SEARCH_BAR = "barre_recherche"
        private const val MAP_INTERACTION = "interaction_map"
        private const val MY_STATIONS = "mes_stations"
        private const val TRAIN = "train"
        private const val METRO = "metro"
        private const val TRAM = "tram"
        private const val BUS = "bus"
        private const val SCHEDULES_CHAPTER = "horaires"
    }
}
