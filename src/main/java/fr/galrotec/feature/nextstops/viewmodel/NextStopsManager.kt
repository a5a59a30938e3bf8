/*
 * Keeps one wrapper per stop point, pairing its page data with a next-stops runnable, a departures
 * runnable and the future of its periodic refresh, all run on the injected scheduled executor.
 * init must be called first to build the wrappers. loadFirstLastStops and startNextStopsRefresh
 * then act on a page by index and do nothing for an index out of range. The runnables' callbacks
 * write their results back into the shared StopPointPageData objects exposed by the
 * stopPointPageData property.
 */
package fr.galrotec.feature.nextstops.viewmodel

import androidx.annotation.VisibleForTesting

import fr.galrotec.domain.nextstops.repositories.NextStopsRemoteConfigRepository
import fr.galrotec.feature.nextstops.NextStopsModule
import fr.galrotec.feature.nextstops.apix.model.StopPointData

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class NextStopsManager @Inject constructor(
    @NextStopsModule.ScheduledExecutorService4
    private val scheduler: ScheduledExecutorService,
    private val nextStopsRunnableFactory: NextStopsRunnableFactory,
    private val remoteConfigRepository: NextStopsRemoteConfigRepository,
) {

    /**
     * nextStopsScheduledFuture is mutable so a page's refresh can be replaced or cleared; null
     * means no periodic refresh is held.
     */
    private data class NextStopsPageWrapper(
        val stopPointPageData: StopPointPageData,
        val nextStopsRunnable: NextStopsRunnable,
        val departuresRunnable: DeparturesRunnable,
        var nextStopsScheduledFuture: ScheduledFuture<*>? = null,
    )

    private var pageWrappers: MutableList<NextStopsPageWrapper> = mutableListOf()

    /**
     * Builds a new list on each read, in wrapper order.
     */
    val stopPointPageData: List<StopPointPageData>
        get() = pageWrappers.map { it.stopPointPageData }

    private fun createDeparturesRunnable(stopPointPageData: StopPointPageData) =
        nextStopsRunnableFactory.newDeparturesRunnable(stopPointData = stopPointPageData.stopPointData) {
            // A null result is stored as an empty map, so the page data receives a map even when
            // the fetch yields nothing.
            stopPointPageData.setFirstLastStops(
                it ?: emptyMap())
        }

    private fun createNextStopsRunnable(stopPointPageData: StopPointPageData) =
        nextStopsRunnableFactory.newNextStopsRunnable(stopPointData = stopPointPageData.stopPointData) {
            stopPointPageData.setNextStops(
                it ?: emptyMap())
        }

    /**
     * First/last stops are fetched only until a timestamp is recorded for them.
     */
    private fun isFirstLastStopsMissing(stopPointPageData: StopPointPageData) =
        stopPointPageData.firstLastStopsUpdatedAt == null

    fun init(stationData: List<StopPointData>) {
        val newPageWrappers = stationData.map {
            val stopPointPageData = StopPointPageData(it, remoteConfigRepository.nextStopSoonDelay)
            NextStopsPageWrapper(
                stopPointPageData,
                createNextStopsRunnable(stopPointPageData),
                createDeparturesRunnable(stopPointPageData)
            )
        }
        // Refreshes are cancelled while the old wrappers are still in the list; clearing first
        // would leave their futures running with no reference left to stop them.
        stopAllNextStopsRefresh()
        pageWrappers.clear()
        pageWrappers.addAll(newPageWrappers)
    }

    @VisibleForTesting
    fun isNextStopsDataExpired(
        data: StopPointPageData,
        delayInSeconds: Long,
    ) = data.nextStopsUpdatedAt?.let {
        // Expired when the last update plus the delay lies in the past, and data never updated
        // counts as expired. Example: updated at 100000 ms with a 30 s delay, the data expires
        // once the clock passes 130000 ms.
        it + delayInSeconds * 1000 < System.currentTimeMillis()
    } ?: true

    fun loadFirstLastStops(index: Int) {
        pageWrappers.getOrNull(index)
            ?.let { wrapper ->
                val stopPointPageData = wrapper.stopPointPageData
                val departuresRunnable = wrapper.departuresRunnable
                if (isFirstLastStopsMissing(stopPointPageData)) {
                    // One-shot immediate fetch. Its future is not kept, so stopping refreshes does
                    // not cancel it.
                    scheduler.schedule(departuresRunnable, 0, TimeUnit.SECONDS)
                }
            }
    }

    fun startNextStopsRefresh(index: Int) {
        pageWrappers.getOrNull(index)
            ?.let { wrapper ->
                val refreshTimeSeconds = remoteConfigRepository.nextStopRefreshTime
                // Stale data refreshes at once and fresh data waits one full period. With a 30 s
                // period the first run is at 0 s or 30 s, then every 30 s.
                val initialDelay =
                    if (isNextStopsDataExpired(wrapper.stopPointPageData, refreshTimeSeconds)) {
                        0L
                    } else {
                        refreshTimeSeconds
                    }
                // Cancelling the previous future first keeps a single periodic task per page on
                // repeated calls; true interrupts a run in progress.
                wrapper.nextStopsScheduledFuture?.cancel(true)
                wrapper.nextStopsScheduledFuture = scheduler
                    .scheduleAtFixedRate(
                        wrapper.nextStopsRunnable,
                        initialDelay,
                        refreshTimeSeconds,
                        TimeUnit.SECONDS
                    )
                Timber.d(
                    "Démarrage du rafraîchissement des prochains passages index=%d : %s",
                    index,
                    wrapper.stopPointPageData
                )
            }
    }

    fun stopAllNextStopsRefresh() {
        pageWrappers.indices.forEach(::cancelNextStopsRefresh)
    }

    private fun cancelNextStopsRefresh(pos: Int) {
        pageWrappers.getOrNull(pos)
            ?.let { wrapper ->
                wrapper.nextStopsScheduledFuture?.let { future ->
                    future.cancel(true)
                    Timber.d("Arrêt du rafraîchissement des prochains passages index=%d", pos)
                }
                // Reset even when nothing was scheduled, so the page reads as not refreshing.
                wrapper.nextStopsScheduledFuture = null
            }
    }
}
