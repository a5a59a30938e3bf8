/*
 * Builds SharedPrefsRepositoryImpl from thirteen typed preference objects, each picked out by its
 * own qualifier. create() stores one provider per dependency. get() resolves every provider and
 * passes the results to newInstance, which calls the constructor in a fixed positional order.
 * Nothing is cached, and the scope metadata is empty, so every get() returns a new repository
 * built from freshly obtained preferences.
 */
package fr.galrotec.library.smartalert.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.BooleanPreference;
import fr.galrotec.library.core.prefs.IntPreference;
import fr.galrotec.library.core.prefs.LongPreference;
import fr.galrotec.library.core.prefs.StringPreference;

/**
 * The qualifier list follows the same order as the constructor parameters. The qualifiers are
 * needed because the types repeat: three IntPreference, four BooleanPreference, four
 * StringPreference and two LongPreference. Type alone cannot tell them apart.
 */
@ScopeMetadata
@QualifierMetadata({
    "fr.galrotec.library.smartalert.di.DisplayCMPDialogHoldBackCount",
    "fr.galrotec.library.smartalert.di.ShouldDisplayCMPDialog",
    "fr.galrotec.library.smartalert.di.DisplaySuspendedStatusDialogHoldBackCount",
    "fr.galrotec.library.smartalert.di.ShouldDisplaySuspendedStatusDialog",
    "fr.galrotec.library.smartalert.di.LastRewardIdConsulted",
    "fr.galrotec.library.smartalert.di.FirstRewardIdConsulted",
    "fr.galrotec.library.smartalert.di.IsStartedOnboarding",
    "fr.galrotec.library.smartalert.di.LastDateTooltipShowed",
    "fr.galrotec.library.smartalert.di.IsConsultedOnboarding",
    "fr.galrotec.library.smartalert.di.PauseResumeActionTypePreference",
    "fr.galrotec.library.smartalert.di.AcceptTermsVersion",
    "fr.galrotec.library.smartalert.di.AcceptTermsDate",
    "fr.galrotec.library.smartalert.di.OnboardingVersion"
})
@DaggerGenerated
public final class SharedPrefsRepositoryImpl_Factory implements Factory<SharedPrefsRepositoryImpl> {
  private final Provider<IntPreference> displayCMPDialogHoldBackCountProvider;

  // Bound through the ShouldDisplayCMPDialog qualifier, the same one
  // SmartAlertModule_Companion_ProvideShouldDisplayCMPDialogFactory carries, so this receives the
  // preference that factory builds from SharedPreferences.
  private final Provider<BooleanPreference> shouldDisplayCMPDialogProvider;

  private final Provider<IntPreference> displaySuspendedStatusDialogHoldBackCountProvider;

  // Matches the qualifier of
  // SmartAlertModule_Companion_ProvideShouldDisplaySuspendedStatusDialogFactory, which supplies
  // this BooleanPreference.
  private final Provider<BooleanPreference> shouldDisplaySuspendedStatusDialogProvider;

  private final Provider<StringPreference> lastRewardIdConsultedProvider;

  private final Provider<StringPreference> firstRewardIdConsultedProvider;

  private final Provider<BooleanPreference> isStartedOnboardingProvider;

  // SharedPrefsRepository exposes the tooltip date as an Instant, yet the dependency here is a
  // LongPreference, as it is for the terms acceptance date.
  private final Provider<LongPreference> lastDateTooltipShowedProvider;

  private final Provider<BooleanPreference> isConsultedOnboardingProvider;

  // SharedPrefsRepository declares a nullable PauseResumeActionType, while this dependency is a
  // StringPreference. It uses the PauseResumeActionTypePreference qualifier, matching
  // SmartAlertModule_Companion_ProvidePauseResumeActionTypePreferenceFactory.
  private final Provider<StringPreference> pauseResumeActionTypePreferenceProvider;

  private final Provider<StringPreference> acceptTermsVersionProvider;

  private final Provider<LongPreference> acceptTermsDateProvider;

  private final Provider<IntPreference> onboardingVersionProvider;

  // Private, so instances come only from create(). Every provider is stored once in a final field
  // and never reassigned.
  private SharedPrefsRepositoryImpl_Factory(
      Provider<IntPreference> displayCMPDialogHoldBackCountProvider,
      Provider<BooleanPreference> shouldDisplayCMPDialogProvider,
      Provider<IntPreference> displaySuspendedStatusDialogHoldBackCountProvider,
      Provider<BooleanPreference> shouldDisplaySuspendedStatusDialogProvider,
      Provider<StringPreference> lastRewardIdConsultedProvider,
      Provider<StringPreference> firstRewardIdConsultedProvider,
      Provider<BooleanPreference> isStartedOnboardingProvider,
      Provider<LongPreference> lastDateTooltipShowedProvider,
      Provider<BooleanPreference> isConsultedOnboardingProvider,
      Provider<StringPreference> pauseResumeActionTypePreferenceProvider,
      Provider<StringPreference> acceptTermsVersionProvider,
      Provider<LongPreference> acceptTermsDateProvider,
      Provider<IntPreference> onboardingVersionProvider) {
    this.displayCMPDialogHoldBackCountProvider = displayCMPDialogHoldBackCountProvider;
    this.shouldDisplayCMPDialogProvider = shouldDisplayCMPDialogProvider;
    this.displaySuspendedStatusDialogHoldBackCountProvider = displaySuspendedStatusDialogHoldBackCountProvider;
    this.shouldDisplaySuspendedStatusDialogProvider = shouldDisplaySuspendedStatusDialogProvider;
    this.lastRewardIdConsultedProvider = lastRewardIdConsultedProvider;
    this.firstRewardIdConsultedProvider = firstRewardIdConsultedProvider;
    this.isStartedOnboardingProvider = isStartedOnboardingProvider;
    this.lastDateTooltipShowedProvider = lastDateTooltipShowedProvider;
    this.isConsultedOnboardingProvider = isConsultedOnboardingProvider;
    this.pauseResumeActionTypePreferenceProvider = pauseResumeActionTypePreferenceProvider;
    this.acceptTermsVersionProvider = acceptTermsVersionProvider;
    this.acceptTermsDateProvider = acceptTermsDateProvider;
    this.onboardingVersionProvider = onboardingVersionProvider;
  }

  @Override
  public SharedPrefsRepositoryImpl get() {
    // Resolves all thirteen providers in field order on every call and builds a fresh repository.
    // This factory holds no instance between calls.
    return newInstance(displayCMPDialogHoldBackCountProvider.get(), shouldDisplayCMPDialogProvider.get(), displaySuspendedStatusDialogHoldBackCountProvider.get(), shouldDisplaySuspendedStatusDialogProvider.get(), lastRewardIdConsultedProvider.get(), firstRewardIdConsultedProvider.get(), isStartedOnboardingProvider.get(), lastDateTooltipShowedProvider.get(), isConsultedOnboardingProvider.get(), pauseResumeActionTypePreferenceProvider.get(), acceptTermsVersionProvider.get(), acceptTermsDateProvider.get(), onboardingVersionProvider.get());
  }

  public static SharedPrefsRepositoryImpl_Factory create(
      Provider<IntPreference> displayCMPDialogHoldBackCountProvider,
      Provider<BooleanPreference> shouldDisplayCMPDialogProvider,
      Provider<IntPreference> displaySuspendedStatusDialogHoldBackCountProvider,
      Provider<BooleanPreference> shouldDisplaySuspendedStatusDialogProvider,
      Provider<StringPreference> lastRewardIdConsultedProvider,
      Provider<StringPreference> firstRewardIdConsultedProvider,
      Provider<BooleanPreference> isStartedOnboardingProvider,
      Provider<LongPreference> lastDateTooltipShowedProvider,
      Provider<BooleanPreference> isConsultedOnboardingProvider,
      Provider<StringPreference> pauseResumeActionTypePreferenceProvider,
      Provider<StringPreference> acceptTermsVersionProvider,
      Provider<LongPreference> acceptTermsDateProvider,
      Provider<IntPreference> onboardingVersionProvider) {
    return new SharedPrefsRepositoryImpl_Factory(displayCMPDialogHoldBackCountProvider, shouldDisplayCMPDialogProvider, displaySuspendedStatusDialogHoldBackCountProvider, shouldDisplaySuspendedStatusDialogProvider, lastRewardIdConsultedProvider, firstRewardIdConsultedProvider, isStartedOnboardingProvider, lastDateTooltipShowedProvider, isConsultedOnboardingProvider, pauseResumeActionTypePreferenceProvider, acceptTermsVersionProvider, acceptTermsDateProvider, onboardingVersionProvider);
  }

  public static SharedPrefsRepositoryImpl newInstance(
      IntPreference displayCMPDialogHoldBackCount, BooleanPreference shouldDisplayCMPDialog,
      IntPreference displaySuspendedStatusDialogHoldBackCount,
      BooleanPreference shouldDisplaySuspendedStatusDialog, StringPreference lastRewardIdConsulted,
      StringPreference firstRewardIdConsulted, BooleanPreference isStartedOnboarding,
      LongPreference lastDateTooltipShowed, BooleanPreference isConsultedOnboarding,
      StringPreference pauseResumeActionTypePreference, StringPreference acceptTermsVersion,
      LongPreference acceptTermsDate, IntPreference onboardingVersion) {
    // Arguments are positional and several share a type, so order is the only guard. For example,
    // swapping lastRewardIdConsulted and firstRewardIdConsulted, both StringPreference, would
    // still compile. Each reward id would then be read and written through the other's preference.
    return new SharedPrefsRepositoryImpl(displayCMPDialogHoldBackCount, shouldDisplayCMPDialog, displaySuspendedStatusDialogHoldBackCount, shouldDisplaySuspendedStatusDialog, lastRewardIdConsulted, firstRewardIdConsulted, isStartedOnboarding, lastDateTooltipShowed, isConsultedOnboarding, pauseResumeActionTypePreference, acceptTermsVersion, acceptTermsDate, onboardingVersion);
  }
}
