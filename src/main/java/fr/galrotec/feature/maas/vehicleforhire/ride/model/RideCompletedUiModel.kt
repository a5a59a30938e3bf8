/*
 * Describes the result of loading a finished ride for display: either the price detail with
 * nullable address, time and distance texts, or a plain error.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.model

import fr.galrotec.library.maas.ui.model.MaasRidePriceDetailUiModel

sealed class RideCompletedUiModel {

    data class RideCompletedDataUiModel(
        val priceDetail: MaasRidePriceDetailUiModel,
        val pickUpAddress: CharSequence?,
        val durationDistance: CharSequence?,
        val pickUpTime: CharSequence?,
        val destinationAddress: CharSequence?,
        val destinationTime: CharSequence?,
    ) : RideCompletedUiModel()

    /**
     * Error holds no data, so one shared object stands for every failure.
     */
    object Error : RideCompletedUiModel()
}
