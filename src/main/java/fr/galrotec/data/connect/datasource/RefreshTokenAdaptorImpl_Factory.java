/*
 * Supplies RefreshTokenAdaptorImpl to Dagger: create wraps an AuthenticationService provider, and
 * get resolves a service from it and passes it to newInstance, which calls the constructor, so
 * every get returns a new adaptor.
 */
package fr.galrotec.data.connect.datasource;

import com.calvevel.account.service.AuthenticationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RefreshTokenAdaptorImpl_Factory implements Factory<RefreshTokenAdaptorImpl> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  /**
   * Private, so instances exist only through create.
   */
  private RefreshTokenAdaptorImpl_Factory(
      Provider<AuthenticationService> authenticationServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public RefreshTokenAdaptorImpl get() {
    return newInstance(authenticationServiceProvider.get());
  }

  public static RefreshTokenAdaptorImpl_Factory create(
      Provider<AuthenticationService> authenticationServiceProvider) {
    return new RefreshTokenAdaptorImpl_Factory(authenticationServiceProvider);
  }

  /**
   * Builds the adaptor straight from a service, with no provider or factory needed.
   */
  public static RefreshTokenAdaptorImpl newInstance(AuthenticationService authenticationService) {
    return new RefreshTokenAdaptorImpl(authenticationService);
  }
}
