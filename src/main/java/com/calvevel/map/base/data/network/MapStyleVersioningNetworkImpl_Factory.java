/*
 * Builds MapStyleVersioningNetworkImpl objects for Dagger by taking a MapStyleVersioningApi from a
 * provider and passing it to the constructor. The constructor is private, so callers get a factory
 * through create and then call get once per instance they need. newInstance skips the provider and
 * wraps an API the caller already holds.
 */
package com.calvevel.map.base.data.network;

import com.calvevel.map.base.data.network.interfaces.MapStyleVersioningApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapStyleVersioningNetworkImpl_Factory implements Factory<MapStyleVersioningNetworkImpl> {
  private final Provider<MapStyleVersioningApi> apiProvider;

  private MapStyleVersioningNetworkImpl_Factory(Provider<MapStyleVersioningApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MapStyleVersioningNetworkImpl get() {
    // The provider is read on every call, so each get builds a new implementation around whatever
    // API the provider returns at that moment.
    return newInstance(apiProvider.get());
  }

  public static MapStyleVersioningNetworkImpl_Factory create(Provider<MapStyleVersioningApi> apiProvider) {
    return new MapStyleVersioningNetworkImpl_Factory(apiProvider);
  }

  public static MapStyleVersioningNetworkImpl newInstance(MapStyleVersioningApi api) {
    return new MapStyleVersioningNetworkImpl(api);
  }
}
