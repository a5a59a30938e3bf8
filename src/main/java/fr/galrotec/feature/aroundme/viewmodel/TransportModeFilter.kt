/*
 * Defines transport-mode filters as enum constants that are themselves item predicates, so any one
 * can serve as the view model's filter. Every mode except STOP_AREA_EXIT first lets bookmarks and
 * search results through, then checks the item's type and lines; STOP_AREA_EXIT accepts exit items
 * only. Grouping helpers classify the modes, and toMapPoisFilter yields a map-POI filter only for
 * BICYCLE.
 */
package fr.galrotec.feature.aroundme.viewmodel

import fr.galrotec.domain.poi.models.IsPoiItem
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.domain.poi.models.isSearchResult
import fr.galrotec.feature.aroundme.model.BusStopItem
import fr.galrotec.feature.aroundme.model.MicromobilityPoiItem
import fr.galrotec.feature.aroundme.model.StopAreaExitItem
import fr.galrotec.feature.aroundme.model.StopAreaItem
import fr.galrotec.library.maas.data.common.model.VehicleType

enum class TransportModeFilter : (IsPoiItem) -> Boolean {
    RER {
        override fun invoke(item: IsPoiItem): Boolean = item.isBookmark || item.isSearchResult()
            || (item is StopAreaItem && item.hasRer())
    },
    TRANSILIEN {
        override fun invoke(item: IsPoiItem): Boolean = item.isBookmark || item.isSearchResult()
            || (item is StopAreaItem && item.hasTransilien())
    },
    METRO {
        override fun invoke(item: IsPoiItem): Boolean = item.isBookmark || item.isSearchResult()
            || (item is StopAreaItem && item.hasMetro())
    },
    TRAM {
        override fun invoke(item: IsPoiItem): Boolean = item.isBookmark || item.isSearchResult()
            || (item is StopAreaItem && item.hasTramway())
    },
    /**
     * A bus stop with hasNoctilien true but hasOnlyNoctilien false passes neither BUS nor
     * NOCTILIEN.
     */
    BUS {
        override fun invoke(item: IsPoiItem): Boolean = item.isBookmark || item.isSearchResult()
            || (item is BusStopItem && !item.hasNoctilien())
    },
    NOCTILIEN {
        override fun invoke(item: IsPoiItem): Boolean = item.isBookmark || item.isSearchResult()
            || (item is BusStopItem && item.hasOnlyNoctilien())
    },
    /**
     * Accepts bike stations as well as micromobility items whose vehicle type is BICYCLE.
     */
    BICYCLE {
        override fun invoke(item: IsPoiItem): Boolean =
            item.isBookmark || item.isSearchResult()
            || item is MapPoi.BikeStation
            || (item is MicromobilityPoiItem && item.vehicleType == VehicleType.BICYCLE)
    },
    KICK_SCOOTER {
        override fun invoke(item: IsPoiItem): Boolean =
            item.isBookmark || item.isSearchResult()
                || (item is MicromobilityPoiItem && item.vehicleType == VehicleType.KICKSCOOTER)
    },
    /**
     * Bookmarks and search results get no pass here; only exit items match.
     */
    STOP_AREA_EXIT {
        override fun invoke(item: IsPoiItem): Boolean = item is StopAreaExitItem
    };

    fun isBusStop() = this in arrayOf(BUS, NOCTILIEN)

    fun isSelfService() = this in arrayOf(BICYCLE, KICK_SCOOTER)

    fun isStopArea() = this in arrayOf(RER, TRANSILIEN, METRO, TRAM)

    /**
     * The when lists every constant with no else, so a new constant must be given a branch here.
     */
    fun toMapPoisFilter(): MapPoisFilter? = when (this) {
        BICYCLE -> MapPoisFilter.BikeStationFilter
        RER,
        TRANSILIEN,
        METRO,
        TRAM,
        BUS,
        NOCTILIEN,
        STOP_AREA_EXIT,
        KICK_SCOOTER,
        -> null
    }
}
