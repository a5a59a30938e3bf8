/*
 * Reads the bookmark sync job period, in minutes, from remote config on each access, with 0 as the
 * fallback passed to the reader.
 */
package fr.galrotec.app.android.sync.bookmark.route

import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SyncBookmarksRemoteConfigRepository @Inject constructor(
    private val reader: RemoteConfigReader
) {
    //region Fields
    val jobPeriodSyncBookmarks: Int get() = reader.getInt("job_period_sync_bookmarks", 0)
    //endregion
}
