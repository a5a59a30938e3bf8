/*
 * Posts a match activity request, wrapping the id in a JSON body and retrying up to four times
 * when the call throws. Only exceptions cause a retry, so any Response that comes back ends the
 * loop and is returned whatever its HTTP status. Cancellation is rethrown at once so the coroutine
 * stops. After four failures the last exception is mapped through the injected error message under
 * the "FETCH_MATCH_ACTIVITY" tag.
 */
package com.calvevel.services.data.fetchmatchactivity.datasource.network

import com.calvevel.services.data.fetchmatchactivity.datasource.network.interfaces.FetchMatchActivityApi
import com.calvevel.services.data.fetchmatchactivity.datasource.network.interfaces.FetchMatchActivityNetwork
import com.calvevel.services.utils.INetworkErrorMessage
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

class FetchMatchActivityNetworkImpl(
    api: FetchMatchActivityApi,
    exception: INetworkErrorMessage
) : FetchMatchActivityNetwork {

    private val api: FetchMatchActivityApi = api
    private val errorMessage: INetworkErrorMessage = exception

    private fun buildRequestBody(activityId: String): RequestBody {
        // Only originalId goes into the body, so "42" yields {"activity_id":"42"}.
        val jsonBody = JSONObject().put("activity_id", activityId).toString()
        return jsonBody.toRequestBody(FetchMatchActivityNetworkImplKt.jsonMediaType)
    }

    override suspend fun fetch(
        version: String,
        key: String,
        distribution: String,
        locale: String,
        userId: String,
        originalId: String
    ): Response<Unit> {
        var lastException: Exception? = null
        var response: Response<Unit>? = null
        // Up to four attempts before giving up
        for (currentRetry in 1..4) {
            try {
                response = api.fetch(
                    version,
                    key,
                    distribution,
                    locale,
                    userId,
                    buildRequestBody(originalId)
                )
                break
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                lastException = e
            }
        }
        if (response == null) {
            throw errorMessage.getErrorMessageFromCodeError(
                lastException ?: Exception("Unknown error"),
                "FETCH_MATCH_ACTIVITY"
            )
        }
        return response
    }
}
