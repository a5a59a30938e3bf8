/*
 * Models what an ongoing ride can show: full ride content with an optional map plot, a
 * cancellation notice, or an error.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.model

sealed class RideInProgressUiModel {

    data class Content(
        val ride: RideUiModel,
        val vehicle: VehicleUiModel,
        val driver: DriverUiModel,
        val payment: PaymentUiModel,
        val mapPlot: MapPlotUiModel?
    ) : RideInProgressUiModel()

    /**
     * The fee stays a nullable string kept apart from its currency symbol, and a flag tells
     * whether the user cancelled.
     */
    data class Cancellation(
        val rideStatus: RideStatusUiModel?,
        val currencySymbol: String,
        val cancellationFee: String?,
        val isCancelledByUser: Boolean
    ): RideInProgressUiModel()

    object Error : RideInProgressUiModel()
}
