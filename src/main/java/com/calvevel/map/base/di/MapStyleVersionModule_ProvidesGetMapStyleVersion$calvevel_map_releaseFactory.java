/*
 * Produces the GetMapStyleVersion use case from a MapStyleVersioningRepository, the final link in
 * the chain whose repository comes from the repository factory. get() pulls the repository from
 * its provider at call time and passes it to MapStyleVersionModule's provide method. A null result
 * is rejected rather than injected.
 */
package com.calvevel.map.base.di;

import com.calvevel.map.base.domain.repository.MapStyleVersioningRepository;
import com.calvevel.map.base.domain.usecase.interfaces.GetMapStyleVersion;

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
public final class MapStyleVersionModule_ProvidesGetMapStyleVersion$calvevel_map_releaseFactory implements Factory<GetMapStyleVersion> {
  // Looked up lazily in get(); building the factory does not touch the repository.
  private final Provider<MapStyleVersioningRepository> repositoryProvider;

  private MapStyleVersionModule_ProvidesGetMapStyleVersion$calvevel_map_releaseFactory(
      Provider<MapStyleVersioningRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetMapStyleVersion get() {
    // Each call re-runs the module method, so separate calls can yield separate use-case objects
    // unless an outer provider caches them.
    return providesGetMapStyleVersion$calvevel_map_release(repositoryProvider.get());
  }

  // Sole constructor path, taking the repository's provider rather than a repository.
  public static MapStyleVersionModule_ProvidesGetMapStyleVersion$calvevel_map_releaseFactory create(
      Provider<MapStyleVersioningRepository> repositoryProvider) {
    return new MapStyleVersionModule_ProvidesGetMapStyleVersion$calvevel_map_releaseFactory(repositoryProvider);
  }

  // Static entry for callers holding a repository directly; checkNotNullFromProvides throws a
  // NullPointerException when the module returns null.
  public static GetMapStyleVersion providesGetMapStyleVersion$calvevel_map_release(
      MapStyleVersioningRepository repository) {
    return Preconditions.checkNotNullFromProvides(MapStyleVersionModule.INSTANCE.providesGetMapStyleVersion$calvevel_map_release(repository));
  }
}
