/*
 * Builds AlertsViewModel from eight dependencies: a coroutine context provider, an Executor, use
 * cases that fetch and sync alert periods, the alert repository, a converter from alert period UI
 * models to alert periods, the invalid-auth-token handler and the connected-user consent
 * repository. The constructor and create() store one provider per dependency. get() resolves each
 * provider once and forwards the values, in the constructor's parameter order, to newInstance.
 * Each get() therefore yields a new view model, while whether dependencies are shared depends on
 * their providers' scopes.
 */
package fr.galrotec.feature.user.alerts.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.usecases.FetchAlertPeriodsUseCase;
import fr.galrotec.domain.account.data.usecases.SyncAlertPeriodsUseCase;
import fr.galrotec.library.alert.data.repository.AlertRepository;
import fr.galrotec.library.alert.domain.converter.AlertPeriodUiModelToAlertPeriodConverter;
import fr.galrotec.library.consent.data.repository.ConnectedUserConsentRepository;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.navigation.account.IsInvalidAuthTokenHandler;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AlertsViewModel_Factory implements Factory<AlertsViewModel> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Requested without a qualifier, so the view model receives whichever Executor the graph binds
  // under the plain Executor type.
  private final Provider<Executor> executorProvider;

  private final Provider<FetchAlertPeriodsUseCase> fetchAlertPeriodsUseCaseProvider;

  private final Provider<SyncAlertPeriodsUseCase> syncAlertPeriodsUseCaseProvider;

  private final Provider<AlertRepository> alertRepositoryProvider;

  private final Provider<AlertPeriodUiModelToAlertPeriodConverter> converterProvider;

  // Same handler type that AlertsFragment_MembersInjector injects into the fragment. The fragment
  // and the view model each get theirs from their own provider.
  private final Provider<IsInvalidAuthTokenHandler> authTokenHandlerProvider;

  private final Provider<ConnectedUserConsentRepository> consentRepositoryProvider;

  public AlertsViewModel_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<Executor> executorProvider,
      Provider<FetchAlertPeriodsUseCase> fetchAlertPeriodsUseCaseProvider,
      Provider<SyncAlertPeriodsUseCase> syncAlertPeriodsUseCaseProvider,
      Provider<AlertRepository> alertRepositoryProvider,
      Provider<AlertPeriodUiModelToAlertPeriodConverter> converterProvider,
      Provider<IsInvalidAuthTokenHandler> authTokenHandlerProvider,
      Provider<ConnectedUserConsentRepository> consentRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.executorProvider = executorProvider;
    this.fetchAlertPeriodsUseCaseProvider = fetchAlertPeriodsUseCaseProvider;
    this.syncAlertPeriodsUseCaseProvider = syncAlertPeriodsUseCaseProvider;
    this.alertRepositoryProvider = alertRepositoryProvider;
    this.converterProvider = converterProvider;
    this.authTokenHandlerProvider = authTokenHandlerProvider;
    this.consentRepositoryProvider = consentRepositoryProvider;
  }

  @Override
  public AlertsViewModel get() {
    // All eight parameter types differ, so swapping two arguments fails to compile. If a provider
    // throws, the providers after it are not called and no view model is created.
    return newInstance(coroutineContextProvider.get(), executorProvider.get(), fetchAlertPeriodsUseCaseProvider.get(), syncAlertPeriodsUseCaseProvider.get(), alertRepositoryProvider.get(), converterProvider.get(), authTokenHandlerProvider.get(), consentRepositoryProvider.get());
  }

  // Static counterpart of the constructor; the argument order must match it exactly.
  public static AlertsViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<Executor> executorProvider,
      Provider<FetchAlertPeriodsUseCase> fetchAlertPeriodsUseCaseProvider,
      Provider<SyncAlertPeriodsUseCase> syncAlertPeriodsUseCaseProvider,
      Provider<AlertRepository> alertRepositoryProvider,
      Provider<AlertPeriodUiModelToAlertPeriodConverter> converterProvider,
      Provider<IsInvalidAuthTokenHandler> authTokenHandlerProvider,
      Provider<ConnectedUserConsentRepository> consentRepositoryProvider) {
    return new AlertsViewModel_Factory(coroutineContextProvider, executorProvider, fetchAlertPeriodsUseCaseProvider, syncAlertPeriodsUseCaseProvider, alertRepositoryProvider, converterProvider, authTokenHandlerProvider, consentRepositoryProvider);
  }

  // Lets callers that already hold all eight dependencies build the view model without any
  // providers.
  public static AlertsViewModel newInstance(CoroutineContextProvider coroutineContextProvider,
      Executor executor, FetchAlertPeriodsUseCase fetchAlertPeriodsUseCase,
      SyncAlertPeriodsUseCase syncAlertPeriodsUseCase, AlertRepository alertRepository,
      AlertPeriodUiModelToAlertPeriodConverter converter,
      IsInvalidAuthTokenHandler authTokenHandler,
      ConnectedUserConsentRepository consentRepository) {
    return new AlertsViewModel(coroutineContextProvider, executor, fetchAlertPeriodsUseCase, syncAlertPeriodsUseCase, alertRepository, converter, authTokenHandler, consentRepository);
  }
}
