/*
 * Loads next-stop data for every direction of one stop point's line and returns it as a map keyed
 * by direction id. The executor and completion callback go to AbstractNextStopsRunnable, and
 * callableInvocation produces the map's value. A direction whose lookup yields no result is logged
 * and left out instead of failing the whole map.
 */
package fr.galrotec.feature.nextstops.viewmodel

import fr.galrotec.domain.nextstops.models.NextStopsModel
import fr.galrotec.domain.nextstops.usecases.GetNextStopsViewUseCase
import fr.galrotec.feature.nextstops.apix.model.StopPointData
import fr.galrotec.library.core.domain.IsDirection
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import timber.log.Timber

data class NextStopsRunnable(
    private val executor: Executor,
    private val getNextStopsViewUseCase: GetNextStopsViewUseCase,
    private val stopPointData: StopPointData,
    private val onComplete: (Map<String, NextStopsModel>?) -> Unit
) : AbstractNextStopsRunnable<Map<String, NextStopsModel>>(executor, onComplete) {

    @Throws(InterruptedException::class)
    override fun callableInvocation(): Map<String, NextStopsModel> {
        // Direction ids are read once here, and their order sets the order of the lookups below.
        val directionsIds = stopPointData.directions.map(IsDirection::directionId)
        val stopAreaId = stopPointData.stopArea.stopAreaId
        val lineId = stopPointData.line.lineId
        Timber.d(
            "[NextStopsRunnable] Loading next stops: Stop area #%s ; Line #%s ; Directions #%s",
            stopAreaId, lineId, directionsIds
        )
        // runBlocking keeps the calling thread waiting until every direction has been queried in
        // turn inside the block.
        return runBlocking {
            // An empty directions list yields an empty map, not null; if two directions share an
            // id, toMap keeps the later pair.
            directionsIds
                .mapNotNull { directionId: String ->
                    GetNextStopsViewUseCase
                        .Params(stopAreaId, lineId, directionId)
                        .let { getNextStopsViewUseCase.invoke(it) }
                        .getOrNull()
                        ?.let { directionId to it }
                        .also {
                            // A null here means getOrNull gave nothing for this direction; for
                            // example, directions A and B with B failing give a map holding only
                            // A.
                            if (it == null) {
                                Timber.w(
                                    "Failed to retrieve next-stops for stopAreaId: %s, lineId: %s, directionId: %s",
                                    stopAreaId, lineId, directionId
                                )
                            }
                        }
                }
                .toMap()
        }
    }
}
