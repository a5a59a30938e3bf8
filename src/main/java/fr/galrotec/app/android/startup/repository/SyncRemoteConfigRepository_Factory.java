/*
 * Dagger-generated factory for the singleton SyncRemoteConfigRepository, which needs a
 * RemoteConfigReader and a cache expiration value. The expiration is a Long marked with the
 * FirebaseCacheExpiration qualifier from the remote config DataModule, so the component picks that
 * binding over any other Long. Dagger caches the result of this factory because of the Singleton
 * scope metadata.
 */
package fr.galrotec.app.android.startup.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.remote.config.di.DataModule.FirebaseCacheExpiration")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SyncRemoteConfigRepository_Factory implements Factory<SyncRemoteConfigRepository> {
  private final Provider<RemoteConfigReader> readerProvider;

  // The provider yields a boxed Long while the constructor takes a primitive long, so get()
  // unboxes the value. A null from the provider would end in a NullPointerException there.
  private final Provider<Long> firebaseCacheExpirationProvider;

  private SyncRemoteConfigRepository_Factory(Provider<RemoteConfigReader> readerProvider,
      Provider<Long> firebaseCacheExpirationProvider) {
    this.readerProvider = readerProvider;
    this.firebaseCacheExpirationProvider = firebaseCacheExpirationProvider;
  }

  @Override
  public SyncRemoteConfigRepository get() {
    return newInstance(readerProvider.get(), firebaseCacheExpirationProvider.get());
  }

  public static SyncRemoteConfigRepository_Factory create(Provider<RemoteConfigReader> readerProvider,
      Provider<Long> firebaseCacheExpirationProvider) {
    return new SyncRemoteConfigRepository_Factory(readerProvider, firebaseCacheExpirationProvider);
  }

  // A direct call bypasses both the singleton cache and the qualified binding, so the caller
  // chooses the expiration value.
  public static SyncRemoteConfigRepository newInstance(RemoteConfigReader reader,
      long firebaseCacheExpiration) {
    return new SyncRemoteConfigRepository(reader, firebaseCacheExpiration);
  }
}
