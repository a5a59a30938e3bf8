/*
 * Routes user actions on the around-me map and its bottom sheet to three analytics back ends. The
 * generic AnalyticsManager receives category/action/label events and screen views.
 * PianoAnalyticsManager receives generated page-display, publisher-click and publisher-impression
 * tags. ExemptedEventRepository receives suspend track events for business POIs. Each method makes
 * at most one call: it builds a fixed payload, sometimes deriving a label from the POI subtype or
 * a lowercased provider name, and private extensions convert domain enums into the generated
 * analytics enums.
 */
package fr.galrotec.data.aroundme.analytics

import fr.galrotec.domain.aroundme.analytics.AroundMeTracker
import fr.galrotec.domain.aroundme.model.ClickCtaType
import fr.galrotec.domain.aroundme.model.PoiStaticClickFrom
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MicromobilityZoneType
import fr.galrotec.domains.exempted.event.models.TrackEventMetadata
import fr.galrotec.domains.exempted.event.models.TrackEventRequest
import fr.galrotec.domains.exempted.event.repositories.ExemptedEventRepository
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.generated.models.DrawerDisplayState
import fr.galrotec.library.analytics.generated.models.PublisherClickClickCtaType
import fr.galrotec.library.analytics.generated.models.PublisherClickClickZone
import fr.galrotec.library.analytics.generated.tags.PageDisplayTag
import fr.galrotec.library.analytics.generated.tags.PublisherClickTag
import fr.galrotec.library.analytics.generated.tags.PublisherImpressionTag
import fr.galrotec.library.analytics.generated.trackPageDisplay
import fr.galrotec.library.analytics.generated.trackPublisherClick
import fr.galrotec.library.analytics.generated.trackPublisherImpression
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import fr.galrotec.library.core.model.BottomSheetState

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance; the class holds only its injected dependencies and no mutable state, so
 * results never depend on the order of earlier calls.
 */
@Singleton
class AroundMeTrackerImpl @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val exemptedEventRepository: ExemptedEventRepository
) : AroundMeTracker {

    override fun trackSearchFieldClickEvent() {
        analyticsManager.trackEvent(eventCategory = "autourdemoi", eventAction = "rechercher")
    }

    /**
     * The label is the constant "velib" whatever POI was selected; no argument reaches this event.
     */
    override fun trackSelectedPoiCallToActionClickEvent() {
        analyticsManager.trackEvent(eventCategory = "poi", eventAction = "cta_partenaire", eventLabel = "velib")
    }

    /**
     * The caller's label is sent as given, without the lowercasing applied to provider-derived
     * labels elsewhere in this class.
     */
    override fun trackTransportFilterClickEvent(filterLabel: String) {
        analyticsManager.trackEvent(
            eventCategory = "autourdemoi",
            eventAction = "filtre",
            eventLabel = filterLabel
        )
    }

    /**
     * The label depends on the POI subtype. For example, a DockingStation with providerId "Velib"
     * gives "velib". A Place that is not a bookmark gives null, and so does any subtype not
     * listed.
     */
    override fun trackPoiClickEvent(item: MapPoi<*>) {
        val label = when (item) {
            is MapPoi.PublicTransport -> "station"
            is MapPoi.DockingStation -> item.providerId.toLowerCaseLocalized()
            is MapPoi.Micromobility -> item.provider.name.toLowerCaseLocalized()
            is MapPoi.Place -> if (item.isBookmark) "favoris" else null
            is MapPoi.StopAreaAccess -> "entree_sortie_station"
            else -> null
        }
        // When no label was derived, nothing is sent, rather than an event with an empty label.
        if (label != null) analyticsManager.trackEvent(
            eventCategory = "autourdemoi",
            eventAction = "poi",
            eventLabel = label
        )
    }

    override fun trackPublicTransportPoiNextStopsClickEvent() {
        analyticsManager.trackEvent(
            eventCategory = "autourdemoi",
            eventAction = "poi",
            eventLabel = "prochains_departs"
        )
    }

    override fun trackGeolocationBtnClickEvent() {
        analyticsManager.trackEvent(
            eventCategory = "autourdemoi",
            eventAction = "clic",
            eventLabel = "bouton_map_recentrage"
        )
    }

    override fun trackScanBtnClickEvent() {
        analyticsManager.trackEvent(eventCategory = "autourdemoi", eventAction = "clic", eventLabel = "scan")
    }

    /**
     * The vendor name is lowercased and suffixed, so "Dott" becomes the label "dott_scan".
     */
    override fun trackSelectedMicromobilityPoiScanBtnClickEvent(vendorName: String) {
        analyticsManager.trackEvent(
            eventCategory = "autourdemoi",
            eventAction = "clic",
            eventLabel = "${vendorName.toLowerCaseLocalized()}_scan"
        )
    }

    /**
     * This is the only generic event here that also passes a tagId; the label comes from the
     * caller unchanged.
     */
    override fun trackRouteSearchTowardsPoiClickEvent(eventLabel: String) {
        analyticsManager.trackEvent(
            eventCategory = "autourdemoi",
            eventAction = "clic",
            eventLabel = eventLabel,
            tagId = "SI_EVENT_AROUND_ME_POI_TYPE"
        )
    }

    override fun trackMicromobilityZoneNotificationScreenView(
        providerName: String,
        zone: MicromobilityZoneType
    ) {
        // The screen name is the lowercased provider, a fixed middle part and a suffix per zone.
        // For example, provider "Tier" with NO_PARKING gives
        // "tier_autour_de_moi_encart_legende_stationnement_interdit".
        val screenName = "${providerName.toLowerCaseLocalized()}_autour_de_moi_encart_legende_" +
                when (zone) {
                    MicromobilityZoneType.SPEED_REDUCTION -> "vitesse_reduite"
                    MicromobilityZoneType.NO_PARKING -> "stationnement_interdit"
                    MicromobilityZoneType.PARKING -> "stationnement"
                    MicromobilityZoneType.NO_PARKING_AND_SPEED_REDUCTION -> "zones_reglementees"
                    MicromobilityZoneType.NO_BUSINESS -> "zones_interdites"
                }
        analyticsManager.trackScreenView(
            screenName = screenName,
            contentGroup = "autourdemoi"
        )
    }

    /**
     * This goes through the exempted event repository instead of the analytics managers. It
     * suspends until sendTrackEvent returns, and any exception it throws reaches the caller
     * uncaught. The request carries one metadata pair keyed "poiId".
     */
    override suspend fun trackPoiBusinessItineraryClickEvent(poiId: String) {
        exemptedEventRepository.sendTrackEvent(
            TrackEventRequest(
                tag = "SPD_GEOENTITY_GOTO",
                metadata = listOf(
                    TrackEventMetadata("poiId", poiId)
                )
            )
        )
    }

    /**
     * This has the same shape as the itinerary event and differs only in its tag.
     */
    override suspend fun trackPoiBusinessPhoneCallClickEvent(poiId: String) {
        exemptedEventRepository.sendTrackEvent(
            TrackEventRequest(
                tag = "SPD_GEOENTITY_PHONE",
                metadata = listOf(
                    TrackEventMetadata("poiId", poiId)
                )
            )
        )
    }

    /**
     * For autocompletion suggestions, only StopArea and StopPlace produce a screen view. They use
     * "en_station", the same name the MapPoi overload gives a PublicTransport POI, so both entry
     * points report one screen. Any other suggestion sends nothing.
     */
    override fun trackPoiDetailsCardScreenView(selectedItem: AutocompletionSuggestion) {
        val screenName = when (selectedItem) {
            is AutocompletionSuggestion.StopArea, is AutocompletionSuggestion.StopPlace -> "en_station"
            else -> null
        }

        if (screenName != null) analyticsManager.trackScreenView(
            screenName = screenName,
            contentGroup = "autourdemoi"
        )
    }

    /**
     * Docking and micromobility POIs get a per-provider name. For example, provider "Lime" gives
     * "lime_autour_de_moi_poi". Other subtypes send nothing.
     */
    override fun trackPoiDetailsCardScreenView(selectedPoi: MapPoi<*>) {
        val screenName = when (selectedPoi) {
            is MapPoi.PublicTransport -> "en_station"
            is MapPoi.DockingStation -> "${selectedPoi.providerId.toLowerCaseLocalized()}_autour_de_moi_poi"
            is MapPoi.Micromobility -> "${selectedPoi.provider.name.toLowerCaseLocalized()}_autour_de_moi_poi"
            else -> null
        }

        if (screenName != null) analyticsManager.trackScreenView(
            screenName = screenName,
            contentGroup = "autourdemoi"
        )
    }

    /**
     * The parameterless Piano page displays each send one fixed generated tag and take no input.
     */
    override fun trackAroundMeScreen() {
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppAroundMePageLoadViewHomeHomePage)
    }

    override fun trackAroundMeLoadPoiTransportScreen() {
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppAroundMePageLoadViewPoiPoiTransport)
    }

    override fun trackAroundMeAddressPoiScreen() {
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppSheetPageLoadViewAddressAddressSheet)
    }

    /**
     * The filter string is passed into the generated tag unchanged.
     */
    override fun trackAroundMeLoadSearchThematicPoiListScreen(poiFilter: String) {
        pianoAnalyticsManager.trackPageDisplay(
            PageDisplayTag.BjrAppAroundMePageLoadSearchPoiPoiList(
                poiFilter = poiFilter
            )
        )
    }

    override fun trackAroundMeSearchScreen() {
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppSearchPageLoadSearchResearchPlace)
    }

    override fun trackAroundMeStationPoiScreen() {
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppStationPageLoadViewStationStationSheet)
    }

    override fun trackAroundMeVelibPoiScreen() {
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppAroundMePageLoadViewVelibVelibSheet)
    }

    override fun trackAroundMeSelfServiceVehiclePoiScreen() {
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppAroundMePageLoadViewSelfServiceVehicleSelfServiceVehicleSheet)
    }

    /**
     * The POI id is the only variable part of this page display.
     */
    override fun trackAroundMeCommercialPoiScreen(poiId: String) {
        pianoAnalyticsManager.trackPageDisplay(
            PageDisplayTag.BjrAppAroundMePageLoadViewPoiPoiSheet(
                poiId = poiId
            )
        )
    }

    /**
     * This generic screen view is separate from the Piano page display sent by
     * trackAroundMeScreen; calling one does not send the other.
     */
    override fun trackAroundMeScreenView() {
        analyticsManager.trackScreenView(
            screenName = "autour_de_moi",
            contentGroup = "autourdemoi"
        )
    }

    override fun trackAroundMeSearchScreenView() {
        analyticsManager.trackScreenView(
            screenName = "recherche_autour_de_moi",
            contentGroup = "autourdemoi"
        )
    }

    override fun trackAroundMeClickCtaPoiList(
        poiName: String?,
        clickText: String?,
        poiId: String,
        type: ClickCtaType?,
        bottomSheetState: BottomSheetState
    ) {
        // When type is null, clickCtaType is null. The bottom-sheet state is required here and is
        // always converted.
        pianoAnalyticsManager.trackPublisherClick(
            tag = PublisherClickTag.BjrAppAroundMePublisherGoToCtaPoiList(
                drawerDisplayState = bottomSheetState.toDrawerDisplayState(),
                clickCtaType = type?.toPublisherClickCtaType(),
                clickText = clickText,
                poiId = poiId
            )
        )
    }

    override fun trackAroundMePublisherClickDrawerThematics(
        clickText: String,
        poiFilter: String,
        bottomSheetState: BottomSheetState
    ) {
        pianoAnalyticsManager.trackPublisherClick(
            tag = PublisherClickTag.BjrAppAroundMePublisherGoToDrawerThematics(
                drawerDisplayState = bottomSheetState.toDrawerDisplayState(),
                clickText = clickText,
                poiFilter = poiFilter
            )
        )
    }

    override fun trackAroundMeMapClickPoi(
        clickZone: PoiStaticClickFrom,
        poiName: String?,
        poiId: String,
        state: BottomSheetState?
    ) {
        // The click zone is always mapped. When state is null, drawerDisplayState is null rather
        // than a default value.
        pianoAnalyticsManager
            .trackPublisherClick(
                tag = PublisherClickTag.BjrAppAroundMePublisherGoToDrawerPoi(
                    clickZone = clickZone.toPublisherClickZone(),
                    drawerDisplayState = state?.toDrawerDisplayState(),
                    poiId = poiId
                )
            )
    }

    override fun trackAroundMeClickCtaPoiSheet(
        clickText: String,
        clickCtaType: ClickCtaType,
        poiId: String,
        bottomSheetState: BottomSheetState
    ) {
        // Unlike the list variant, both the CTA type and the sheet state are non-null, so the tag
        // always carries them.
        pianoAnalyticsManager.trackPublisherClick(
            tag = PublisherClickTag.BjrAppAroundMePublisherGoToCtaPoiSheet(
                clickText = clickText,
                clickCtaType = clickCtaType.toPublisherClickCtaType(),
                poiId = poiId,
                drawerDisplayState = bottomSheetState.toDrawerDisplayState()
            )
        )
    }

    override fun trackAroundMeClickUnlockVehicle(clickText: String, state: BottomSheetState?) {
        // When state is null, drawerDisplayState is null; the click text is forwarded unchanged.
        pianoAnalyticsManager.trackPublisherClick(
            tag = PublisherClickTag.BjrAppAroundMePublisherGoToUnlockVehicle(
                clickText = clickText,
                drawerDisplayState = state?.toDrawerDisplayState()
            )
        )
    }

    /**
     * This sends an impression rather than a click, with only the drawer state as payload.
     */
    override fun trackAroundMeImpressionDrawerExpansion(bottomSheetState: BottomSheetState) {
        pianoAnalyticsManager.trackPublisherImpression(
            tag = PublisherImpressionTag.BjrAppAroundMePublisherPrintDrawerExpansion(
                drawerDisplayState = bottomSheetState.toDrawerDisplayState()
            )
        )
    }

    /**
     * Maps LIST and MAP one to one. With no else branch, a new PoiStaticClickFrom value breaks
     * compilation until it is mapped.
     */
    private fun PoiStaticClickFrom.toPublisherClickZone(): PublisherClickClickZone {
        return when (this) {
            PoiStaticClickFrom.LIST -> PublisherClickClickZone.LIST
            PoiStaticClickFrom.MAP -> PublisherClickClickZone.MAP
        }
    }

    /**
     * Each CTA type maps to the generated value of the same name. The when has no else branch, so
     * a new ClickCtaType needs a counterpart here.
     */
    private fun ClickCtaType.toPublisherClickCtaType(): PublisherClickClickCtaType {
        return when (this) {
            ClickCtaType.CALL -> PublisherClickClickCtaType.CALL
            ClickCtaType.ITINERARY -> PublisherClickClickCtaType.ITINERARY
            ClickCtaType.MORE_INFOS -> PublisherClickClickCtaType.MORE_INFOS
            ClickCtaType.PROVIDER_UPDATE -> PublisherClickClickCtaType.PROVIDER_UPDATE
            ClickCtaType.REVIEWS -> PublisherClickClickCtaType.REVIEWS
            ClickCtaType.WEB_SITE_HEADER -> PublisherClickClickCtaType.WEB_SITE_HEADER
            ClickCtaType.WEB_SITE_OFFER -> PublisherClickClickCtaType.WEB_SITE_OFFER
        }
    }

    /**
     * The names differ between the two enums: COLLAPSED becomes COLLAPSE and EXPANDED becomes
     * EXPAND, while NORMAL keeps its name.
     */
    private fun BottomSheetState.toDrawerDisplayState(): DrawerDisplayState {
        return when (this) {
            BottomSheetState.COLLAPSED -> DrawerDisplayState.COLLAPSE
            BottomSheetState.EXPANDED -> DrawerDisplayState.EXPAND
            BottomSheetState.NORMAL -> DrawerDisplayState.NORMAL
        }
    }

}
