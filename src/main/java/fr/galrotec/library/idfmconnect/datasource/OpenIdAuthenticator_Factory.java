/*
 * Supplies OpenIdAuthenticator instances built from a RefreshTokenAdaptor and an
 * AppAuthAuthenticator, each fetched from its provider when get runs. The OpenIdApi factory in the
 * di package takes this authenticator as one of its inputs, so this factory sits below it in the
 * object graph.
 */
package fr.galrotec.library.idfmconnect.datasource;

import com.calvevel.account.network.bearer.AppAuthAuthenticator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.common.api.RefreshTokenAdaptor;

import javax.inject.Provider;

/**
 * No scope is recorded, so nothing here keeps an instance between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OpenIdAuthenticator_Factory implements Factory<OpenIdAuthenticator> {
  private final Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider;

  private final Provider<AppAuthAuthenticator> appAuthAuthenticatorProvider;

  public OpenIdAuthenticator_Factory(Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider,
      Provider<AppAuthAuthenticator> appAuthAuthenticatorProvider) {
    this.refreshTokenAdaptorProvider = refreshTokenAdaptorProvider;
    this.appAuthAuthenticatorProvider = appAuthAuthenticatorProvider;
  }

  @Override
  public OpenIdAuthenticator get() {
    // Java evaluates arguments left to right, so the refresh-token adaptor is requested before the
    // authenticator, and each call yields a new object.
    return newInstance(refreshTokenAdaptorProvider.get(), appAuthAuthenticatorProvider.get());
  }

  public static OpenIdAuthenticator_Factory create(
      Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider,
      Provider<AppAuthAuthenticator> appAuthAuthenticatorProvider) {
    return new OpenIdAuthenticator_Factory(refreshTokenAdaptorProvider, appAuthAuthenticatorProvider);
  }

  public static OpenIdAuthenticator newInstance(RefreshTokenAdaptor refreshTokenAdaptor,
      AppAuthAuthenticator appAuthAuthenticator) {
    return new OpenIdAuthenticator(refreshTokenAdaptor, appAuthAuthenticator);
  }
}
