/*
 * Supplies RatingRemoteConfigRepository objects. On each get call it reads one RemoteConfigReader
 * from the stored provider and passes it to the repository's constructor through newInstance,
 * which can also be called directly.
 */
package fr.galrotec.feature.rating.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RatingRemoteConfigRepository_Factory implements Factory<RatingRemoteConfigRepository> {
  /**
   * Held unresolved, so the reader is only obtained when get runs.
   */
  private final Provider<RemoteConfigReader> remoteConfigReaderProvider;

  private RatingRemoteConfigRepository_Factory(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    this.remoteConfigReaderProvider = remoteConfigReaderProvider;
  }

  @Override
  public RatingRemoteConfigRepository get() {
    // No scope is declared and nothing is cached, so every call returns a new repository.
    return newInstance(remoteConfigReaderProvider.get());
  }

  public static RatingRemoteConfigRepository_Factory create(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    return new RatingRemoteConfigRepository_Factory(remoteConfigReaderProvider);
  }

  public static RatingRemoteConfigRepository newInstance(RemoteConfigReader remoteConfigReader) {
    return new RatingRemoteConfigRepository(remoteConfigReader);
  }
}
