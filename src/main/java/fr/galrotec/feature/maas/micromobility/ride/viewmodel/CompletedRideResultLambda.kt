/*
 * Wraps an end-order result as a suspend function of a coroutine scope that maps the ended order
 * to the completed-ride UI model through the view model's toUiModel.
 */
package fr.galrotec.feature.maas.micromobility.ride.viewmodel

import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityEndOrderResult
import fr.galrotec.feature.maas.micromobility.ride.model.MicromobilityRideCompletedUiModel

import kotlinx.coroutines.CoroutineScope

internal class CompletedRideResultLambda(
    private val model: MicromobilityLockRideViewModel,
    private val result: MicromobilityEndOrderResult
) : suspend (CoroutineScope) -> MicromobilityRideCompletedUiModel {
    /**
     * Only a Success result may be passed, because any other subtype makes the cast throw
     * ClassCastException.
     */
    override suspend fun invoke(scope: CoroutineScope): MicromobilityRideCompletedUiModel =
        model.toUiModel((result as MicromobilityEndOrderResult.Success).micromobilityOrder)
}
