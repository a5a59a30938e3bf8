/*
 * Dagger factory producing GetMapStyleVersionImpl objects from a held MapStyleVersioningRepository
 * provider. Construction goes through create(); each get() then resolves the provider and
 * delegates to newInstance.
 */
package com.calvevel.map.base.domain.usecase;

import com.calvevel.map.base.domain.repository.MapStyleVersioningRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetMapStyleVersionImpl_Factory implements Factory<GetMapStyleVersionImpl> {
  private final Provider<MapStyleVersioningRepository> mapStyleVersioningRepositoryProvider;

  private GetMapStyleVersionImpl_Factory(
      Provider<MapStyleVersioningRepository> mapStyleVersioningRepositoryProvider) {
    this.mapStyleVersioningRepositoryProvider = mapStyleVersioningRepositoryProvider;
  }

  @Override
  public GetMapStyleVersionImpl get() {
    // Each call builds a fresh GetMapStyleVersionImpl; the repository it receives is whatever the
    // provider yields at that moment, shared or not.
    return newInstance(mapStyleVersioningRepositoryProvider.get());
  }

  public static GetMapStyleVersionImpl_Factory create(
      Provider<MapStyleVersioningRepository> mapStyleVersioningRepositoryProvider) {
    return new GetMapStyleVersionImpl_Factory(mapStyleVersioningRepositoryProvider);
  }

  /**
   * Static entry point for building one directly from a repository, without a provider.
   */
  public static GetMapStyleVersionImpl newInstance(
      MapStyleVersioningRepository mapStyleVersioningRepository) {
    return new GetMapStyleVersionImpl(mapStyleVersioningRepository);
  }
}
