/*
 * Pushes a rating trigger into the repository whose stream ShouldTriggerRatingEventUseCaseImpl
 * exposes, so triggers emitted here reach that stream's collectors.
 */
package fr.galrotec.feature.rating.usecase.impl

import fr.galrotec.feature.rating.manager.Trigger
import fr.galrotec.feature.rating.repository.TriggerRatingRepository
import fr.galrotec.feature.rating.usecase.TriggerRatingUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import kotlinx.coroutines.withContext
import javax.inject.Inject

class TriggerRatingUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val triggerRatingRepository: TriggerRatingRepository
) : TriggerRatingUseCase {
    /**
     * The emission runs on the provider's io context, so callers can invoke this from the main
     * thread.
     */
    override suspend fun invoke(trigger: Trigger) = withContext(coroutineContextProvider.io) {
        triggerRatingRepository.emitTrigger(trigger)
    }
}
