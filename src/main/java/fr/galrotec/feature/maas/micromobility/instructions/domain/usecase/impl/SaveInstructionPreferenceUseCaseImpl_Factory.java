/*
 * Builds SaveInstructionPreferenceUseCaseImpl from the instructions repository and the coroutine
 * context provider. create only stores the two providers; get resolves both per call and passes
 * them to newInstance, which invokes the use case constructor. Neither dependency carries a
 * qualifier.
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
public final class SaveInstructionPreferenceUseCaseImpl_Factory implements Factory<SaveInstructionPreferenceUseCaseImpl> {
  // Read only in get, so the repository is not built until a save use case is requested.
  private final Provider<MicromobilityInstructionsRepository> repositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private SaveInstructionPreferenceUseCaseImpl_Factory(
      Provider<MicromobilityInstructionsRepository> repositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  // Produces a new use case on every call. Whether it shares one repository with the check and
  // slideshow use cases depends on that repository binding's scope.
  @Override
  public SaveInstructionPreferenceUseCaseImpl get() {
    return newInstance(repositoryProvider.get(), coroutineContextProvider.get());
  }

  public static SaveInstructionPreferenceUseCaseImpl_Factory create(
      Provider<MicromobilityInstructionsRepository> repositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new SaveInstructionPreferenceUseCaseImpl_Factory(repositoryProvider, coroutineContextProvider);
  }

  // Passes the repository and the context provider straight to the constructor in that order,
  // without checks, bypassing providers.
  public static SaveInstructionPreferenceUseCaseImpl newInstance(
      MicromobilityInstructionsRepository repository,
      CoroutineContextProvider coroutineContextProvider) {
    return new SaveInstructionPreferenceUseCaseImpl(repository, coroutineContextProvider);
  }
}
