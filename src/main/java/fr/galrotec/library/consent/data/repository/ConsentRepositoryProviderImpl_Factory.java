/*
 * Builds ConsentRepositoryProviderImpl from the anonymous-user and connected-user consent
 * repositories plus an AppAuthRepository. create() stores the three providers, and get() resolves
 * them and passes the values to newInstance(), which calls the constructor.
 */
package fr.galrotec.library.consent.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.repositories.AppAuthRepository;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class ConsentRepositoryProviderImpl_Factory implements Factory<ConsentRepositoryProviderImpl> {
  private final Provider<AnonymousUserConsentRepository> anonymousRepositoryProvider;

  private final Provider<ConnectedUserConsentRepository> connectedRepositoryProvider;

  private final Provider<AppAuthRepository> appAuthRepositoryProvider;

  private ConsentRepositoryProviderImpl_Factory(
      Provider<AnonymousUserConsentRepository> anonymousRepositoryProvider,
      Provider<ConnectedUserConsentRepository> connectedRepositoryProvider,
      Provider<AppAuthRepository> appAuthRepositoryProvider) {
    this.anonymousRepositoryProvider = anonymousRepositoryProvider;
    this.connectedRepositoryProvider = connectedRepositoryProvider;
    this.appAuthRepositoryProvider = appAuthRepositoryProvider;
  }

  @Override
  public ConsentRepositoryProviderImpl get() {
    // Both consent repositories are resolved eagerly on each call. Building one
    // ConsentRepositoryProviderImpl therefore also constructs both repositories and their own
    // dependency chains, such as AnonymouslyModifiedConsentsRepository, unless their bindings
    // reuse instances.
    return newInstance(anonymousRepositoryProvider.get(), connectedRepositoryProvider.get(), appAuthRepositoryProvider.get());
  }

  public static ConsentRepositoryProviderImpl_Factory create(
      Provider<AnonymousUserConsentRepository> anonymousRepositoryProvider,
      Provider<ConnectedUserConsentRepository> connectedRepositoryProvider,
      Provider<AppAuthRepository> appAuthRepositoryProvider) {
    return new ConsentRepositoryProviderImpl_Factory(anonymousRepositoryProvider, connectedRepositoryProvider, appAuthRepositoryProvider);
  }

  public static ConsentRepositoryProviderImpl newInstance(
      AnonymousUserConsentRepository anonymousRepository,
      ConnectedUserConsentRepository connectedRepository, AppAuthRepository appAuthRepository) {
    return new ConsentRepositoryProviderImpl(anonymousRepository, connectedRepository, appAuthRepository);
  }
}
