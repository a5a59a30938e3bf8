/*
 * Wraps the Retrofit journey call so that callers get either the parsed location list or one
 * mapped error. The arguments are passed through unchanged. Coroutine cancellation is rethrown as
 * is. Any other failure is replaced by the throwable that the injected INetworkErrorMessage builds
 * under the FETCH_POI_BY_JOURNEY key.
 */
package com.calvevel.services.data.fetchpoisbyjourney.datasource.network

import com.calvevel.services.data.fetchpoisbyjourney.datasource.network.interfaces.FetchPOIsByJourneyApi
import com.calvevel.services.data.fetchpoisbyjourney.datasource.network.interfaces.FetchPOIsByJourneyNetwork
import com.calvevel.services.utils.INetworkErrorMessage
import com.calvevel.webservices.resource.json.location.LocationJson
import kotlin.coroutines.cancellation.CancellationException

class FetchPOIsByJourneyNetworkImpl(
    private val endpoint: FetchPOIsByJourneyApi,
    private val fetchPOIException: INetworkErrorMessage,
) : FetchPOIsByJourneyNetwork {
    override suspend fun fetch(
        maxPoi: Int,
        tagId: String,
        rubric: String?,
        application: String?,
        polylines: ArrayList<ArrayList<ArrayList<Double>>>,
    ): List<LocationJson> {
        return try {
            endpoint.fetch(tagId = tagId, maxPoi = maxPoi, rubric = rubric, application = application, body = polylines)
        } catch (throwable: CancellationException) {
            // This is rethrown before the Throwable catch so that cancelling a coroutine is not
            // reported as a network error, so this catch must stay first.
            throw throwable
        } catch (throwable: Throwable) {
            throw fetchPOIException.getErrorMessageFromCodeError(throwable, "FETCH_POI_BY_JOURNEY")
        }
    }
}
