package fr.bramero.app.android.startup.repository

import fr.bramero.feature.referential.service.ReferentialDownloadJobService
import fr.bramero.library.core.android.manager.JobManager
import fr.bramero.library.core.sync.DownloadReferentialJob
import javax.inject.Inject
import timber.log.Timber

/**
 * Implémentation de la synchronisation du référentiel.
 *
 * @property jobManager Gestionnaire de tâches en arrière-plan.
 */
class DownloadReferentialJobImpl @Inject constructor(
    private val jobManager: JobManager,
) : DownloadReferentialJob {

    /**
     * Programmation de la synchronisation du référentiel.
     */
    override fun scheduleOnDemandSync() {
        Timber.d("$LOG_TAG Programmation sur demande du job de synchronisation du référentiel.")
        // Job id 370 identifies this job to JobManager. A delay of zero asks for no wait before
        // the run.
        jobManager.scheduleJobOnDemand(jobId = 370, jobClass = ReferentialDownloadJobService::class.java, delayInSeconds = 0)
    }

    /**
     * Same "[Sync]" tag as SyncRemoteConfigJobImpl, so both sync jobs share one log prefix.
     */
    companion object {
        /**
         * Etiquette à afficher dans les logs.
         */
        const val LOG_TAG = "[Sync]"
    }
}
