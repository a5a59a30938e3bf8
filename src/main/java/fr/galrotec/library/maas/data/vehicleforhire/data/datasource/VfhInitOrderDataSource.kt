/*
 * Starts a vehicle-for-hire order for a user from a chosen quote, by forwarding both to the
 * generated initialization API.
 */
package fr.galrotec.library.maas.data.vehicleforhire.data.datasource

import fr.galrotec.library.api.bff.generated.apis.OrdersInitializeVtcOrderApi
import fr.galrotec.library.api.bff.generated.models.RemoteInitializeVtcOrderRequestV2
import fr.galrotec.library.api.bff.generated.models.RemoteVtcOrderSummaryV5
import fr.galrotec.library.core.api.call.ApiResult

import javax.inject.Inject

class VfhInitOrderDataSource @Inject constructor(
    private val initializeVtcOrderApi: OrdersInitializeVtcOrderApi
) {
    /**
     * The arguments go into the request constructor by position, so their order must match its
     * parameters; the summary result is returned unmapped.
     */
    suspend fun initializeVtcOrder(
        userId: String,
        quoteId: String
    ): ApiResult<RemoteVtcOrderSummaryV5> = initializeVtcOrderApi.initializeVtcOrderV5(
        RemoteInitializeVtcOrderRequestV2(userId, quoteId)
    )
}
