/*
 * Turns the app's AppConfig into a PrivacyEnvConfig: get() reads the AppConfig provider, hands the
 * value to EnvConfigModule.INSTANCE.providePrivacyEnvConfig, then rejects a null result. Because
 * the factory holds a provider, each create() call builds a new factory instead of sharing one.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.AppConfig;
import fr.galrotec.library.core.privacy.PrivacyEnvConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EnvConfigModule_ProvidePrivacyEnvConfigFactory implements Factory<PrivacyEnvConfig> {
  private final Provider<AppConfig> appConfigProvider;

  private EnvConfigModule_ProvidePrivacyEnvConfigFactory(Provider<AppConfig> appConfigProvider) {
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public PrivacyEnvConfig get() {
    // AppConfig is fetched at call time, not at construction, so the factory can be created before
    // any AppConfig has been resolved.
    return providePrivacyEnvConfig(appConfigProvider.get());
  }

  public static EnvConfigModule_ProvidePrivacyEnvConfigFactory create(
      Provider<AppConfig> appConfigProvider) {
    return new EnvConfigModule_ProvidePrivacyEnvConfigFactory(appConfigProvider);
  }

  public static PrivacyEnvConfig providePrivacyEnvConfig(AppConfig appConfig) {
    return Preconditions.checkNotNullFromProvides(EnvConfigModule.INSTANCE.providePrivacyEnvConfig(appConfig));
  }
}
