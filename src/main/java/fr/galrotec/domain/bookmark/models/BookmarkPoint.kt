/*
 * Converts a legacy bookmark and its history point into an AddressBookmark. Ids, name and kind
 * come from the legacy record, while coordinates and the address come from the history point. The
 * history point's single address string is split into a street number and a street name.
 */
package fr.galrotec.domain.bookmark.models

import java.util.regex.Pattern

@Deprecated("Use `AddressBookmark` or directly `HistoryPoint` instead")
data class BookmarkPoint(
    val addressBookmarkLegacy: AddressBookmarkLegacy,
    val historyPoint: HistoryPoint
) {
    companion object {
        fun String.extractStreetNumberAndStreetAddress(): Pair<String?, String> {
            val split = this.split(",")
            // With a comma, the text before it is the number and the next segment is the street:
            // "12, Rue Haute" gives ("12", "Rue Haute"), and any further segments are dropped.
            if (split.size > 1) {
                return split[0].trim() to split[1].trim()
            }

            // Without a comma, the first run of digits is the number and the text after it is the
            // street: "Rue 5 Haute" gives ("5", "Haute"). With no digits the result is (null,
            // whole string).
            val numPattern = Pattern.compile("\\d+")
            val matcher = numPattern.matcher(this)

            return if (matcher.find()) {
                val streetNumber = matcher.group()
                val streetAddress = this.substringAfter(streetNumber).trim()

                streetNumber to streetAddress
            } else {
                null to this
            }
        }

        fun BookmarkPoint.toAddressBookmark(): AddressBookmark =
            with(this) {
                AddressBookmark(
                    idLocal = addressBookmarkLegacy.id,
                    idRemote = addressBookmarkLegacy.remoteId,
                    name = addressBookmarkLegacy.name.simple,
                    type = addressBookmarkLegacy.type,
                    coordinates = AddressBookmark.Coordinates(
                        historyPoint.coordinates.latitude,
                        historyPoint.coordinates.longitude
                    ),
                    address = historyPoint.addressHistoryPoint.toBookmarkAddress(),
                    synchronisationType = SynchronisationType.from(
                        addressBookmarkLegacy.remoteId.isBlank().not(),
                        addressBookmarkLegacy.isDeleted
                    )
                )
            }

        fun HistoryPoint.AddressHistoryPoint.toBookmarkAddress(): AddressBookmark.Address =
            with(this) {
                // A null address leaves both street parts null, and a missing city becomes an
                // empty string.
                val (streetNumber, streetAddress) =
                    address?.extractStreetNumberAndStreetAddress() ?: (null to null)

                AddressBookmark.Address(
                    addressCity?.toString().orEmpty(),
                    addressPostalCode,
                    streetAddress = streetAddress,
                    streetNumber = streetNumber
                )
            }

    }
}
