/*
 * Turns the injected AppAuthConfig into an AuthenticationConfiguration by passing it to
 * provideAuthenticationConfiguration on IdfmConnectModule.Companion. Each get reads the config
 * from its provider and returns whatever the module builds, after a null check.
 */
package fr.galrotec.library.idfmconnect.di;

import com.calvevel.account.config.AppAuthConfig;
import com.calvevel.account.model.AuthenticationConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class IdfmConnectModule_Companion_ProvideAuthenticationConfigurationFactory implements Factory<AuthenticationConfiguration> {
  private final Provider<AppAuthConfig> appAuthConfigProvider;

  public IdfmConnectModule_Companion_ProvideAuthenticationConfigurationFactory(
      Provider<AppAuthConfig> appAuthConfigProvider) {
    this.appAuthConfigProvider = appAuthConfigProvider;
  }

  @Override
  public AuthenticationConfiguration get() {
    // No caching happens here despite the recorded Singleton scope; a fresh configuration is built
    // on each call unless the caller wraps this factory.
    return provideAuthenticationConfiguration(appAuthConfigProvider.get());
  }

  public static IdfmConnectModule_Companion_ProvideAuthenticationConfigurationFactory create(
      Provider<AppAuthConfig> appAuthConfigProvider) {
    return new IdfmConnectModule_Companion_ProvideAuthenticationConfigurationFactory(appAuthConfigProvider);
  }

  public static AuthenticationConfiguration provideAuthenticationConfiguration(
      AppAuthConfig appAuthConfig) {
    // A null from the module method raises NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(IdfmConnectModule.Companion.provideAuthenticationConfiguration(appAuthConfig));
  }
}
