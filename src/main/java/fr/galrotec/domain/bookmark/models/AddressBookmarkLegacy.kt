/*
 * Mutable address bookmark record holding creation and modification timestamps, a name kept next
 * to its database-normalised form, synchronisation state, a deletion flag and a remote id. Both
 * dates default to the current time from TimeRepository, and lastModificationDate starts equal to
 * creationDate.
 */
package fr.galrotec.domain.bookmark.models

import fr.galrotec.library.core.extension.normalizeForDb
import fr.galrotec.library.core.repository.TimeRepository
import java.util.Calendar

@Deprecated("Use `AddressBookmark` or directly `HistoryPoint` instead")
data class AddressBookmarkLegacy(
    var id: Int = 0,
    var creationDate: Calendar = TimeRepository.now(),
    var lastModificationDate: Calendar = creationDate,
    var name: Name = Name(),
    var type: AddressBookmark.Type = AddressBookmark.Type.OTHER,
    var synchronization: Synchronization = Synchronization(),
    var isDeleted: Boolean = false,
    var remoteId: String = ""
) {

    /**
     * The default id of 0, or any negative value, counts as not yet assigned.
     */
    fun hasIdSet(): Boolean = id > 0

    fun initDates() {
        val now = TimeRepository.now()
        this.creationDate = now
        this.lastModificationDate = now
    }

    /**
     * Builds a new Name so that simple and normalized always come from the same input string.
     */
    fun setNameAndNormalized(name: String) {
        this.name = Name(
            simple = name,
            normalized = name.normalizeForDb()
        )
    }

    fun updateLastModificationDate() {
        this.lastModificationDate = TimeRepository.now()
    }

    data class Name(
        val simple: String = "",
        val normalized: String = simple.normalizeForDb()
    )

    data class Synchronization(
        var syncPending: Boolean = false,
        var syncId: String? = null,
        var syncUpdatedAt: Calendar? = null
    )
}
