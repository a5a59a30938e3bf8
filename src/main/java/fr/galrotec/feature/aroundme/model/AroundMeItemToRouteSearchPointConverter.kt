/*
 * Turns a point-of-interest item into a saved route-search point by checking its runtime type and
 * copying the fields that type carries. Each recognised type has its own branch in a single when,
 * and each branch sets a fixed historyType, plus a fixed origin where the item has none of its
 * own. Types with no branch make doConversion return null to BaseConverter.
 */
package fr.galrotec.feature.aroundme.model

import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.poi.models.AutocompletionPoiItem
import fr.galrotec.domain.poi.models.IsPoiItem
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.feature.route.search.ui.RouteSearchPoint
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.extension.toApixId

import javax.inject.Inject

class AroundMeItemToRouteSearchPointConverter @Inject constructor() : BaseConverter<IsPoiItem, RouteSearchPoint.Saved>() {

    /**
     * Branches are tried in order and the first matching type wins, so an object that matched two
     * of these types would be converted by the earlier branch.
     */
    override fun doConversion(source: IsPoiItem): RouteSearchPoint.Saved? {
        when (source) {
            is AutocompletionPoiItem -> {
                // This is the only branch that copies full address, category and subcategory data;
                // category and subcategory fields stay null when the item has no category or
                // subcategory.
                return RouteSearchPoint.Saved(
                    name = source.name,
                    fullAddress = source.address,
                    address = source.addressPostalCode,
                    addressCity = source.addressCity,
                    externalId = source.id,
                    origin = source.origin,
                    latitude = source.latitude,
                    longitude = source.longitude,
                    categoryCode = source.category?.id,
                    categoryName = source.category?.label,
                    subCategoryCode = source.subCategory?.id,
                    subCategoryName = source.subCategory?.label,
                    historyType = source.type
                )
            }

            is BookmarkAddressItem -> {
                // The bookmark's pointName fills both name and bookmarkName, and isBookmark is set
                // to true; the item's address is not passed on, only its coordinates and bookmark
                // type.
                return RouteSearchPoint.Saved(
                    name = source.pointName,
                    isBookmark = true,
                    addressBookmarkType = source.addressBookmarkType,
                    bookmarkName = source.pointName,
                    externalId = source.bookmarkId,
                    origin = source.origin,
                    latitude = source.latitude,
                    longitude = source.longitude,
                    historyType = HistoryPoint.Type.NO_HISTORY
                )
            }

            is MicromobilityPoiItem -> {
                // Micromobility items get no address, no apixId and no specific history type, only
                // a name, an id and coordinates under the RATP origin.
                return RouteSearchPoint.Saved(
                    name = source.name,
                    externalId = source.id,
                    origin = HistoryPoint.Origin.RATP,
                    latitude = source.latitude,
                    longitude = source.longitude,
                    historyType = HistoryPoint.Type.NO_HISTORY
                )
            }

            is MapPoi.BikeStation -> {
                // When source.id.toApixId() returns null, apixId falls back to 0 instead of
                // leaving the point without a value; the stop-area and bus-stop branches below use
                // the same fallback.
                return RouteSearchPoint.Saved(
                    name = source.name,
                    externalId = source.id,
                    origin = HistoryPoint.Origin.RATP,
                    latitude = source.latitude,
                    longitude = source.longitude,
                    historyType = HistoryPoint.Type.BICYCLE_STATION,
                    apixId = source.id.toApixId() ?: 0
                )
            }

            is StopAreaItem -> {
                return RouteSearchPoint.Saved(
                    name = source.name,
                    address = source.postalCode,
                    addressCity = source.city,
                    externalId = source.id,
                    origin = HistoryPoint.Origin.RATP,
                    latitude = source.latitude,
                    longitude = source.longitude,
                    historyType = HistoryPoint.Type.STOP_AREA,
                    apixId = source.id.toApixId() ?: 0
                )
            }

            is BusStopItem -> {
                // Bus stops are named by their stopAreaName rather than a name of their own, while
                // their postal code and city fill the address fields.
                return RouteSearchPoint.Saved(
                    name = source.stopAreaName,
                    address = source.postalCode,
                    addressCity = source.city,
                    externalId = source.id,
                    origin = HistoryPoint.Origin.RATP,
                    latitude = source.latitude,
                    longitude = source.longitude,
                    historyType = HistoryPoint.Type.BUS_STOP,
                    apixId = source.id.toApixId() ?: 0
                )
            }

            else -> return null
        }
    }
}
