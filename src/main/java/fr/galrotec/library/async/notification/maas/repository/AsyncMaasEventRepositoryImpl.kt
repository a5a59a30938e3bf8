/*
 * Holds incoming MaasEvent values in one shared flow that replays the most recent event, and lets
 * callers suspend until an event matching a name, object id or cause arrives or a timeout passes.
 * Each wait filters the flow through a channel flow that stops collecting after the delay and
 * takes the first match. A found match clears the replay cache, so a later wait will not receive
 * the same event again.
 */
package fr.galrotec.library.async.notification.maas.repository

import fr.galrotec.library.async.notification.maas.model.MaasEvent
import fr.galrotec.library.async.notification.maas.model.MaasEventCause
import fr.galrotec.library.async.notification.maas.model.MaasEventName
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AsyncMaasEventRepositoryImpl @Inject constructor() : AsyncMaasEventRepository {

    /**
     * replay = 1 lets a wait that starts just after an emit still see that event.
     */
    private val events = MutableSharedFlow<MaasEvent>(replay = 1, extraBufferCapacity = 0)

    override suspend fun eventReceived(event: MaasEvent) {
        events.emit(event)
    }

    override suspend fun waitForEventType(name: MaasEventName, timeout: Long): MaasEvent? =
        waitForEvent(timeout) { it != null && name.remoteEventName == it.event }

    override suspend fun waitForEventTypeWithId(name: MaasEventName, objectId: String, timeout: Long): MaasEvent? =
        waitForEvent(timeout) { it != null && name.remoteEventName == it.event && it.objectId == objectId }

    override suspend fun waitForEventWithCausesAndObjectId(
        name: MaasEventName,
        objectId: String,
        causes: List<MaasEventCause>,
        timeout: Long
    ): MaasEvent? {
        val remoteName = name.remoteEventName
        val remoteCauses = causes.map { it.remoteEventCause }

        return waitForEvent(timeout) {
            // An empty causes list never matches, so such a wait ends at the timeout with null.
            it != null && it.event == remoteName && it.objectId == objectId && remoteCauses.contains(it.cause)
        }
    }

    // Clears the replayed event once a matching one has been consumed
    private suspend fun waitForEvent(timeout: Long, predicate: suspend (MaasEvent?) -> Boolean): MaasEvent? =
        events.findEventWithPredicateUntilTimeout(timeout, predicate).firstOrNull()
            ?.also { events.resetReplayCache() }

    // Emits the values matching the predicate until the source completes or the timeout elapses
    fun <T> Flow<T>.findEventWithPredicateUntilTimeout(timeout: Long, predicate: suspend (T) -> Boolean): Flow<T> =
        channelFlow {
            val job = launch {
                collect {
                    if (predicate.invoke(it)) {
                        Timber.d("Send $it")
                        send(it)
                    }
                }
                close()
            }
            // timeout is in milliseconds; once it passes the collector is cancelled and the
            // channel closed, so firstOrNull returns null if nothing matched.
            delay(timeout)
            job.cancel()
            Timber.d("[Async] Timeout")
            close()
        }

}
