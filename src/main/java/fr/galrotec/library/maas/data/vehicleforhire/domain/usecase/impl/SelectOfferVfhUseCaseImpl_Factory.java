/*
 * Builds SelectOfferVfhUseCaseImpl objects for Dagger from a CoroutineContextProvider and a
 * MaasDataLocalRepository. It takes the local repository directly rather than a
 * VehicleForHireRepository, and both are resolved through Providers when get() runs.
 */
package fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelectOfferVfhUseCaseImpl_Factory implements Factory<SelectOfferVfhUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * The same MaasDataLocalRepository type is also injected into VehicleForHireRepositoryImpl and
   * the cancel-order wait use case. Any sharing of one local store across them comes from the
   * binding's scope, because this factory keeps no copy of it.
   */
  private final Provider<MaasDataLocalRepository> localRepositoryProvider;

  public SelectOfferVfhUseCaseImpl_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<MaasDataLocalRepository> localRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public SelectOfferVfhUseCaseImpl get() {
    // Passes the context provider first and the local repository second, matching the constructor;
    // each call returns a new use case.
    return newInstance(coroutineContextProvider.get(), localRepositoryProvider.get());
  }

  public static SelectOfferVfhUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<MaasDataLocalRepository> localRepositoryProvider) {
    return new SelectOfferVfhUseCaseImpl_Factory(coroutineContextProvider, localRepositoryProvider);
  }

  public static SelectOfferVfhUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider,
      MaasDataLocalRepository localRepository) {
    return new SelectOfferVfhUseCaseImpl(coroutineContextProvider, localRepository);
  }
}
