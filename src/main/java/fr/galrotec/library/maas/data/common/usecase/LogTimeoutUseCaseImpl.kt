/*
 * Logs a timeout by wrapping the exception in a Record whose context map holds the order id under
 * orderReference and the vehicle type's logger label under orderType.
 */
package fr.galrotec.library.maas.data.common.usecase

import fr.galrotec.domain.logger.model.Record
import fr.galrotec.domain.logger.repository.StateLogger

import javax.inject.Inject

class LogTimeoutUseCaseImpl @Inject constructor(
    private val stateLogger: StateLogger
) : LogTimeoutUseCase {

    override suspend operator fun invoke(params: LogTimeoutUseCase.Params) {
        // A null vehicle type is logged as "unknown", so both keys are always present.
        stateLogger.log(
            Record(
                params.timeoutException,
                mapOf(
                    "orderReference" to params.orderId,
                    "orderType" to (params.vehicleType?.toLoggerLabel() ?: "unknown")
                )
            )
        )
    }
}
