/*
 * Programs bookmark synchronisation through the job manager under two job ids, both running
 * SyncBookmarksJobService. The periodic job takes its period in minutes from remote config, and
 * the on-demand job is delayed by a number of seconds. Debug builds shorten the period to one
 * minute and the default delay to zero. Cancelling removes both jobs and also calls cancelTask on
 * the sync use case.
 */
package fr.galrotec.app.android.sync.bookmark.route

import androidx.annotation.VisibleForTesting
import dagger.Lazy
import fr.galrotec.app.android.sync.service.SyncBookmarksJobService
import fr.galrotec.app.android.sync.usecases.SyncAddressBookmarksUseCase
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.android.manager.JobManager
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler
import javax.inject.Inject
import timber.log.Timber

class SyncBookmarksJobSchedulerImpl @Inject constructor(
    private val appConfig: AppConfig,
    private val jobManager: JobManager,
    private val syncAccountRemoteConfigRepository: SyncBookmarksRemoteConfigRepository,
    private val syncAddressBookmarksUseCase: Lazy<SyncAddressBookmarksUseCase>,
) : SyncBookmarksJobScheduler {
    //region Fields
    @VisibleForTesting
    val defaultOnDemandSyncBookmarksDelay: Int
        get() = if (appConfig.isDebug) 0 else onDemandDelay
    //endregion

    //region SyncBookmarksJobScheduler
    override fun cancelSync() {
        // Both job ids are cancelled before the use case. The get() call creates the use case here
        // if nothing has needed it yet.
        jobManager.cancelJob(JOB_ID_PERIODIC_SYNC_BOOKMARKS)
        jobManager.cancelJob(JOB_ID_ON_DEMAND_SYNC_BOOKMARKS)
        syncAddressBookmarksUseCase.get().cancelTask()
    }

    override fun scheduleOnDemandSync() = scheduleOnDemandSync(defaultOnDemandSyncBookmarksDelay)

    override fun schedulePeriodicSync() {
        // The remote value is read on every call, so a changed period takes effect at the next
        // scheduling. When the key yields nothing, the repository's fallback of 0 is passed on as
        // the period.
        val timeInMinutes = if (appConfig.isDebug)
            1
        else
            syncAccountRemoteConfigRepository.jobPeriodSyncBookmarks
        Timber.d("$LOG_TAG Programmation périodique du job de synchronisation des favoris ; période = %d min", timeInMinutes)
        jobManager.schedulePeriodicJob(
            JOB_ID_PERIODIC_SYNC_BOOKMARKS,
            SyncBookmarksJobService::class.java,
            timeInMinutes
        )
    }

    /**
     * with(delay) makes `this` the delay, which is used both in the log and as the job delay. The
     * method returns whatever scheduleJobOnDemand returns.
     */
    override fun scheduleOnDemandSync(delay: Int) = with(delay) {
        Timber.d("$LOG_TAG Programmation sur demande du job de synchronisation des favoris ; délai = %d sec", this)
        jobManager.scheduleJobOnDemand(
            JOB_ID_ON_DEMAND_SYNC_BOOKMARKS,
            SyncBookmarksJobService::class.java,
            this
        )
    }
    //endregion

    companion object {
        const val LOG_TAG = "[Sync]"

        /**
         * Separate ids let cancelSync target the periodic and on-demand jobs one by one.
         */
        private const val JOB_ID_PERIODIC_SYNC_BOOKMARKS = 1001
        private const val JOB_ID_ON_DEMAND_SYNC_BOOKMARKS = 1002
        private const val onDemandDelay = 30
    }
}
