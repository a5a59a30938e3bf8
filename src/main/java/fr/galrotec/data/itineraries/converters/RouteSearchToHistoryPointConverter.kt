/*
 * Converts a saved route search point into a HistoryPoint by grouping its flat fields into name,
 * coordinates, address and category objects; it is injected and used through the BaseConverter
 * contract.
 */
package fr.galrotec.data.itineraries.converters

import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.extension.blankToNull
import javax.inject.Inject

class RouteSearchToHistoryPointConverter @Inject constructor() :
    BaseConverter<RouteSearchPoint.Saved, HistoryPoint>() {

    override fun doConversion(source: RouteSearchPoint.Saved): HistoryPoint =
        HistoryPoint(
            id = source.id,
            originId = source.originId,
            type = source.historyPointType,
            name = HistoryPoint.Name(source.name ?: ""),
            coordinates = HistoryPoint.Coordinates(source.latitude, source.longitude),
            addressHistoryPoint = HistoryPoint.AddressHistoryPoint(
                address = source.address.blankToNull(),
                addressPostalCode = source.addressPostalCode,
                addressCityNormalized = source.addressCity.blankToNull(),
            ),
            categoryHistoryPoint = HistoryPoint.CategoryHistoryPoint(
                categoryId = source.categoryId,
                category = source.category,
                subCategoryId = source.subCategoryId,
                subCategory = source.subCategory,
            ),
            lines = source.lines,
        )
}
