/*
 * Turns screens and user actions of the around-me feature into analytics calls on the injected
 * AnalyticsManager, each with a fixed category and action plus a name. Methods that take a point
 * of interest or a filter pick the name through an ordered when, and send nothing when no branch
 * matches. Provider and vendor names go through toLowerCaseLocalized before being joined into
 * event or screen names. The class keeps no state beyond its constant strings, so its methods can
 * be called in any order.
 */
package fr.galrotec.feature.aroundme.tracker

import fr.galrotec.domain.poi.models.AutocompletionPoiItem
import fr.galrotec.domain.poi.models.IsPoiItem
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.feature.aroundme.manager.MarkerFilterSet
import fr.galrotec.feature.aroundme.model.BookmarkAddressItem
import fr.galrotec.feature.aroundme.model.IsBicycleTransportItem
import fr.galrotec.feature.aroundme.model.IsMicromobilityTransportItem
import fr.galrotec.feature.aroundme.model.IsPublicTransportItem
import fr.galrotec.feature.aroundme.model.StopAreaExitItem
import fr.galrotec.feature.aroundme.viewmodel.TransportModeFilter
import fr.galrotec.feature.aroundme.viewmodel.TransportModeFilter.BICYCLE
import fr.galrotec.feature.aroundme.viewmodel.TransportModeFilter.BUS
import fr.galrotec.feature.aroundme.viewmodel.TransportModeFilter.KICK_SCOOTER
import fr.galrotec.feature.aroundme.viewmodel.TransportModeFilter.METRO
import fr.galrotec.feature.aroundme.viewmodel.TransportModeFilter.NOCTILIEN
import fr.galrotec.feature.aroundme.viewmodel.TransportModeFilter.RER
import fr.galrotec.feature.aroundme.viewmodel.TransportModeFilter.TRAM
import fr.galrotec.feature.aroundme.viewmodel.TransportModeFilter.TRANSILIEN
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import fr.galrotec.library.design.model.MicromobilityZoneDetailUiModel

import javax.inject.Inject

class AroundMeTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
) {

    /**
     * Both category strings hold the same value. Screen views use aroundMeScreenCategory, except
     * trackPoiDetailsCardScreenView, which uses aroundMeCategory. Events use aroundMeCategory,
     * except the call-to-action event, which uses the literal "poi".
     */
    private val aroundMeCategory = "autourdemoi"
    private val aroundMeScreenCategory = "autourdemoi"
    private val clickAction = "clic"
    private val poiAction = "poi"

    /**
     * True when filter is the enum constant itself, compared directly against the function value,
     * or a MarkerFilterSet whose filters contain that constant. A plain lambda never matches.
     */
    private fun isFilterMatch(
        filter: (IsPoiItem) -> Boolean,
        filterEnum: TransportModeFilter
    ): Boolean =
        filter == filterEnum || (filter is MarkerFilterSet && filterEnum in filter.filters)

    fun trackAroundMeScreenView() {
        analyticsManager.trackScreenView(
            name = "autour_de_moi",
            category = aroundMeScreenCategory
        )
    }

    fun trackAroundMeSearchScreenView() {
        analyticsManager.trackScreenView(
            name = "recherche_autour_de_moi",
            category = aroundMeScreenCategory
        )
    }

    fun trackGeolocationBtnClickEvent() {
        analyticsManager.trackEvent(
            category = aroundMeCategory,
            action = clickAction,
            eventName = "bouton_map_recentrage"
        )
    }

    /**
     * The screen name is the provider name after toLowerCaseLocalized, joined to a zone suffix:
     * provider "foo" with PARKING gives "foo_autour_de_moi_encart_legende_stationnement". The when
     * has no else branch, so a new zone value needs a suffix here before the code compiles.
     */
    fun trackMicromobilityZoneNotificationScreenView(
        providerName: String,
        zone: MicromobilityZoneDetailUiModel
    ) {
        analyticsManager.trackScreenView(
            name = "${providerName.toLowerCaseLocalized()}_autour_de_moi_encart_legende_" +
                    when (zone) {
                        MicromobilityZoneDetailUiModel.SPEED_REDUCTION -> "vitesse_reduite"
                        MicromobilityZoneDetailUiModel.NO_PARKING -> "stationnement_interdit"
                        MicromobilityZoneDetailUiModel.PARKING -> "stationnement"
                        MicromobilityZoneDetailUiModel.NO_PARKING_AND_SPEED_REDUCTION -> "zones_reglementees"
                        MicromobilityZoneDetailUiModel.NO_BUSINESS -> "zones_interdites"
                    },
            category = aroundMeScreenCategory
        )
    }

    /**
     * The first matching branch wins, so an item that implements more than one of these types is
     * reported under the earliest of them. Types not listed send no event. The action is the
     * literal "poi", the same text as poiAction.
     */
    fun trackPoiClickEvent(item: IsPoiItem) {
        val name = "poi"
        val itemName = when (item) {
            is IsPublicTransportItem -> "station"
            is IsBicycleTransportItem -> item.providerName.toLowerCaseLocalized()
            is IsMicromobilityTransportItem -> item.providerName.toLowerCaseLocalized()
            is BookmarkAddressItem -> "favoris"
            is StopAreaExitItem -> "entree_sortie_station"
            else -> null
        }
        if (itemName != null) {
            analyticsManager.trackEvent(
                category = aroundMeCategory,
                action = name,
                eventName = itemName
            )
        }
    }

    /**
     * Only public-transport, bicycle and micromobility items produce a screen view. Bicycle and
     * micromobility share a suffix, so provider "foo" gives "foo_autour_de_moi_poi" for either
     * type.
     */
    fun trackPoiDetailsCardScreenView(selectedPoi: IsPoiItem) {
        val name = when (selectedPoi) {
            is IsPublicTransportItem -> "en_station"
            is IsBicycleTransportItem -> selectedPoi.providerName.toLowerCaseLocalized() + "_autour_de_moi_poi"
            is IsMicromobilityTransportItem -> selectedPoi.providerName.toLowerCaseLocalized() + "_autour_de_moi_poi"
            else -> null
        }
        if (name != null) {
            analyticsManager.trackScreenView(
                name = name,
                category = aroundMeCategory
            )
        }
    }

    fun trackPublicTransportPoiNextStopsClickEvent() {
        analyticsManager.trackEvent(
            category = aroundMeCategory,
            action = poiAction,
            eventName = "prochains_departs"
        )
    }

    /**
     * Autocompletion results and bookmarked addresses share one name. IsPublicTransportItem is
     * tested before MapPoi.BikeStation, so a value that is both is reported as a station.
     */
    fun trackRouteSearchTowardsPoiClickEvent(selectedPoi: IsPoiItem) {
        val name = when (selectedPoi) {
            is IsPublicTransportItem -> "ri_poi_station"
            is AutocompletionPoiItem, is BookmarkAddressItem -> "ri_poi_adresse"
            is MapPoi.BikeStation -> "ri_poi_velib"
            else -> null
        }
        if (name != null) {
            analyticsManager.trackEvent(
                category = aroundMeCategory,
                action = clickAction,
                eventName = name
            )
        }
    }

    fun trackScanBtnClickEvent() {
        analyticsManager.trackEvent(
            category = aroundMeCategory,
            action = clickAction,
            eventName = "scan"
        )
    }

    /**
     * Sent without an event name, unlike the other click events.
     */
    fun trackSearchFieldClickEvent() {
        analyticsManager.trackEvent(
            category = aroundMeCategory,
            action = "rechercher"
        )
    }

    fun trackSelectedMicromobilityPoiScanBtnClickEvent(vendorName: String) {
        analyticsManager.trackEvent(
            category = aroundMeCategory,
            action = clickAction,
            eventName = "${vendorName.toLowerCaseLocalized()}_scan"
        )
    }

    /**
     * Only MapPoi.BikeStation sends anything, and it does so under its own category and action
     * instead of the around-me ones.
     */
    fun trackSelectedPoiCallToActionClickEvent(selectedPoi: IsPoiItem) {
        val name = when (selectedPoi) {
            is MapPoi.BikeStation -> "velib"
            else -> null
        }
        if (name != null) {
            analyticsManager.trackEvent(
                category = "poi",
                action = "cta_partenaire",
                eventName = name
            )
        }
    }

    /**
     * A null filter is reported as "tous". Otherwise the branches run in the order shown: a
     * MarkerFilterSet holding both METRO and BUS is reported as "metro". A filter that matches
     * none of the listed modes sends nothing.
     */
    fun trackTransportFilterClickEvent(filter: ((IsPoiItem) -> Boolean)?) {
        val name = when {
            filter == null                     -> "tous"
            isFilterMatch(filter, RER)         -> "rer"
            isFilterMatch(filter, TRANSILIEN)  -> "transilien"
            isFilterMatch(filter, METRO)       -> "metro"
            isFilterMatch(filter, TRAM)        -> "tram"
            isFilterMatch(filter, BUS)         -> "bus"
            isFilterMatch(filter, NOCTILIEN)   -> "noctilien"
            isFilterMatch(filter, BICYCLE)     -> "velos"
            isFilterMatch(filter, KICK_SCOOTER) -> "trottinettes"
            else -> null
        }
        if (name != null) {
            analyticsManager.trackEvent(
                category = aroundMeCategory,
                action = "filtre",
                eventName = name
            )
        }
    }
}
