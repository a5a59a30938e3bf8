/*
 * Turns SDK state updates into a stream of results. It registers an observer that sends each
 * state's registered and active flags, and keeps that observer registered until the producer
 * closes.
 */
package fr.galrotec.library.smartalert.repositories

import com.cyletec.model.api.VibeApiCancellationToken
import com.cyletec.model.api.VibeApiObserver
import com.cyletec.model.api.VibeState
import com.cyletec.vibe.VibeSdk
import fr.galrotec.domain.smartalert.models.SmartAlertState
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import timber.log.Timber

internal suspend fun ProducerScope<Result<SmartAlertState>>.vibeStateProducer() {
    val observer = VibeApiObserver<VibeState> { state ->
        Timber.tag("[SmartAlert]").d("state: %s", state)
        // trySend never suspends, so if the channel cannot take a value right away, that update is
        // lost instead of blocking the SDK callback.
        trySend(Result.success(SmartAlertState(state.isRegistered, state.isActive)))
    }
    val token: VibeApiCancellationToken = VibeSdk.registerVibeStateObserver(observer)
    // Suspends until the channel closes or the collector cancels, then cancels the token so the
    // observer stops receiving states.
    awaitClose { token.cancel() }
}
