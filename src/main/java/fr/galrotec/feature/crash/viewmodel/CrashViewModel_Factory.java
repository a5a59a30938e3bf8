/*
 * Creates CrashViewModel instances for Dagger, each from an AppConfig drawn from the provider
 * passed to create. The factory keeps no instance, so every get builds a new view model.
 * newInstance lets callers build one directly from a config they already hold.
 */
package fr.galrotec.feature.crash.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.AppConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CrashViewModel_Factory implements Factory<CrashViewModel> {
  private final Provider<AppConfig> configProvider;

  private CrashViewModel_Factory(Provider<AppConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public CrashViewModel get() {
    return newInstance(configProvider.get());
  }

  public static CrashViewModel_Factory create(Provider<AppConfig> configProvider) {
    return new CrashViewModel_Factory(configProvider);
  }

  public static CrashViewModel newInstance(AppConfig config) {
    return new CrashViewModel(config);
  }
}
