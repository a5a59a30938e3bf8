/*
 * Sends transit screen and bookmark analytics to three sinks: generic event and screen-view
 * tracking, page-display tags, and a user-event wrapper. Bookmark and schedule events first decode
 * the transit id to get a stop place id. They then send line, mode, station and direction as
 * attributes. The other methods send fixed category, action or tag values, and no state is kept
 * between calls.
 */
package fr.galrotec.data.transit.analytics

import fr.galrotec.domain.transit.analytics.BookmarkFlow
import fr.galrotec.domain.transit.analytics.TransitTracker
import fr.galrotec.domain.transit.decoder.TransitIdDecoder
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.generated.tags.PageDisplayTag
import fr.galrotec.library.analytics.generated.trackPageDisplay
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class TransitTrackerImpl @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val batchEventWrapper: BatchEventWrapper,
    private val transitIdDecoder: TransitIdDecoder,
) : TransitTracker {

    // The bus mode is tracked as "bus" instead of its normalized name
    private fun BusinessMode.toAnalyticsModeName() = when (this) {
        BusinessMode.BUS -> "bus"
        else -> normalizedName
    }

    override fun trackAddBookmark(
        type: BookmarkFlow,
        lineId: String,
        mode: BusinessMode,
        transitId: String,
        direction: String
    ) {
        // The category and action are fixed; only the event label varies, taken from the flow's
        // trackingLabel.
        analyticsManager.trackEvent("horaires", "ajout_favori", type.trackingLabel)

        // decode returns null when the id is not Base64-encoded TransitId JSON; station is then
        // sent as null and the event still goes out.
        val decodedTransitId = transitIdDecoder.decode(transitId)
        batchEventWrapper.trackUserEvent(
            "saved_favorite",
            mapOf(
                "line" to lineId,
                "mode" to mode.toAnalyticsModeName(),
                "station" to decodedTransitId?.stopPlaceId,
                "direction" to direction,
            )
        )
    }

    override fun trackStationAreaPoiScreen() {
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppSheetPageLoadViewAreaAreaSheet)
    }

    override fun trackStationDetailsScreen() {
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppStationPageLoadViewStationStationDetails)
    }

    override fun trackTimeOptionsSelection(currentTimeOptions: String) {
        // The caller's current time option text becomes the event label.
        analyticsManager.trackEvent(
            "horaires",
            "date_picker_depart_differe",
            currentTimeOptions,
        )
    }

    override fun trackTransitNextDayDeparturesClick() {
        // Only category and action are sent, with no label.
        analyticsManager.trackEvent(
            "horaires_fiche_quai", "departs_jour_suivant"
        )
    }

    override fun trackTransitScreen(lineId: String, mode: BusinessMode, transitId: String, direction: String) {
        // The screen name uses the lowercased enum constant name, not toAnalyticsModeName, so BUS
        // yields "horaires_fiche_quai_bus" and other modes follow their constant name rather than
        // normalizedName.
        analyticsManager.trackScreenView(
            "horaires_fiche_quai_" + mode.name.toLowerCaseLocalized(),
            "horaires",
        )
        val decodedTransitId = transitIdDecoder.decode(transitId)
        // Same attribute keys as saved_favorite, so both user events can be segmented alike.
        batchEventWrapper.trackUserEvent(
            "checked_schedule",
            mapOf(
                "line" to lineId,
                "mode" to mode.toAnalyticsModeName(),
                "station" to decodedTransitId?.stopPlaceId,
                "direction" to direction,
            )
        )
    }

    override fun trackTransitTimeOptionsClick() {
        analyticsManager.trackEvent(
            "horaires_fiche_quai", "date_picker"
        )
    }

    /**
     * Station-level screen view with a fixed name: no mode suffix and no user event, unlike
     * trackTransitScreen.
     */
    override fun trackTransitZoneScreen() {
        analyticsManager.trackScreenView(
            "horaires_fiche_station",
            "horaires",
        )
    }

}
