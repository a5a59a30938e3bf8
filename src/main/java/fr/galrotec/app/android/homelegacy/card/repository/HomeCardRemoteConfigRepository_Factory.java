/*
 * Builds HomeCardRemoteConfigRepository objects for Dagger from a single RemoteConfigReader
 * provider. create wraps the provider in a factory, each get call asks that provider for a reader,
 * and newInstance passes the reader straight to the constructor.
 */
package fr.galrotec.app.android.homelegacy.card.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeCardRemoteConfigRepository_Factory implements Factory<HomeCardRemoteConfigRepository> {
  // Queried on every get call, so whether repositories share one reader depends on how this
  // provider is scoped.
  private final Provider<RemoteConfigReader> readerProvider;

  private HomeCardRemoteConfigRepository_Factory(Provider<RemoteConfigReader> readerProvider) {
    this.readerProvider = readerProvider;
  }

  @Override
  public HomeCardRemoteConfigRepository get() {
    return newInstance(readerProvider.get());
  }

  public static HomeCardRemoteConfigRepository_Factory create(
      Provider<RemoteConfigReader> readerProvider) {
    return new HomeCardRemoteConfigRepository_Factory(readerProvider);
  }

  public static HomeCardRemoteConfigRepository newInstance(RemoteConfigReader reader) {
    return new HomeCardRemoteConfigRepository(reader);
  }
}
