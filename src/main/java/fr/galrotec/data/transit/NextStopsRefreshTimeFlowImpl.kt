/*
 * Drives periodic refreshes of next-stop data: the collector gets one signal at once, then another
 * after each wait, running until the collecting coroutine is cancelled.
 */
package fr.galrotec.data.transit

import fr.galrotec.domain.transit.repositories.NextStopsRemoteConfigRepository
import fr.galrotec.library.core.utils.RefreshTimeFlow
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class NextStopsRefreshTimeFlowImpl @Inject constructor(
    private val nextStopsRemoteConfigRepository: NextStopsRemoteConfigRepository,
) : RefreshTimeFlow() {

    override suspend fun collectSafely(collector: FlowCollector<Unit>) {
        collector.emit(Unit)
        while (true) {
            // The wait, in seconds, is re-read every cycle, so a changed remote value applies from
            // the next pause on.
            val refreshTimeInSeconds = nextStopsRemoteConfigRepository.getNextStopRefreshTime()
            delay(refreshTimeInSeconds.toDuration(DurationUnit.SECONDS))
            collector.emit(Unit)
        }
    }

}
