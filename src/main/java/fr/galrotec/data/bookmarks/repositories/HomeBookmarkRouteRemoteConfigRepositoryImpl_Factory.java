/*
 * Builds HomeBookmarkRouteRemoteConfigRepositoryImpl objects for Dagger. create wraps a
 * RemoteConfigReader provider, and each get call asks that provider for a reader and passes it to
 * newInstance, which runs the constructor; nothing is cached, so every get returns a new
 * repository.
 */
package fr.galrotec.data.bookmarks.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeBookmarkRouteRemoteConfigRepositoryImpl_Factory implements Factory<HomeBookmarkRouteRemoteConfigRepositoryImpl> {
  private final Provider<RemoteConfigReader> remoteConfigReaderProvider;

  /**
   * Private, so create is the only way to obtain this factory.
   */
  private HomeBookmarkRouteRemoteConfigRepositoryImpl_Factory(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    this.remoteConfigReaderProvider = remoteConfigReaderProvider;
  }

  @Override
  public HomeBookmarkRouteRemoteConfigRepositoryImpl get() {
    return newInstance(remoteConfigReaderProvider.get());
  }

  public static HomeBookmarkRouteRemoteConfigRepositoryImpl_Factory create(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    return new HomeBookmarkRouteRemoteConfigRepositoryImpl_Factory(remoteConfigReaderProvider);
  }

  /**
   * Lets callers that already hold a reader build the repository without going through a provider.
   */
  public static HomeBookmarkRouteRemoteConfigRepositoryImpl newInstance(
      RemoteConfigReader remoteConfigReader) {
    return new HomeBookmarkRouteRemoteConfigRepositoryImpl(remoteConfigReader);
  }
}
