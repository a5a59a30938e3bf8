/*
 * Turns a MapStyleVersioningNetwork into a MapStyleVersioningRepository, the link feeding the
 * GetMapStyleVersion factory. get() fetches the network from its provider at call time and passes
 * it to MapStyleVersionModule's provide method, with a non-null check on the result. Because each
 * layer only holds a provider of the layer below, nothing in the chain is built until a get()
 * reaches it.
 */
package com.calvevel.map.base.di;

import com.calvevel.map.base.data.network.interfaces.MapStyleVersioningNetwork;
import com.calvevel.map.base.domain.repository.MapStyleVersioningRepository;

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
public final class MapStyleVersionModule_ProvidesMapStyleVersionRepository$calvevel_map_releaseFactory implements Factory<MapStyleVersioningRepository> {
  // Read only inside get(), so constructing this factory leaves the network unbuilt.
  private final Provider<MapStyleVersioningNetwork> networkProvider;

  private MapStyleVersionModule_ProvidesMapStyleVersionRepository$calvevel_map_releaseFactory(
      Provider<MapStyleVersioningNetwork> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public MapStyleVersioningRepository get() {
    // Re-resolves the network and re-invokes the module on every call; any sharing of one
    // repository depends on the surrounding provider.
    return providesMapStyleVersionRepository$calvevel_map_release(networkProvider.get());
  }

  // The private constructor makes this the single way to build the factory.
  public static MapStyleVersionModule_ProvidesMapStyleVersionRepository$calvevel_map_releaseFactory create(
      Provider<MapStyleVersioningNetwork> networkProvider) {
    return new MapStyleVersionModule_ProvidesMapStyleVersionRepository$calvevel_map_releaseFactory(networkProvider);
  }

  // Direct path for callers that hold a network; a null repository from the module raises a
  // NullPointerException.
  public static MapStyleVersioningRepository providesMapStyleVersionRepository$calvevel_map_release(
      MapStyleVersioningNetwork network) {
    return Preconditions.checkNotNullFromProvides(MapStyleVersionModule.INSTANCE.providesMapStyleVersionRepository$calvevel_map_release(network));
  }
}
