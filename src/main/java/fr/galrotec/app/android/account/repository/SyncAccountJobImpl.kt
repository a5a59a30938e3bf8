/*
 * Schedules the user-account sync job, run by SyncAccountJobService, through JobManager, either
 * once after a delay or periodically. The periodic interval comes from remote config through
 * SyncAccountRemoteConfigRepository, except in debug builds, where it is fixed at one minute.
 */
package fr.galrotec.app.android.account.repository

import fr.galrotec.app.android.sync.service.SyncAccountJobService
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.android.manager.JobManager
import fr.galrotec.library.core.sync.SyncAccountJob
import javax.inject.Inject
import timber.log.Timber

class SyncAccountJobImpl @Inject constructor(
    private val appConfig: AppConfig,
    private val jobManager: JobManager,
    private val remoteConfigRepository: SyncAccountRemoteConfigRepository
) : SyncAccountJob {

    override fun scheduleOnDemandSync(delayInSeconds: Int) {
        Timber.d(
            "$LOG_TAG Programmation sur demande du job de synchronisation du compte utilisateur (délai : %d secondes)",
            delayInSeconds
        )

        jobManager.scheduleJobOnDemand(
            1004,
            SyncAccountJobService::class.java,
            delayInSeconds
        )
    }

    override fun schedulePeriodicSync() {
        // Debug builds ignore the remote value so the periodic sync runs every minute. Otherwise
        // the remote period is used unchanged, so a remote value of 0 goes straight to JobManager.
        val periodInMinutes = when (appConfig.isDebug) {
            true -> 1
            false -> remoteConfigRepository.getJobPeriodSyncAccount()
        }

        Timber.d(
            "$LOG_TAG Programmation périodique du job de synchronisation du compte utilisateur ; période = %d min",
            periodInMinutes
        )

        jobManager.schedulePeriodicJob(
            1003,
            SyncAccountJobService::class.java,
            periodInMinutes
        )
    }

    companion object {
        const val LOG_TAG = "[Sync]"
    }
}
