/*
 * Contract for a use case whose invoke returns a non-null Flow of Trigger values for callers to
 * collect.
 */
package fr.galrotec.feature.rating.usecase;

import fr.galrotec.feature.rating.manager.Trigger;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface ShouldTriggerRatingEventUseCase {
  @NotNull
  Flow<Trigger> invoke();
}
