package com.calvevel.services.data.fetchinventory.datasource.network

import com.calvevel.services.data.fetchinventory.datasource.network.interfaces.FetchInventoryApi
import com.calvevel.services.data.fetchinventory.datasource.network.interfaces.FetchInventoryNetwork
import com.calvevel.services.utils.INetworkErrorMessage
import com.calvevel.webservices.resource.json.inventory.InventoryJson
import kotlin.coroutines.cancellation.CancellationException

class FetchInventoryNetworkImpl(
    private val api: FetchInventoryApi,
    private val exception: INetworkErrorMessage,
) : FetchInventoryNetwork {
    override suspend fun fetch(): InventoryJson =
        try {
            api.fetch()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            // Any Throwable other than cancellation, not only HTTP errors, is rethrown as the mapped error. It is tagged
            // FETCH_INVENTORY to identify this request.
            throw exception.getErrorMessageFromCodeError(
                error,
                "FETCH_INVENTORY",
            )
        }
}
