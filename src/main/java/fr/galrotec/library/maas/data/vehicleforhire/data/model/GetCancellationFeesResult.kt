package fr.galrotec.library.maas.data.vehicleforhire.data.model

/**
 * Fetching cancellation fees result.
 */
sealed class GetCancellationFeesResult {

    /**
     * Successful case with cancellation fees.
     * @property cancellationFee The cancellation fee to cancel a ride.
     */
    data class Success(
        val cancellationFee: CancellationFee? = null,
    ) : GetCancellationFeesResult()

    /**
     * Error case.
     */
    object Error : GetCancellationFeesResult()
}
