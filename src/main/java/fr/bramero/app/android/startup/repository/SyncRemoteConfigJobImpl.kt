package fr.bramero.app.android.startup.repository

import fr.bramero.app.android.sync.service.SyncRemoteConfigJobService
import fr.bramero.library.core.android.AppConfig
import fr.bramero.library.core.android.manager.JobManager
import fr.bramero.library.core.sync.SyncRemoteConfigJob
import javax.inject.Inject
import timber.log.Timber

/**
 * Implémentation de la synchronisation de la configuration distante.
 *
 * @property appConfig Configuration de l'application.
 * @property jobManager Gestionnaire de tâches en arrière-plan.
 * @property syncRemoteConfigRepository Repository contenant la configuration relative à la synchronisation.
 */
class SyncRemoteConfigJobImpl @Inject constructor(
    private val appConfig: AppConfig,
    private val jobManager: JobManager,
    private val syncRemoteConfigRepository: SyncRemoteConfigRepository,
) : SyncRemoteConfigJob {

    /**
     * Programmation périodique de la synchronisation de la configuration distante.
     */
    override fun schedulePeriodicSync() {
        // Debug builds always use 3 minutes. Other builds read the period from remote config,
        // which falls back to the Firebase cache expiration.
        val period = when(appConfig.isDebug) {
            true -> 3
            else -> syncRemoteConfigRepository.getJobPeriodSyncRemoteConfig()
        }
        Timber.d("$LOG_TAG Programmation périodique du job de synchronisation de la configuration distante ; période = %d min", period)
        // Job id 1000 identifies this job to JobManager. The period is in minutes, as the log
        // above states.
        jobManager.schedulePeriodicJob(jobId = 1000, jobClass = SyncRemoteConfigJobService::class.java, period)
    }

    companion object {
        /**
         * Etiquette à afficher dans les logs.
         */
        const val LOG_TAG = "[Sync]"
    }

}
