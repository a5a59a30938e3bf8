/*
 * Wraps the generated cancellation API so a caller can cancel a vehicle-for-hire order by its
 * reference and get back the raw API result.
 */
package fr.galrotec.library.maas.data.vehicleforhire.data.datasource

import fr.galrotec.library.api.bff.generated.apis.OrdersCancelVtcOrderApi
import fr.galrotec.library.api.bff.generated.models.RemoteOrderCancellationV3
import fr.galrotec.library.core.api.call.ApiResult

import javax.inject.Inject

class VfhCancelOrderDataSource @Inject constructor(
    private val ordersCancelVtcOrderApi: OrdersCancelVtcOrderApi
) {
    /**
     * The reference is passed through unchanged, and the ApiResult is returned as is, with no
     * mapping or error handling.
     */
    suspend fun cancelOrderV3(
        orderReference: String
    ): ApiResult<RemoteOrderCancellationV3> = ordersCancelVtcOrderApi.cancelVtcOrderV3(
        orderReference = orderReference
    )
}
