/*
 * Wraps a fetched order result as a suspend function of a coroutine scope that maps its order to
 * the completed-ride UI model through the view model's toUiModel.
 */
package fr.galrotec.feature.maas.micromobility.ride.viewmodel

import fr.galrotec.feature.maas.micromobility.ride.model.MicromobilityRideCompletedUiModel
import fr.galrotec.library.maas.data.micromobility.orders.model.MicromobilityGetOrderByReferenceResult

import kotlinx.coroutines.CoroutineScope

internal class CompletedRideMapLambda(
    private val model: MicromobilityLockRideViewModel,
    private val result: MicromobilityGetOrderByReferenceResult
) : suspend (CoroutineScope) -> MicromobilityRideCompletedUiModel {
    /**
     * The scope is unused, and a result that is not Success fails the cast with
     * ClassCastException.
     */
    override suspend fun invoke(scope: CoroutineScope): MicromobilityRideCompletedUiModel =
        model.toUiModel((result as MicromobilityGetOrderByReferenceResult.Success).micromobilityOrder)
}
