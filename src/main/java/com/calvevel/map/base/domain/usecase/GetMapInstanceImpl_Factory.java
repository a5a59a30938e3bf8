/*
 * Dagger factory for GetMapInstanceImpl that keeps a MaplibreInstanceRepository provider. create()
 * wraps the provider once; each get() pulls a repository from it and hands it to newInstance,
 * which calls the constructor.
 */
package com.calvevel.map.base.domain.usecase;

import com.calvevel.map.base.domain.repository.MaplibreInstanceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetMapInstanceImpl_Factory implements Factory<GetMapInstanceImpl> {
  private final Provider<MaplibreInstanceRepository> maplibreInstanceRepositoryProvider;

  /**
   * Private, so instances come only through create().
   */
  private GetMapInstanceImpl_Factory(
      Provider<MaplibreInstanceRepository> maplibreInstanceRepositoryProvider) {
    this.maplibreInstanceRepositoryProvider = maplibreInstanceRepositoryProvider;
  }

  @Override
  public GetMapInstanceImpl get() {
    // The provider is asked again on each call, and every get() returns a new GetMapInstanceImpl.
    return newInstance(maplibreInstanceRepositoryProvider.get());
  }

  public static GetMapInstanceImpl_Factory create(
      Provider<MaplibreInstanceRepository> maplibreInstanceRepositoryProvider) {
    return new GetMapInstanceImpl_Factory(maplibreInstanceRepositoryProvider);
  }

  public static GetMapInstanceImpl newInstance(
      MaplibreInstanceRepository maplibreInstanceRepository) {
    return new GetMapInstanceImpl(maplibreInstanceRepository);
  }
}
