/*
 * Supplies BffInterceptor instances from six providers: the env config, a Locale source, a time
 * repository, an authentication service, an advertising id repository and a user consent
 * repository. Five of these are resolved once, when get() runs. The Locale provider is passed
 * through unresolved, so the interceptor receives a source of locales rather than a value fixed at
 * construction. newInstance() accepts the same inputs for direct construction.
 */
package fr.galrotec.library.api.bff;

import com.calvevel.account.service.AuthenticationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.advertising.domain.repository.AdvertisingIdRepository;
import fr.galrotec.library.core.repository.TimeRepository;
import fr.galrotec.library.privacy.data.repository.UserConsentRepository;

import java.util.Locale;

/**
 * Records Singleton scope and a BonjourAppAuth qualifier on one of the dependencies. get() still
 * builds a new interceptor on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class BffInterceptor_Factory implements Factory<BffInterceptor> {
  private final Provider<BffEnvConfig> configProvider;

  private final Provider<Locale> localeProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<AdvertisingIdRepository> advertisingIdRepositoryProvider;

  private final Provider<UserConsentRepository> userConsentRepositoryProvider;

  private BffInterceptor_Factory(Provider<BffEnvConfig> configProvider,
      Provider<Locale> localeProvider, Provider<TimeRepository> timeRepositoryProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<AdvertisingIdRepository> advertisingIdRepositoryProvider,
      Provider<UserConsentRepository> userConsentRepositoryProvider) { this.configProvider = configProvider; this.localeProvider = localeProvider; this.timeRepositoryProvider = timeRepositoryProvider; this.authenticationServiceProvider = authenticationServiceProvider; this.advertisingIdRepositoryProvider = advertisingIdRepositoryProvider; this.userConsentRepositoryProvider = userConsentRepositoryProvider; }

  @Override
  public BffInterceptor get() {
    // Arguments are evaluated left to right, so the providers are queried in declaration order.
    // localeProvider is passed as the provider object itself, which matches the
    // javax.inject.Provider parameter of newInstance.
    return newInstance(configProvider.get(), localeProvider, timeRepositoryProvider.get(), authenticationServiceProvider.get(), advertisingIdRepositoryProvider.get(), userConsentRepositoryProvider.get());
  }

  public static BffInterceptor_Factory create(Provider<BffEnvConfig> configProvider,
      Provider<Locale> localeProvider, Provider<TimeRepository> timeRepositoryProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<AdvertisingIdRepository> advertisingIdRepositoryProvider,
      Provider<UserConsentRepository> userConsentRepositoryProvider) { return new BffInterceptor_Factory(configProvider, localeProvider, timeRepositoryProvider, authenticationServiceProvider, advertisingIdRepositoryProvider, userConsentRepositoryProvider); }

  /**
   * Takes javax.inject.Provider<Locale> rather than a Locale. The factory passes its own provider
   * field here in get(), so that field must be usable as this type.
   */
  public static BffInterceptor newInstance(BffEnvConfig config, javax.inject.Provider<Locale> localeProvider,
      TimeRepository timeRepository, AuthenticationService authenticationService,
      AdvertisingIdRepository advertisingIdRepository,
      UserConsentRepository userConsentRepository) {
    return new BffInterceptor(config, localeProvider, timeRepository, authenticationService, advertisingIdRepository, userConsentRepository);
  }
}
