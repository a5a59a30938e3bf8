package com.calvevel.services.data.fetchmapstyles.datasource.network

import com.calvevel.services.data.fetchmapstyles.datasource.network.interfaces.FetchMapStylesApi
import com.calvevel.services.data.fetchmapstyles.datasource.network.interfaces.FetchMapStylesNetwork
import com.calvevel.services.utils.INetworkErrorMessage
import com.calvevel.webservices.resource.json.map.StyleDescription
import kotlin.coroutines.cancellation.CancellationException

class FetchMapStylesNetworkImpl(endpoint: FetchMapStylesApi, fetchPOIException: INetworkErrorMessage) :
    FetchMapStylesNetwork {
    private val api: FetchMapStylesApi = endpoint
    private val errorMessage: INetworkErrorMessage = fetchPOIException
    override suspend fun fetch(): ArrayList<StyleDescription> {
        // Every Throwable other than cancellation from the call is replaced by the mapped error tagged "FETCH_MAP_STYLES",
        // so the original is never rethrown directly.
        try {
            return api.fetch()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            throw errorMessage.getErrorMessageFromCodeError(error, "FETCH_MAP_STYLES")
        }
    }
}
