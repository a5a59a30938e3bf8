/*
 * Dagger-generated factory that creates StartupRemoteConfigRepository from a RemoteConfigReader.
 * Unlike SyncRemoteConfigRepository, it records no scope, so every get() builds a fresh
 * repository. The reader passed in may still be shared if its own binding is scoped.
 */
package fr.galrotec.app.android.startup.repository;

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
public final class StartupRemoteConfigRepository_Factory implements Factory<StartupRemoteConfigRepository> {
  private final Provider<RemoteConfigReader> readerProvider;

  private StartupRemoteConfigRepository_Factory(Provider<RemoteConfigReader> readerProvider) {
    this.readerProvider = readerProvider;
  }

  @Override
  public StartupRemoteConfigRepository get() {
    // The reader is resolved at each get(), not when the factory is created.
    return newInstance(readerProvider.get());
  }

  public static StartupRemoteConfigRepository_Factory create(
      Provider<RemoteConfigReader> readerProvider) {
    return new StartupRemoteConfigRepository_Factory(readerProvider);
  }

  public static StartupRemoteConfigRepository newInstance(RemoteConfigReader reader) {
    return new StartupRemoteConfigRepository(reader);
  }
}
