/*
 * Suspends until a TRIP_ENDING event arrives and turns it into a Result for the given order, all
 * on the io context. A null event counts as a timeout, which is logged through LogTimeoutUseCase
 * before failing. Otherwise the event's cause string picks a specific EndRideException, and
 * success needs both a Completed cause and a matching objectId.
 */
package fr.galrotec.library.maas.data.micromobility.ride.usecase

import fr.galrotec.domain.booking.micromobility.ride.usecases.EndRideException
import fr.galrotec.domain.booking.micromobility.ride.usecases.WaitForEndRideEventUseCase
import fr.galrotec.library.async.notification.maas.model.MaasEventName
import fr.galrotec.library.async.notification.maas.repository.AsyncMaasEventRepository
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.maas.data.common.model.TimeoutException
import fr.galrotec.library.maas.data.common.usecase.LogTimeoutUseCase
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository
import kotlinx.coroutines.withContext
import timber.log.Timber
import javax.inject.Inject

class WaitForEndRideEventUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val eventRepository: AsyncMaasEventRepository,
    private val logTimeoutUseCase: LogTimeoutUseCase,
    private val localRepository: MaasDataLocalRepository
) : WaitForEndRideEventUseCase {
    override suspend operator fun invoke(orderId: String): Result<Unit> {
        return withContext(coroutineContextProvider.io) {
            // A null return means no event came, and the code below handles that as a timeout.
            val event = eventRepository.waitForEventType(MaasEventName.TRIP_ENDING)
            // Safe calls are needed because this logging runs before the null check.
            Timber.d(
                "[WaitForEvent] Got event, cause = %s (wanted 'Completed') / orderId = %s (wanted '%s')",
                event?.cause,
                event?.objectId,
                orderId
            )
            if (event == null) {
                Timber.d("[WaitForEvent] Timeout")
                // The timeout report includes the vehicle type read from the locally stored order
                // data, so that data is read only on this path.
                logTimeoutUseCase.invoke(
                    LogTimeoutUseCase.Params(
                        orderId,
                        localRepository.getLocalOrderData().vehicleType,
                        TimeoutException.EndRideTimeoutException
                    )
                )
                return@withContext Result.failure(EndRideException.GenericException)
            } else {
                return@withContext when {
                    // Leaving either the parking zone or the business zone gives the same
                    // OutOfParkingZoneException.
                    event.cause == "VehicleOutOfParkingZone" || event.cause == "VehicleOutOfBusinessZone" -> Result.failure(
                        EndRideException.OutOfParkingZoneException
                    )

                    event.cause == "VehicleNotReachable" -> Result.failure(EndRideException.NotReachableException)
                    event.cause == "VehicleNotLocked" -> Result.failure(EndRideException.NotLockedException)
                    event.cause == "VehicleInFullCapacityParkingZone" -> Result.failure(
                        EndRideException.FullCapacityException
                    )

                    // The cause is checked for errors first, and a Completed event also needs the
                    // right order. For example, cause Completed with objectId "A" while orderId is
                    // "B" falls to the else branch and returns GenericException.
                    event.cause == "Completed" && orderId == event.objectId -> Result.success(Unit)
                    else -> Result.failure(EndRideException.GenericException)
                }
            }
        }
    }
}
