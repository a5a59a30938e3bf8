/*
 * Schedules the periodic remote-config sync job and hands SyncRemoteConfigJobService to
 * JobManager. Debug builds use a fixed 3-minute period. Release builds take the period from
 * SyncRemoteConfigRepository, which falls back to the cache expiration.
 */
package fr.galrotec.app.android.startup.repository

import fr.galrotec.app.android.sync.service.SyncRemoteConfigJobService
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.android.manager.JobManager
import fr.galrotec.library.core.sync.SyncRemoteConfigJob
import javax.inject.Inject
import timber.log.Timber

class SyncRemoteConfigJobImpl @Inject constructor(
    private val appConfig: AppConfig,
    private val jobManager: JobManager,
    private val syncRemoteConfigRepository: SyncRemoteConfigRepository
) : SyncRemoteConfigJob {

    override fun schedulePeriodicSync() {
        // This fixed id identifies the job to JobManager on every scheduling call.
        val syncRemoteConfigJobId = 1000
        // Debug builds never read the remote value.
        val jobPeriodInMinutes = if (appConfig.isDebug) {
            3
        } else {
            syncRemoteConfigRepository.getJobPeriodSyncRemoteConfig()
        }
        Timber.d("$LOG_TAG Programmation périodique du job de synchronisation de la configuration distante ; période = %d min", jobPeriodInMinutes)
        jobManager.schedulePeriodicJob(syncRemoteConfigJobId, SyncRemoteConfigJobService::class.java, jobPeriodInMinutes)
    }

    companion object {
        const val LOG_TAG = "[Sync]"
    }
}
