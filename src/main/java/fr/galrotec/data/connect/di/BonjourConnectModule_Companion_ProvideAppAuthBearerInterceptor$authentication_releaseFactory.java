/*
 * Gives the graph a BonjourAppAuth AppAuthBearerInterceptor, which the module companion builds
 * from the AuthenticationService that get() fetches on each call. The OpenIdApi factory in this
 * package takes a provider of this type.
 */
package fr.galrotec.data.connect.di;

import com.calvevel.account.network.bearer.AppAuthBearerInterceptor;
import com.calvevel.account.service.AuthenticationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The binding is unscoped, so repeated get() calls repeat the module call instead of reusing an
 * earlier interceptor.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class BonjourConnectModule_Companion_ProvideAppAuthBearerInterceptor$authentication_releaseFactory implements Factory<AppAuthBearerInterceptor> {
  /**
   * Kept as a provider so the service is resolved at each get(), not when the factory is created.
   */
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private BonjourConnectModule_Companion_ProvideAppAuthBearerInterceptor$authentication_releaseFactory(
      Provider<AuthenticationService> authenticationServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public AppAuthBearerInterceptor get() {
    return provideAppAuthBearerInterceptor$authentication_release(authenticationServiceProvider.get());
  }

  public static BonjourConnectModule_Companion_ProvideAppAuthBearerInterceptor$authentication_releaseFactory create(
      Provider<AuthenticationService> authenticationServiceProvider) {
    return new BonjourConnectModule_Companion_ProvideAppAuthBearerInterceptor$authentication_releaseFactory(authenticationServiceProvider);
  }

  public static AppAuthBearerInterceptor provideAppAuthBearerInterceptor$authentication_release(
      AuthenticationService authenticationService) {
    // The static form lets code that already has a service skip the provider, and it still rejects
    // a null interceptor with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(BonjourConnectModule.Companion.provideAppAuthBearerInterceptor$authentication_release(authenticationService));
  }
}
