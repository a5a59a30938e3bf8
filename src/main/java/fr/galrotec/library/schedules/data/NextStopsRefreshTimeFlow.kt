/*
 * Emits a Unit tick as soon as it is collected, then once more after each wait, looping until the
 * collecting coroutine is cancelled.
 */
package fr.galrotec.library.schedules.data

import fr.galrotec.domain.nextstops.repositories.NextStopsRemoteConfigRepository

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

internal class NextStopsRefreshTimeFlow @Inject constructor(
    private val nextStopsRemoteConfigRepository: NextStopsRemoteConfigRepository
) : AbstractFlow<Unit>() {
    override suspend fun collectSafely(collector: FlowCollector<Unit>) {
        collector.emit(Unit)
        while (true) {
            // The seconds value is read from the repository on every pass, so a changed setting
            // applies from the next wait; 30 gives a 30000 ms delay.
            delay(TimeUnit.SECONDS.toMillis(nextStopsRemoteConfigRepository.nextStopRefreshTime))
            collector.emit(Unit)
        }
    }
}
