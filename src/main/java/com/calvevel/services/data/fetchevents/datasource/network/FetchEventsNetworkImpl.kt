/*
 * Wraps the event API call in a suspending fetch that turns the client, optional status and
 * optional language into raw query values and returns the API's list as is. Coroutine cancellation
 * passes through unchanged, while every other failure is turned into the injected error mapper's
 * error.
 */
package com.calvevel.services.data.fetchevents.datasource.network

import com.calvevel.services.data.fetchevents.datasource.network.interfaces.FetchEventsApi
import com.calvevel.services.data.fetchevents.datasource.network.interfaces.FetchEventsNetwork
import com.calvevel.services.data.fetchevents.datasource.network.model.EventClientEntity
import com.calvevel.services.data.fetchevents.datasource.network.model.EventEntity
import com.calvevel.services.data.fetchevents.datasource.network.model.EventLangEntity
import com.calvevel.services.data.fetchevents.datasource.network.model.EventStatusEntity
import com.calvevel.services.utils.INetworkErrorMessage
import kotlin.coroutines.cancellation.CancellationException

class FetchEventsNetworkImpl(
    private val api: FetchEventsApi,
    private val networkErrorException: INetworkErrorMessage
) : FetchEventsNetwork {
    /**
     * Status is sent as its name in lowercase, so a name ACTIVE goes out as "active"; a null
     * status or language is passed on as null.
     */
    override suspend fun fetch(
        client: EventClientEntity,
        status: EventStatusEntity?,
        lang: EventLangEntity?
    ): ArrayList<EventEntity> {
        return try {
            api.fetch(
                client.value,
                status?.name?.lowercase(),
                lang?.value
            )
        } catch (e: CancellationException) {
            // Cancellation is caught before Throwable so it reaches the coroutine machinery
            // unwrapped; otherwise the generic branch would turn it into a network error.
            throw e
        } catch (t: Throwable) {
            // Any other failure from the call is rethrown as the error built by networkErrorException,
            // tagged "FETCH_EVENTS", so callers never get the raw throwable.
            throw networkErrorException.getErrorMessageFromCodeError(t, "FETCH_EVENTS")
        }
    }
}
