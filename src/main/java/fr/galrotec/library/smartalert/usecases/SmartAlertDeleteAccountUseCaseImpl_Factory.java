/*
 * Builds SmartAlertDeleteAccountUseCaseImpl objects for Dagger from four dependencies: the
 * smart-alert repository, the connected-user consent repository, a coroutine context provider and
 * the login-state use case. create() stores the four providers in a new factory. Each get() reads
 * them in constructor order and hands the values to newInstance(), which calls the constructor.
 * Nothing is cached, so every get() builds a new use case.
 */
package fr.galrotec.library.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase;
import fr.galrotec.library.consent.data.repository.ConnectedUserConsentRepository;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository;

/**
 * The qualifier metadata records the BonjourAppAuth annotation, so one of the four dependencies
 * must be bound under that qualifier for the graph to compile.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class SmartAlertDeleteAccountUseCaseImpl_Factory implements Factory<SmartAlertDeleteAccountUseCaseImpl> {
  private final Provider<SmartAlertRepository> smartAlertRepositoryProvider;

  private final Provider<ConnectedUserConsentRepository> connectedUserConsentRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<IsLoggedUseCase> isLoggedUseCaseProvider;

  /**
   * Private, so factories come only from create(); the four final fields never change afterwards.
   */
  private SmartAlertDeleteAccountUseCaseImpl_Factory(
      Provider<SmartAlertRepository> smartAlertRepositoryProvider,
      Provider<ConnectedUserConsentRepository> connectedUserConsentRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider) {
    this.smartAlertRepositoryProvider = smartAlertRepositoryProvider;
    this.connectedUserConsentRepositoryProvider = connectedUserConsentRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.isLoggedUseCaseProvider = isLoggedUseCaseProvider;
  }

  @Override
  public SmartAlertDeleteAccountUseCaseImpl get() {
    // Providers are read in declaration order, repository first and login check last; if one
    // throws, the exception escapes and no use case is made.
    return newInstance(smartAlertRepositoryProvider.get(), connectedUserConsentRepositoryProvider.get(), coroutineContextProvider.get(), isLoggedUseCaseProvider.get());
  }

  /**
   * The four parameter types all differ, so passing them in the wrong order is a compile error
   * rather than a silent miswiring.
   */
  public static SmartAlertDeleteAccountUseCaseImpl_Factory create(
      Provider<SmartAlertRepository> smartAlertRepositoryProvider,
      Provider<ConnectedUserConsentRepository> connectedUserConsentRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider) {
    return new SmartAlertDeleteAccountUseCaseImpl_Factory(smartAlertRepositoryProvider, connectedUserConsentRepositoryProvider, coroutineContextProvider, isLoggedUseCaseProvider);
  }

  /**
   * Builds the use case from dependencies the caller already holds; get() relies on it for
   * construction.
   */
  public static SmartAlertDeleteAccountUseCaseImpl newInstance(
      SmartAlertRepository smartAlertRepository,
      ConnectedUserConsentRepository connectedUserConsentRepository,
      CoroutineContextProvider coroutineContextProvider, IsLoggedUseCase isLoggedUseCase) {
    // The argument order mirrors the use case's constructor; reordering that constructor requires
    // the same change here and in get().
    return new SmartAlertDeleteAccountUseCaseImpl(smartAlertRepository, connectedUserConsentRepository, coroutineContextProvider, isLoggedUseCase);
  }
}
