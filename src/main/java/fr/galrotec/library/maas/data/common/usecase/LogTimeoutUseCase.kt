/*
 * Contract for recording an order timeout, given the order id, the optional vehicle type and the
 * exception.
 */
package fr.galrotec.library.maas.data.common.usecase

import fr.galrotec.library.maas.data.common.model.TimeoutException
import fr.galrotec.library.maas.data.common.model.VehicleType

interface LogTimeoutUseCase {
    suspend operator fun invoke(params: Params)

    data class Params(
        val orderId: String,
        val vehicleType: VehicleType?,
        val timeoutException: TimeoutException
    )
}
