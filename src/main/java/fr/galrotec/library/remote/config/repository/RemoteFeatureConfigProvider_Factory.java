/*
 * Supplies RemoteFeatureConfigProvider built over a SharedPreferences instance taken from the
 * BffRemoteConfigCache-qualified binding, the only dependency here. create wraps that Provider,
 * and get resolves it and constructs through newInstance.
 */
package fr.galrotec.library.remote.config.repository;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is only recorded as metadata; this class caches nothing.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.remote.config.di.DataModule.BffRemoteConfigCache")
@DaggerGenerated
public final class RemoteFeatureConfigProvider_Factory implements Factory<RemoteFeatureConfigProvider> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private RemoteFeatureConfigProvider_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Resolution waits until get, so the preferences are not opened while the factory is being
    // built.
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public RemoteFeatureConfigProvider get() {
    // Makes a new provider object around the resolved preferences on every call.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static RemoteFeatureConfigProvider_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RemoteFeatureConfigProvider_Factory(sharedPreferencesProvider);
  }

  /**
   * Builds the provider directly from preferences the caller already has.
   */
  public static RemoteFeatureConfigProvider newInstance(
      SharedPreferences sharedPreferences) {
    return new RemoteFeatureConfigProvider(sharedPreferences);
  }
}
