/*
 * Dagger Factory for the AuthenticationService that the refresh-token, authenticator, interceptor
 * and data-source factories all take as input. The companion builds it from the Application, an
 * AuthConfigurationProvider and a CoroutineScope. get() resolves the three providers in that order
 * and passes them through the null-checking static method.
 */
package fr.galrotec.library.idfmconnect.di;

import android.app.Application;

import com.calvevel.account.repository.authentication.AuthConfigurationProvider;
import com.calvevel.account.service.AuthenticationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

/**
 * Two qualifiers are recorded: IdfmAppAuth for the authentication bindings, and IOScope, which
 * selects which CoroutineScope binding is injected.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth",
    "fr.galrotec.library.core.di.annotation.IOScope"
})
@DaggerGenerated
public final class IdfmConnectModule_Companion_ProvideAuthenticationServiceFactory implements Factory<AuthenticationService> {
  private final Provider<Application> applicationProvider;

  // Resolves an AuthConfigurationProvider, the type that the configuration-provider factory
  // supplies, so the service receives that provider rather than a fixed configuration.
  private final Provider<AuthConfigurationProvider> authConfigurationProviderProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private IdfmConnectModule_Companion_ProvideAuthenticationServiceFactory(
      Provider<Application> applicationProvider,
      Provider<AuthConfigurationProvider> authConfigurationProviderProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.applicationProvider = applicationProvider;
    this.authConfigurationProviderProvider = authConfigurationProviderProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public AuthenticationService get() {
    return provideAuthenticationService(applicationProvider.get(), authConfigurationProviderProvider.get(), coroutineScopeProvider.get());
  }

  public static IdfmConnectModule_Companion_ProvideAuthenticationServiceFactory create(
      Provider<Application> applicationProvider,
      Provider<AuthConfigurationProvider> authConfigurationProviderProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new IdfmConnectModule_Companion_ProvideAuthenticationServiceFactory(applicationProvider, authConfigurationProviderProvider, coroutineScopeProvider);
  }

  // A null service from the companion throws NullPointerException; neither this method nor get()
  // enforces singleton reuse.
  public static AuthenticationService provideAuthenticationService(Application application,
      AuthConfigurationProvider authConfigurationProvider, CoroutineScope coroutineScope) {
    return Preconditions.checkNotNullFromProvides(IdfmConnectModule.Companion.provideAuthenticationService(application, authConfigurationProvider, coroutineScope));
  }
}
