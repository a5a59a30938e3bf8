/*
 * Creates the AuthenticationService that six of the factories in this package depend on: the
 * refresh-token adaptor, authenticator, interceptor, data source, user data service and user
 * repository. It passes the Android Application, an AuthConfigurationProvider and a CoroutineScope
 * to the module companion's provideAuthenticationService method and null-checks the result.
 */
package fr.galrotec.data.connect.di;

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
 * The Singleton scope metadata tells the owning component to keep one service. This class does no
 * caching, so each direct get() calls the module method again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "fr.galrotec.domain.authentication.annotations.BonjourAppAuth",
    "fr.galrotec.library.core.di.annotation.IOScope"
})
@DaggerGenerated
public final class BonjourConnectModule_Companion_ProvideAuthenticationService$authentication_releaseFactory implements Factory<AuthenticationService> {
  private final Provider<Application> applicationProvider;

  private final Provider<AuthConfigurationProvider> authConfigurationProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private BonjourConnectModule_Companion_ProvideAuthenticationService$authentication_releaseFactory(
      Provider<Application> applicationProvider,
      Provider<AuthConfigurationProvider> authConfigurationProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.applicationProvider = applicationProvider;
    this.authConfigurationProvider = authConfigurationProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public AuthenticationService get() {
    // Inputs are resolved in the order application, configuration, then coroutine scope, because
    // Java evaluates arguments left to right; a failure in one stops the later ones from being
    // requested.
    return provideAuthenticationService$authentication_release(applicationProvider.get(), authConfigurationProvider.get(), coroutineScopeProvider.get());
  }

  public static BonjourConnectModule_Companion_ProvideAuthenticationService$authentication_releaseFactory create(
      Provider<Application> applicationProvider,
      Provider<AuthConfigurationProvider> authConfigurationProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new BonjourConnectModule_Companion_ProvideAuthenticationService$authentication_releaseFactory(applicationProvider, authConfigurationProvider, coroutineScopeProvider);
  }

  public static AuthenticationService provideAuthenticationService$authentication_release(
      Application application, AuthConfigurationProvider authConfigurationProvider,
      CoroutineScope coroutineScope) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of handing null to the many bindings that depend on this service.
    return Preconditions.checkNotNullFromProvides(BonjourConnectModule.Companion.provideAuthenticationService$authentication_release(application, authConfigurationProvider, coroutineScope));
  }
}
