package fr.galrotec.domain.aroundme.analytics

import fr.galrotec.domain.aroundme.model.ClickCtaType
import fr.galrotec.domain.aroundme.model.PoiStaticClickFrom
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MicromobilityZoneType
import fr.galrotec.library.core.model.BottomSheetState

/**
 * Interface defining all analytics tracking methods specific to the Around Me feature.
 */
@Suppress("TooManyFunctions")
interface AroundMeTracker {

    /**
     * Declared separately from trackAroundMeScreenView below, so implementations must provide
     * both.
     */
    fun trackAroundMeScreen()

    // Speciality Poi Pages

    fun trackAroundMeMapClickPoi(
        from: PoiStaticClickFrom,
        category: String? = null,
        label: String,
        state: BottomSheetState? = null
    )

    // Generic Poi Pages
    fun trackAroundMeCommercialPoiScreen(id: String)

    fun trackAroundMeVelibPoiScreen()

    fun trackAroundMeStationPoiScreen()

    fun trackAroundMeSelfServiceVehiclePoiScreen()

    fun trackAroundMeLoadPoiTransportScreen()

    fun trackAroundMeLoadSearchThematicPoiListScreen(id: String)

    fun trackAroundMeAddressPoiScreen()

    // Thematics

    fun trackAroundMeClickCtaPoiList(
        category: String? = null,
        label: String?,
        id: String,
        type: ClickCtaType? = null,
        state: BottomSheetState
    )

    /**
     * Here state is required, whereas trackAroundMeMapClickPoi and trackAroundMeClickUnlockVehicle
     * let it default to null.
     */
    fun trackAroundMePublisherClickDrawerThematics(
        id: String,
        label: String,
        state: BottomSheetState
    )

    /**
     * Unlike trackAroundMeClickCtaPoiList, type and label here are non-null and have no defaults.
     */
    fun trackAroundMeClickCtaPoiSheet(
        id: String,
        type: ClickCtaType,
        label: String,
        state: BottomSheetState
    )

    fun trackAroundMeImpressionDrawerExpansion(state: BottomSheetState)

    fun trackAroundMeClickUnlockVehicle(
        id: String,
        state: BottomSheetState? = null
    )

    /**
     * Tracks the display of the Poi details card created from a [MapPoi].
     *
     * @param poi the Poi from which the card is created and displayed
     */
    fun trackPoiDetailsCardScreenView(poi: MapPoi<*>)

    /**
     * Tracks user clicks on the main navigation search bar.
     */
    fun trackSearchFieldClickEvent()

    /**
     * Tracks a tap on the dedicated scanner button.
     */
    fun trackScanBtnClickEvent()

    fun trackGeolocationBtnClickEvent()

    /**
     * Tracks the screen view of the Around Me module.
     */
    fun trackAroundMeScreenView()

    /**
     * Tracks the display of the Poi details card created from an [AutocompletionSuggestion].
     *
     * @param suggestion The [AutocompletionSuggestion] the card is created from.
     */
    fun trackPoiDetailsCardScreenView(
        suggestion: AutocompletionSuggestion
    )

    /**
     * Tracks the user's click on a [MapPoi].
     *
     * @param poi The [MapPoi] the user interacted with.
     */
    fun trackPoiClickEvent(
        poi: MapPoi<*>
    )

    fun trackMicromobilityZoneNotificationScreenView(
        id: String,
        type: MicromobilityZoneType
    )

    /**
     * Paired with trackAroundMeSearchScreenView; implementations have to supply both.
     */
    fun trackAroundMeSearchScreen()

    fun trackAroundMeSearchScreenView()

    /**
     * Suspending, unlike most methods here, so it must be called from a coroutine or another
     * suspend function.
     */
    suspend fun trackPoiBusinessItineraryClickEvent(id: String)

    /**
     * Also suspending and needs a coroutine context.
     */
    suspend fun trackPoiBusinessPhoneCallClickEvent(id: String)

    fun trackPublicTransportPoiNextStopsClickEvent()

    fun trackRouteSearchTowardsPoiClickEvent(id: String)

    fun trackSelectedMicromobilityPoiScanBtnClickEvent(id: String)

    fun trackSelectedPoiCallToActionClickEvent()

    fun trackTransportFilterClickEvent(id: String)
}
