/*
 * For each boolean it receives, whatever its value, this collector builds next-stops parameters
 * from the fixed stop id, instant and mode. It then calls the view model's use case and emits the
 * resulting view downstream.
 */
package fr.galrotec.feature.transit.details.viewmodel

import fr.galrotec.domain.transit.models.RequestMode
import fr.galrotec.domain.transit.models.TransitNextStopsView
import fr.galrotec.domain.transit.usecases.GetNextStopsViewUseCase
import kotlin.time.Instant
import kotlinx.coroutines.flow.FlowCollector

internal class NextStopsMapCollector(
    private val collector: FlowCollector<TransitNextStopsView?>,
    private val model: TransitDetailsViewModel,
    private val stopId: String,
    private val instant: Instant?,
    private val mode: RequestMode,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val parameters =
            GetNextStopsViewUseCase.Params(
                transitId = stopId,
                startDate = instant,
                mode = mode,
            )
        // getOrNull turns a failed result into null, and that null is still emitted, so downstream
        // must handle it.
        val nextStopsView = model.getNextStopsViewUseCase.invoke(parameters).getOrNull()
        collector.emit(nextStopsView)
    }
}
