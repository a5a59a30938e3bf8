/*
 * Runs as a scheduled job service that refreshes remote configuration and reschedules the periodic
 * account and bookmark sync jobs when the fetched sync periods differ from those read beforehand.
 * onStartJob records both periods, starts the remote fetch, and on its completion launches a
 * coroutine on the injected application scope with the provided IO context. That coroutine
 * re-reads each period, passes the old and new values to the two scheduling helpers, then calls
 * jobFinished. Each helper reschedules only for a logged-in user whose period changed.
 */
package fr.galrotec.app.android.sync.service

import android.app.job.JobParameters
import androidx.annotation.UiThread
import androidx.compose.runtime.internal.StabilityInferred
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.app.android.account.repository.SyncAccountRemoteConfigRepository
import fr.galrotec.app.android.sync.bookmark.route.SyncBookmarksRemoteConfigRepository
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.di.annotation.ApplicationScope
import fr.galrotec.library.core.sync.SyncAccountJob
import fr.galrotec.library.core.sync.SyncBookmarkStationsJob
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler
import fr.galrotec.library.remote.config.domain.repository.RemoteConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Job pour synchroniser les paramètres distants.
 *
 */
@StabilityInferred(parameters = 0)
@AndroidEntryPoint
class SyncRemoteConfigJobService : Hilt_SyncRemoteConfigJobService() {

    @Inject
    lateinit var syncAccountJob: SyncAccountJob

    @Inject
    lateinit var syncAccountRemoteConfigRepository: SyncAccountRemoteConfigRepository

    @Inject
    lateinit var syncBookmarksRemoteConfigRepository: SyncBookmarksRemoteConfigRepository

    @Inject
    lateinit var syncBookmarksJobScheduler: SyncBookmarksJobScheduler

    @Inject
    lateinit var syncBookmarkStationsJob: SyncBookmarkStationsJob

    @Inject
    lateinit var coroutineContextProvider: CoroutineContextProvider

    @Inject
    @ApplicationScope
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    @Inject
    @BonjourAppAuth
    lateinit var isLoggedUseCase: IsLoggedUseCase

    @UiThread
    override fun onStartJob(params: JobParameters): Boolean {
        Timber.d("[Job] Exécution du job de synchronisation des paramètres distants")

        // Both periods are read before the fetch so they can be compared with the values read
        // after it completes.
        val currentAccountPeriodSync = syncAccountRemoteConfigRepository.getJobPeriodSyncAccount()
        val currentBookmarksPeriodSync =
            syncBookmarksRemoteConfigRepository.jobPeriodSyncBookmarks
        remoteConfigRepository.fetchFromFirebase(object : RemoteConfigRepository.FetchHandler() {
            @UiThread
            override fun onComplete() {
                // The coroutine runs on the application scope, outside the job's own lifetime, so
                // the job stays active until jobFinished is called below.
                coroutineScope.launch(coroutineContextProvider.io) {
                    // Synchronisation du compte utilisateur.
                    syncAccountRemoteConfigRepository.getJobPeriodSyncAccount().also {
                        scheduleAccountSync(currentAccountPeriodSync, it)
                    }

                    // Synchronisation des favoris et des stations favorites.
                    syncBookmarksRemoteConfigRepository.jobPeriodSyncBookmarks.also {
                        scheduleBookmarksSync(currentBookmarksPeriodSync, it)
                    }

                    Timber.d("[Job] Fin de l'exécution du job de synchronisation des paramètres distants")
                    // Passing false asks the system not to reschedule this run; it is called only
                    // after both scheduling helpers have returned.
                    jobFinished(params, false)
                }
            }
        })

        // Returning true tells the system the work continues asynchronously and will end with
        // jobFinished.
        return true
    }

    /**
     * Reprogrammation du job de cette synchronisation du compte utilisateur.
     */
    private suspend fun scheduleAccountSync(currentPeriod: Int, newPeriod: Int) {
        fun scheduleSync() {
            Timber.d("[Job] Programmation du job périodique de synchronisation du compte")
            syncAccountJob.schedulePeriodicSync()
        }

        // A failed login check counts as logged out. For example, a period of 24 before the fetch
        // and 12 after it, with a logged-in user, reschedules the job; an unchanged 24 does
        // nothing.
        if (isLoggedUseCase().getOrDefault(false) && currentPeriod != newPeriod) {
            scheduleSync()
        }
    }

    /**
     * Reprogrammation du job de cette synchronisation des favoris et des stations favorites.
     */
    private suspend fun scheduleBookmarksSync(currentPeriod: Int, newPeriod: Int) {
        // Bookmarks and bookmark stations share one remote period, so both jobs are rescheduled
        // together.
        fun scheduleSync() {
            Timber.d("[Job] Programmation du job périodique de synchronisation des favoris & stations favorites")
            syncBookmarksJobScheduler.schedulePeriodicSync()
            syncBookmarkStationsJob.schedulePeriodicSync()
        }

        if (isLoggedUseCase().getOrDefault(false) && currentPeriod != newPeriod) {
            scheduleSync()
        }
    }

    override fun onStopJob(params: JobParameters): Boolean {
        Timber.d("[Job] Arrêt du job de synchronisation des paramètres distants")
        // Returning false asks the system not to retry the job after it is stopped.
        return false
    }
}
