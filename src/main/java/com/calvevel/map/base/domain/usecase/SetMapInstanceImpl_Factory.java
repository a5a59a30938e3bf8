/*
 * Dagger factory for SetMapInstanceImpl holding a MaplibreInstanceRepository provider. create() is
 * the only way to obtain the factory, and get() asks the provider for a repository, then calls
 * newInstance.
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
public final class SetMapInstanceImpl_Factory implements Factory<SetMapInstanceImpl> {
  /**
   * Final and set once in the constructor, so one factory always draws from the same provider.
   */
  private final Provider<MaplibreInstanceRepository> maplibreInstanceRepositoryProvider;

  private SetMapInstanceImpl_Factory(
      Provider<MaplibreInstanceRepository> maplibreInstanceRepositoryProvider) {
    this.maplibreInstanceRepositoryProvider = maplibreInstanceRepositoryProvider;
  }

  @Override
  public SetMapInstanceImpl get() {
    return newInstance(maplibreInstanceRepositoryProvider.get());
  }

  public static SetMapInstanceImpl_Factory create(
      Provider<MaplibreInstanceRepository> maplibreInstanceRepositoryProvider) {
    return new SetMapInstanceImpl_Factory(maplibreInstanceRepositoryProvider);
  }

  /**
   * Lets callers pass a repository directly without going through a provider.
   */
  public static SetMapInstanceImpl newInstance(
      MaplibreInstanceRepository maplibreInstanceRepository) {
    return new SetMapInstanceImpl(maplibreInstanceRepository);
  }
}
