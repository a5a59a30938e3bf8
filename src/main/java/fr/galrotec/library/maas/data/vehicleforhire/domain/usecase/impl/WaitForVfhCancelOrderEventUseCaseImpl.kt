/*
 * Suspends on the IO context until the event repository returns a trip-cancel event, then checks
 * whether that event confirms cancellation of the order whose id is passed in. The result is
 * success only when the event names this order and gives one of the two accepted causes. Any other
 * event ends in the generic failure. A null event counts as a timeout: it is logged, reported
 * through the timeout use case with the vehicle type from the stored order data, and also ends in
 * the same generic failure.
 */
package fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.impl

import fr.galrotec.library.async.notification.maas.model.MaasEventName
import fr.galrotec.library.async.notification.maas.repository.AsyncMaasEventRepository
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.maas.data.common.model.TimeoutException
import fr.galrotec.library.maas.data.common.usecase.LogTimeoutUseCase
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository
import fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.WaitForVfhCancelOrderEventUseCase
import kotlinx.coroutines.withContext
import timber.log.Timber
import javax.inject.Inject

/**
 * The two cause values that count as a confirmed cancellation; any other cause, even on the right
 * order, gives a failure.
 */
private const val CAUSE_CANCELED_BY_USER = "CancelledByUser"
private const val CAUSE_CANCELED_BY_MSP = "CancelledByMsp"

/**
 * Use case which waits for confirmation (or error) from MSP regarding vhf hire ride order cancellation.
 */
class WaitForVfhCancelOrderEventUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val eventRepository: AsyncMaasEventRepository,
    private val localRepository: MaasDataLocalRepository,
    private val logTimeoutUseCase: LogTimeoutUseCase
) : WaitForVfhCancelOrderEventUseCase {
    /**
     * @param param id of the order to cancel
     */
    override suspend fun invoke(param: String): Result<Unit> =
        withContext(coroutineContextProvider.io) {
            //Now let's wait for order cancellation, either requested by user or by MSP
            val event = eventRepository.waitForEventType(MaasEventName.TRIP_CANCEL)
            // Only the user cause is named as the wanted value in this message, although the check
            // below also accepts the MSP cause.
            Timber.d(
                "[WaitForEvent] Got event, cause = %s (wanted '$CAUSE_CANCELED_BY_USER') / orderId = %s (wanted '%s')",
                event?.cause,
                event?.objectId,
                param
            )
            if (event != null) {
                // The repository is asked only once, so an event for another order ends the wait
                // with a failure instead of waiting again.
                if (event.objectId == param &&
                    (event.cause == CAUSE_CANCELED_BY_USER || event.cause == CAUSE_CANCELED_BY_MSP)
                ) {
                    Result.success(Unit)
                } else {
                    Result.failure(WaitForVfhCancelOrderEventUseCase.WaitForVfhCancelOrderEventGenericException())
                }
            } else {
                Timber.d("[WaitForEvent] Timeout")
                // Reads the locally stored order data to tag the timeout report with its vehicle
                // type.
                logTimeoutUseCase(
                    LogTimeoutUseCase.Params(
                        param,
                        localRepository.getLocalOrderData().vehicleType,
                        TimeoutException.VfHCancelRideTimeoutException
                    )
                )
                // Same exception type as a mismatched event, so callers cannot tell a timeout from
                // a mismatch by the exception type.
                Result.failure(WaitForVfhCancelOrderEventUseCase.WaitForVfhCancelOrderEventGenericException())
            }
        }
}
