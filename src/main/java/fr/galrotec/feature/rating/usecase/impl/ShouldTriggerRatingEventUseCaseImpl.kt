/*
 * Exposes the repository's trigger stream as a use case, so callers can observe rating triggers
 * without holding the repository; each call reads the repository's trigger property.
 */
package fr.galrotec.feature.rating.usecase.impl

import fr.galrotec.feature.rating.manager.Trigger
import fr.galrotec.feature.rating.repository.TriggerRatingRepository
import fr.galrotec.feature.rating.usecase.ShouldTriggerRatingEventUseCase
import kotlinx.coroutines.flow.SharedFlow
import javax.inject.Inject

class ShouldTriggerRatingEventUseCaseImpl @Inject constructor(
    private val triggerRatingRepository: TriggerRatingRepository
) : ShouldTriggerRatingEventUseCase {
    override fun invoke(): SharedFlow<Trigger> = triggerRatingRepository.trigger
}
