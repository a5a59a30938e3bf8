/*
 * Implements GetStopAreaAccessPoisUseCaseImpl.Factory by delegating to
 * GetStopAreaAccessPoisUseCaseImpl_Factory. create takes the StopAreaAccessPoisRepository from the
 * caller and passes it to delegateFactory.get, which returns the use case.
 */
package fr.galrotec.library.poi.data.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import fr.galrotec.domain.poi.repositories.StopAreaAccessPoisRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class GetStopAreaAccessPoisUseCaseImpl_Factory_Impl implements GetStopAreaAccessPoisUseCaseImpl.Factory {
  private final GetStopAreaAccessPoisUseCaseImpl_Factory delegateFactory;

  GetStopAreaAccessPoisUseCaseImpl_Factory_Impl(
      GetStopAreaAccessPoisUseCaseImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GetStopAreaAccessPoisUseCaseImpl create(StopAreaAccessPoisRepository stopAreaAccessPoisRepository) {
    return delegateFactory.get(stopAreaAccessPoisRepository);
  }

  /**
   * This static create shares its name with the instance method but takes the delegate factory
   * instead. It returns a javax.inject.Provider that gives back the one adapter built here on
   * every get().
   */
  public static Provider<GetStopAreaAccessPoisUseCaseImpl.Factory> create(
      GetStopAreaAccessPoisUseCaseImpl_Factory delegateFactory) {
    return InstanceFactory.create(new GetStopAreaAccessPoisUseCaseImpl_Factory_Impl(delegateFactory));
  }

  /**
   * Wraps the adapter in the same way, but types the result as dagger.internal.Provider for
   * callers that need that interface.
   */
  public static dagger.internal.Provider<GetStopAreaAccessPoisUseCaseImpl.Factory> createFactoryProvider(
      GetStopAreaAccessPoisUseCaseImpl_Factory delegateFactory) {
    return InstanceFactory.create(new GetStopAreaAccessPoisUseCaseImpl_Factory_Impl(delegateFactory));
  }
}
