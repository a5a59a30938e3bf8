/*
 * Loads first and last stop data for every direction of one stop point as a task run through
 * AbstractNextStopsRunnable. The suspending use case is bridged with runBlocking on the executing
 * thread. A failed Result becomes an empty map rather than null, so the map is empty whenever the
 * use case reports an error.
 */
package fr.galrotec.feature.nextstops.viewmodel

import fr.galrotec.feature.nextstops.apix.model.StopPointData
import fr.galrotec.feature.nextstops.model.FirstLastStops
import fr.galrotec.feature.nextstops.usecase.GetFirstLastStopsUseCase
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import timber.log.Timber

data class DeparturesRunnable(
    private val executor: Executor,
    private val getFirstLastStopsUseCase: GetFirstLastStopsUseCase,
    private val stopPointData: StopPointData,
    private val onComplete: (Map<String, FirstLastStops>?) -> Unit
) :
    AbstractNextStopsRunnable<Map<String, FirstLastStops>>(executor, onComplete) {

    @Throws(InterruptedException::class)
    override fun callableInvocation(): Map<String, FirstLastStops> {
        // All direction ids of the stop point go into a single request.
        val directionIds = stopPointData.directions.map { it.directionId }
        val stopAreaId = stopPointData.stopArea.stopAreaId
        Timber.d(
            "[DeparturesRunnable] Loading first/last stops: Stop area #%s; Directions #%s",
            stopAreaId, directionIds
        )
        // runBlocking holds the executor thread until the use case finishes, so the task ends only
        // once the result is ready.
        return runBlocking {
            getFirstLastStopsUseCase(GetFirstLastStopsUseCase.Params(stopAreaId, directionIds))
                .getOrElse { emptyMap() }
        }
    }
}
