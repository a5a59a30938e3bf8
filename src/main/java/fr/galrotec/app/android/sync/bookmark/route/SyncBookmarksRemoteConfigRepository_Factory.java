/*
 * Builds SyncBookmarksRemoteConfigRepository from a RemoteConfigReader, its single dependency,
 * taken from a provider that create stores.
 */
package fr.galrotec.app.android.sync.bookmark.route;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

/**
 * The Singleton scope is only recorded in this annotation. get itself builds a new repository on
 * each call and keeps no reference to it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SyncBookmarksRemoteConfigRepository_Factory implements Factory<SyncBookmarksRemoteConfigRepository> {
  private final Provider<RemoteConfigReader> remoteConfigReaderProvider;

  private SyncBookmarksRemoteConfigRepository_Factory(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    this.remoteConfigReaderProvider = remoteConfigReaderProvider;
  }

  @Override
  public SyncBookmarksRemoteConfigRepository get() {
    return newInstance(remoteConfigReaderProvider.get());
  }

  public static SyncBookmarksRemoteConfigRepository_Factory create(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    return new SyncBookmarksRemoteConfigRepository_Factory(remoteConfigReaderProvider);
  }

  /**
   * Calls the constructor directly with the reader, so a repository can be built without going
   * through injection.
   */
  public static SyncBookmarksRemoteConfigRepository newInstance(
      RemoteConfigReader remoteConfigReader) {
    return new SyncBookmarksRemoteConfigRepository(remoteConfigReader);
  }
}
