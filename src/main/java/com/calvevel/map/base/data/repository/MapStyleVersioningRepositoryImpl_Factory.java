/*
 * Builds MapStyleVersioningRepositoryImpl objects for Dagger, each wired to a
 * MapStyleVersioningNetwork taken from a provider. The constructor is private, so callers get the
 * factory through create and then call get for each repository. newInstance builds one from a
 * network passed in directly.
 */
package com.calvevel.map.base.data.repository;

import com.calvevel.map.base.data.network.interfaces.MapStyleVersioningNetwork;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapStyleVersioningRepositoryImpl_Factory implements Factory<MapStyleVersioningRepositoryImpl> {
  private final Provider<MapStyleVersioningNetwork> networkProvider;

  private MapStyleVersioningRepositoryImpl_Factory(Provider<MapStyleVersioningNetwork> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public MapStyleVersioningRepositoryImpl get() {
    // The provider is read on every call, so each repository gets whatever network instance the
    // provider supplies at that moment.
    return newInstance(networkProvider.get());
  }

  public static MapStyleVersioningRepositoryImpl_Factory create(
      Provider<MapStyleVersioningNetwork> networkProvider) {
    return new MapStyleVersioningRepositoryImpl_Factory(networkProvider);
  }

  public static MapStyleVersioningRepositoryImpl newInstance(MapStyleVersioningNetwork network) {
    return new MapStyleVersioningRepositoryImpl(network);
  }
}
