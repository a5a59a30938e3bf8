/*
 * Runs the address bookmark sync as a scheduled job on the application-wide coroutine scope with
 * the injected IO context. onStartJob launches the sync and returns true so the job stays open.
 * The use case's callback ends the job with jobFinished. Because the coroutine lives in the
 * application scope, nothing in onStopJob cancels it.
 */
package fr.galrotec.app.android.sync.service

import android.annotation.SuppressLint
import android.app.job.JobParameters

import androidx.annotation.UiThread
import androidx.compose.runtime.internal.StabilityInferred

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.app.android.sync.usecases.SyncAddressBookmarksUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.di.annotation.ApplicationScope

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint
@SuppressLint("SpecifyJobSchedulerIdRange")
@StabilityInferred(parameters = 0)
class SyncBookmarksJobService @Inject constructor() : Hilt_SyncBookmarksJobService() {

    @Inject
    internal lateinit var coroutineContextProvider: CoroutineContextProvider

    @Inject
    @ApplicationScope
    internal lateinit var coroutineScope: CoroutineScope

    @Inject
    internal lateinit var syncAddressBookmarksUseCase: SyncAddressBookmarksUseCase

    @UiThread
    override fun onStartJob(params: JobParameters): Boolean {
        val jobType = jobTypeLabel(params)
        Timber.d("[Job] Exécution du job $jobType de synchronisation des favoris")
        coroutineScope.launch(coroutineContextProvider.getIO()) {
            syncAddressBookmarksUseCase.syncBookmarks { result: Boolean ->
                Timber.d("[Job] Fin de l'exécution du job $jobType de synchronisation des favoris")
                // Reschedules only a non-periodic job whose sync reported false. A one-off job
                // with result false gives true, while a periodic job, or a result of true, gives
                // false.
                jobFinished(
                    params,
                    !isJobRunningInPeriodicMode(params) && !result,
                )
            }
        }
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        Timber.d("[Job] Arrêt du job ${jobTypeLabel(params)} de synchronisation des favoris")
        return !isJobRunningInPeriodicMode(params)
    }
}
