/*
 * Turns an autocompletion suggestion into navigation data: map coordinates, the map POI to target,
 * map filters and a destination route. The public extension builds each field through its own
 * private resolver, and every resolver branches on the suggestion subtype. Bookmark and History
 * suggestions wrap another suggestion, so three of the resolvers recurse into the wrapped value.
 * Only the destination route resolver forwards the bookmark id.
 */
package fr.galrotec.feature.aroundme.model

import fr.galrotec.domain.poi.models.MapPoiIdentifier
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.feature.aroundme.navigation.AroundMeScreen
import fr.galrotec.feature.transit.MapFiltersKt
import fr.galrotec.feature.transit.zone.ui.model.TransitZoneParams
import fr.galrotec.feature.transit.zone.ui.model.TransitZoneType

/**
 * Any field may be null; destinationRoute is typed Any? because it holds either TransitZoneParams
 * or an AroundMeScreen destination, so a consumer has to check its runtime type.
 */
data class AutocompletionSuggestionNavExtras(
    val coordinates: LatLng?,
    val poiId: MapPoiIdentifier?,
    val filters: MapPoisConfig.Filters?,
    val destinationRoute: Any?,
)

/**
 * Reads only geoLatitude and geoLongitude, not the latitude and longitude that some subtypes pass
 * to AddressData, and does not unwrap Bookmark or History. If either geo value is missing, the
 * result is null rather than a half-filled point.
 */
private fun getCoordinates(suggestion: AutocompletionSuggestion): LatLng? {
    val lat = suggestion.geoLatitude?.toDouble() ?: return null
    val lng = suggestion.geoLongitude?.toDouble() ?: return null
    return LatLng(latitude = lat, longitude = lng)
}

/**
 * Stop areas and stop places map to TransitZoneParams of the matching zone type, and places,
 * addresses and event places map to an Address screen. A static POI maps to a Commercial screen,
 * brand and rubric POIs map to a results list searched by name, and location or bicycle and car
 * station suggestions map to null. Only the three Address branches read categoryId, as bookmarkId.
 * For an Address, fullAddress joins the non-null postal code and city with a space: 12345 and Lyon
 * give "12345 Lyon", and both null give an empty string.
 */
private fun getDestinationRoute(suggestion: AutocompletionSuggestion, categoryId: Int? = null): Any? =
    when (suggestion) {
        is AutocompletionSuggestion.StopArea -> TransitZoneParams(
            transitZoneId = suggestion.id,
            type = TransitZoneType.STOP_AREA,
            searchQuery = suggestion.name
        )
        is AutocompletionSuggestion.StopPlace -> TransitZoneParams(
            transitZoneId = suggestion.id,
            type = TransitZoneType.STOP_PLACE,
            searchQuery = suggestion.name
        )
        is AutocompletionSuggestion.Place -> AroundMeScreen.Address(
            data = AroundMeScreen.AddressData(
                poiId = suggestion.id,
                bookmarkId = categoryId,
                latitude = suggestion.latitude,
                longitude = suggestion.longitude,
                name = suggestion.name,
                fullAddress = suggestion.fullAddress,
                historyPointType = HistoryPoint.Type.POI,
                category = suggestion.category.label,
                categoryId = suggestion.category.id,
                subCategory = suggestion.subCategory.label,
                subCategoryId = suggestion.subCategory.id,
                address = suggestion.address,
                postalCode = suggestion.addressPostalCode,
                city = suggestion.addressCity
            )
        )
        is AutocompletionSuggestion.Address -> AroundMeScreen.Address(
            data = AroundMeScreen.AddressData(
                poiId = suggestion.id,
                bookmarkId = categoryId,
                latitude = suggestion.latitude,
                longitude = suggestion.longitude,
                name = suggestion.address,
                fullAddress = listOfNotNull(
                    suggestion.addressPostalCode,
                    suggestion.addressCity
                ).joinToString(separator = " "),
                historyPointType = HistoryPoint.Type.ADDRESS,
                address = suggestion.address,
                postalCode = suggestion.addressPostalCode,
                city = suggestion.addressCity
            )
        )
        is AutocompletionSuggestion.StaticPoi -> AroundMeScreen.Commercial(
            data = AroundMeScreen.PoiData(
                id = suggestion.id,
                searchQuery = suggestion.name
            )
        )
        is AutocompletionSuggestion.BrandPoi -> AroundMeScreen.ResultsPoiScreen(
            data = AroundMeScreen.ResultsPoiScreen.Data(
                searchQuery = suggestion.name,
                identifier = suggestion.id
            )
        )
        is AutocompletionSuggestion.RubricPoi -> AroundMeScreen.ResultsPoiScreen(
            data = AroundMeScreen.ResultsPoiScreen.Data(
                searchQuery = suggestion.name,
                identifier = suggestion.id
            )
        )
        is AutocompletionSuggestion.EventPlace -> AroundMeScreen.Address(
            data = AroundMeScreen.AddressData(
                poiId = suggestion.id,
                bookmarkId = categoryId,
                latitude = suggestion.latitude,
                longitude = suggestion.longitude,
                name = suggestion.name,
                fullAddress = suggestion.fullAddress,
                historyPointType = HistoryPoint.Type.ADDRESS,
                postalCode = suggestion.addressPostalCode,
                city = suggestion.addressCity
            )
        )
        is AutocompletionSuggestion.Bookmark -> suggestion.value?.let {
            // A bookmark forwards its own id as categoryId, so a bookmarked place gets bookmarkId
            // set to that id, and a bookmark with no value yields null. History forwards no id, so
            // its bookmarkId stays null.
            getDestinationRoute(it, suggestion.id)
        }
        is AutocompletionSuggestion.History -> getDestinationRoute(suggestion.suggestion)
        is AutocompletionSuggestion.CurrentLocation,
        AutocompletionSuggestion.MyLocation,
        is AutocompletionSuggestion.BicycleStation,
        is AutocompletionSuggestion.CarStation -> null
    }

/**
 * Only stop areas and stop places get filters: a single public-transport filter built from the
 * default transit set. The else branch sends every other subtype, including any added later, to
 * null without a compile error, unlike the exhaustive resolvers.
 */
private fun getFilters(suggestion: AutocompletionSuggestion): MapPoisConfig.Filters? =
    when (suggestion) {
        is AutocompletionSuggestion.StopArea,
        is AutocompletionSuggestion.StopPlace -> MapPoisConfig.Filters(
            filters = setOf(
                MapPoisFilter.PublicTransports(MapFiltersKt.getTRANSIT_DEFAULT_MAP_POIS_FILTERS())
            )
        )
        is AutocompletionSuggestion.Bookmark -> suggestion.value?.let(::getFilters)
        is AutocompletionSuggestion.History -> getFilters(suggestion.suggestion)
        else -> null
    }

/**
 * Places, addresses and event places are identified as MapPoi.Place, and static, brand and rubric
 * POIs as MapPoi.Business, each keyed by the suggestion id. Transit stops and location or station
 * suggestions get no POI id.
 */
private fun getPoiId(suggestion: AutocompletionSuggestion): MapPoiIdentifier? =
    when (suggestion) {
        is AutocompletionSuggestion.Place -> MapPoiIdentifier(poiType = MapPoi.Place::class, poiId = suggestion.id)
        is AutocompletionSuggestion.Address -> MapPoiIdentifier(poiType = MapPoi.Place::class, poiId = suggestion.id)
        is AutocompletionSuggestion.StaticPoi -> MapPoiIdentifier(poiType = MapPoi.Business::class, poiId = suggestion.id)
        is AutocompletionSuggestion.BrandPoi -> MapPoiIdentifier(poiType = MapPoi.Business::class, poiId = suggestion.id)
        is AutocompletionSuggestion.RubricPoi -> MapPoiIdentifier(poiType = MapPoi.Business::class, poiId = suggestion.id)
        is AutocompletionSuggestion.EventPlace -> MapPoiIdentifier(poiType = MapPoi.Place::class, poiId = suggestion.id)
        is AutocompletionSuggestion.Bookmark -> suggestion.value?.let(::getPoiId)
        is AutocompletionSuggestion.History -> getPoiId(suggestion.suggestion)
        is AutocompletionSuggestion.StopArea,
        is AutocompletionSuggestion.StopPlace,
        is AutocompletionSuggestion.CurrentLocation,
        AutocompletionSuggestion.MyLocation,
        is AutocompletionSuggestion.BicycleStation,
        is AutocompletionSuggestion.CarStation -> null
    }

/**
 * Each field is resolved independently, so a stop area yields filters and a transit route but a
 * null poiId. A Place yields a poiId and an Address route but null filters.
 */
fun AutocompletionSuggestion.toNavigationExtras(): AutocompletionSuggestionNavExtras = AutocompletionSuggestionNavExtras(
    coordinates = getCoordinates(this),
    poiId = getPoiId(this),
    filters = getFilters(this),
    destinationRoute = getDestinationRoute(this)
)
