/*
 * Turns bookmark extras into a HistoryPoint, choosing the history type from the extras subtype.
 * Every supported branch copies the id into originId and the latitude and longitude into
 * Coordinates. What else is copied depends on the kind: an address gets no name, a stop area gets
 * no street address, and only a place gets category ids and labels. Brand and rubric POIs carry
 * nothing to locate, so converting them throws instead of returning a point.
 */
package fr.galrotec.feature.bookmark.route.actions.viewmodel

import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.navigation.extras.AddBookmarkExtras
import javax.inject.Inject

/**
 * The history point a bookmark added from a suggestion's actions is saved against: its origin id,
 * type, name, coordinates and address come from the extras.
 */
class AddBookmarkExtrasToHistoryPointConverter @Inject constructor() :
    BaseConverter<AddBookmarkExtras, HistoryPoint>() {

    /**
     * The when expression has no else branch, so adding an extras subtype stops compilation until
     * the subtype gets a branch here. For example, StaticPoi becomes POI_STATIC with a name and a
     * full address but no category. BrandPoi and RubricPoi throw IllegalArgumentException with the
     * source in the message, so callers must filter them out before converting.
     */
    override fun doConversion(source: AddBookmarkExtras): HistoryPoint = when (source) {
        is AddBookmarkExtras.StopArea -> HistoryPoint(
            originId = source.id,
            type = HistoryPoint.Type.STOP_AREA,
            name = HistoryPoint.Name(source.name),
            coordinates = HistoryPoint.Coordinates(source.latitude, source.longitude),
            addressHistoryPoint = HistoryPoint.AddressHistoryPoint(
                addressPostalCode = source.addressPostalCode,
                addressCity = source.addressCity,
            ),
        )
        is AddBookmarkExtras.Address -> HistoryPoint(
            originId = source.id,
            type = HistoryPoint.Type.ADDRESS,
            coordinates = HistoryPoint.Coordinates(source.latitude, source.longitude),
            addressHistoryPoint = HistoryPoint.AddressHistoryPoint(
                address = source.address,
                addressPostalCode = source.addressPostalCode,
                addressCity = source.addressCity,
            ),
        )
        is AddBookmarkExtras.Place -> HistoryPoint(
            originId = source.id,
            type = HistoryPoint.Type.POI,
            name = HistoryPoint.Name(source.name),
            coordinates = HistoryPoint.Coordinates(source.latitude, source.longitude),
            addressHistoryPoint = HistoryPoint.AddressHistoryPoint(
                address = source.address,
                addressPostalCode = source.addressPostalCode,
                addressCity = source.addressCity,
            ),
            categoryHistoryPoint = HistoryPoint.CategoryHistoryPoint(
                categoryId = source.categoryId,
                category = source.categoryLabel,
                subCategoryId = source.subCategoryId,
                subCategory = source.subCategoryLabel,
            ),
        )
        is AddBookmarkExtras.StaticPoi -> HistoryPoint(
            originId = source.id,
            type = HistoryPoint.Type.POI_STATIC,
            name = HistoryPoint.Name(source.name),
            coordinates = HistoryPoint.Coordinates(source.latitude, source.longitude),
            addressHistoryPoint = HistoryPoint.AddressHistoryPoint(
                address = source.address,
                addressPostalCode = source.addressPostalCode,
                addressCity = source.addressCity,
            ),
        )
        is AddBookmarkExtras.BrandPoi, is AddBookmarkExtras.RubricPoi ->
            throw IllegalArgumentException("No location to bookmark for $source")
    }
}
