/*
 * Builds LineAlertEditViewModel objects from eight dependencies. The component calls create once
 * with eight Providers, which are kept in final fields. Each get then pulls one value from every
 * Provider and passes them, in constructor order, to newInstance, which calls the constructor. No
 * scope is declared, so every get builds a fresh view model.
 */
package fr.galrotec.feature.user.alerts.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.repositories.AccountValidationRepository;
import fr.galrotec.domain.account.data.usecases.SyncAlertPeriodsUseCase;
import fr.galrotec.feature.user.alerts.tracker.AlertTracker;
import fr.galrotec.library.alert.domain.converter.AlertPeriodUiModelToAlertPeriodConverter;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.sync.SyncAccountJob;
import fr.galrotec.library.core.sync.SynchronizedExecutor;
import fr.galrotec.library.navigation.account.IsInvalidAuthTokenHandler;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LineAlertEditViewModel_Factory implements Factory<LineAlertEditViewModel> {
  /**
   * Providers are stored instead of values, so each dependency is obtained only when get runs, not
   * when the factory is built.
   */
  private final Provider<AccountValidationRepository> accountValidationRepositoryProvider;

  private final Provider<SyncAlertPeriodsUseCase> syncAlertPeriodsUseCaseProvider;

  private final Provider<AlertPeriodUiModelToAlertPeriodConverter> alertPeriodConverterProvider;

  private final Provider<SyncAccountJob> syncAccountJobProvider;

  private final Provider<SynchronizedExecutor> synchronizedExecutorProvider;

  private final Provider<IsInvalidAuthTokenHandler> isInvalidAuthTokenHandlerProvider;

  private final Provider<AlertTracker> alertTrackerProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  /**
   * Only stores the Providers and calls none of them, so building the factory creates no
   * dependency yet.
   */
  public LineAlertEditViewModel_Factory(
      Provider<AccountValidationRepository> accountValidationRepositoryProvider,
      Provider<SyncAlertPeriodsUseCase> syncAlertPeriodsUseCaseProvider,
      Provider<AlertPeriodUiModelToAlertPeriodConverter> alertPeriodConverterProvider,
      Provider<SyncAccountJob> syncAccountJobProvider,
      Provider<SynchronizedExecutor> synchronizedExecutorProvider,
      Provider<IsInvalidAuthTokenHandler> isInvalidAuthTokenHandlerProvider,
      Provider<AlertTracker> alertTrackerProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
    this.accountValidationRepositoryProvider = accountValidationRepositoryProvider;
    this.syncAlertPeriodsUseCaseProvider = syncAlertPeriodsUseCaseProvider;
    this.alertPeriodConverterProvider = alertPeriodConverterProvider;
    this.syncAccountJobProvider = syncAccountJobProvider;
    this.synchronizedExecutorProvider = synchronizedExecutorProvider;
    this.isInvalidAuthTokenHandlerProvider = isInvalidAuthTokenHandlerProvider;
    this.alertTrackerProvider = alertTrackerProvider;
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
  }

  @Override
  public LineAlertEditViewModel get() {
    // Calls the eight Providers left to right in constructor order. If any of them throws, no view
    // model is built and the exception reaches the caller. Whether a Provider hands back a shared
    // or a new object depends on that dependency's own binding, not on this factory.
    return newInstance(accountValidationRepositoryProvider.get(), syncAlertPeriodsUseCaseProvider.get(), alertPeriodConverterProvider.get(), syncAccountJobProvider.get(), synchronizedExecutorProvider.get(), isInvalidAuthTokenHandlerProvider.get(), alertTrackerProvider.get(), coroutineContextProviderProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. Unlike the key-set factories, it returns a
   * new factory on every call, because each one holds its own Providers.
   */
  public static LineAlertEditViewModel_Factory create(
      Provider<AccountValidationRepository> accountValidationRepositoryProvider,
      Provider<SyncAlertPeriodsUseCase> syncAlertPeriodsUseCaseProvider,
      Provider<AlertPeriodUiModelToAlertPeriodConverter> alertPeriodConverterProvider,
      Provider<SyncAccountJob> syncAccountJobProvider,
      Provider<SynchronizedExecutor> synchronizedExecutorProvider,
      Provider<IsInvalidAuthTokenHandler> isInvalidAuthTokenHandlerProvider,
      Provider<AlertTracker> alertTrackerProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
    return new LineAlertEditViewModel_Factory(accountValidationRepositoryProvider, syncAlertPeriodsUseCaseProvider, alertPeriodConverterProvider, syncAccountJobProvider, synchronizedExecutorProvider, isInvalidAuthTokenHandlerProvider, alertTrackerProvider, coroutineContextProviderProvider);
  }

  /**
   * Lets code that already holds the eight dependencies build the view model directly, with no
   * Providers. The arguments are passed unchanged, so any checks on them happen in the
   * LineAlertEditViewModel constructor.
   */
  public static LineAlertEditViewModel newInstance(
      AccountValidationRepository accountValidationRepository,
      SyncAlertPeriodsUseCase syncAlertPeriodsUseCase,
      AlertPeriodUiModelToAlertPeriodConverter alertPeriodConverter,
      SyncAccountJob syncAccountJob, SynchronizedExecutor synchronizedExecutor,
      IsInvalidAuthTokenHandler isInvalidAuthTokenHandler, AlertTracker alertTracker,
      CoroutineContextProvider coroutineContextProvider) {
    return new LineAlertEditViewModel(accountValidationRepository, syncAlertPeriodsUseCase, alertPeriodConverter, syncAccountJob, synchronizedExecutor, isInvalidAuthTokenHandler, alertTracker, coroutineContextProvider);
  }
}
