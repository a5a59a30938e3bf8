/*
 * Supplies TriggerRatingUseCaseImpl objects. create stores providers for a
 * CoroutineContextProvider and a TriggerRatingRepository. Each get call resolves both and passes
 * them to newInstance in that order, which must match the use case's constructor. The factory
 * keeps no built object between calls.
 */
package fr.galrotec.feature.rating.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.rating.repository.TriggerRatingRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TriggerRatingUseCaseImpl_Factory implements Factory<TriggerRatingUseCaseImpl> {
  /**
   * Provider of the coroutine context source that the use case receives.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  /**
   * The same repository type is fed to ShouldTriggerRatingEventUseCaseImpl, so both use cases can
   * receive one shared repository when it is scoped.
   */
  private final Provider<TriggerRatingRepository> triggerRatingRepositoryProvider;

  private TriggerRatingUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<TriggerRatingRepository> triggerRatingRepositoryProvider) {
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
    this.triggerRatingRepositoryProvider = triggerRatingRepositoryProvider;
  }

  @Override
  public TriggerRatingUseCaseImpl get() {
    // The context provider is resolved before the repository; both are obtained again on every
    // call.
    return newInstance(coroutineContextProviderProvider.get(), triggerRatingRepositoryProvider.get());
  }

  public static TriggerRatingUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<TriggerRatingRepository> triggerRatingRepositoryProvider) {
    return new TriggerRatingUseCaseImpl_Factory(coroutineContextProviderProvider, triggerRatingRepositoryProvider);
  }

  /**
   * Builds the use case from ready objects, bypassing providers.
   */
  public static TriggerRatingUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      TriggerRatingRepository triggerRatingRepository) {
    return new TriggerRatingUseCaseImpl(coroutineContextProvider, triggerRatingRepository);
  }
}
