/*
 * Dagger Factory supplying an AppAuthBearerInterceptor. get() resolves the AuthenticationService
 * and passes it through the static method to the module companion, and that method rejects a null
 * result.
 */
package fr.galrotec.library.idfmconnect.di;

import com.calvevel.account.network.bearer.AppAuthBearerInterceptor;
import com.calvevel.account.service.AuthenticationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped, so the factory keeps no interceptor; each get() calls the companion again with the
 * service the provider currently returns.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class IdfmConnectModule_Companion_GetAppAuthBearerInterceptorFactory implements Factory<AppAuthBearerInterceptor> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private IdfmConnectModule_Companion_GetAppAuthBearerInterceptorFactory(
      Provider<AuthenticationService> authenticationServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public AppAuthBearerInterceptor get() {
    return getAppAuthBearerInterceptor(authenticationServiceProvider.get());
  }

  public static IdfmConnectModule_Companion_GetAppAuthBearerInterceptorFactory create(
      Provider<AuthenticationService> authenticationServiceProvider) {
    return new IdfmConnectModule_Companion_GetAppAuthBearerInterceptorFactory(authenticationServiceProvider);
  }

  /**
   * Static, so a caller that already holds an AuthenticationService can obtain the interceptor
   * without a provider; the same NullPointerException rule applies.
   */
  public static AppAuthBearerInterceptor getAppAuthBearerInterceptor(
      AuthenticationService authenticationService) {
    return Preconditions.checkNotNullFromProvides(IdfmConnectModule.Companion.getAppAuthBearerInterceptor(authenticationService));
  }
}
