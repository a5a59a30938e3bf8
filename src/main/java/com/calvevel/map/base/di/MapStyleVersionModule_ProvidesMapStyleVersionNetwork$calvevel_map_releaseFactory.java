/*
 * Wraps a MapStyleVersioningApi into a MapStyleVersioningNetwork, the middle link between the API
 * factory and the repository factory. When get() runs, it draws the API from its provider and
 * forwards it to MapStyleVersionModule's provide method, which must not return null.
 */
package com.calvevel.map.base.di;

import com.calvevel.map.base.data.network.interfaces.MapStyleVersioningApi;
import com.calvevel.map.base.data.network.interfaces.MapStyleVersioningNetwork;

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
public final class MapStyleVersionModule_ProvidesMapStyleVersionNetwork$calvevel_map_releaseFactory implements Factory<MapStyleVersioningNetwork> {
  // Resolved per get() call, so the API is not built until a network is requested.
  private final Provider<MapStyleVersioningApi> apiProvider;

  private MapStyleVersionModule_ProvidesMapStyleVersionNetwork$calvevel_map_releaseFactory(
      Provider<MapStyleVersioningApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MapStyleVersioningNetwork get() {
    // Each invocation runs the module method anew; the factory keeps no reference to earlier
    // results.
    return providesMapStyleVersionNetwork$calvevel_map_release(apiProvider.get());
  }

  // Only route to an instance; the caller passes the API provider, not the API.
  public static MapStyleVersionModule_ProvidesMapStyleVersionNetwork$calvevel_map_releaseFactory create(
      Provider<MapStyleVersioningApi> apiProvider) {
    return new MapStyleVersionModule_ProvidesMapStyleVersionNetwork$calvevel_map_releaseFactory(apiProvider);
  }

  // Lets a caller who already has an API build the network directly; a null return is turned into
  // a NullPointerException.
  public static MapStyleVersioningNetwork providesMapStyleVersionNetwork$calvevel_map_release(
      MapStyleVersioningApi api) {
    return Preconditions.checkNotNullFromProvides(MapStyleVersionModule.INSTANCE.providesMapStyleVersionNetwork$calvevel_map_release(api));
  }
}
