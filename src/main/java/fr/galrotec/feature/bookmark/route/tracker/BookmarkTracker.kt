/*
 * Sends an analytics event for a newly created bookmark, using a label that the extension function
 * below derives from the bookmark's type.
 */
package fr.galrotec.feature.bookmark.route.tracker

import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.models.SynchronisationType
import fr.galrotec.library.analytics.AnalyticsManager
import javax.inject.Inject

class BookmarkTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
) {
    fun trackAddBookmark(addressBookmark: AddressBookmark) {
        // Only CREATED bookmarks are tracked; any other synchronisation type sends nothing.
        when (addressBookmark.synchronisationType) {
            SynchronisationType.CREATED -> {
                analyticsManager.trackEvent(
                    "mesfavoris",
                    "favoris",
                    addressBookmark.toBookmarkType(),
                )
            }
            else -> Unit
        }
    }
}

/**
 * Every type has one fixed label, so the when needs no else branch.
 */
fun AddressBookmark.toBookmarkType(): String =
    when (type) {
        AddressBookmark.Type.HOME -> "maison"
        AddressBookmark.Type.WORK -> "travail"
        AddressBookmark.Type.OTHER -> "autre"
    }
