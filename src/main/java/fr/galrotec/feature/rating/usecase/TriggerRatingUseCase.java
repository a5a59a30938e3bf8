/*
 * Contract for a use case that takes a Trigger as input and returns no result; the call shape
 * comes from UseCaseNoResultWithParams.
 */
package fr.galrotec.feature.rating.usecase;

import fr.galrotec.feature.rating.manager.Trigger;
import fr.galrotec.library.core.domain.usecase.UseCaseNoResultWithParams;

public interface TriggerRatingUseCase extends UseCaseNoResultWithParams<Trigger> {
}
