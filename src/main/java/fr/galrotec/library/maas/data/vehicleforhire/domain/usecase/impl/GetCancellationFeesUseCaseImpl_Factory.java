/*
 * Builds GetCancellationFeesUseCaseImpl objects for Dagger from a CoroutineContextProvider and a
 * VehicleForHireOrderFeesRepository, each held behind a Provider and resolved only when get()
 * runs.
 */
package fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.maas.data.vehicleforhire.domain.repository.VehicleForHireOrderFeesRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetCancellationFeesUseCaseImpl_Factory implements Factory<GetCancellationFeesUseCaseImpl> {
  /**
   * This field is a Provider of CoroutineContextProvider, so calling get() on it yields the
   * context provider object that the use case receives.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<VehicleForHireOrderFeesRepository> orderRepositoryProvider;

  public GetCancellationFeesUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<VehicleForHireOrderFeesRepository> orderRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public GetCancellationFeesUseCaseImpl get() {
    // Resolves the context provider before the repository, matching the constructor's parameter
    // order, and returns a new use case on every call.
    return newInstance(coroutineContextProvider.get(), orderRepositoryProvider.get());
  }

  public static GetCancellationFeesUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<VehicleForHireOrderFeesRepository> orderRepositoryProvider) {
    return new GetCancellationFeesUseCaseImpl_Factory(coroutineContextProvider, orderRepositoryProvider);
  }

  /**
   * Builds the use case directly from dependencies that are already resolved, with no providers
   * involved.
   */
  public static GetCancellationFeesUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider,
      VehicleForHireOrderFeesRepository orderRepository) {
    return new GetCancellationFeesUseCaseImpl(coroutineContextProvider, orderRepository);
  }
}
