/*
 * Sends a batch of address bookmark operations and reads back the bookmark list; both calls
 * suspend and report failure through a Result.
 */
package fr.galrotec.domain.bookmark.repositories

import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.models.ManagingOperation

interface AddressBookmarkRemoteRepository {
    suspend fun manageAddressBookmarkList(list: List<ManagingOperation.AddressBookmarkManagingOperation>): Result<Unit>

    suspend fun getBookmarkPointList(): Result<List<AddressBookmark>>
}
