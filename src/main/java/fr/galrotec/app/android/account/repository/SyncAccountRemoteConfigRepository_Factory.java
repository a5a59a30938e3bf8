/*
 * Creates SyncAccountRemoteConfigRepository instances from a RemoteConfigReader provider, with
 * create for wiring and newInstance for direct construction.
 */
package fr.galrotec.app.android.account.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

/**
 * The Singleton scope is only recorded here. This factory still builds a new repository on every
 * get, so reuse of a single instance depends on the component that wraps it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SyncAccountRemoteConfigRepository_Factory implements Factory<SyncAccountRemoteConfigRepository> {
  private final Provider<RemoteConfigReader> remoteConfigReaderProvider;

  private SyncAccountRemoteConfigRepository_Factory(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    this.remoteConfigReaderProvider = remoteConfigReaderProvider;
  }

  @Override
  public SyncAccountRemoteConfigRepository get() {
    // The reader is requested from its provider on each call rather than stored, so that binding's
    // own scope decides whether readers are shared.
    return newInstance(remoteConfigReaderProvider.get());
  }

  public static SyncAccountRemoteConfigRepository_Factory create(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    return new SyncAccountRemoteConfigRepository_Factory(remoteConfigReaderProvider);
  }

  public static SyncAccountRemoteConfigRepository newInstance(
      RemoteConfigReader remoteConfigReader) {
    return new SyncAccountRemoteConfigRepository(remoteConfigReader);
  }
}
