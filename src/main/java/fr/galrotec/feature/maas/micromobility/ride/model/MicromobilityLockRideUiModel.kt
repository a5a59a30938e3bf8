/*
 * Lists the states of the lock-ride screen, from Init and Loading through success or one of
 * several failures. Each state is a singleton object, so states carry no data and compare by
 * identity.
 */
package fr.galrotec.feature.maas.micromobility.ride.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
sealed class MicromobilityLockRideUiModel {

    @StabilityInferred(parameters = 1)
    object Init : MicromobilityLockRideUiModel()

    @StabilityInferred(parameters = 1)
    object Loading : MicromobilityLockRideUiModel()

    @StabilityInferred(parameters = 1)
    object LockSuccess : MicromobilityLockRideUiModel()

    @StabilityInferred(parameters = 1)
    object LockCableNotSet : MicromobilityLockRideUiModel()

    @StabilityInferred(parameters = 1)
    object NoSpaceLeftInParking : MicromobilityLockRideUiModel()

    @StabilityInferred(parameters = 1)
    object OutOfParkingZone : MicromobilityLockRideUiModel()

    /**
     * Generic failure, kept apart from the specific lock refusals and from NoNetwork.
     */
    @StabilityInferred(parameters = 1)
    object Error : MicromobilityLockRideUiModel()

    @StabilityInferred(parameters = 1)
    object NoNetwork : MicromobilityLockRideUiModel()
}
