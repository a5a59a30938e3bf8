/*
 * Dagger factory that computes the Long qualified as FirebaseCacheExpiration from AppConfig and
 * RemoteConfigEnvConfig by delegating to DataModule, where the way the two inputs combine is
 * decided. Its scope metadata is empty, so the value is recomputed on each get() and both
 * providers are queried each time.
 */
package fr.galrotec.library.remote.config.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.AppConfig;
import fr.galrotec.library.remote.config.RemoteConfigEnvConfig;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.remote.config.di.DataModule.FirebaseCacheExpiration")
@DaggerGenerated
public final class DataModule_ProvideRemoteConfigCacheExpirationFactory implements Factory<Long> {
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<RemoteConfigEnvConfig> remoteConfigEnvConfigProvider;

  private DataModule_ProvideRemoteConfigCacheExpirationFactory(
      Provider<AppConfig> appConfigProvider,
      Provider<RemoteConfigEnvConfig> remoteConfigEnvConfigProvider) {
    this.appConfigProvider = appConfigProvider;
    this.remoteConfigEnvConfigProvider = remoteConfigEnvConfigProvider;
  }

  @Override
  public Long get() {
    // The primitive long from the module is autoboxed to satisfy Factory<Long>.
    return provideRemoteConfigCacheExpiration(appConfigProvider.get(), remoteConfigEnvConfigProvider.get());
  }

  public static DataModule_ProvideRemoteConfigCacheExpirationFactory create(
      Provider<AppConfig> appConfigProvider,
      Provider<RemoteConfigEnvConfig> remoteConfigEnvConfigProvider) {
    return new DataModule_ProvideRemoteConfigCacheExpirationFactory(appConfigProvider, remoteConfigEnvConfigProvider);
  }

  /**
   * No null check is applied here, unlike the object-returning providers, because a primitive long
   * cannot be null.
   */
  public static long provideRemoteConfigCacheExpiration(AppConfig appConfig,
      RemoteConfigEnvConfig remoteConfigEnvConfig) {
    return DataModule.INSTANCE.provideRemoteConfigCacheExpiration(appConfig, remoteConfigEnvConfig);
  }
}
