/*
 * Creates AdsRemoteConfigRepository objects around a RemoteConfigReader obtained from a provider
 * at each get. No scope is recorded, so repeated gets give distinct repositories. create builds
 * the factory for wiring, while newInstance is the plain constructor call shared by get.
 */
package fr.galrotec.app.android.advertising.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdsRemoteConfigRepository_Factory implements Factory<AdsRemoteConfigRepository> {
  private final Provider<RemoteConfigReader> remoteConfigReaderProvider;

  private AdsRemoteConfigRepository_Factory(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    this.remoteConfigReaderProvider = remoteConfigReaderProvider;
  }

  @Override
  public AdsRemoteConfigRepository get() {
    return newInstance(remoteConfigReaderProvider.get());
  }

  public static AdsRemoteConfigRepository_Factory create(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    return new AdsRemoteConfigRepository_Factory(remoteConfigReaderProvider);
  }

  /**
   * Usable directly when a reader is already at hand, bypassing the provider.
   */
  public static AdsRemoteConfigRepository newInstance(RemoteConfigReader remoteConfigReader) {
    return new AdsRemoteConfigRepository(remoteConfigReader);
  }
}
