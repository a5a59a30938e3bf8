/*
 * Dagger Factory that supplies a RefreshTokenAdaptor by passing the AuthenticationService to the
 * bind method on the module companion. Each get() resolves the service and calls the companion
 * again, because the factory caches nothing and declares no scope.
 */
package fr.galrotec.library.idfmconnect.di;

import com.calvevel.account.service.AuthenticationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.datasource.RefreshTokenAdaptor;

/**
 * The IdfmAppAuth qualifier recorded here keeps these authentication bindings apart from
 * unqualified bindings of the same types.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class IdfmConnectModule_Companion_BindRefreshTokenAdaptor$idfm_connect_prodReleaseFactory implements Factory<RefreshTokenAdaptor> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private IdfmConnectModule_Companion_BindRefreshTokenAdaptor$idfm_connect_prodReleaseFactory(
      Provider<AuthenticationService> authenticationServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public RefreshTokenAdaptor get() {
    return bindRefreshTokenAdaptor$idfm_connect_prodRelease(authenticationServiceProvider.get());
  }

  public static IdfmConnectModule_Companion_BindRefreshTokenAdaptor$idfm_connect_prodReleaseFactory create(
      Provider<AuthenticationService> authenticationServiceProvider) {
    return new IdfmConnectModule_Companion_BindRefreshTokenAdaptor$idfm_connect_prodReleaseFactory(authenticationServiceProvider);
  }

  public static RefreshTokenAdaptor bindRefreshTokenAdaptor$idfm_connect_prodRelease(
      AuthenticationService authenticationService) {
    // checkNotNullFromProvides turns a null adaptor from the companion into a NullPointerException
    // at injection time, so null is never passed on to the consumer.
    return Preconditions.checkNotNullFromProvides(IdfmConnectModule.Companion.bindRefreshTokenAdaptor$idfm_connect_prodRelease(authenticationService));
  }
}
