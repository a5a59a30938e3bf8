/*
 * Dagger factory that builds a VersionLimitsChecker from an AppConfig provider. create wraps the
 * provider, and each get resolves the config and hands it to newInstance, so a new checker is made
 * every time.
 */
package fr.galrotec.library.core.android.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.AppConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VersionLimitsChecker_Factory implements Factory<VersionLimitsChecker> {
  private final Provider<AppConfig> appConfigProvider;

  private VersionLimitsChecker_Factory(Provider<AppConfig> appConfigProvider) {
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public VersionLimitsChecker get() {
    // The AppConfig is fetched per call, so a scoped provider yields a shared config while an
    // unscoped one may yield a new config for each checker.
    return newInstance(appConfigProvider.get());
  }

  public static VersionLimitsChecker_Factory create(Provider<AppConfig> appConfigProvider) {
    return new VersionLimitsChecker_Factory(appConfigProvider);
  }

  public static VersionLimitsChecker newInstance(AppConfig appConfig) {
    return new VersionLimitsChecker(appConfig);
  }
}
