/*
 * Dagger Factory that supplies an AuthConfigurationProvider, which the module companion builds
 * under Singleton scope. Unlike the other factories here, get() does not resolve its dependency;
 * it hands the AuthenticationConfiguration provider object itself to the companion.
 */
package fr.galrotec.library.idfmconnect.di;

import com.calvevel.account.model.AuthenticationConfiguration;
import com.calvevel.account.repository.authentication.AuthConfigurationProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is only recorded here; get() calls the companion on every invocation, so any
 * single-instance reuse depends on how this factory is held.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class IdfmConnectModule_Companion_ProvideAuthConfigurationProviderFactory implements Factory<AuthConfigurationProvider> {
  private final Provider<AuthenticationConfiguration> authenticationConfigurationProvider;

  private IdfmConnectModule_Companion_ProvideAuthConfigurationProviderFactory(
      Provider<AuthenticationConfiguration> authenticationConfigurationProvider) {
    this.authenticationConfigurationProvider = authenticationConfigurationProvider;
  }

  @Override
  public AuthConfigurationProvider get() {
    // The configuration provider is passed as it is, so the configuration is read when needed.
    return provideAuthConfigurationProvider(authenticationConfigurationProvider);
  }

  public static IdfmConnectModule_Companion_ProvideAuthConfigurationProviderFactory create(
      Provider<AuthenticationConfiguration> authenticationConfigurationProvider) {
    return new IdfmConnectModule_Companion_ProvideAuthConfigurationProviderFactory(authenticationConfigurationProvider);
  }

  /**
   * The stored Dagger Provider is passed in as a javax.inject.Provider, so the companion receives
   * a source of configurations rather than one configuration. A null result still throws
   * NullPointerException.
   */
  public static AuthConfigurationProvider provideAuthConfigurationProvider(
      javax.inject.Provider<AuthenticationConfiguration> authenticationConfiguration) {
    return Preconditions.checkNotNullFromProvides(IdfmConnectModule.Companion.provideAuthConfigurationProvider(authenticationConfiguration));
  }
}
