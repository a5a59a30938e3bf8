/*
 * Suspends on the IO context until a trip-ending event arrives, then turns it into a Result for
 * the given order. A null event counts as a timeout: it is logged with the vehicle type from the
 * local order data and reported as a generic failure. Known failure causes map to specific
 * EndRideException values. Success needs both a 'Completed' cause and an objectId equal to the
 * orderId.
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

import javax.inject.Inject

import kotlinx.coroutines.withContext

import timber.log.Timber

internal class WaitForEndRideEventUseCaseImplV2 @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val eventRepository: AsyncMaasEventRepository,
    private val logTimeoutUseCase: LogTimeoutUseCase,
    private val localRepository: MaasDataLocalRepository
) : WaitForEndRideEventUseCase {

    override suspend operator fun invoke(orderId: String): Result<Unit> {
        return withContext(coroutineContextProvider.io) {

            // A null result here is what the code below treats as a timeout.
            val maasEvent = eventRepository.waitForEventType(MaasEventName.TRIP_ENDING)

            Timber.d("[WaitForEvent] Got event, cause = %s (wanted 'Completed') / orderId = %s (wanted '%s')", maasEvent?.cause, maasEvent?.objectId, orderId)

            if (maasEvent == null) {
                Timber.d("[WaitForEvent] Timeout")

                logTimeoutUseCase(
                    LogTimeoutUseCase.Params(
                        orderId = orderId,
                        vehicleType = localRepository.localOrderData.vehicleType,
                        timeoutException = TimeoutException.EndRideTimeoutException
                    )
                )
                // return@withContext leaves only the IO block, so this failure becomes the result
                // of invoke and the cause mapping is skipped.
                return@withContext Result.failure(EndRideException.GenericException)
            }

            // Branches are checked in order, so a failure cause wins before the completion check.
            // For example, cause 'Completed' with objectId 'B' while waiting for 'A' falls through
            // to else and yields GenericException.
            return@withContext when {
                // Both zone causes fold into the same OutOfParkingZoneException.
                maasEvent.cause == "VehicleOutOfParkingZone" || maasEvent.cause == "VehicleOutOfBusinessZone" -> Result.failure(
                    EndRideException.OutOfParkingZoneException
                )

                maasEvent.cause == "VehicleNotReachable" -> Result.failure(
                    EndRideException.NotReachableException
                )

                maasEvent.cause == "VehicleNotLocked" -> Result.failure(
                    EndRideException.NotLockedException
                )

                maasEvent.cause == "VehicleInFullCapacityParkingZone" -> Result.failure(
                    EndRideException.FullCapacityException
                )

                maasEvent.cause == "Completed" && orderId == maasEvent.objectId -> Result.success(
                    Unit
                )

                else -> Result.failure(EndRideException.GenericException)
            }
        }
    }
}
