/*
 * Builds the BonjourAppAuth AppAuthAuthenticator for the graph by passing the
 * AuthenticationService from its provider into the module companion's provideAppAuthAuthenticator
 * method. The same static method also serves callers that already hold a service.
 */
package fr.galrotec.data.connect.di;

import com.calvevel.account.network.bearer.AppAuthAuthenticator;
import com.calvevel.account.service.AuthenticationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded, so each get() makes a new call into the module and this factory caches
 * nothing.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class BonjourConnectModule_Companion_ProvideAppAuthAuthenticator$authentication_releaseFactory implements Factory<AppAuthAuthenticator> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private BonjourConnectModule_Companion_ProvideAppAuthAuthenticator$authentication_releaseFactory(
      Provider<AuthenticationService> authenticationServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public AppAuthAuthenticator get() {
    return provideAppAuthAuthenticator$authentication_release(authenticationServiceProvider.get());
  }

  /**
   * create() is the only way to get the factory because the constructor is private; it only stores
   * the provider and resolves nothing yet.
   */
  public static BonjourConnectModule_Companion_ProvideAppAuthAuthenticator$authentication_releaseFactory create(
      Provider<AuthenticationService> authenticationServiceProvider) {
    return new BonjourConnectModule_Companion_ProvideAppAuthAuthenticator$authentication_releaseFactory(authenticationServiceProvider);
  }

  public static AppAuthAuthenticator provideAppAuthAuthenticator$authentication_release(
      AuthenticationService authenticationService) {
    // If the module method returns null, checkNotNullFromProvides throws instead of returning it.
    return Preconditions.checkNotNullFromProvides(BonjourConnectModule.Companion.provideAppAuthAuthenticator$authentication_release(authenticationService));
  }
}
