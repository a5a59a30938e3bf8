/*
 * Adapts StopAreaAccessPoisUseCaseImpl_Factory to StopAreaAccessPoisUseCaseImpl.Factory. A caller
 * passes a GetStopAreaAccessPoisUseCase, and create forwards it unchanged to the delegate's get.
 * Each static method wraps a fresh adapter in an InstanceFactory that hands back that one adapter
 * on every get.
 */
package fr.galrotec.feature.map.pois.viewmodel.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import fr.galrotec.domain.poi.usecases.GetStopAreaAccessPoisUseCase;

import javax.inject.Provider;

@DaggerGenerated
public final class StopAreaAccessPoisUseCaseImpl_Factory_Impl implements StopAreaAccessPoisUseCaseImpl.Factory {
  private final StopAreaAccessPoisUseCaseImpl_Factory delegateFactory;

  /**
   * Package-private, so only the static methods and code in this package can build one.
   */
  StopAreaAccessPoisUseCaseImpl_Factory_Impl(
      StopAreaAccessPoisUseCaseImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public StopAreaAccessPoisUseCaseImpl create(
      GetStopAreaAccessPoisUseCase getStopAreaAccessPoisUseCase) {
    // No result is kept here, so each call reaches the delegate again.
    return delegateFactory.get(getStopAreaAccessPoisUseCase);
  }

  public static Provider<StopAreaAccessPoisUseCaseImpl.Factory> create(
      StopAreaAccessPoisUseCaseImpl_Factory delegateFactory) {
    return InstanceFactory.create(new StopAreaAccessPoisUseCaseImpl_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<StopAreaAccessPoisUseCaseImpl.Factory> createFactoryProvider(
      StopAreaAccessPoisUseCaseImpl_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new StopAreaAccessPoisUseCaseImpl_Factory_Impl(delegateFactory));
  }
}
