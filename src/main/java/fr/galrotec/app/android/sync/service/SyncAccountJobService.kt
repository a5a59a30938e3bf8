/*
 * Fetches the user's consents on a background coroutine when the scheduler starts this job.
 * onStartJob launches the fetch through launchGetConsents and keeps the job open. The coroutine
 * closes the job with jobFinished once the fetch returns. onStopJob cancels the shared scope,
 * which also stops a fetch still in flight.
 */
package fr.galrotec.app.android.sync.service

import android.annotation.SuppressLint
import android.app.job.JobParameters

import androidx.annotation.UiThread
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.library.consent.data.repository.ConsentRepositoryProvider

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint
@SuppressLint("SpecifyJobSchedulerIdRange")
@StabilityInferred(parameters = 0)
class SyncAccountJobService : Hilt_SyncAccountJobService() {

    @Inject
    lateinit var consentRepositoryProvider: ConsentRepositoryProvider

    private val job = Job()
    /**
     * Every fetch of this service instance runs in this scope. Once onStopJob cancels job, any
     * later launch here is cancelled at once and never reaches jobFinished.
     */
    private val scope = CoroutineScope(job + Dispatchers.IO)

    @VisibleForTesting
    internal fun launchGetConsents(params: JobParameters) {
        scope.launch {
            val consentRepository = consentRepositoryProvider.get()
            consentRepository.getConsent()
            // False means no reschedule is requested; the job ends only once the fetch is done.
            jobFinished(params, false)
        }
    }

    @UiThread
    override fun onStartJob(params: JobParameters): Boolean {
        val jobType = jobTypeLabel(params)
        Timber.tag("[Job]").d("Exécution du job $jobType de synchronisation du compte utilisateur")
        launchGetConsents(params)
        // True keeps the job open until the fetch above calls jobFinished.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        scope.cancel()
        Timber.d("[Job] Arrêt du job ${jobTypeLabel(params)} de synchronisation du compte utilisateur")
        // Asks for a reschedule only when isJobRunningInPeriodicMode reports false, so a periodic
        // job is not rescheduled from here.
        return !isJobRunningInPeriodicMode(params)
    }
}
