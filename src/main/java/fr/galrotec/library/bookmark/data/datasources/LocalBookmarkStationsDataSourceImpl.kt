/*
 * Stores station bookmarks in a local table through TransitBookmarkDao and reconciles that table
 * with a remote bookmark list. Plain operations map straight onto DAO calls, and a row whose sync
 * status is DELETED counts as not saved. updateSyncTransitBookmarks works in order: it first marks
 * created rows that a remote bookmark matches by transitId as SYNCED, then inserts remote
 * bookmarks unknown locally, then physically deletes rows from findSyncedTransitBookmarks that the
 * remote list lacks, and finally returns the rows still flagged DELETED.
 */
package fr.galrotec.library.bookmark.data.datasources

import fr.galrotec.domain.bookmark.stations.datasources.LocalBookmarkStationsDataSource
import fr.galrotec.domain.bookmark.stations.models.SyncTransitBookmark
import fr.galrotec.library.database.user.dao.TransitBookmarkDao
import fr.galrotec.library.database.user.entity.TransitBookmarkEntity
import fr.galrotec.library.database.user.model.SyncStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class LocalBookmarkStationsDataSourceImpl @Inject constructor(
    private val dao: TransitBookmarkDao
) : LocalBookmarkStationsDataSource {

    override fun addBookmarkStation(transitId: String) {
        // A new bookmark is saved with UPDATED status, so it waits for the next synchronization.
        dao.save(
            TransitBookmarkEntity(
                transitId,
                SyncStatus.UPDATED
            )
        )
    }

    override fun removeBookmarkStation(transitId: String) {
        dao.removeTransitBookmark(transitId)
    }

    override fun isBookmarkStationSaved(transitId: String): Boolean {
        return dao.findTransitBookmark(transitId)?.let {
            // A row flagged DELETED is kept for synchronization but reported as not saved, and a
            // missing row gives false.
            it.syncStatus != SyncStatus.DELETED
        } ?: false
    }

    override fun getBookmarkStationCount(): Int {
        return dao.count()
    }

    override fun getTransitBookmarks(): List<String> {
        return dao.getAll().map { it.transitId }
    }

    override fun getTransitBookmarksFlow(): Flow<List<String>> {
        return dao.stream().map { it.map { it.transitId } }
    }

    override fun clearAllBookmarks() {
        dao.clear()
    }

    // Synchronization methods

    override fun updateSyncTransitBookmarks(
        createdEntities: List<TransitBookmarkEntity>,
        remoteSyncTransitBookmarks: List<SyncTransitBookmark>
    ) : List<TransitBookmarkEntity> {
        // Set not synced bookmark to SYNCED status
        val stillNotSyncedSyncIds = updateAndCollectSyncIds(createdEntities, remoteSyncTransitBookmarks)

        // Keyed by syncId, and entries are removed as remote bookmarks are matched, so whatever is
        // left afterwards exists only locally; if two rows share a syncId, the last one wins.
        val currentBookmarks = dao.findSyncedTransitBookmarks().associateBy { it.syncId }.toMutableMap()

        // Example: created local row A and remote list {A:s1, B:s2}. A becomes SYNCED with s1 and
        // skips insertion, while B is inserted only if no row has syncId s2 or transitId B.
        remoteSyncTransitBookmarks.forEach { remoteBookmark ->
            if (remoteBookmark.syncId !in stillNotSyncedSyncIds) {
                saveIfMissing(
                    remoteBookmark,
                    currentBookmarks[remoteBookmark.syncId],
                    isMissingFromList(remoteBookmark, currentBookmarks.values.toList())
                )
            }
            // Removal happens even for ids matched in the first step, so those rows are not
            // physically deleted below.
            currentBookmarks.remove(remoteBookmark.syncId)
        }

        // "Clean local database of unknown remote bookmarks"
        // Remove unknown remote bookmark transits
        currentBookmarks.entries.forEach { dao.deletePhysically(it.value.transitId) }

        // Rows are re-read after all changes and filtered to DELETED, leaving the removals the
        // caller still has to handle.
        return dao.findSyncedTransitBookmarks().filter { it.syncStatus == SyncStatus.DELETED }
    }

    override fun findNotSynced(): List<TransitBookmarkEntity> {
        return dao.findNotSynced()
    }

    override fun updateTransitBookmarks(transitBookmarkEntities: List<TransitBookmarkEntity>) {
        transitBookmarkEntities.forEach {
            dao.updateIfNotDeleted(it)
        }
    }

    override fun deleteNotSyncedAndDeleted() {
        dao.deleteNotSyncedAndDeleted()
    }

    private fun saveIfMissing(
        remoteBookmark: SyncTransitBookmark,
        localBookmark: TransitBookmarkEntity?,
        isNotKnownEntity: Boolean
    ) {
        // Inserts only when no row has this syncId and no row has this transitId, so a station
        // never gets a second row.
        localBookmark ?: run {
            if (isNotKnownEntity) {
                dao.save(
                    createEntity(remoteBookmark)
                )
            }
        }
    }

    private fun isMissingFromList(
        remoteBookmark: SyncTransitBookmark,
        localBookmarks: List<TransitBookmarkEntity>
    ): Boolean = localBookmarks.firstOrNull { it.transitId == remoteBookmark.transitId } == null

    private fun createEntity(remoteBookmark: SyncTransitBookmark) =
        TransitBookmarkEntity(
            remoteBookmark.transitId,
            SyncStatus.SYNCED,
            remoteBookmark.syncId
        )

    // Marks created entities matched by a remote bookmark as SYNCED and returns their sync ids
    private fun updateAndCollectSyncIds(
        createdEntities: List<TransitBookmarkEntity>,
        syncTransitBookmarks: List<SyncTransitBookmark>
    ): List<String> {
        // A created entity with no remote bookmark of the same transitId is dropped here and stays
        // unsynced; the matched copies are written through updateTransitBookmarks before their
        // syncIds are returned.
        return createdEntities
            .mapNotNull { createdEntity ->
                syncTransitBookmarks.firstOrNull { it.transitId == createdEntity.transitId }
                    ?.syncId
                    ?.let {
                        createdEntity.copy(
                            syncStatus = SyncStatus.SYNCED,
                            syncId = it,
                        )
                    }
            }.also { updateTransitBookmarks(it) }
            .mapNotNull { it.syncId }
    }
}
