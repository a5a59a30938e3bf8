/*
 * Builds HomeCardRemoteConfigRepository around a RemoteConfigReader taken from a provider. The
 * empty scope metadata marks the binding as unscoped, so each get call yields a separate
 * repository.
 */
package fr.galrotec.app.android.home.card.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeCardRemoteConfigRepository_Factory implements Factory<HomeCardRemoteConfigRepository> {
  private final Provider<RemoteConfigReader> readerProvider;

  public HomeCardRemoteConfigRepository_Factory(Provider<RemoteConfigReader> readerProvider) {
    this.readerProvider = readerProvider;
  }

  @Override
  public HomeCardRemoteConfigRepository get() {
    // The reader is fetched afresh on every call and passed straight to the constructor.
    return newInstance(readerProvider.get());
  }

  public static HomeCardRemoteConfigRepository_Factory create(
      Provider<RemoteConfigReader> readerProvider) {
    return new HomeCardRemoteConfigRepository_Factory(readerProvider);
  }

  // Static entry point used by get, and also usable by code that already holds a reader.
  public static HomeCardRemoteConfigRepository newInstance(RemoteConfigReader reader) {
    return new HomeCardRemoteConfigRepository(reader);
  }
}
