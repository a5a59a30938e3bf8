package fr.galrotec.feature.maas.vehicleforhire.ride.model

/**
 * Model of a transition from a state to a second.
 *
 * @param oldStatus The state from which we change state. `null` if there is no previous status.
 * @param newStatus The new state once the transition completed.
 * @param orderReference The reference of the order concerned by the transition.
 */
internal data class RideTransition(
    val oldStatus: RideOrderUiModel.Success?,
    val newStatus: RideOrderUiModel,
    val orderReference: String,
)
