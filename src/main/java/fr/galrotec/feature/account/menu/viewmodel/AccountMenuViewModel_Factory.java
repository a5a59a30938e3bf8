/*
 * Builds AccountMenuViewModel instances from ten providers, one for each constructor argument.
 * create stores the providers in a new factory. Each later call to get asks every provider for a
 * value, in constructor order, and hands the results to newInstance, which calls the view model
 * constructor directly. The factory keeps no view model of its own, so whether two get calls share
 * a dependency depends only on what each provider returns.
 */
package fr.galrotec.feature.account.menu.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.usecases.AccountDeleteUseCase;
import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase;
import fr.galrotec.domain.authentication.usecases.GetUserFlowUseCase;
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase;
import fr.galrotec.domain.smartalert.analytics.SmartAlertConfigurationTracker;
import fr.galrotec.domain.smartalert.usecases.SmartAlertIsRegisteredUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertShouldDisplayBadgeMenuUseCase;
import fr.galrotec.feature.account.menu.di.AccountMenuEnvConfig;
import fr.galrotec.feature.account.menu.repository.AccountMenuRemoteConfigRepository;

/**
 * The empty scope metadata leaves the binding unscoped. The qualifier metadata records the
 * BonjourAppAuth qualifier carried by one of the injected dependencies.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class AccountMenuViewModel_Factory implements Factory<AccountMenuViewModel> {
  /**
   * Each provider field is set once in the constructor and read only inside get.
   */
  private final Provider<AccountMenuRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<AccountMenuEnvConfig> envConfigProvider;

  private final Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider;

  private final Provider<IsLoggedUseCase> isLoggedUseCaseProvider;

  private final Provider<GetUserFlowUseCase> getUserFlowUseCaseProvider;

  private final Provider<SmartAlertShouldDisplayBadgeMenuUseCase> smartAlertBadgeMenuUseCaseProvider;

  private final Provider<SmartAlertIsRegisteredUseCase> smartAlertIsRegisteredUseCaseProvider;

  private final Provider<SmartAlertConfigurationTracker> smartAlertConfigurationTrackerProvider;

  private final Provider<AccountDeleteUseCase> accountDeleteUseCaseProvider;

  /**
   * This provider is asked afresh on every get like the others, so each view model receives
   * whatever handle it returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The constructor is private, so instances come only through create. The parameter order here
   * must stay in step with create and with the field assignments below.
   */
  private AccountMenuViewModel_Factory(
      Provider<AccountMenuRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AccountMenuEnvConfig> envConfigProvider,
      Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<GetUserFlowUseCase> getUserFlowUseCaseProvider,
      Provider<SmartAlertShouldDisplayBadgeMenuUseCase> smartAlertBadgeMenuUseCaseProvider,
      Provider<SmartAlertIsRegisteredUseCase> smartAlertIsRegisteredUseCaseProvider,
      Provider<SmartAlertConfigurationTracker> smartAlertConfigurationTrackerProvider,
      Provider<AccountDeleteUseCase> accountDeleteUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // The assignments only store the providers and call none of them, so building the factory has
    // no side effects on the dependencies.
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.envConfigProvider = envConfigProvider;
    this.schedulesAccountAttributeUseCaseProvider = schedulesAccountAttributeUseCaseProvider;
    this.isLoggedUseCaseProvider = isLoggedUseCaseProvider;
    this.getUserFlowUseCaseProvider = getUserFlowUseCaseProvider;
    this.smartAlertBadgeMenuUseCaseProvider = smartAlertBadgeMenuUseCaseProvider;
    this.smartAlertIsRegisteredUseCaseProvider = smartAlertIsRegisteredUseCaseProvider;
    this.smartAlertConfigurationTrackerProvider = smartAlertConfigurationTrackerProvider;
    this.accountDeleteUseCaseProvider = accountDeleteUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AccountMenuViewModel get() {
    // The ten providers are called left to right in the view model's parameter order. An exception
    // from any provider stops construction before the later providers are asked.
    return newInstance(remoteConfigRepositoryProvider.get(), envConfigProvider.get(), schedulesAccountAttributeUseCaseProvider.get(), isLoggedUseCaseProvider.get(), getUserFlowUseCaseProvider.get(), smartAlertBadgeMenuUseCaseProvider.get(), smartAlertIsRegisteredUseCaseProvider.get(), smartAlertConfigurationTrackerProvider.get(), accountDeleteUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * create wraps the providers without calling any of them, so no dependency is built until get
   * runs.
   */
  public static AccountMenuViewModel_Factory create(
      Provider<AccountMenuRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AccountMenuEnvConfig> envConfigProvider,
      Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<GetUserFlowUseCase> getUserFlowUseCaseProvider,
      Provider<SmartAlertShouldDisplayBadgeMenuUseCase> smartAlertBadgeMenuUseCaseProvider,
      Provider<SmartAlertIsRegisteredUseCase> smartAlertIsRegisteredUseCaseProvider,
      Provider<SmartAlertConfigurationTracker> smartAlertConfigurationTrackerProvider,
      Provider<AccountDeleteUseCase> accountDeleteUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AccountMenuViewModel_Factory(remoteConfigRepositoryProvider, envConfigProvider, schedulesAccountAttributeUseCaseProvider, isLoggedUseCaseProvider, getUserFlowUseCaseProvider, smartAlertBadgeMenuUseCaseProvider, smartAlertIsRegisteredUseCaseProvider, smartAlertConfigurationTrackerProvider, accountDeleteUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * newInstance builds the view model from dependencies the caller already holds, bypassing the
   * providers. Its parameter order mirrors the constructor and must match the call in get.
   */
  public static AccountMenuViewModel newInstance(
      AccountMenuRemoteConfigRepository remoteConfigRepository, AccountMenuEnvConfig envConfig,
      SchedulesAccountAttributeUseCase schedulesAccountAttributeUseCase,
      IsLoggedUseCase isLoggedUseCase, GetUserFlowUseCase getUserFlowUseCase,
      SmartAlertShouldDisplayBadgeMenuUseCase smartAlertBadgeMenuUseCase,
      SmartAlertIsRegisteredUseCase smartAlertIsRegisteredUseCase,
      SmartAlertConfigurationTracker smartAlertConfigurationTracker,
      AccountDeleteUseCase accountDeleteUseCase, SavedStateHandle savedStateHandle) {
    // The arguments pass straight through with no null checks, so a null dependency reaches the
    // view model constructor unchanged.
    return new AccountMenuViewModel(remoteConfigRepository, envConfig, schedulesAccountAttributeUseCase, isLoggedUseCase, getUserFlowUseCase, smartAlertBadgeMenuUseCase, smartAlertIsRegisteredUseCase, smartAlertConfigurationTracker, accountDeleteUseCase, savedStateHandle);
  }
}
