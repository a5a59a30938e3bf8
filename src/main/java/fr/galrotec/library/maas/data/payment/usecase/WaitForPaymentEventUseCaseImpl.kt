/*
 * Waits on the IO context for a trip-confirm event about one order and turns it into a Result
 * holding the order id or a PaymentException. An event that arrives is judged by its cause. Four
 * vehicle causes become VehicleNotAvailableException, a confirmation for this same order succeeds,
 * and anything else is a generic failure. With no event, the timeout is logged along with the
 * locally stored vehicle type, and the order's last known status decides the outcome.
 */
package fr.galrotec.library.maas.data.payment.usecase

import fr.galrotec.library.async.notification.maas.model.MaasEventName
import fr.galrotec.library.async.notification.maas.repository.AsyncMaasEventRepository
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.maas.data.common.model.TimeoutException
import fr.galrotec.library.maas.data.common.usecase.LogTimeoutUseCase
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository
import fr.galrotec.library.maas.data.micromobility.orders.model.MicromobilityGetOrderByReferenceResult
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityOrdersRepository
import fr.galrotec.library.maas.data.payment.domain.model.MaasEventCauseTripConfirm.CONFIRMED
import fr.galrotec.library.maas.data.payment.domain.model.MaasEventCauseTripConfirm.MSP_ERROR
import fr.galrotec.library.maas.data.payment.domain.model.MaasEventCauseTripConfirm.MSP_USER_ALREADY_ON_RENTAL
import fr.galrotec.library.maas.data.payment.domain.model.MaasEventCauseTripConfirm.MSP_USER_BLOCKED
import fr.galrotec.library.maas.data.payment.domain.model.MaasEventCauseTripConfirm.VEHICLE_NOT_FOUND
import fr.galrotec.library.maas.data.payment.domain.model.MaasEventCauseTripConfirm.VEHICLE_NOT_OPERATIONAL
import fr.galrotec.library.maas.data.payment.domain.model.MaasEventCauseTripConfirm.VEHICLE_NOT_REACHABLE
import fr.galrotec.library.maas.data.payment.domain.model.MaasEventCauseTripConfirm.VEHICLE_UNAVAILABLE
import fr.galrotec.library.maas.data.payment.domain.usecase.PaymentException
import fr.galrotec.library.maas.data.payment.domain.usecase.WaitForPaymentEventUseCase

import javax.inject.Inject

import kotlinx.coroutines.withContext

import timber.log.Timber

class WaitForPaymentEventUseCaseImpl @Inject constructor(
	private val coroutineContextProvider: CoroutineContextProvider,
	private val eventRepository: AsyncMaasEventRepository,
	private val micromobilityOrdersRepository: MicromobilityOrdersRepository,
	private val logTimeoutUsecase: LogTimeoutUseCase,
	private val localRepository: MaasDataLocalRepository,
) : WaitForPaymentEventUseCase {

	/**
	 * Success carries the confirmed order id. Every failure is a PaymentException wrapped in the
	 * Result rather than thrown.
	 */
	override suspend fun invoke(orderId: String): Result<String> {
		return withContext(coroutineContextProvider.io) {
			// The cause list includes the failure causes as well as CONFIRMED, so a refusal can
			// end the wait early instead of running to the timeout. A null return is handled by
			// the outer else branch.
			val event = eventRepository.waitForEventWithCausesAndObjectId(
				MaasEventName.TRIP_CONFIRM,
				orderId,
				listOf(
					CONFIRMED,
					VEHICLE_UNAVAILABLE,
					VEHICLE_NOT_OPERATIONAL,
					VEHICLE_NOT_REACHABLE,
					VEHICLE_NOT_FOUND,
					MSP_USER_ALREADY_ON_RENTAL,
					MSP_USER_BLOCKED,
					MSP_ERROR
				)
			)
			Timber.d("[WaitForEvent] Got event, cause = ${event?.cause} (wanted 'Confirmed') / orderId = ${event?.objectId} (wanted '$orderId')")
			when {
				event != null -> {
					val cause = event.cause
					when {
						// All four vehicle-related causes map to the same exception, so callers
						// cannot tell them apart.
						cause == VEHICLE_UNAVAILABLE.remoteEventCause -> Result.failure(
							PaymentException.VehicleNotAvailableException
						)
						cause == VEHICLE_NOT_OPERATIONAL.remoteEventCause -> Result.failure(
							PaymentException.VehicleNotAvailableException
						)
						cause == VEHICLE_NOT_REACHABLE.remoteEventCause -> Result.failure(
							PaymentException.VehicleNotAvailableException
						)
						cause == VEHICLE_NOT_FOUND.remoteEventCause -> Result.failure(
							PaymentException.VehicleNotAvailableException
						)
						// A confirmation counts only when the event's objectId equals orderId. A
						// confirmation for another order falls through to the generic failure, and
						// on success the returned id equals orderId.
						cause == CONFIRMED.remoteEventCause && orderId == event.objectId -> Result.success(
							event.objectId
						)
						else -> {
							// MSP_USER_ALREADY_ON_RENTAL, MSP_USER_BLOCKED, MSP_ERROR and any
							// unlisted cause all end here.
							Result.failure(PaymentException.GenericException)
						}
					}
				}
				else -> {
					// No event before the timeout: fall back to the order's current status
					Timber.d("[WaitForEvent] Timeout")
					// The timeout is logged before the status lookup, so it is recorded even when
					// the order later proves confirmed.
					logTimeoutUsecase(
						LogTimeoutUseCase.Params(
							orderId,
							localRepository.getLocalOrderData().vehicleType,
							TimeoutException.ConfirmPaymentTimeoutException
						)
					)
					val result = micromobilityOrdersRepository.getLastMicromobilityOrder(orderId)
					if (result is MicromobilityGetOrderByReferenceResult.Success) {
						val status = result.micromobilityOrder.orderStatus
						// The match is a case-insensitive substring test, so both "confirmed" and
						// "ORDER_IN_PROGRESS" lead to success.
						if (status.contains("CONFIRMED", ignoreCase = true) || status.contains(
								"IN_PROGRESS",
								ignoreCase = true
							)
						) {
							Result.success(orderId)
						} else {
							Result.failure(PaymentException.GenericException)
						}
					} else {
						// Any lookup result other than Success gives a generic failure.
						Result.failure(PaymentException.GenericException)
					}
				}
			}
		}
	}
}
