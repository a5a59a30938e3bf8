/*
 * Runs the transit bookmark sync as a WorkManager coroutine worker and maps the use case's Kotlin
 * Result onto a WorkManager result. Success gives Result.success with no output data. Any failure
 * gives Result.failure, which WorkManager does not retry, and that result carries the exception
 * message under a fixed key.
 */
package fr.galrotec.app.android.sync.service

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import fr.galrotec.domain.bookmark.stations.usecases.SyncTransitBookmarksUseCase

import timber.log.Timber

@HiltWorker
@StabilityInferred(parameters = 0)
class SyncBookmarkStationsWorker
@AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val syncTransitBookmarksUseCase: SyncTransitBookmarksUseCase,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val result: Result = syncTransitBookmarksUseCase.invoke()
            .fold(
                onSuccess = { Result.success() },
                onFailure = {
                    Result.failure(
                        Data.Builder()
                            .putString("[SyncBookmarkStationRepository Failure]", it.message)
                            .build(),
                    )
                },
            )
        // Both logs run after the sync, whatever its outcome, and tags are the tags of this work
        // request.
        Timber.d("[Sync] End of `BookmarkStations` synchronization work")
        Timber.d(
            "[Sync] Execution of `BookmarkStations` synchronization work ; tags = $tags",
        )
        return result
    }
}
