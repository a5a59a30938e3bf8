package fr.galrotec.domain.bookmark.models

import org.junit.Assert.assertEquals
import org.junit.Test

/** A place of the history becomes the address of a bookmark. */
@Suppress("DEPRECATION")
class BookmarkPointTest {

    @Test
    fun historyAddressWithoutCityGivesAnEmptyCity() {
        val address = with(BookmarkPoint) {
            HistoryPoint.AddressHistoryPoint(address = "12 rue de Rivoli", addressPostalCode = "75001").toBookmarkAddress()
        }

        assertEquals(AddressBookmark.Address("", "75001", streetAddress = "rue de Rivoli", streetNumber = "12"), address)
    }
}
