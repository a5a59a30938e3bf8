/*
 * Turns a Retrofit service method into a flow of server-sent events. adapt takes only the request
 * from the Retrofit call and opens an OkHttp event source on a derived client, and each event,
 * close or failure is pushed into a callback flow. Data events go through Retrofit's body
 * converter for the declared type; bad or unknown events become Error. Because the callback flow
 * is cold, each collection opens its own connection, and cancelling the collector cancels that
 * event source.
 */
package fr.galrotec.library.core.api.call

import fr.galrotec.library.core.api.model.SseResponse
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Callback
import okhttp3.EventListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.sse.RealEventSource
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import timber.log.Timber

internal class SseResultCallAdapter<T : Any>(
    clazz: Class<*>,
    private val responseJavaType: Type,
    retrofit: Retrofit,
    annotations: Array<Annotation>
) : CallAdapter<T, SseResultFlow<T>> {
    private val mediaType = "application/json".toMediaType()
    private val bodyConverter: Converter<ResponseBody, T> =
        retrofit.responseBodyConverter(responseJavaType, annotations)
    /**
     * Copies the Retrofit client but drops its event listener and sets read timeout 0, meaning no
     * timeout, so a long idle stream is not cut.
     */
    private val client = (retrofit.callFactory() as? OkHttpClient
        ?: throw IllegalArgumentException("Retrofit's call factory must be an OkHttpClient instance"))
        .newBuilder()
        .eventListener(EventListener.NONE)
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .build()
    /**
     * RealEventSource keeps its call in a private field; setting it makes the event source's
     * cancel reach the call enqueued below.
     */
    private val callField: Field = RealEventSource::class.java
        .getDeclaredField("call")
        .apply { isAccessible = true }

    /**
     * Creates an [EventSource] whose call (set through reflection) is made and enqueued on the given client.
     */
    private fun newEventSource(client: OkHttpClient, request: Request, listener: EventSourceListener): EventSource {
        val eventSource = RealEventSource(request, listener)
        val call = client.newCall(request)
        // Must be set before enqueue so a cancel from awaitClose can never find the field unset.
        callField.set(eventSource, call)
        call.enqueue(object : Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) = eventSource.onFailure(call, e)
            override fun onResponse(call: okhttp3.Call, response: Response) {
                try {
                    eventSource.onResponse(call, response)
                } catch (ex: Throwable) {
                    listener.onFailure(eventSource, ex, null)
                }
            }
        })
        return eventSource
    }

    /**
     * Only the "data" type yields Data; a null converter result, a converter exception, "error",
     * any other type and a null type all give Error.
     */
    private fun parseSseEvent(type: String?, data: String): SseResponse<T> {
        return when (type) {
            "data" -> runCatching {
                bodyConverter.convert(data.toResponseBody(mediaType))
            }.fold(
                onSuccess = {
                    if (it != null) {
                        SseResponse.Event.Data(data = it)
                    } else {
                        Timber.e("Failed to convert data event: got null")
                        SseResponse.Event.Error
                    }
                },
                onFailure = {
                    Timber.e(it, "Failed to convert data event")
                    SseResponse.Event.Error
                }
            )
            "error" -> SseResponse.Event.Error
            else -> {
                Timber.e("Unsupported event type: %s", type)
                SseResponse.Event.Error
            }
        }
    }

    private fun toFailure(response: Response?, throwable: Throwable?): SseResponse.Failure {
        return when {
            // For example a 503 response gives Http(503, message); a successful response with a
            // throwable gives Other(throwable); both null gives Other(IllegalStateException).
            response != null && !response.isSuccessful -> SseResponse.Failure.Http(response.code, response.message)
            else -> SseResponse.Failure.Other(throwable
                ?: IllegalStateException("neither throwable nor response provided"))
        }
    }

    override fun responseType(): Type = responseJavaType

    override fun adapt(call: retrofit2.Call<T>): SseResultFlow<T> {
        val upstream = callbackFlow<SseResponse<T>> {
            val eventSourceListener = object : EventSourceListener() {
                override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                    // If the channel rejects the event, for example when already closed or its
                    // buffer is full, the flow is closed rather than silently dropping data.
                    trySend(parseSseEvent(type, data)).onFailure {
                        close()
                    }
                }
                override fun onClosed(eventSource: EventSource) {
                    // Complete is sent before close so collectors see a terminal value before the
                    // flow ends.
                    trySend(SseResponse.Complete)
                    close()
                }
                override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                    trySend(toFailure(response, t))
                    close()
                }
            }
            val eventSource = newEventSource(client, call.request(), eventSourceListener)
            // Runs when the channel closes or the collector is cancelled, stopping the underlying
            // HTTP call.
            awaitClose { eventSource.cancel() }
        }
        // The producer block, and so the connection setup, runs on the OkHttp dispatcher's
        // executor instead of the collector's context.
        return SseResultFlow(upstream.flowOn(client.dispatcher.executorService.asCoroutineDispatcher()))
    }
}
