/*
 * Builds InitOrderVfhUseCaseImpl objects for Dagger from a VehicleForHireRepository and a
 * CoroutineContextProvider, both wrapped in Providers that are resolved only when get() is called.
 */
package fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.maas.data.vehicleforhire.domain.repository.VehicleForHireRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InitOrderVfhUseCaseImpl_Factory implements Factory<InitOrderVfhUseCaseImpl> {
  private final Provider<VehicleForHireRepository> repositoryProvider;

  /**
   * A Provider whose get() returns the CoroutineContextProvider object itself, the same way as in
   * the other use-case factories here.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public InitOrderVfhUseCaseImpl_Factory(Provider<VehicleForHireRepository> repositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public InitOrderVfhUseCaseImpl get() {
    // Unlike the cancellation-fees factory, this one puts the repository first, because this use
    // case's constructor takes it first; each call returns a new use case.
    return newInstance(repositoryProvider.get(), coroutineContextProvider.get());
  }

  public static InitOrderVfhUseCaseImpl_Factory create(
      Provider<VehicleForHireRepository> repositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new InitOrderVfhUseCaseImpl_Factory(repositoryProvider, coroutineContextProvider);
  }

  /**
   * Builds the use case directly from dependencies that are already resolved, with no Provider
   * involved.
   */
  public static InitOrderVfhUseCaseImpl newInstance(VehicleForHireRepository repository,
      CoroutineContextProvider coroutineContextProvider) {
    return new InitOrderVfhUseCaseImpl(repository, coroutineContextProvider);
  }
}
