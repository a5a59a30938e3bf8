/*
 * Schedules station bookmark sync through WorkManager as two uniquely named works, both running
 * SyncBookmarkStationsWorker: a periodic one every 15 minutes and a one-time one with no delay.
 * Both use KEEP, so scheduling again while a work of that name is pending leaves the existing one
 * in place. cancelSync removes both by their unique names.
 */
package fr.galrotec.app.android.sync.bookmark.stations

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import fr.galrotec.app.android.sync.service.SyncBookmarkStationsWorker
import fr.galrotec.library.core.sync.SyncBookmarkStationsJob
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import timber.log.Timber

class SyncBookmarkStationsJobImpl @Inject constructor(
    private val workManager: WorkManager,
) : SyncBookmarkStationsJob {
    //region SyncBookmarkStationsJob

    override fun cancelSync() {
        workManager.cancelUniqueWork(SYNC_BOOKMARKS_STATIONS_PERIODIC)
        workManager.cancelUniqueWork(SYNC_BOOKMARKS_STATIONS_ONE_TIME)
    }

    /**
     * The delay is ignored, so every call schedules the same undelayed one-time work.
     */
    override fun scheduleOnDemandSync(delay: Int) = scheduleOnDemandSync()

    override fun schedulePeriodicSync() {
        val request = PeriodicWorkRequestBuilder<SyncBookmarkStationsWorker>(PERIOD_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
            .addTag(SYNC_BOOKMARKS_STATIONS_PERIODIC)
            .build()

        // With KEEP, calling again does not restart the period of a periodic work that is already
        // enqueued.
        workManager.enqueueUniquePeriodicWork(
            SYNC_BOOKMARKS_STATIONS_PERIODIC,
            ExistingPeriodicWorkPolicy.KEEP,
            request)

        // The interval is 15 × 60 × 1000 = 900000 ms, which inWholeMinutes turns back into 15 for
        // the log.
        Timber.d("$LOG_TAG Periodic synchronization of `BookmarkStations` ; interval = %d min",
            PERIOD_INTERVAL_MILLIS.milliseconds.inWholeMinutes
        )
    }

    override fun scheduleOnDemandSync() {
        val request = OneTimeWorkRequestBuilder<SyncBookmarkStationsWorker>()
            .addTag(SYNC_BOOKMARKS_STATIONS_ONE_TIME)
            .build()

        workManager.enqueueUniqueWork(
            SYNC_BOOKMARKS_STATIONS_ONE_TIME,
            ExistingWorkPolicy.KEEP,
            request
        )

        Timber.d("$LOG_TAG One-time synchronization of `BookmarkStations`")
    }
    //endregion

    companion object {
        const val LOG_TAG = "[Sync]"

        private const val PERIOD_INTERVAL_MINUTES = 15
        /**
         * 15 minutes is the shortest period WorkManager allows for periodic work.
         */
        private const val PERIOD_INTERVAL_MILLIS = PERIOD_INTERVAL_MINUTES * 60L * 1_000L

        /**
         * Each string serves as the unique work name for enqueue and cancel, and also as the
         * work's tag.
         */
        private const val SYNC_BOOKMARKS_STATIONS_PERIODIC = "SYNC_BOOKMARKS_STATIONS_PERIODIC"
        private const val SYNC_BOOKMARKS_STATIONS_ONE_TIME = "SYNC_BOOKMARKS_STATIONS_ONE_TIME"
    }
}
