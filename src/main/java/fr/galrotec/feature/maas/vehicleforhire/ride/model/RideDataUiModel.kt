/*
 * Bundles the ride, vehicle, driver and payment models into one value.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.model

data class RideDataUiModel(
    val ride: RideUiModel,
    val vehicle: VehicleUiModel,
    val driver: DriverUiModel,
    val payment: PaymentUiModel
)
