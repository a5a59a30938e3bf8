/*
 * Supplies SelectMicromobilityProviderUseCaseImpl objects backed by a
 * MicromobilityProviderSelectionRepository taken from a provider. create() stores the provider;
 * get() fetches the repository and passes it through newInstance() to the constructor. No instance
 * is kept here, so each get() returns a new use case. Whether the repository is shared is up to
 * the provider.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.maas.data.micromobility.unlock.data.repository.MicromobilityProviderSelectionRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SelectMicromobilityProviderUseCaseImpl_Factory implements Factory<SelectMicromobilityProviderUseCaseImpl> {
  private final Provider<MicromobilityProviderSelectionRepository> repositoryProvider;

  private SelectMicromobilityProviderUseCaseImpl_Factory(
      Provider<MicromobilityProviderSelectionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SelectMicromobilityProviderUseCaseImpl get() {
    return newInstance(repositoryProvider.get());
  }

  // This is the only way to obtain the factory, since its constructor is private. The repository
  // is not fetched until get().
  public static SelectMicromobilityProviderUseCaseImpl_Factory create(
      Provider<MicromobilityProviderSelectionRepository> repositoryProvider) {
    return new SelectMicromobilityProviderUseCaseImpl_Factory(repositoryProvider);
  }

  public static SelectMicromobilityProviderUseCaseImpl newInstance(
      MicromobilityProviderSelectionRepository repository) {
    return new SelectMicromobilityProviderUseCaseImpl(repository);
  }
}
