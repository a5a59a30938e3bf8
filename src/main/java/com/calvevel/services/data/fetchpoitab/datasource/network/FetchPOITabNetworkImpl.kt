/*
 * Fetches the complete tab for one location by its hid and returns the parsed tab; cancellation is
 * rethrown as is, and any other failure is replaced by the error that the injected mapper builds
 * under FETCH_POI_TAB.
 */
package com.calvevel.services.data.fetchpoitab.datasource.network

import com.calvevel.services.data.fetchpoitab.datasource.network.interfaces.FetchPOITabApi
import com.calvevel.services.data.fetchpoitab.datasource.network.interfaces.FetchPOITabNetwork
import com.calvevel.services.utils.INetworkErrorMessage
import com.calvevel.webservices.resource.json.location.blocks.LocationCompleteTabJson
import kotlin.coroutines.cancellation.CancellationException

class FetchPOITabNetworkImpl(
    private val api: FetchPOITabApi,
    private val fetchPoiException: INetworkErrorMessage,
) : FetchPOITabNetwork {
    override suspend fun fetch(hid: String): LocationCompleteTabJson {
        return try {
            api.fetch(hid)
        } catch (throwable: CancellationException) {
            // This must come before the Throwable catch, which would otherwise wrap cancellation.
            throw throwable
        } catch (throwable: Throwable) {
            throw fetchPoiException.getErrorMessageFromCodeError(throwable, "FETCH_POI_TAB")
        }
    }
}
