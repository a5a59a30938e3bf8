/*
 * Maps each ride event to a polling decision on the IO context, and the Result it returns is
 * always a success. A call or notification error, or an end-ride call without geolocation, starts
 * polling. A notification success or a plain end-ride call stops it, and a call success keeps the
 * current state.
 */
package fr.galrotec.library.maas.data.micromobility.ride.usecase

import fr.galrotec.domain.booking.micromobility.ride.usecases.DeterminePollingStateUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class DeterminePollingStateUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
) : DeterminePollingStateUseCase {
    override suspend fun invoke(params: DeterminePollingStateUseCase.Params): Result<DeterminePollingStateUseCase.PollingState> =
        withContext(coroutineContextProvider.io) {
            Result.success(
                when (params) {
                    DeterminePollingStateUseCase.Params.BeforeEndRideCall -> DeterminePollingStateUseCase.PollingState.StopPolling
                    DeterminePollingStateUseCase.Params.BeforeEndRideCallMissingGeolocation -> DeterminePollingStateUseCase.PollingState.StartPolling
                    DeterminePollingStateUseCase.Params.CallReturningError -> DeterminePollingStateUseCase.PollingState.StartPolling
                    DeterminePollingStateUseCase.Params.CallReturningSuccess -> DeterminePollingStateUseCase.PollingState.KeepCurrentState
                    DeterminePollingStateUseCase.Params.NotificationReturningError -> DeterminePollingStateUseCase.PollingState.StartPolling
                    DeterminePollingStateUseCase.Params.NotificationReturningSuccess -> DeterminePollingStateUseCase.PollingState.StopPolling
                },
            )
        }
}
