/*
 * Keeps bookmarked transit stations in a local store and reconciles them with a remote service.
 * Adding and removing write locally and then schedule an on-demand sync job. Counts and
 * saved-status checks read only local data. Zone queries take the local bookmarks and ask the
 * remote source for matching zones, either once or on every local change. syncTransitBookmarks
 * does the reconciliation: purge unsynced deletions, then, only when signed in, push local
 * changes, store the result, fetch remote changes and push back whatever the local merge returns.
 */
package fr.galrotec.library.bookmark.data.repositories

import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.domain.bookmark.stations.datasources.LocalBookmarkStationsDataSource
import fr.galrotec.domain.bookmark.stations.datasources.RemoteBookmarkStationsDataSource
import fr.galrotec.domain.bookmark.stations.models.TransitsBookmarksRequest
import fr.galrotec.domain.bookmark.stations.repositories.BookmarkStationsRepository
import fr.galrotec.domain.geospatial.models.TransitZone
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.sync.SyncBookmarkStationsJob
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BookmarkStationsRepositoryImpl @Inject constructor(
    private val localDataSource: LocalBookmarkStationsDataSource,
    internal val remoteDataSource: RemoteBookmarkStationsDataSource,
    @BonjourAppAuth
    private val appAuthRepository: AppAuthRepository,
    private val syncJob: SyncBookmarkStationsJob
) : BookmarkStationsRepository {

    override fun addBookmarkStation(transitId: String) {
        localDataSource.addBookmarkStation(transitId)
        // The remote is not called here; getting the change to the server is left to the scheduled
        // job.
        syncJob.scheduleOnDemandSync()
    }

    /**
     * Only the local store is cleared and no sync is scheduled, so remote bookmarks are not
     * touched by this call.
     */
    override suspend fun clearAllLocalBookmarks() {
        localDataSource.clearAllBookmarks()
    }

    override fun getBookmarkStationCount(): Int = localDataSource.getBookmarkStationCount()

    /**
     * Each time the local bookmark list emits, map makes a new remote call, so any local add or
     * remove produces a fresh zone list.
     */
    override fun getBookmarkZonesFlow(lng: LatLng?): Flow<List<TransitZone>> =
        localDataSource.getTransitBookmarksFlow().map {
            remoteDataSource.getBookmarkTransitZones(TransitsBookmarksRequest(it, lng))
        }

    /**
     * One-shot variant: reads the current local bookmarks once and makes a single remote request.
     */
    override suspend fun getBookmarksZones(lng: LatLng?): List<TransitZone> =
        localDataSource.getTransitBookmarks().run {
            remoteDataSource.getBookmarkTransitZones(TransitsBookmarksRequest(this, lng))
        }

    override fun isBookmarkStation(transitId: String): Boolean =
        localDataSource.isBookmarkStationSaved(transitId)

    override fun removeBookmarkStation(transitId: String) {
        localDataSource.removeBookmarkStation(transitId)
        syncJob.scheduleOnDemandSync()
    }

    /**
     * The purge of unsynced deletions runs even when signed out. A failed isLogged result counts
     * as signed out through getOrDefault(false), and then nothing else runs. If fetching remote
     * changes fails, onSuccess skips the second half, but the first push has already been saved
     * locally. An empty merge result skips the second remote update.
     */
    override suspend fun syncTransitBookmarks() {
        // clear all deleted locally transit bookmarks never synced
        localDataSource.deleteNotSyncedAndDeleted()
        // only sync if user signed in
        appAuthRepository.isLogged().getOrDefault(false).takeIf { it }?.run {
            // get all the local modifications
            val notSyncedTransitBookmarks = localDataSource.findNotSynced()
            // push modifications to remote
            val remoteSyncedTransitBookmarks =
                remoteDataSource.createSyncTransitBookmark(notSyncedTransitBookmarks)
            // save remote transit sync modification locally
            localDataSource.updateTransitBookmarks(remoteSyncedTransitBookmarks)
            // get all remote transit that need to be modified locally
            remoteDataSource.getSyncTransitBookmarks().onSuccess {
                // get all transits that need to be push to remote
                localDataSource.updateSyncTransitBookmarks(
                    remoteSyncedTransitBookmarks,
                    it
                ).takeIf { it.isNotEmpty() }?.run {
                    // update remote also
                    remoteDataSource.updateSyncTransitBookmarks(this).run {
                        // update local sync time
                        localDataSource.updateTransitBookmarks(this)
                    }
                }
            }
        }
    }
}
