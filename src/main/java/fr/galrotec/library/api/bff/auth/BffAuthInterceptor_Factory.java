/*
 * Supplies BffAuthInterceptor instances from four dependencies: an AuthenticationService, a
 * RefreshTokenAdaptor, an AdvertisingIdRepository and a UserConsentRepository. create() captures
 * the four providers once, and each get() then resolves all four and hands them to newInstance,
 * which calls the constructor in that same order. The metadata records the BonjourAppAuth
 * qualifier on at least one of these dependencies. Nothing is scoped here, so each get() yields a
 * new interceptor.
 */
package fr.galrotec.library.api.bff.auth;

import com.calvevel.account.service.AuthenticationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.datasource.RefreshTokenAdaptor;
import fr.galrotec.library.advertising.domain.repository.AdvertisingIdRepository;
import fr.galrotec.library.privacy.data.repository.UserConsentRepository;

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
public final class BffAuthInterceptor_Factory implements Factory<BffAuthInterceptor> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider;

  private final Provider<AdvertisingIdRepository> advertisingIdRepositoryProvider;

  private final Provider<UserConsentRepository> userConsentRepositoryProvider;

  // Private so that instances come only through create().
  private BffAuthInterceptor_Factory(Provider<AuthenticationService> authenticationServiceProvider,
      Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider,
      Provider<AdvertisingIdRepository> advertisingIdRepositoryProvider,
      Provider<UserConsentRepository> userConsentRepositoryProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.refreshTokenAdaptorProvider = refreshTokenAdaptorProvider;
    this.advertisingIdRepositoryProvider = advertisingIdRepositoryProvider;
    this.userConsentRepositoryProvider = userConsentRepositoryProvider;
  }

  @Override
  public BffAuthInterceptor get() {
    // Providers are resolved left to right, in constructor-parameter order. If one of them throws,
    // no interceptor is built and the providers after it are not called.
    return newInstance(authenticationServiceProvider.get(), refreshTokenAdaptorProvider.get(), advertisingIdRepositoryProvider.get(), userConsentRepositoryProvider.get());
  }

  public static BffAuthInterceptor_Factory create(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<RefreshTokenAdaptor> refreshTokenAdaptorProvider,
      Provider<AdvertisingIdRepository> advertisingIdRepositoryProvider,
      Provider<UserConsentRepository> userConsentRepositoryProvider) {
    return new BffAuthInterceptor_Factory(authenticationServiceProvider, refreshTokenAdaptorProvider, advertisingIdRepositoryProvider, userConsentRepositoryProvider);
  }

  // Argument order must match the interceptor's constructor, because both get() and direct callers
  // rely on this positional mapping.
  public static BffAuthInterceptor newInstance(AuthenticationService authenticationService,
      RefreshTokenAdaptor refreshTokenAdaptor, AdvertisingIdRepository advertisingIdRepository,
      UserConsentRepository userConsentRepository) {
    return new BffAuthInterceptor(authenticationService, refreshTokenAdaptor, advertisingIdRepository, userConsentRepository);
  }
}
