/*
 * Maps around-me domain models to UI models. Each AroundMeFilters value becomes an
 * AroundMeFiltersUiModel that pairs the filter with map POI filters and a zoom level. Both are
 * picked by private exhaustive when-expressions, so a new enum value must be added to each of
 * them. Thematic icons become asset file URIs through ICON_ASSET_PATH, and menus map their
 * thematics and brands element by element, keeping their order.
 */
@file:JvmName("AroundMeHomeUiStateKt")

package fr.galrotec.feature.aroundme.ui.model

import fr.galrotec.domain.aroundme.model.Brand
import fr.galrotec.domain.aroundme.model.MenuAroundMe
import fr.galrotec.domain.aroundme.model.Thematic
import fr.galrotec.domain.booking.common.models.VehicleTypeDomain
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.feature.aroundme.model.AroundMeFilters
import fr.galrotec.library.core.model.IconContent
import fr.galrotec.library.map.sdk.api.ZoomLevel

const val ICON_ASSET_PATH = "file:///android_asset/icons/%s.svg"

private fun AroundMeFilters.toMapPoisConfig(): MapPoisConfig {
    val filters = when (this) {
        AroundMeFilters.RER -> setOf<MapPoisFilter>(
            MapPoisFilter.PublicTransports(MapPoisFilter.PublicTransports.Option.HasBusinessModeRer),
        )
        AroundMeFilters.TRANSILIEN -> setOf<MapPoisFilter>(
            MapPoisFilter.PublicTransports(MapPoisFilter.PublicTransports.Option.HasBusinessModeTransilien),
        )
        AroundMeFilters.METRO -> setOf<MapPoisFilter>(
            MapPoisFilter.PublicTransports(MapPoisFilter.PublicTransports.Option.HasBusinessModeMetro),
        )
        AroundMeFilters.TRAM -> setOf<MapPoisFilter>(
            MapPoisFilter.PublicTransports(MapPoisFilter.PublicTransports.Option.HasBusinessModeTramOrCable),
        )
        AroundMeFilters.BUS -> setOf<MapPoisFilter>(
            MapPoisFilter.PublicTransports(MapPoisFilter.PublicTransports.Option.HasBusinessModeBus),
        )
        AroundMeFilters.NOCTILIEN -> setOf<MapPoisFilter>(
            MapPoisFilter.PublicTransports(MapPoisFilter.PublicTransports.Option.HasBusinessModeNoctilien),
        )
        // Bicycles match two filters, bike stations and BICYCLE micromobility vehicles, so both
        // kinds of POI are requested.
        AroundMeFilters.BICYCLE -> setOf<MapPoisFilter>(
            MapPoisFilter.BikeStationFilter,
            MapPoisFilter.MicromobilityFilter(VehicleTypeDomain.BICYCLE),
        )
        AroundMeFilters.SCOOTER -> setOf<MapPoisFilter>(
            MapPoisFilter.MicromobilityFilter(VehicleTypeDomain.KICKSCOOTER),
        )
        // ALL yields an empty filter set instead of listing every filter.
        AroundMeFilters.ALL -> emptySet()
    }
    return MapPoisConfig.Filters(filters = filters)
}

/**
 * Values are on Google's zoom scale and converted by ZoomLevel.fromGoogleScale: bus and Noctilien
 * zoom closest at 18, bikes and scooters at 17, and rail, tram and ALL at 15.
 */
private fun AroundMeFilters.toZoomLevel(): ZoomLevel = when (this) {
    AroundMeFilters.RER -> 15f
    AroundMeFilters.TRANSILIEN -> 15f
    AroundMeFilters.METRO -> 15f
    AroundMeFilters.TRAM -> 15f
    AroundMeFilters.BUS -> 18f
    AroundMeFilters.NOCTILIEN -> 18f
    AroundMeFilters.BICYCLE -> 17f
    AroundMeFilters.SCOOTER -> 17f
    AroundMeFilters.ALL -> 15f
}.let { ZoomLevel.fromGoogleScale(it) }

fun MenuAroundMe.toUiModel(): MenuAroundMeUiModel = MenuAroundMeUiModel(
    thematics = thematics.map { it.toUiModel() },
    brands = brands.map { it.toUiModel() },
)

fun Thematic.toUiModel(): ThematicUiModel = ThematicUiModel(
    id = id,
    name = name,
    asset = IconContent.IconName(String.format(ICON_ASSET_PATH, asset)),
)

fun Brand.toUiModel(): BrandUiModel = BrandUiModel(
    id = id,
    name = name,
    logo = logo.light,
)

/**
 * The config and zoom are computed once, when the UI model is built.
 */
fun AroundMeFilters.toUiModel(): AroundMeFiltersUiModel = AroundMeFiltersUiModel(
    filter = this,
    mapPoisConfig = toMapPoisConfig(),
    zoomLevel = toZoomLevel(),
)
