/*
 * Builds CheckInstructionPreferenceUseCaseImpl from a MicromobilityInstructionsRepository provider
 * and a CoroutineContextProvider provider. create keeps both providers, and get resolves them on
 * each call and passes them to newInstance, which calls the use case constructor. No qualifier
 * applies, so the unqualified binding of each type is used.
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
public final class CheckInstructionPreferenceUseCaseImpl_Factory implements Factory<CheckInstructionPreferenceUseCaseImpl> {
  // Both providers are read only inside get, so neither dependency is built until a use case is
  // first requested.
  private final Provider<MicromobilityInstructionsRepository> repositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private CheckInstructionPreferenceUseCaseImpl_Factory(
      Provider<MicromobilityInstructionsRepository> repositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  // Returns a new use case on every call. Whether the repository is shared between those use cases
  // depends on its binding's scope.
  @Override
  public CheckInstructionPreferenceUseCaseImpl get() {
    return newInstance(repositoryProvider.get(), coroutineContextProvider.get());
  }

  public static CheckInstructionPreferenceUseCaseImpl_Factory create(
      Provider<MicromobilityInstructionsRepository> repositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new CheckInstructionPreferenceUseCaseImpl_Factory(repositoryProvider, coroutineContextProvider);
  }

  // Lets callers build the use case from ready objects, repository first and then the coroutine
  // context provider, without going through providers.
  public static CheckInstructionPreferenceUseCaseImpl newInstance(
      MicromobilityInstructionsRepository repository,
      CoroutineContextProvider coroutineContextProvider) {
    return new CheckInstructionPreferenceUseCaseImpl(repository, coroutineContextProvider);
  }
}
