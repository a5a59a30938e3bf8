/*
 * Supplies MapStyleVersioningApi by fetching a MapServicesProvider from its provider and handing
 * it to MapStyleVersionModule's provide method. It is the second link in the chain Context,
 * MapServicesProvider, API, network, repository, GetMapStyleVersion, whose factories each wrap the
 * previous step's provider.
 */
package com.calvevel.map.base.di;

import com.calvevel.map.base.data.network.interfaces.MapStyleVersioningApi;
import com.calvevel.map.base.utils.MapServicesProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast", "deprecation", "nullness:initialization.field.uninitialized"})
public final class MapStyleVersionModule_ProvideMapStyleVersionApi$calvevel_map_releaseFactory implements Factory<MapStyleVersioningApi> {
  // Held as a provider and resolved only inside get(), so creating this factory does not build a
  // MapServicesProvider.
  private final Provider<MapServicesProvider> mapServicesProviderProvider;

  private MapStyleVersionModule_ProvideMapStyleVersionApi$calvevel_map_releaseFactory(
      Provider<MapServicesProvider> mapServicesProviderProvider) {
    this.mapServicesProviderProvider = mapServicesProviderProvider;
  }

  @Override
  public MapStyleVersioningApi get() {
    // Nothing is cached here: each call asks the provider again and re-runs the module method, so
    // any single-instance behaviour must come from whatever wraps this factory.
    return provideMapStyleVersionApi$calvevel_map_release(mapServicesProviderProvider.get());
  }

  // The constructor is private, so this is the only way to obtain the factory.
  public static MapStyleVersionModule_ProvideMapStyleVersionApi$calvevel_map_releaseFactory create(
      Provider<MapServicesProvider> mapServicesProviderProvider) {
    return new MapStyleVersionModule_ProvideMapStyleVersionApi$calvevel_map_releaseFactory(mapServicesProviderProvider);
  }

  // Callable without a factory when a MapServicesProvider is already at hand; a null from the
  // module method becomes a NullPointerException instead of being injected.
  public static MapStyleVersioningApi provideMapStyleVersionApi$calvevel_map_release(
      MapServicesProvider mapServicesProvider) {
    return Preconditions.checkNotNullFromProvides(MapStyleVersionModule.INSTANCE.provideMapStyleVersionApi$calvevel_map_release(mapServicesProvider));
  }
}
