/*
 * Holds one shared executor and both injected use cases so callers build runnables by passing only
 * a stop point and a completion callback. Each call creates a new runnable; nothing is kept
 * between calls.
 */
package fr.galrotec.feature.nextstops.viewmodel

import fr.galrotec.domain.nextstops.models.NextStopsModel
import fr.galrotec.domain.nextstops.usecases.GetNextStopsViewUseCase
import fr.galrotec.feature.nextstops.apix.model.StopPointData
import fr.galrotec.feature.nextstops.model.FirstLastStops
import fr.galrotec.feature.nextstops.usecase.GetFirstLastStopsUseCase
import java.util.concurrent.Executor
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NextStopsRunnableFactory @Inject constructor(
    private val executor: Executor,
    private val getNextStopsViewUseCase: GetNextStopsViewUseCase,
    private val getFirstLastStopsUseCase: GetFirstLastStopsUseCase
) {

    fun newDeparturesRunnable(
        stopPointData: StopPointData,
        onComplete: (Map<String, FirstLastStops>?) -> Unit
    ): DeparturesRunnable {
        // Pairs the first and last stops use case with a callback typed for maps of
        // FirstLastStops.
        return DeparturesRunnable(executor, getFirstLastStopsUseCase, stopPointData, onComplete)
    }

    fun newNextStopsRunnable(
        stopPointData: StopPointData,
        onComplete: (Map<String, NextStopsModel>?) -> Unit
    ): NextStopsRunnable {
        // Uses the same executor as departures runnables; only the use case and result type
        // differ.
        return NextStopsRunnable(executor, getNextStopsViewUseCase, stopPointData, onComplete)
    }
}
