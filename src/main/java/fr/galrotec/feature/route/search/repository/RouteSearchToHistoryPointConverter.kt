/*
 * Builds a HistoryPoint from a saved route-search point, copying identifiers, type and lines
 * directly and grouping coordinates, address and category fields into nested HistoryPoint objects.
 */
package fr.galrotec.feature.route.search.repository

import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.feature.route.search.ui.RouteSearchPoint
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.extension.blankToNull
import javax.inject.Inject

class RouteSearchToHistoryPointConverter @Inject constructor() : BaseConverter<RouteSearchPoint.Saved, HistoryPoint>() {

    /**
     * A null name becomes an empty string through orEmpty, address and city pass through
     * blankToNull, and postalCode is copied unchanged.
     */
    override fun doConversion(source: RouteSearchPoint.Saved): HistoryPoint = HistoryPoint(
        id = source.id,
        origin = source.origin,
        originId = source.originId,
        name = HistoryPoint.Name(name = source.name.orEmpty()),
        type = source.type,
        coordinates = HistoryPoint.Coordinates(
            latitude = source.latitude,
            longitude = source.longitude
        ),
        address = HistoryPoint.AddressHistoryPoint(
            value = source.address.blankToNull(),
            city = source.addressCity.blankToNull(),
            postalCode = source.addressPostalCode
        ),
        category = HistoryPoint.CategoryHistoryPoint(
            category = source.category,
            categoryId = source.categoryId,
            subCategory = source.subCategory,
            subCategoryId = source.subCategoryId,
        ),
        lines = source.lines
    )

}
