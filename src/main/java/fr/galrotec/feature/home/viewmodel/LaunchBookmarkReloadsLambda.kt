/*
 * Launches one child coroutine per bookmark in the receiver scope, so reloads run concurrently. It
 * returns after launching, and an empty list launches nothing.
 */
package fr.galrotec.feature.home.viewmodel

import fr.galrotec.domain.bookmark.models.AddressBookmark

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.launchBookmarkReloads(
    bookmarks: List<AddressBookmark>,
    model: HomeViewModel,
) {
    bookmarks.forEach { bookmark ->
        launch { model.reloadOrReset(bookmark) }
    }
}
