/*
 * Holds a bookmarked address as an IsPoiItem, so it can sit in the same lists and converters as
 * other points. The companion extension builds one from an AddressBookmark, and
 * concatenatedAddress gives a display string.
 */
package fr.galrotec.feature.aroundme.model

import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.poi.models.IsPoiItem

data class BookmarkAddressItem(
    val bookmarkId: String,
    val latitude: Double?,
    val longitude: Double?,
    val addressBookmarkType: AddressBookmark.Type,
    val origin: HistoryPoint.Origin,
    val pointName: String,
    val address: AddressBookmark.Address?
) : IsPoiItem {

    /**
     * The bookmark id is used as the item id, and every instance reports itself as a bookmark.
     */
    override val poiItemId: String = bookmarkId
    override val isBookmark: Boolean = true
    override val geoLatitude: Double?
        get() = latitude
    override val geoLongitude: Double?
        get() = longitude

    /**
     * Joins the address parts with spaces and trims the result. With streetNumber null,
     * streetAddress "Rue X", postalCode "75001" and city "Paris", it gives "Rue X 75001 Paris". A
     * null address falls back to pointName.
     */
    val concatenatedAddress: String
        get() = address?.run {
            "${streetNumber ?: ""} $streetAddress $postalCode $city".trim()
        } ?: pointName

    companion object {
        /**
         * The local id becomes the string bookmarkId, and the origin is always BFF whatever the
         * bookmark's own source.
         */
        fun AddressBookmark.toBookmarkAddressItem() = BookmarkAddressItem(
            bookmarkId = idLocal.toString(),
            latitude = coordinates.latitude,
            longitude = coordinates.longitude,
            addressBookmarkType = type,
            origin = HistoryPoint.Origin.BFF,
            pointName = name,
            address = address
        )
    }
}
