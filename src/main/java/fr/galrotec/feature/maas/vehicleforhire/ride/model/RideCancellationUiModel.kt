/*
 * Sealed set of ride-cancellation states, so a when over it can cover every case without an else
 * branch.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.model

sealed class RideCancellationUiModel {

    /**
     * Cases without data are singleton objects, so each has exactly one instance.
     */
    object Loading : RideCancellationUiModel()
    object Error : RideCancellationUiModel()
    object CancellationFinishedUnknownFees : RideCancellationUiModel()
    data class Canceled(
        val feeAmount: String?,
        val currencySymbol: String?
    ) : RideCancellationUiModel()

    data class Init(
        val orderReference: String
    ) : RideCancellationUiModel()
}
