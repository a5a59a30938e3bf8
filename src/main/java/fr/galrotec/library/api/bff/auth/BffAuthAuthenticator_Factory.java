/*
 * Supplies BffAuthAuthenticator instances by pulling a RefreshTokenAdaptor from its provider and
 * passing it to the constructor. The metadata records the BonjourAppAuth qualifier, so the adaptor
 * is requested from the binding marked with it rather than from an unqualified one.
 */
package fr.galrotec.library.api.bff.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.datasource.RefreshTokenAdaptor;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BffAuthAuthenticator_Factory implements Factory<BffAuthAuthenticator> {
  private final Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider;

  private BffAuthAuthenticator_Factory(Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider) {
    this.refreshTokenAdaptorProvider = refreshTokenAdaptorProvider;
  }

  @Override
  public BffAuthAuthenticator get() {
    // Nothing is cached: every call resolves the provider again and returns a new authenticator.
    return newInstance(refreshTokenAdaptorProvider.get());
  }

  public static BffAuthAuthenticator_Factory create(
      Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider) {
    return new BffAuthAuthenticator_Factory(refreshTokenAdaptorProvider);
  }

  // Static constructor path that skips the provider, for callers that already hold an adaptor.
  public static BffAuthAuthenticator newInstance(RefreshTokenAdaptor refreshTokenAdaptor) {
    return new BffAuthAuthenticator(refreshTokenAdaptor);
  }
}
