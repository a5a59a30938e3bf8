/*
 * Builds MapRemoteConfigRepository instances for Dagger, each wrapping a RemoteConfigReader.
 * Nothing is scoped or cached here, so every get() yields a new repository.
 */
package fr.galrotec.library.map.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapRemoteConfigRepository_Factory implements Factory<MapRemoteConfigRepository> {
  private final Provider<RemoteConfigReader> readerProvider;

  private MapRemoteConfigRepository_Factory(Provider<RemoteConfigReader> readerProvider) {
    this.readerProvider = readerProvider;
  }

  @Override
  public MapRemoteConfigRepository get() {
    // The reader is resolved at this point, once for each repository built.
    return newInstance(readerProvider.get());
  }

  public static MapRemoteConfigRepository_Factory create(
      Provider<RemoteConfigReader> readerProvider) {
    return new MapRemoteConfigRepository_Factory(readerProvider);
  }

  /**
   * Static entry point that builds a repository from a reader the caller already holds, with no
   * provider involved.
   */
  public static MapRemoteConfigRepository newInstance(RemoteConfigReader reader) {
    return new MapRemoteConfigRepository(reader);
  }
}
