/*
 * Builds GetSlideshowUseCaseImpl from the instructions repository and the coroutine context
 * provider. create wraps the two providers, get resolves both on each call, and newInstance
 * forwards them unchanged to the use case constructor. The empty qualifier metadata means both
 * dependencies come from unqualified bindings.
 */
package fr.galrotec.feature.maas.micromobility.instructions.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.maas.micromobility.instructions.domain.repository.MicromobilityInstructionsRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetSlideshowUseCaseImpl_Factory implements Factory<GetSlideshowUseCaseImpl> {
  // Kept unresolved until get runs, so creating the factory has no effect on the repository or its
  // preferences.
  private final Provider<MicromobilityInstructionsRepository> micromobilityInstructionsRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private GetSlideshowUseCaseImpl_Factory(
      Provider<MicromobilityInstructionsRepository> micromobilityInstructionsRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.micromobilityInstructionsRepositoryProvider = micromobilityInstructionsRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  // Each call resolves the repository before the context provider and returns a fresh use case.
  // Any scoping of the repository is decided by its own binding.
  @Override
  public GetSlideshowUseCaseImpl get() {
    return newInstance(micromobilityInstructionsRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static GetSlideshowUseCaseImpl_Factory create(
      Provider<MicromobilityInstructionsRepository> micromobilityInstructionsRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new GetSlideshowUseCaseImpl_Factory(micromobilityInstructionsRepositoryProvider, coroutineContextProvider);
  }

  // Forwards both arguments in the same order to the use case constructor, with no null checks,
  // for callers that already hold the dependencies.
  public static GetSlideshowUseCaseImpl newInstance(
      MicromobilityInstructionsRepository micromobilityInstructionsRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new GetSlideshowUseCaseImpl(micromobilityInstructionsRepository, coroutineContextProvider);
  }
}
