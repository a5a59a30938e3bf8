/*
 * Runs the referential download as a scheduled job. onStartJob hands a ReferentialDownloadTask
 * from the Provider to the injected executor and keeps the FutureTask so onStopJob can cancel it.
 * Results come back through a Futures execution handler. A forced-update result is sent as a local
 * broadcast for ForceReferentialUpdateReceiver, and the job is then finished, with a reschedule
 * only on failure.
 */
package fr.galrotec.feature.referential.service

import android.app.job.JobParameters
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.referential.model.ReferentialDownloadResult
import fr.galrotec.library.core.utils.Futures
import java.util.concurrent.Executor
import java.util.concurrent.FutureTask
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

/**
 * Téléchargement de la prochaine version du référentiel
 */
@AndroidEntryPoint
class ReferentialDownloadJobService : Hilt_ReferentialDownloadJobService() {

    @Inject
    lateinit var executor: Executor

    @Inject
    lateinit var referentialDownloadTaskProvider: Provider<ReferentialDownloadTask>

    private var downloadTask: FutureTask<ReferentialDownloadResult>? = null

    override fun onStartJob(params: JobParameters): Boolean {
        downloadTask = Futures.executeTask(
            executor,
            referentialDownloadTaskProvider.get(),
            object : Futures.ExecutionHandler<ReferentialDownloadResult>() {
                override fun onSuccess(status: ReferentialDownloadResult?) {
                    Timber.d("[Job] Téléchargement du référentiel achevé normalement")
                    if (status is ReferentialDownloadResult.ForceUpdate) {
                        // Broadcast pour signaler la mise à jour forcée du référentiel
                        Timber.d("[Job] Redémarrage nécessaire suite au téléchargement du dernier référentiel")
                        LocalBroadcastManager.getInstance(this@ReferentialDownloadJobService)
                            .sendBroadcast(ForceReferentialUpdateReceiver.newIntent(status.changelog))
                    }
                    // Every successful result, including Cancelled and Downloaded, ends the job
                    // without asking for a reschedule.
                    jobFinished(params, false)
                }

                override fun onFailure(e: Exception) {
                    Timber.d(e, "[Job] Erreur pendant le téléchargement du référentiel, la tâche est replanifiée")
                    // Passing true asks the scheduler to run the job again later under its
                    // back-off policy.
                    jobFinished(params, true)
                }
            })
        // Returning true tells the scheduler the work goes on in another thread until jobFinished
        // is called.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        Futures.cancelTask(downloadTask)
        // Returning true asks the scheduler to reschedule a job that was stopped before it
        // finished.
        return true
    }
}
