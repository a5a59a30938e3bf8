/*
 * Turns form input into a bookmark ready to save, and returns null when conversion fails.
 */
package fr.galrotec.feature.bookmark.route.viewmodel

import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.feature.bookmark.route.model.BookmarkFormData
import javax.inject.Inject

class BookmarkFormDataToEntityConverter @Inject constructor(
    private val bookmarkRepository: BookmarkRepository
) {
    internal suspend fun convertOrNull(formData: BookmarkFormData): AddressBookmark? = try {
        // An id with no stored bookmark throws; the catch turns that, like any other exception,
        // into null.
        val existingBookmark = formData.bookmarkId?.let { bookmarkId ->
            bookmarkRepository.getAddressBookmark(bookmarkId)
                ?: throw UnsupportedOperationException("No existing bookmark for id $bookmarkId → aborting save operation")
        }

        (existingBookmark ?: AddressBookmark(
            name = "",
            type = AddressBookmark.Type.OTHER,
            coordinates = AddressBookmark.Coordinates()
        )).copy(
            name = formData.name.orEmpty(),
            type = formData.addressBookmarkType
        )
    } catch (exception: Exception) {
        null
    }
}
