/*
 * Supplies the AdsConfigRepository interface by delegating to providesAdsRemoteConfigRepository on
 * the AdvertisingDataModule singleton object. It feeds that method a RemoteConfigReader taken from
 * the injected provider. get and the static helper share this path, and the helper lets callers
 * that already hold a reader skip the provider.
 */
package fr.galrotec.app.android.advertising;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.advertising.domain.repository.AdsConfigRepository;
import fr.galrotec.library.remote.config.repository.RemoteConfigReader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdvertisingDataModule_ProvidesAdsRemoteConfigRepositoryFactory implements Factory<AdsConfigRepository> {
  private final Provider<RemoteConfigReader> remoteConfigReaderProvider;

  private AdvertisingDataModule_ProvidesAdsRemoteConfigRepositoryFactory(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    this.remoteConfigReaderProvider = remoteConfigReaderProvider;
  }

  @Override
  public AdsConfigRepository get() {
    // No scope is recorded, so every call asks the module again; whether instances are shared is
    // up to the module method.
    return providesAdsRemoteConfigRepository(remoteConfigReaderProvider.get());
  }

  public static AdvertisingDataModule_ProvidesAdsRemoteConfigRepositoryFactory create(
      Provider<RemoteConfigReader> remoteConfigReaderProvider) {
    return new AdvertisingDataModule_ProvidesAdsRemoteConfigRepositoryFactory(remoteConfigReaderProvider);
  }

  public static AdsConfigRepository providesAdsRemoteConfigRepository(
      RemoteConfigReader remoteConfigReader) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // here instead of letting null reach the consumer.
    return Preconditions.checkNotNullFromProvides(AdvertisingDataModule.INSTANCE.providesAdsRemoteConfigRepository(remoteConfigReader));
  }
}
