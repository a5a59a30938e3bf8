/*
 * Turns OkHttp's server-sent-event callbacks into plain lambdas. Each override first calls the
 * base listener and then the matching callback. Events are routed by their type field, where only
 * the data and error types are expected. The open, close and failure hooks default to doing
 * nothing, so only onData and onError must be supplied.
 */
package fr.galrotec.library.api.bff.sse

import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import timber.log.Timber

private const val EVENT_DATA = "data"
private const val EVENT_ERROR = "error"

class SSEListener(
    private val onData: (data: String) -> Unit,
    private val onError: () -> Unit,
    private val onOpen: () -> Unit = {},
    private val onClose: () -> Unit = {},
    private val onFailure: (t: Throwable?, response: Response?) -> Unit = { _, _ -> }
) : EventSourceListener() {

    override fun onClosed(eventSource: EventSource) {
        super.onClosed(eventSource)
        onClose()
    }

    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        super.onEvent(eventSource, id, type, data)
        when (type) {
            EVENT_DATA -> onData(data)
            EVENT_ERROR -> onError()
            else -> {
                Timber.e(IllegalArgumentException("Unsupported event type: $type"))
                onError()
            }
        }
    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        super.onFailure(eventSource, t, response)
        onFailure(t, response)
    }

    override fun onOpen(eventSource: EventSource, response: Response) {
        super.onOpen(eventSource, response)
        onOpen()
    }
}
