/*
 * Adapts MapPoisUseCaseImpl_Factory to MapPoisUseCaseImpl.Factory. The caller supplies the
 * filtered, single-POI and stop-area-access use cases, and create forwards all three, in that
 * order, to the delegate's get. Each static method wraps a fresh adapter in an InstanceFactory,
 * whose get returns that adapter every time.
 */
package fr.galrotec.feature.map.pois.viewmodel.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class MapPoisUseCaseImpl_Factory_Impl implements MapPoisUseCaseImpl.Factory {
  private final MapPoisUseCaseImpl_Factory delegateFactory;

  MapPoisUseCaseImpl_Factory_Impl(MapPoisUseCaseImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MapPoisUseCaseImpl create(
      FilteredMapPoisUseCaseImpl filteredMapPoisUseCase,
      SinglePublicTransportPoiUseCaseImpl singlePublicTransportPoiUseCase,
      StopAreaAccessPoisUseCaseImpl stopAreaAccessPoisUseCase) {
    // No result is stored, so each call reaches the delegate again.
    return delegateFactory.get(filteredMapPoisUseCase, singlePublicTransportPoiUseCase, stopAreaAccessPoisUseCase);
  }

  public static Provider<MapPoisUseCaseImpl.Factory> create(
      MapPoisUseCaseImpl_Factory delegateFactory) {
    return InstanceFactory.create(new MapPoisUseCaseImpl_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MapPoisUseCaseImpl.Factory> createFactoryProvider(
      MapPoisUseCaseImpl_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new MapPoisUseCaseImpl_Factory_Impl(delegateFactory));
  }
}
