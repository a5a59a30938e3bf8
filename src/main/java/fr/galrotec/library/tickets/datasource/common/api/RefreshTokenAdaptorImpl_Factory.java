/*
 * Produces RefreshTokenAdaptorImpl instances whose only dependency is an AuthenticationService
 * from an injected provider. get() resolves the service and passes it to newInstance, which calls
 * the constructor. create builds the factory from the provider.
 */
package fr.galrotec.library.tickets.datasource.common.api;

import com.calvevel.account.service.AuthenticationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RefreshTokenAdaptorImpl_Factory implements Factory<RefreshTokenAdaptorImpl> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  public RefreshTokenAdaptorImpl_Factory(
      Provider<AuthenticationService> authenticationServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public RefreshTokenAdaptorImpl get() {
    // No caching happens here: repeated calls each build another adaptor around whatever service
    // the provider returns at that moment.
    return newInstance(authenticationServiceProvider.get());
  }

  public static RefreshTokenAdaptorImpl_Factory create(
      Provider<AuthenticationService> authenticationServiceProvider) {
    return new RefreshTokenAdaptorImpl_Factory(authenticationServiceProvider);
  }

  public static RefreshTokenAdaptorImpl newInstance(AuthenticationService authenticationService) {
    return new RefreshTokenAdaptorImpl(authenticationService);
  }
}
