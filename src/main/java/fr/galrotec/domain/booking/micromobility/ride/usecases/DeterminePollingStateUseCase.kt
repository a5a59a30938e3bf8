/*
 * Use-case contract that maps an end-ride step to a polling decision. Each Params object names
 * either a moment before the end-ride call or the outcome of a call or notification.
 */
package fr.galrotec.domain.booking.micromobility.ride.usecases

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface DeterminePollingStateUseCase : UseCaseWithParams<DeterminePollingStateUseCase.Params, DeterminePollingStateUseCase.PollingState> {

    /**
     * Singleton objects, so callers compare cases with `is` or `==`.
     */
    sealed class Params {
        object BeforeEndRideCall : Params()
        object BeforeEndRideCallMissingGeolocation : Params()
        object CallReturningSuccess : Params()
        object CallReturningError : Params()
        object NotificationReturningSuccess : Params()
        object NotificationReturningError : Params()
    }

    /**
     * Decision returned for a step: start, stop or keep polling.
     */
    sealed class PollingState {
        object StartPolling : PollingState()
        object StopPolling : PollingState()
        /**
         * Leaves polling as it already is.
         */
        object KeepCurrentState : PollingState()
    }
}
