/*
 * Supplies the BonjourAppAuth-qualified RefreshTokenAdaptor to the dependency graph: get() pulls
 * an AuthenticationService from its provider, hands it to the module companion's
 * bindRefreshTokenAdaptor method, and null-checks the result before returning it.
 */
package fr.galrotec.data.connect.di;

import com.calvevel.account.service.AuthenticationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.datasource.RefreshTokenAdaptor;

/**
 * The empty scope metadata marks the binding as unscoped, so each get() runs the module method
 * again and this class keeps no instance.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class BonjourConnectModule_Companion_BindRefreshTokenAdaptor$authentication_releaseFactory implements Factory<RefreshTokenAdaptor> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private BonjourConnectModule_Companion_BindRefreshTokenAdaptor$authentication_releaseFactory(
      Provider<AuthenticationService> authenticationServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public RefreshTokenAdaptor get() {
    // The service is looked up on every call, so the AuthenticationService binding's own scope
    // decides whether callers share one instance.
    return bindRefreshTokenAdaptor$authentication_release(authenticationServiceProvider.get());
  }

  public static BonjourConnectModule_Companion_BindRefreshTokenAdaptor$authentication_releaseFactory create(
      Provider<AuthenticationService> authenticationServiceProvider) {
    return new BonjourConnectModule_Companion_BindRefreshTokenAdaptor$authentication_releaseFactory(authenticationServiceProvider);
  }

  public static RefreshTokenAdaptor bindRefreshTokenAdaptor$authentication_release(
      AuthenticationService authenticationService) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // which keeps null out of the graph.
    return Preconditions.checkNotNullFromProvides(BonjourConnectModule.Companion.bindRefreshTokenAdaptor$authentication_release(authenticationService));
  }
}
