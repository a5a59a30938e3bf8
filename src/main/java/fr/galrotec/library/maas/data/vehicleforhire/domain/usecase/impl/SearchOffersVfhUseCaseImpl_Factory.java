/*
 * Builds SearchOffersVfhUseCaseImpl objects for Dagger from a VehicleForHireRepository and a
 * CoroutineContextProvider, resolving both through Providers only when get() runs.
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
public final class SearchOffersVfhUseCaseImpl_Factory implements Factory<SearchOffersVfhUseCaseImpl> {
  /**
   * InitOrderVfhUseCaseImpl_Factory also takes a Provider of VehicleForHireRepository. Neither
   * factory caches the repository, so whether the two use cases get the same repository object
   * depends on how that binding is scoped.
   */
  private final Provider<VehicleForHireRepository> repositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public SearchOffersVfhUseCaseImpl_Factory(
      Provider<VehicleForHireRepository> repositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public SearchOffersVfhUseCaseImpl get() {
    // Resolves the repository and then the context provider, in the constructor's order, and
    // returns a new use case on each call.
    return newInstance(repositoryProvider.get(), coroutineContextProvider.get());
  }

  public static SearchOffersVfhUseCaseImpl_Factory create(
      Provider<VehicleForHireRepository> repositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new SearchOffersVfhUseCaseImpl_Factory(repositoryProvider, coroutineContextProvider);
  }

  public static SearchOffersVfhUseCaseImpl newInstance(VehicleForHireRepository repository,
      CoroutineContextProvider coroutineContextProvider) {
    return new SearchOffersVfhUseCaseImpl(repository, coroutineContextProvider);
  }
}
