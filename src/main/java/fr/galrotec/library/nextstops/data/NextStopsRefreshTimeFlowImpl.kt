/*
 * Produces a ticker flow that emits Unit once at once and then again after each wait set by the
 * remote config refresh time, looping until the collecting coroutine is cancelled.
 */
package fr.galrotec.library.nextstops.data

import fr.galrotec.domain.nextstops.NextStopsRefreshTimeFlow
import fr.galrotec.domain.nextstops.repositories.NextStopsRemoteConfigRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class NextStopsRefreshTimeFlowImpl @Inject constructor(
    private val nextStopsRemoteConfigRepository: NextStopsRemoteConfigRepository,
) : NextStopsRefreshTimeFlow() {

    override suspend fun collectSafely(collector: FlowCollector<Unit>) {
        // Emitting before the first wait lets collectors load data straight away instead of after
        // a full interval.
        collector.emit(Unit)

        // The refresh interval is read again before each wait
        while (true) {
            // The config value is taken as seconds, so a refresh time of 30 gives a 30000 ms
            // delay.
            delay(TimeUnit.SECONDS.toMillis(nextStopsRemoteConfigRepository.nextStopRefreshTime))

            collector.emit(Unit)
        }
    }
}
