/*
 * Supplies ShouldTriggerRatingEventUseCaseImpl objects. create stores a provider of
 * TriggerRatingRepository. Each get call resolves that provider and builds the use case through
 * newInstance.
 */
package fr.galrotec.feature.rating.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.rating.repository.TriggerRatingRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShouldTriggerRatingEventUseCaseImpl_Factory implements Factory<ShouldTriggerRatingEventUseCaseImpl> {
  /**
   * With the repository's Singleton scope, the graph can hand every use case built here the same
   * repository, while the use case objects themselves stay distinct.
   */
  private final Provider<TriggerRatingRepository> triggerRatingRepositoryProvider;

  private ShouldTriggerRatingEventUseCaseImpl_Factory(
      Provider<TriggerRatingRepository> triggerRatingRepositoryProvider) {
    this.triggerRatingRepositoryProvider = triggerRatingRepositoryProvider;
  }

  @Override
  public ShouldTriggerRatingEventUseCaseImpl get() {
    // No scope is declared, so each call returns a new use case.
    return newInstance(triggerRatingRepositoryProvider.get());
  }

  public static ShouldTriggerRatingEventUseCaseImpl_Factory create(
      Provider<TriggerRatingRepository> triggerRatingRepositoryProvider) {
    return new ShouldTriggerRatingEventUseCaseImpl_Factory(triggerRatingRepositoryProvider);
  }

  /**
   * Builds the use case from a repository that is already available, with no provider involved.
   */
  public static ShouldTriggerRatingEventUseCaseImpl newInstance(
      TriggerRatingRepository triggerRatingRepository) {
    return new ShouldTriggerRatingEventUseCaseImpl(triggerRatingRepository);
  }
}
