/*
 * Reads the bookmark sync period from remote config on each access, using the same key and the
 * same 0 fallback as the route repository.
 */
package fr.galrotec.app.android.sync.bookmark.stations

import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SyncBookmarkStationsRemoteConfigRepository @Inject constructor(
    private val reader: RemoteConfigReader
) {
    //region Fields
    val jobPeriodSyncBookmarks: Int get() = reader.getInt("job_period_sync_bookmarks", 0)
    //endregion
}
