/*
 * Supplies ConfigurationViewModel objects to the dependency graph from fourteen providers: a
 * generic use case that maps a RemoteConfigStringType to a String, a configuration tracker, eleven
 * Smart Alert use cases and the Application. create stores those providers in a new factory. Each
 * later call to get asks every provider for a value and hands the fourteen values to newInstance,
 * which runs the ConfigurationViewModel constructor. The providers are the only state kept, and
 * nothing built by one get is reused by the next, so every get returns a new view model.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.remoteconfig.models.RemoteConfigStringType;
import fr.galrotec.domain.smartalert.analytics.SmartAlertConfigurationTracker;
import fr.galrotec.domain.smartalert.usecases.SmartAlertDeleteAccountUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertFetchRewardsUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertFetchVidUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertGetDeniedPermissionsStatusUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertGetNecessaryPermissionsUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertHasAcceptedAllConsentsUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertIsActivatedUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertPauseUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertResumeUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertSetFirstRewardConsultedUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertTermsAndConditionsUrlUseCase;
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigurationViewModel_Factory implements Factory<ConfigurationViewModel> {
  /**
   * Provider of the generic RemoteConfigStringType-to-String use case, the first constructor
   * argument. The fourteen fields, the parameters of create and the parameters of newInstance all
   * follow the same order as the ConfigurationViewModel constructor, so keep that order when
   * adding or removing a dependency.
   */
  private final Provider<NonSuspendUseCaseWithParams<RemoteConfigStringType, String>> paramsProvider;

  private final Provider<SmartAlertTermsAndConditionsUrlUseCase> termsAndConditionsUrlUseCaseProvider;

  /**
   * Provider of the configuration tracker, passed third, between the terms-and-conditions use case
   * and the rewards use case.
   */
  private final Provider<SmartAlertConfigurationTracker> trackerProvider;

  private final Provider<SmartAlertFetchRewardsUseCase> fetchRewardsUseCaseProvider;

  private final Provider<SmartAlertDeleteAccountUseCase> deleteAccountUseCaseProvider;

  private final Provider<SmartAlertIsActivatedUseCase> isActivatedUseCaseProvider;

  private final Provider<SmartAlertFetchVidUseCase> fetchVidUseCaseProvider;

  private final Provider<SmartAlertPauseUseCase> pauseUseCaseProvider;

  private final Provider<SmartAlertResumeUseCase> resumeUseCaseProvider;

  private final Provider<SmartAlertHasAcceptedAllConsentsUseCase> hasAcceptedAllConsentsUseCaseProvider;

  private final Provider<SmartAlertSetFirstRewardConsultedUseCase> setFirstRewardConsultedUseCaseProvider;

  private final Provider<SmartAlertGetDeniedPermissionsStatusUseCase> getDeniedPermissionsStatusUseCaseProvider;

  private final Provider<SmartAlertGetNecessaryPermissionsUseCase> getNecessaryPermissionsUseCaseProvider;

  /**
   * Provider of the Application, always passed last to the view model constructor.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Private, so instances come only from create. It only stores the providers and calls none of
   * them, so no dependency is built until get runs.
   */
  private ConfigurationViewModel_Factory(
      Provider<NonSuspendUseCaseWithParams<RemoteConfigStringType, String>> paramsProvider,
      Provider<SmartAlertTermsAndConditionsUrlUseCase> termsAndConditionsUrlUseCaseProvider,
      Provider<SmartAlertConfigurationTracker> trackerProvider,
      Provider<SmartAlertFetchRewardsUseCase> fetchRewardsUseCaseProvider,
      Provider<SmartAlertDeleteAccountUseCase> deleteAccountUseCaseProvider,
      Provider<SmartAlertIsActivatedUseCase> isActivatedUseCaseProvider,
      Provider<SmartAlertFetchVidUseCase> fetchVidUseCaseProvider,
      Provider<SmartAlertPauseUseCase> pauseUseCaseProvider,
      Provider<SmartAlertResumeUseCase> resumeUseCaseProvider,
      Provider<SmartAlertHasAcceptedAllConsentsUseCase> hasAcceptedAllConsentsUseCaseProvider,
      Provider<SmartAlertSetFirstRewardConsultedUseCase> setFirstRewardConsultedUseCaseProvider,
      Provider<SmartAlertGetDeniedPermissionsStatusUseCase> getDeniedPermissionsStatusUseCaseProvider,
      Provider<SmartAlertGetNecessaryPermissionsUseCase> getNecessaryPermissionsUseCaseProvider,
      Provider<Application> applicationProvider) {
    this.paramsProvider = paramsProvider;
    this.termsAndConditionsUrlUseCaseProvider = termsAndConditionsUrlUseCaseProvider;
    this.trackerProvider = trackerProvider;
    this.fetchRewardsUseCaseProvider = fetchRewardsUseCaseProvider;
    this.deleteAccountUseCaseProvider = deleteAccountUseCaseProvider;
    this.isActivatedUseCaseProvider = isActivatedUseCaseProvider;
    this.fetchVidUseCaseProvider = fetchVidUseCaseProvider;
    this.pauseUseCaseProvider = pauseUseCaseProvider;
    this.resumeUseCaseProvider = resumeUseCaseProvider;
    this.hasAcceptedAllConsentsUseCaseProvider = hasAcceptedAllConsentsUseCaseProvider;
    this.setFirstRewardConsultedUseCaseProvider = setFirstRewardConsultedUseCaseProvider;
    this.getDeniedPermissionsStatusUseCaseProvider = getDeniedPermissionsStatusUseCaseProvider;
    this.getNecessaryPermissionsUseCaseProvider = getNecessaryPermissionsUseCaseProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConfigurationViewModel get() {
    // Java evaluates these arguments left to right, so the providers are asked in field order on
    // every call. If one provider throws, the ones after it are never asked and no view model is
    // built. Whether two calls share a dependency depends only on what each provider returns.
    return newInstance(paramsProvider.get(), termsAndConditionsUrlUseCaseProvider.get(), trackerProvider.get(), fetchRewardsUseCaseProvider.get(), deleteAccountUseCaseProvider.get(), isActivatedUseCaseProvider.get(), fetchVidUseCaseProvider.get(), pauseUseCaseProvider.get(), resumeUseCaseProvider.get(), hasAcceptedAllConsentsUseCaseProvider.get(), setFirstRewardConsultedUseCaseProvider.get(), getDeniedPermissionsStatusUseCaseProvider.get(), getNecessaryPermissionsUseCaseProvider.get(), applicationProvider.get());
  }

  /**
   * Wraps the fourteen providers in a new factory without reading any of them; a missing provider
   * only shows up later, when get calls it.
   */
  public static ConfigurationViewModel_Factory create(
      Provider<NonSuspendUseCaseWithParams<RemoteConfigStringType, String>> paramsProvider,
      Provider<SmartAlertTermsAndConditionsUrlUseCase> termsAndConditionsUrlUseCaseProvider,
      Provider<SmartAlertConfigurationTracker> trackerProvider,
      Provider<SmartAlertFetchRewardsUseCase> fetchRewardsUseCaseProvider,
      Provider<SmartAlertDeleteAccountUseCase> deleteAccountUseCaseProvider,
      Provider<SmartAlertIsActivatedUseCase> isActivatedUseCaseProvider,
      Provider<SmartAlertFetchVidUseCase> fetchVidUseCaseProvider,
      Provider<SmartAlertPauseUseCase> pauseUseCaseProvider,
      Provider<SmartAlertResumeUseCase> resumeUseCaseProvider,
      Provider<SmartAlertHasAcceptedAllConsentsUseCase> hasAcceptedAllConsentsUseCaseProvider,
      Provider<SmartAlertSetFirstRewardConsultedUseCase> setFirstRewardConsultedUseCaseProvider,
      Provider<SmartAlertGetDeniedPermissionsStatusUseCase> getDeniedPermissionsStatusUseCaseProvider,
      Provider<SmartAlertGetNecessaryPermissionsUseCase> getNecessaryPermissionsUseCaseProvider,
      Provider<Application> applicationProvider) {
    return new ConfigurationViewModel_Factory(paramsProvider, termsAndConditionsUrlUseCaseProvider, trackerProvider, fetchRewardsUseCaseProvider, deleteAccountUseCaseProvider, isActivatedUseCaseProvider, fetchVidUseCaseProvider, pauseUseCaseProvider, resumeUseCaseProvider, hasAcceptedAllConsentsUseCaseProvider, setFirstRewardConsultedUseCaseProvider, getDeniedPermissionsStatusUseCaseProvider, getNecessaryPermissionsUseCaseProvider, applicationProvider);
  }

  /**
   * Builds a view model from values that are already available, with no providers involved, so
   * code outside injection can pass its own dependencies. It adds no checks, and null arguments
   * reach the ConfigurationViewModel constructor unchanged.
   */
  public static ConfigurationViewModel newInstance(
      NonSuspendUseCaseWithParams<RemoteConfigStringType, String> params,
      SmartAlertTermsAndConditionsUrlUseCase termsAndConditionsUrlUseCase,
      SmartAlertConfigurationTracker tracker, SmartAlertFetchRewardsUseCase fetchRewardsUseCase,
      SmartAlertDeleteAccountUseCase deleteAccountUseCase,
      SmartAlertIsActivatedUseCase isActivatedUseCase, SmartAlertFetchVidUseCase fetchVidUseCase,
      SmartAlertPauseUseCase pauseUseCase, SmartAlertResumeUseCase resumeUseCase,
      SmartAlertHasAcceptedAllConsentsUseCase hasAcceptedAllConsentsUseCase,
      SmartAlertSetFirstRewardConsultedUseCase setFirstRewardConsultedUseCase,
      SmartAlertGetDeniedPermissionsStatusUseCase getDeniedPermissionsStatusUseCase,
      SmartAlertGetNecessaryPermissionsUseCase getNecessaryPermissionsUseCase,
      Application application) {
    // The arguments follow the constructor's parameter order, so a new dependency must go at the
    // same position here, in the fields, in the constructor above, in get and in create.
    return new ConfigurationViewModel(params, termsAndConditionsUrlUseCase, tracker, fetchRewardsUseCase, deleteAccountUseCase, isActivatedUseCase, fetchVidUseCase, pauseUseCase, resumeUseCase, hasAcceptedAllConsentsUseCase, setFirstRewardConsultedUseCase, getDeniedPermissionsStatusUseCase, getNecessaryPermissionsUseCase, application);
  }
}
