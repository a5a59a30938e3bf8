/*
 * Supplies the AuthEnvConfig binding by combining an AppConfig with an Auth0ConfigProvider in
 * EnvConfigModule. Unlike the no-input config factories, it stores two providers, and each create
 * call builds a new factory. get resolves both providers on every call and passes them to the
 * static provideAuthEnvConfig, which rejects a null result. The Singleton scope metadata marks the
 * binding for reuse by Dagger.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.account.Auth0ConfigProvider;
import fr.galrotec.library.core.android.AppConfig;
import fr.galrotec.library.core.config.AuthEnvConfig;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class EnvConfigModule_ProvideAuthEnvConfigFactory
    implements Factory<AuthEnvConfig> {
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<Auth0ConfigProvider> auth0ConfigProvider;

  public EnvConfigModule_ProvideAuthEnvConfigFactory(
      Provider<AppConfig> appConfigProvider, Provider<Auth0ConfigProvider> auth0ConfigProvider) {
    this.appConfigProvider = appConfigProvider;
    this.auth0ConfigProvider = auth0ConfigProvider;
  }

  @Override
  public AuthEnvConfig get() {
    // AppConfig is resolved before the Auth0 configuration, per Java's left-to-right argument
    // evaluation.
    return provideAuthEnvConfig(this.appConfigProvider.get(), this.auth0ConfigProvider.get());
  }

  public static EnvConfigModule_ProvideAuthEnvConfigFactory create(
      Provider<AppConfig> appConfigProvider, Provider<Auth0ConfigProvider> auth0ConfigProvider) {
    return new EnvConfigModule_ProvideAuthEnvConfigFactory(appConfigProvider, auth0ConfigProvider);
  }

  public static AuthEnvConfig provideAuthEnvConfig(
      AppConfig appConfig, Auth0ConfigProvider auth0ConfigProvider) {
    return Preconditions.checkNotNullFromProvides(
        EnvConfigModule.INSTANCE.provideAuthEnvConfig(appConfig, auth0ConfigProvider));
  }
}
