/*
 * Suspending remote calls for transit bookmarks: fetch the synced list, send local entities to
 * create or update, and fetch transit zones for a request.
 */
package fr.galrotec.domain.bookmark.stations.datasources

import fr.galrotec.domain.bookmark.stations.models.SyncTransitBookmark
import fr.galrotec.domain.bookmark.stations.models.TransitsBookmarksRequest
import fr.galrotec.domain.geospatial.models.TransitZone
import fr.galrotec.library.database.user.entity.TransitBookmarkEntity

interface RemoteBookmarkStationsDataSource {
    /**
     * Only this fetch returns a Result; the other three calls return plain lists.
     */
    suspend fun getSyncTransitBookmarks(): Result<List<SyncTransitBookmark>>
    suspend fun createSyncTransitBookmark(bookmarks: List<TransitBookmarkEntity>): List<TransitBookmarkEntity>
    suspend fun updateSyncTransitBookmarks(bookmarks: List<TransitBookmarkEntity>): List<TransitBookmarkEntity>
    suspend fun getBookmarkTransitZones(request: TransitsBookmarksRequest): List<TransitZone>
}
