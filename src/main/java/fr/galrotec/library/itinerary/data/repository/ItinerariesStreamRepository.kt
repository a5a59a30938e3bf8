/*
 * Posts an itinerary request as JSON over a server-sent-event connection and exposes the events as
 * a flow. Each event payload is decoded and sent as Success, while the failure, error and close
 * callbacks each send one status and then close the channel. Exceptions in the flow become a
 * Failure, and everything above flowOn runs on the IO context.
 */
package fr.galrotec.library.itinerary.data.repository

import fr.galrotec.library.api.bff.BffEnvConfig
import fr.galrotec.library.api.bff.generated.models.RemoteItinerariesStreamRequestV1
import fr.galrotec.library.api.bff.generated.models.RemoteItinerariesStreamV3
import fr.galrotec.library.api.bff.sse.SSEClient
import fr.galrotec.library.api.bff.sse.SSEListener
import fr.galrotec.library.api.bff.sse.SSERequestConfig
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.itinerary.data.model.ResultItineraryStream

import javax.inject.Inject

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

import kotlinx.serialization.json.Json

import okhttp3.Headers
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

private const val STREAM_PATH = "itineraries/stream"
/**
 * A failure response with this status is reported as NoResult instead of Failure.
 */
private const val UNPROCESSABLE_STATUS_CODE = 422

class ItinerariesStreamRepository @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val sseClient: SSEClient,
    private val json: Json,
    envConfig: BffEnvConfig,
) {
    /**
     * Plain concatenation, so bffBaseUrl must end with a slash: a base of api/ gives
     * api/itineraries/stream.
     */
    private val streamUrl: String = envConfig.bffBaseUrl + STREAM_PATH

    /**
     * Built once and reused for every connection; they ask for the v3 event stream and declare the
     * v3 JSON body.
     */
    private val headers = Headers.Builder()
        .add("Accept", "text/vnd.rss.bff.itinerary-stream.v3+event-stream")
        .add("Content-Type", "application/vnd.rss.bff.itineraries-stream.v3+json")
        .build()

    private fun buildRequestBody(request: RemoteItinerariesStreamRequestV1): RequestBody =
        json.encodeToString(RemoteItinerariesStreamRequestV1.serializer(), request).toRequestBody()

    suspend fun queryItinerariesStream(request: RemoteItinerariesStreamRequestV1): Flow<ResultItineraryStream> = callbackFlow {
        val listener = SSEListener(
            onData = { data ->
                val itinerariesStream: RemoteItinerariesStreamV3 =
                    json.decodeFromString(RemoteItinerariesStreamV3.serializer(), data)
                trySend(ResultItineraryStream.Success(itinerariesStream))
            },
            onFailure = { throwable, response ->
                if (response != null && response.code == UNPROCESSABLE_STATUS_CODE) {
                    trySend(ResultItineraryStream.NoResult)
                } else {
                    // Closing with the throwable ends the flow with that exception when it is
                    // non-null, and the catch below then emits a Failure.
                    trySend(ResultItineraryStream.Failure)
                }
                close(throwable)
            },
            onError = {
                trySend(ResultItineraryStream.Error)
                close()
            },
            onClose = {
                trySend(ResultItineraryStream.Complete)
                close()
            },
        )

        val config = SSERequestConfig(streamUrl, headers, buildRequestBody(request))
        val client = sseClient.openConnection(config, listener)

        // Suspends until a callback closes the channel or the collector cancels, then cancels the
        // SSE call.
        awaitClose { client.cancel() }
    }.catch {
        emit(ResultItineraryStream.Failure)
    }.flowOn(coroutineContextProvider.io)
}
