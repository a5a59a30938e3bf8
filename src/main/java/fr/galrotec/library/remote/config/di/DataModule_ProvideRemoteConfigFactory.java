/*
 * Dagger factory that supplies the FirebaseRemoteConfig instance, built by DataModule from the
 * RemoteConfigEnvConfig its provider yields. It is unqualified and carries singleton scope
 * metadata, yet get() itself calls the module every time, so one shared instance relies on the
 * component holding it.
 */
package fr.galrotec.library.remote.config.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.remote.config.RemoteConfigEnvConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DataModule_ProvideRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  private final Provider<RemoteConfigEnvConfig> remoteConfigEnvConfigProvider;

  private DataModule_ProvideRemoteConfigFactory(
      Provider<RemoteConfigEnvConfig> remoteConfigEnvConfigProvider) {
    this.remoteConfigEnvConfigProvider = remoteConfigEnvConfigProvider;
  }

  @Override
  public FirebaseRemoteConfig get() {
    return provideRemoteConfig(remoteConfigEnvConfigProvider.get());
  }

  public static DataModule_ProvideRemoteConfigFactory create(
      Provider<RemoteConfigEnvConfig> remoteConfigEnvConfigProvider) {
    return new DataModule_ProvideRemoteConfigFactory(remoteConfigEnvConfigProvider);
  }

  public static FirebaseRemoteConfig provideRemoteConfig(
      RemoteConfigEnvConfig remoteConfigEnvConfig) {
    // A null return from the module makes Dagger throw here rather than inject null into
    // consumers.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideRemoteConfig(remoteConfigEnvConfig));
  }
}
