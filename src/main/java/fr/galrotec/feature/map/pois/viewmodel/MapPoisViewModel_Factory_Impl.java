/*
 * Adapts MapPoisViewModel_Factory to the MapPoisViewModel.Factory interface. Callers pass the use
 * case and the two feature flags when they create the view model, and the delegate supplies
 * everything else. Both static methods wrap one new adapter in an InstanceFactory, whose get()
 * keeps returning that same adapter. They differ only in the Provider type they return.
 */
package fr.galrotec.feature.map.pois.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import fr.galrotec.domain.poi.usecases.MapPoisUseCase;

import javax.inject.Provider;

@DaggerGenerated
public final class MapPoisViewModel_Factory_Impl implements MapPoisViewModel.Factory {
  private final MapPoisViewModel_Factory delegateFactory;

  MapPoisViewModel_Factory_Impl(MapPoisViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MapPoisViewModel create(MapPoisUseCase mapPoisUseCase, boolean isWalkingDirectionsEnabled,
      boolean isIndoorLevelsEnabled) {
    // The flags reach the delegate unchanged, and no default is applied here.
    return delegateFactory.get(mapPoisUseCase, isWalkingDirectionsEnabled, isIndoorLevelsEnabled);
  }

  public static Provider<MapPoisViewModel.Factory> create(MapPoisViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MapPoisViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MapPoisViewModel.Factory> createFactoryProvider(
      MapPoisViewModel_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new MapPoisViewModel_Factory_Impl(delegateFactory));
  }
}
