/*
 * Supplies AroundMeRemoteConfigRepositoryImpl objects whose only dependency is a
 * RemoteConfigReader; get asks the stored provider for a reader and passes it to newInstance,
 * which calls the constructor.
 */
package fr.galrotec.data.aroundme.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

/**
 * Scope metadata carries no value, so each get yields a new repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AroundMeRemoteConfigRepositoryImpl_Factory implements Factory<AroundMeRemoteConfigRepositoryImpl> {
  private final Provider<RemoteConfigReader> remoteConfigReaderProvider;

  private AroundMeRemoteConfigRepositoryImpl_Factory(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    this.remoteConfigReaderProvider = remoteConfigReaderProvider;
  }

  @Override
  public AroundMeRemoteConfigRepositoryImpl get() {
    // The reader is obtained when get runs, not when create runs, so the provider can be wired
    // before its reader is available.
    return newInstance(remoteConfigReaderProvider.get());
  }

  public static AroundMeRemoteConfigRepositoryImpl_Factory create(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    return new AroundMeRemoteConfigRepositoryImpl_Factory(remoteConfigReaderProvider);
  }

  public static AroundMeRemoteConfigRepositoryImpl newInstance(
      RemoteConfigReader remoteConfigReader) {
    return new AroundMeRemoteConfigRepositoryImpl(remoteConfigReader);
  }
}
