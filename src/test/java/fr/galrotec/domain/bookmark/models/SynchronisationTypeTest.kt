/*
 * Checks SynchronisationType's transitions under the sync and user-deletion events, and that from
 * rebuilds each state from its two flags.
 */
package fr.galrotec.domain.bookmark.models

import fr.galrotec.domain.bookmark.models.SynchronisationType.Event.SYNCHRONIZATION
import fr.galrotec.domain.bookmark.models.SynchronisationType.Event.USER_DELETION
import org.junit.Assert.assertEquals
import org.junit.Test

/** The bookmark life cycle that the bookmark sync rests on. */
class SynchronisationTypeTest {

    @Test
    fun createdBookmarkIsSynchronizedOrDeletedLocally() {
        assertEquals(SynchronisationType.SYNCHRONIZED, SynchronisationType.CREATED.nextState(SYNCHRONIZATION))
        // never sent to the server: its deletion has no remote bookmark to delete
        assertEquals(SynchronisationType.CREATED_AND_DELETED, SynchronisationType.CREATED.nextState(USER_DELETION))
    }

    @Test
    fun synchronizedBookmarkDeletionKeepsItsRemoteId() {
        val deleted = SynchronisationType.SYNCHRONIZED.nextState(USER_DELETION)

        assertEquals(SynchronisationType.DELETED, deleted)
        assertEquals(true, deleted.hasRemoteIdBFF)
        // A DELETED bookmark stays DELETED when a sync event arrives.
        assertEquals(deleted, deleted.nextState(SYNCHRONIZATION))
    }

    @Test
    fun fromFlagsGivesTheMatchingState() {
        // Since from gives back every value unchanged, no two states share the same pair of
        // hasRemoteIdBFF and isDeleted.
        SynchronisationType.values().forEach {
            assertEquals(it, SynchronisationType.from(it.hasRemoteIdBFF, it.isDeleted))
        }
    }
}
