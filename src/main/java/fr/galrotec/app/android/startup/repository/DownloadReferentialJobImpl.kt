/*
 * Schedules an on-demand run of ReferentialDownloadJobService through the injected JobManager,
 * after logging under the [Sync] tag.
 */
package fr.galrotec.app.android.startup.repository

import fr.galrotec.feature.referential.service.ReferentialDownloadJobService
import fr.galrotec.library.core.android.manager.JobManager
import fr.galrotec.library.core.sync.DownloadReferentialJob
import javax.inject.Inject
import timber.log.Timber

internal class DownloadReferentialJobImpl @Inject constructor(
    private val jobManager: JobManager,
) : DownloadReferentialJob {
    override fun scheduleOnDemandSync() {
        Timber.d("$LOG_TAG Programmation sur demande du job de synchronisation du référentiel.")

        // The call returns nothing here and no outcome is checked, so any queuing or deduplication
        // is left entirely to JobManager.
        jobManager.scheduleJobOnDemand(
            370,
            ReferentialDownloadJobService::class.java,
            0,
        )
    }

    companion object {
        const val LOG_TAG = "[Sync]"
    }
}
