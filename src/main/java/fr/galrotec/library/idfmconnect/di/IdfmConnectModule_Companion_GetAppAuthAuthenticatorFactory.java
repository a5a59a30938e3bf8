/*
 * Dagger Factory that supplies an AppAuthAuthenticator, which the module companion builds from the
 * AuthenticationService. get() resolves the service and delegates to the static
 * getAppAuthAuthenticator, which null-checks the result. The constructor is private, so create is
 * the only way to build the factory.
 */
package fr.galrotec.library.idfmconnect.di;

import com.calvevel.account.network.bearer.AppAuthAuthenticator;
import com.calvevel.account.service.AuthenticationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class IdfmConnectModule_Companion_GetAppAuthAuthenticatorFactory implements Factory<AppAuthAuthenticator> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private IdfmConnectModule_Companion_GetAppAuthAuthenticatorFactory(
      Provider<AuthenticationService> authenticationServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public AppAuthAuthenticator get() {
    return getAppAuthAuthenticator(authenticationServiceProvider.get());
  }

  public static IdfmConnectModule_Companion_GetAppAuthAuthenticatorFactory create(
      Provider<AuthenticationService> authenticationServiceProvider) {
    return new IdfmConnectModule_Companion_GetAppAuthAuthenticatorFactory(authenticationServiceProvider);
  }

  /**
   * With an unscoped binding, each call yields whatever the companion returns at that moment, and
   * a null return throws NullPointerException.
   */
  public static AppAuthAuthenticator getAppAuthAuthenticator(
      AuthenticationService authenticationService) {
    return Preconditions.checkNotNullFromProvides(IdfmConnectModule.Companion.getAppAuthAuthenticator(authenticationService));
  }
}
