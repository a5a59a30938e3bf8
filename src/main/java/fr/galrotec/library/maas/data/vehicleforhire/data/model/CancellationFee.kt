package fr.galrotec.library.maas.data.vehicleforhire.data.model

/**
 * The fee an end user has to pay if the ride is cancelled, if any.
 *
 * @property currency The currency of the cancellation fee.
 * @property amount The amount of money that will be charged as the cancellation fee.
 */
data class CancellationFee(
    val currency: String,
    val amount: String,
)
