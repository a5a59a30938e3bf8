/*
 * Calls the roadbook API and turns any thrown failure except cancellation into the error that
 * INetworkErrorMessage builds for the FETCH_ROADBOOK tag.
 */
package com.calvevel.services.data.fetchroadbook.datasource.network

import com.calvevel.common.model.dao.roadbook.RoadBook
import com.calvevel.services.data.fetchroadbook.datasource.network.interfaces.FetchRoadbookApi
import com.calvevel.services.data.fetchroadbook.datasource.network.interfaces.FetchRoadbookNetwork
import com.calvevel.services.utils.INetworkErrorMessage
import java.io.IOException
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

class FetchRoadbookNetworkImpl(
    private val api: FetchRoadbookApi,
    private val exception: INetworkErrorMessage
) : FetchRoadbookNetwork {

    @Throws(IOException::class)
    override suspend fun fetch(path: String): Response<RoadBook> {
        try {
            return api.fetch(path)
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Throwable) {
            throw exception.getErrorMessageFromCodeError(throwable, "FETCH_ROADBOOK")
        }
    }
}
