/*
 * Dagger factory that builds HomeBookmarkRouteRemoteConfigRepository from a RemoteConfigReader.
 * get asks the stored provider for a reader on each call and passes it to newInstance, so every
 * call yields a new repository. create only wraps a provider, and newInstance constructs the
 * repository directly from a ready reader.
 */
package fr.galrotec.app.android.home.bookmark.route.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeBookmarkRouteRemoteConfigRepository_Factory implements Factory<HomeBookmarkRouteRemoteConfigRepository> {
  private final Provider<RemoteConfigReader> readerProvider;

  public HomeBookmarkRouteRemoteConfigRepository_Factory(
      Provider<RemoteConfigReader> readerProvider) {
    this.readerProvider = readerProvider;
  }

  @Override
  public HomeBookmarkRouteRemoteConfigRepository get() {
    // Nothing is cached here; whether the reader is shared depends on the provider.
    return newInstance(readerProvider.get());
  }

  public static HomeBookmarkRouteRemoteConfigRepository_Factory create(
      Provider<RemoteConfigReader> readerProvider) {
    return new HomeBookmarkRouteRemoteConfigRepository_Factory(readerProvider);
  }

  public static HomeBookmarkRouteRemoteConfigRepository newInstance(RemoteConfigReader reader) {
    return new HomeBookmarkRouteRemoteConfigRepository(reader);
  }
}
