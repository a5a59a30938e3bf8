/*
 * Maps a boolean source flow into next-stops views. Every collect re-collects the source through a
 * NextStopsMapCollector, which carries the stop id, instant and mode fixed when this flow was
 * built, so one use-case call happens per upstream value.
 */
package fr.galrotec.feature.transit.details.viewmodel

import fr.galrotec.domain.transit.models.RequestMode
import fr.galrotec.domain.transit.models.TransitNextStopsView
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NextStopsMapFlow(
    private val source: Flow<Boolean>,
    private val model: TransitDetailsViewModel,
    private val stopId: String,
    private val instant: Instant?,
    private val mode: RequestMode,
) : Flow<TransitNextStopsView?> {
    override suspend fun collect(collector: FlowCollector<TransitNextStopsView?>) {
        source.collect(NextStopsMapCollector(
            collector,
            model,
            stopId,
            instant,
            mode,
        ))
    }
}
