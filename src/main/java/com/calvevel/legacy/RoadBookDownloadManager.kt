/*
 * Downloads a road book and, when needed, its elevation profile for listener-based callers, and
 * reports the outcome on the main dispatcher while the network work runs on the IO dispatcher.
 * Each request is stored in jobs under its listener's string form, and any earlier job under that
 * key is cancelled first. Both repositories are created lazily on first use and share one
 * OkHttpClient.
 */
package com.calvevel.legacy

import com.calvevel.common.model.dao.roadbook.RoadBook
import com.calvevel.common.model.dao.roadbook.RoadBookSection
import com.calvevel.legacy.requestparams.RoadBookRequestParams
import com.calvevel.legacy.utils.PolylineUtils
import com.calvevel.services.data.fetchelevation.factory.FetchElevationFactory
import com.calvevel.services.data.fetchroadbook.factory.FetchRoadbookFactory
import com.calvevel.services.domain.fetchelevation.repository.FetchElevationRepository
import com.calvevel.services.domain.fetchroadbook.repository.FetchRoadbookRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

@Deprecated("Use FetchRoadbookRepository fetch in a coroutine instead")
object RoadBookDownloadManager: DownloadManager() {
    private val client = OkHttpClient()

    private fun createRoadBookRepository() = FetchRoadbookFactory.make(client)

    private fun createElevationRepository() = FetchElevationFactory.make(client)

    @get:JvmName("roadBookRepositoryLazy")
    private val roadBookRepository by lazy { createRoadBookRepository() }
    @get:JvmName("elevationRepositoryLazy")
    private val elevationRepository by lazy { createElevationRepository() }

    private fun getRoadBookRepository(): FetchRoadbookRepository = roadBookRepository

    private fun getElevationRepository(): FetchElevationRepository = elevationRepository

    /**
     * Returns the key the job was stored under; calling again with the same listener cancels that
     * listener's pending request before the new one starts.
     */
    fun getRoadBook(params: RoadBookRequestParams, callback: RequestListener<RoadBook>): String {
        val jobName = callback.toString()
        cancelRequest(jobName)
        jobs[jobName] = coroutineScope.launch(Dispatchers.Main) {
            runCatching {
                withContext(Dispatchers.IO) {
                    val roadBook = getRoadBookRepository()
                        .fetch(params.calvevelMultiPathRoute, params.urlRequest)

                    // Elevation is optional: with null or empty sections, or none flagged
                    // displayElevation, the road book is returned with its elevation left as
                    // fetched.
                    if (roadBook.roadBookSections.hasElevationSections()) {
                        roadBook.elevation = getElevationRepository()
                            .fetch(encodePolyline(roadBook.roadBookSections.getElevationPolyline()))
                    }

                    // fillWithRoadBook runs only after elevation has been set, so it receives the
                    // completed road book.
                    roadBook.also { getRoadBookRepository().fillWithRoadBook(it) }
                }
            }.onSuccess {
                callback.onRequestSuccess(it)
                cancelRequest(jobName)
            }.onFailure {
                // Throws if this coroutine was cancelled, so a cancellation caught by runCatching
                // is not reported to the listener as a failure.
                ensureActive()
                callback.onRequestFailure(it)
                cancelRequest(jobName)
            }
        }

        return jobName
    }

    /**
     * Keeps section order and skips unflagged sections: flagged sections with 3 and 2 points
     * around an unflagged one give a single 5-point list.
     */
    private fun List<RoadBookSection>.getElevationPolyline(): List<DoubleArray> =
        filter { it.displayElevation }.flatMap { it.polylineDefinition }

    private fun List<RoadBookSection>?.hasElevationSections(): Boolean =
        if (this.isNullOrEmpty()) false else any { it.displayElevation }

    private fun encodePolyline(polyline: List<DoubleArray>): String =
        PolylineUtils.encode(polyline, 6)
}
