/*
 * Maps an AddressBookmark to a RouteSearchPoint.Saved for route search. It copies the id, name,
 * address parts, type, remote id and coordinates. Postal code and city become null when the
 * bookmark has no address.
 */
package fr.galrotec.app.android.homelegacy.bookmark.route.viewmodel

import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.library.core.converter.BaseConverter
import javax.inject.Inject

class BookmarkToRouteSearchPointConverter @Inject constructor() :
    BaseConverter<AddressBookmark, RouteSearchPoint.Saved>() {
    override fun doConversion(source: AddressBookmark): RouteSearchPoint.Saved {
        // The arguments are positional, so their order must follow RouteSearchPoint.Saved's
        // constructor. The literal true, HistoryPoint.Type.UNKNOWN and the trailing nulls are
        // fixed for every bookmark.
        return RouteSearchPoint.Saved(
            source.idLocal,
            source.name,
            source.concatenatedAddress,
            source.address?.postalCode,
            source.address?.city,
            true,
            source.type,
            source.idRemote,
            HistoryPoint.Type.UNKNOWN,
            source.coordinates.latitude,
            source.coordinates.longitude,
            null,
            null,
            null,
            null
        )
    }
}
