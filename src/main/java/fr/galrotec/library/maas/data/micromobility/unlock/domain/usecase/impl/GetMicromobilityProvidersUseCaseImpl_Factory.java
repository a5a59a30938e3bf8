/*
 * Produces GetMicromobilityProvidersUseCaseImpl objects from a CoroutineContextProvider and a
 * MicromobilityProvidersRepository, each reached through its own provider. create() stores the two
 * providers, then get() reads both and passes them to newInstance(), which calls the constructor.
 * Nothing is cached, so repeated get() calls create separate use cases that may share whatever the
 * providers return.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.unlock.repositories.MicromobilityProvidersRepository;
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
public final class GetMicromobilityProvidersUseCaseImpl_Factory implements Factory<GetMicromobilityProvidersUseCaseImpl> {
  // This field holds a provider of CoroutineContextProvider, not the context provider itself. It
  // is read first in get().
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<MicromobilityProvidersRepository> providersRepositoryProvider;

  private GetMicromobilityProvidersUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<MicromobilityProvidersRepository> providersRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.providersRepositoryProvider = providersRepositoryProvider;
  }

  @Override
  public GetMicromobilityProvidersUseCaseImpl get() {
    return newInstance(coroutineContextProvider.get(), providersRepositoryProvider.get());
  }

  public static GetMicromobilityProvidersUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<MicromobilityProvidersRepository> providersRepositoryProvider) {
    return new GetMicromobilityProvidersUseCaseImpl_Factory(coroutineContextProvider, providersRepositoryProvider);
  }

  // Skips the providers for callers that already hold both dependencies. The argument order
  // matches the constructor.
  public static GetMicromobilityProvidersUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      MicromobilityProvidersRepository providersRepository) {
    return new GetMicromobilityProvidersUseCaseImpl(coroutineContextProvider, providersRepository);
  }
}
