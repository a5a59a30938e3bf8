/*
 * Fetches an order by its reference and reduces it to its cancellation fee, turning a failed call
 * or a missing body into Error.
 */
package fr.galrotec.library.maas.data.vehicleforhire.data.repository

import fr.galrotec.library.api.bff.generated.apis.OrdersGetVtcOrderApi
import fr.galrotec.library.api.bff.generated.models.RemoteVtcOrderV6
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.maas.data.vehicleforhire.data.model.CancellationFee
import fr.galrotec.library.maas.data.vehicleforhire.data.model.GetCancellationFeesResult
import fr.galrotec.library.maas.data.vehicleforhire.domain.repository.VehicleForHireOrderFeesRepository

import javax.inject.Inject

class VehicleForHireOrderFeesRepositoryImpl @Inject constructor(
    private val api: OrdersGetVtcOrderApi
) : VehicleForHireOrderFeesRepository {

    /**
     * Yields null when the ride cost has no cancellation fees; otherwise it copies the amount and
     * takes the currency by its name.
     */
    private fun RemoteVtcOrderV6.toCancellationFee() = ride.cost.cancellationFees?.run {
        CancellationFee(currency = currency.name, amount = amount)
    }

    override suspend fun getOrderFees(orderId: String) = api.getVtcOrderV5(orderReference = orderId).run {
        when (this) {
            is ApiResult.Failure -> GetCancellationFeesResult.Error
            is ApiResult.Response -> response.body()?.run {
                GetCancellationFeesResult.Success(cancellationFee = this.toCancellationFee())
            } ?: GetCancellationFeesResult.Error
        }
    }
}
