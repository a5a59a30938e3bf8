package fr.galrotec.feature.maas.vehicleforhire.ride.model

import androidx.annotation.DrawableRes

/**
 * UI model for a ride.
 *
 * @param status The status of the current ride.
 * @param statusText The text associated to the status.
 * @param infoMessage An Information message for the user.
 * @param displayWaitingMessage `true` to display a waiting message as the driver is too far to start
 * the ride.
 * @param waitingTime Waiting time for the driver to start the ride.
 * @param waitingTimeIcon Icon representing the waiting time. 0 if not needed.
 * @param pickUpAddress Address of the pick up location.
 * @param destinationTime Time for the user to reach the destination.
 * @param destinationAddress Address of the destination.
 * @param durationDistance Distance and duration of the ride.
 */
data class RideUiModel(
    val status: RideStatusUiModel,
    val statusText: CharSequence,
    val infoMessage: CharSequence?,
    val displayWaitingMessage: Boolean,
    val waitingTime: CharSequence?,
    @DrawableRes val waitingTimeIcon: Int,
    val pickUpAddress: CharSequence,
    val destinationTime: CharSequence,
    val destinationAddress: CharSequence,
    val durationDistance: CharSequence,
)
