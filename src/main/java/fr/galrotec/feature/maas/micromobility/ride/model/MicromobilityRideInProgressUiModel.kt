package fr.galrotec.feature.maas.micromobility.ride.model

/**
 * Model representing the UI state of the micromobility ride in progress screen.
 */
sealed class MicromobilityRideInProgressUiModel {
    object Loading : MicromobilityRideInProgressUiModel()
    /**
     * Destination is null when the ride has none; the payment is always present.
     */
    data class Content(
        val vendor: String,
        val destination: DestinationUiModel?,
        val payment: PaymentUiModel,
        val vehicleType: String,
        val maxRideDurationInMinutes: Long
    ) : MicromobilityRideInProgressUiModel()

    /**
     * Completed and Error carry no data, so each is one shared instance.
     */
    object Completed : MicromobilityRideInProgressUiModel()
    object Error : MicromobilityRideInProgressUiModel()
}
