/*
 * Builds SyncBookmarkStationsRemoteConfigRepository from a RemoteConfigReader held in a provider.
 * create stores the provider, and get or newInstance perform the construction.
 */
package fr.galrotec.app.android.sync.bookmark.stations;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

/**
 * The Singleton scope is only recorded in this annotation. get builds a fresh repository on each
 * call and holds no reference to it afterwards.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SyncBookmarkStationsRemoteConfigRepository_Factory implements Factory<SyncBookmarkStationsRemoteConfigRepository> {
  private final Provider<RemoteConfigReader> remoteConfigReaderProvider;

  private SyncBookmarkStationsRemoteConfigRepository_Factory(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    this.remoteConfigReaderProvider = remoteConfigReaderProvider;
  }

  @Override
  public SyncBookmarkStationsRemoteConfigRepository get() {
    // The reader is resolved from the provider on every call, before the repository is
    // constructed.
    return newInstance(remoteConfigReaderProvider.get());
  }

  public static SyncBookmarkStationsRemoteConfigRepository_Factory create(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    return new SyncBookmarkStationsRemoteConfigRepository_Factory(remoteConfigReaderProvider);
  }

  public static SyncBookmarkStationsRemoteConfigRepository newInstance(
      RemoteConfigReader remoteConfigReader) {
    // Passes the reader to the constructor as it is, with no null check, unlike the module provide
    // methods above.
    return new SyncBookmarkStationsRemoteConfigRepository(remoteConfigReader);
  }
}
