package fr.galrotec.library.maas.data.vehicleforhire.data.model

/**
 * Cancel ride result.
 */
sealed class RideCancellationResult {

    /**
     * Successful case of a cancelled ride.
     * @property orderReference The reference of the ride order.
     */
    data class SuccessV2(
        val orderReference: String,
    ) : RideCancellationResult()

    /**
     * Error case.
     */
    object Error : RideCancellationResult()
}
