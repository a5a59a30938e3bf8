/*
 * Emits a Unit tick as soon as collection starts and then every three minutes, so subscribers can
 * refresh periodically.
 */
package fr.galrotec.data.traffic

import fr.galrotec.library.core.utils.RefreshTimeFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import javax.inject.Inject
import kotlin.time.Duration.Companion.minutes

/**
 * Implémentation de [RefreshTimeFlow] pour l'écran d'accueil de l'application trafic.
 */
class TrafficHomeRefreshTimeFlowImpl @Inject constructor() : RefreshTimeFlow() {

    override suspend fun collectSafely(collector: FlowCollector<Unit>) {
        // The loop has no exit condition, so it ends only when the collecting coroutine is
        // cancelled or emit throws.
        while (true) {
            collector.emit(Unit)
            delay(3.minutes)
        }
    }
}
