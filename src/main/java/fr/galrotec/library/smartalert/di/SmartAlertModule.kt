/*
 * Wires the smart alert feature into the app-wide Hilt graph. Domain interfaces for use cases,
 * trackers and repositories are mapped to their implementation classes, and persisted preference
 * wrappers are built over one injected SharedPreferences. Consumers inject only the interface
 * types, and Dagger resolves each one through the matching @Binds method to an implementation it
 * must itself be able to construct. The debug tracker is picked at injection time from the app
 * configuration. Each preference wrapper is created once per component and told apart from others
 * of the same wrapper type by its qualifier annotation. All wrappers share the same
 * SharedPreferences, so the key strings passed to them must stay distinct and unchanged.
 */
package fr.galrotec.library.smartalert.di

import android.content.SharedPreferences

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.domain.smartalert.analytics.SmartAlertConfigurationTracker
import fr.galrotec.domain.smartalert.analytics.SmartAlertDebugTracker
import fr.galrotec.domain.smartalert.analytics.SmartAlertOnboardingTracker
import fr.galrotec.domain.smartalert.usecases.ShouldDisplaySmartAlertTrafficRegisterBannerUseCase
import fr.galrotec.domain.smartalert.usecases.ShouldSendPushUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertActivationUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertAnonymousRegisterUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertAuthenticateDashboardSessionUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertCompleteOnboardingUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertDeleteAccountUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertDisplayDialogLaterUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertFetchRewardsUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertFetchStoresRewardUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertFetchUserDashboardURLUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertFetchUserProfileUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertFetchVidUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertGetDeniedPermissionsStatusUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertGetNecessaryPermissionsUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertHandlePushUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertHasAcceptedAllConsentsUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertHomeDetailsUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertIsActivatedUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertIsRegisteredUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertLogoutUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertNeverDisplayDialogUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertNudgeShownUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertOnboardingCompletedUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertOnboardingConsultedUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertOnboardingStartedUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertPauseUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertRegisterPushUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertRegisterUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertResumeUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertSetFirstRewardConsultedUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertSetLastDateTooltipShowedUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertSetLastRewardConsultedUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertSetUpUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertShouldDisplayBadgeMenuUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertShouldDisplayDialogUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertSkipDisplayingDialogUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertTermsAndConditionsUrlUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertUpdatePushTokenUseCase
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.core.prefs.IntPreference
import fr.galrotec.library.core.prefs.LongPreference
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.smartalert.analytics.SmartAlertConfigurationTrackerImpl
import fr.galrotec.library.smartalert.analytics.SmartAlertDebugTrackerDogfoodingImpl
import fr.galrotec.library.smartalert.analytics.SmartAlertDebugTrackerProdImpl
import fr.galrotec.library.smartalert.analytics.SmartAlertOnboardingTrackerImpl
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepositoryImpl
import fr.galrotec.library.smartalert.repositories.SmartAlertRemoteConfigRepository
import fr.galrotec.library.smartalert.repositories.SmartAlertRemoteConfigRepositoryImpl
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import fr.galrotec.library.smartalert.repositories.SmartAlertRepositoryImpl
import fr.galrotec.library.smartalert.usecases.ShouldDisplaySmartAlertTrafficRegisterBannerUseCaseImpl
import fr.galrotec.library.smartalert.usecases.ShouldSendPushUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertActivationUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertAnonymousRegisterUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertAuthenticateDashboardSessionUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertCompleteOnboardingUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertDeleteAccountUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertDisplayDialogLaterUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertFetchRewardsUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertFetchStoresRewardUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertFetchUserDashboardURLUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertFetchUserProfileUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertFetchVidUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertGetDeniedPermissionsStatusUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertGetNecessaryPermissionsUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertHandlePushUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertHasAcceptedAllConsentsUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertHomeDetailsUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertIsActivatedUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertIsRegisteredUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertLogoutUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertNeverDisplayDialogUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertNudgeShownUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertOnboardingCompletedUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertOnboardingConsultedUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertOnboardingStartedUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertPauseUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertRegisterPushUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertRegisterUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertResumeUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertSetFirstRewardConsultedUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertSetLastDateTooltipShowedUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertSetLastRewardConsultedUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertSetUpUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertShouldDisplayBadgeMenuUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertShouldDisplayDialogUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertSkipDisplayingDialogUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertTermsAndConditionsUrlUseCaseImpl
import fr.galrotec.library.smartalert.usecases.SmartAlertUpdatePushTokenUseCaseImpl

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class SmartAlertModule {
    @Binds
    internal abstract fun bindSmartAlertDeleteAccountUseCase(impl: SmartAlertDeleteAccountUseCaseImpl): SmartAlertDeleteAccountUseCase

    @Binds
    internal abstract fun bindSmartAlertSetUpUseCase(impl: SmartAlertSetUpUseCaseImpl): SmartAlertSetUpUseCase

    @Binds
    internal abstract fun bindSmartAlertRegisterUseCase(impl: SmartAlertRegisterUseCaseImpl): SmartAlertRegisterUseCase

    /**
     * Anonymous and regular registration are bound under separate interfaces, so a caller picks
     * the flow by the type it injects, not by a flag.
     */
    @Binds
    internal abstract fun bindSmartAlertAnonymousRegisterUseCase(impl: SmartAlertAnonymousRegisterUseCaseImpl): SmartAlertAnonymousRegisterUseCase

    /**
     * The capitalisation in the method name has no effect, because the binding is keyed on
     * SmartAlertIsRegisteredUseCase.
     */
    @Binds
    internal abstract fun bindSmartAlertISRegisteredUseCase(impl: SmartAlertIsRegisteredUseCaseImpl): SmartAlertIsRegisteredUseCase

    /**
     * The method name says ShowBadgeMenu while the bound type is
     * SmartAlertShouldDisplayBadgeMenuUseCase. Search by the return type when tracing this
     * binding.
     */
    @Binds
    internal abstract fun bindSmartAlertShowBadgeMenuUseCase(impl: SmartAlertShouldDisplayBadgeMenuUseCaseImpl): SmartAlertShouldDisplayBadgeMenuUseCase

    @Binds
    internal abstract fun bindSmartAlertIsActivatedUseCase(impl: SmartAlertIsActivatedUseCaseImpl): SmartAlertIsActivatedUseCase

    @Binds
    internal abstract fun bindSmartAlertFetchRewardsUseCase(impl: SmartAlertFetchRewardsUseCaseImpl): SmartAlertFetchRewardsUseCase

    @Binds
    internal abstract fun bindSmartAlertFetchStoresRewardUseCase(impl: SmartAlertFetchStoresRewardUseCaseImpl): SmartAlertFetchStoresRewardUseCase

    @Binds
    internal abstract fun bindSmartAlertSetLastRewardConsultedUseCase(impl: SmartAlertSetLastRewardConsultedUseCaseImpl): SmartAlertSetLastRewardConsultedUseCase

    /**
     * The method name mentions a list, but the binding maps
     * SmartAlertSetFirstRewardConsultedUseCaseImpl to SmartAlertSetFirstRewardConsultedUseCase and
     * nothing more.
     */
    @Binds
    internal abstract fun bindSmartAlertSetFirstRewardInListConsultedUseCase(impl: SmartAlertSetFirstRewardConsultedUseCaseImpl): SmartAlertSetFirstRewardConsultedUseCase

    @Binds
    internal abstract fun bindSmartAlertNudgeShownUseCase(impl: SmartAlertNudgeShownUseCaseImpl): SmartAlertNudgeShownUseCase

    @Binds
    internal abstract fun bindSmartAlertOnboardingCompletedUseCase(impl: SmartAlertOnboardingCompletedUseCaseImpl): SmartAlertOnboardingCompletedUseCase

    @Binds
    internal abstract fun bindSmartAlertOnboardingStartedUseCase(impl: SmartAlertOnboardingStartedUseCaseImpl): SmartAlertOnboardingStartedUseCase

    @Binds
    internal abstract fun bindSmartAlertOnboardingConsultedUseCase(impl: SmartAlertOnboardingConsultedUseCaseImpl): SmartAlertOnboardingConsultedUseCase

    @Binds
    internal abstract fun bindSmartAlertFetchUserProfileUseCase(impl: SmartAlertFetchUserProfileUseCaseImpl): SmartAlertFetchUserProfileUseCase

    @Binds
    internal abstract fun bindSmartAlertFetchUserDashboardURLUseCase(impl: SmartAlertFetchUserDashboardURLUseCaseImpl): SmartAlertFetchUserDashboardURLUseCase

    @Binds
    internal abstract fun bindSmartAlertAuthenticateDashboardSessionUseCase(impl: SmartAlertAuthenticateDashboardSessionUseCaseImpl): SmartAlertAuthenticateDashboardSessionUseCase

    @Binds
    internal abstract fun bindSmartAlertFetchVidUseCase(impl: SmartAlertFetchVidUseCaseImpl): SmartAlertFetchVidUseCase

    @Binds
    internal abstract fun bindSmartAlertTracker(impl: SmartAlertOnboardingTrackerImpl): SmartAlertOnboardingTracker

    @Binds
    internal abstract fun bindSmartAlertConfigurationTracker(impl: SmartAlertConfigurationTrackerImpl): SmartAlertConfigurationTracker

    @Binds
    internal abstract fun bindSmartAlertUpdatePushTokenUseCase(impl: SmartAlertUpdatePushTokenUseCaseImpl): SmartAlertUpdatePushTokenUseCase

    @Binds
    internal abstract fun bindShouldSendPushUseCase(impl: ShouldSendPushUseCaseImpl): ShouldSendPushUseCase

    @Binds
    internal abstract fun bindSmartAlertSetLastDateTooltipShowedUseCase(impl: SmartAlertSetLastDateTooltipShowedUseCaseImpl): SmartAlertSetLastDateTooltipShowedUseCase

    /**
     * Repositories are bound in the same module as the use cases, so use case implementations in
     * this component can inject the repository interfaces.
     */
    @Binds
    internal abstract fun bindSmartAlertRemoteConfigRepository(impl: SmartAlertRemoteConfigRepositoryImpl): SmartAlertRemoteConfigRepository

    @Binds
    internal abstract fun bindSmartAlertRepository(impl: SmartAlertRepositoryImpl): SmartAlertRepository

    /**
     * The method name says TrafficInfoBanner, but the binding key is
     * ShouldDisplaySmartAlertTrafficRegisterBannerUseCase.
     */
    @Binds
    internal abstract fun bindSmartAlertTrafficInfoBannerUseCase(impl: ShouldDisplaySmartAlertTrafficRegisterBannerUseCaseImpl): ShouldDisplaySmartAlertTrafficRegisterBannerUseCase

    /**
     * SharedPrefsRepository is bound as an interface, which is separate from the qualified
     * preference wrappers provided further down, even though both rely on shared preferences.
     */
    @Binds
    internal abstract fun bindSharedPrefsRepository(impl: SharedPrefsRepositoryImpl): SharedPrefsRepository

    @Binds
    internal abstract fun bindSmartAlertPauseUseCase(impl: SmartAlertPauseUseCaseImpl): SmartAlertPauseUseCase

    @Binds
    internal abstract fun bindSmartAlertResumeUseCase(impl: SmartAlertResumeUseCaseImpl): SmartAlertResumeUseCase

    @Binds
    internal abstract fun bindSmartAlertActivationUseCase(impl: SmartAlertActivationUseCaseImpl): SmartAlertActivationUseCase

    @Binds
    internal abstract fun bindSmartAlertCompleteOnboardingUseCase(impl: SmartAlertCompleteOnboardingUseCaseImpl): SmartAlertCompleteOnboardingUseCase

    @Binds
    internal abstract fun bindSmartAlertHandlePushUseCase(impl: SmartAlertHandlePushUseCaseImpl): SmartAlertHandlePushUseCase

    @Binds
    internal abstract fun bindSmartAlertRegisterPushUseCase(impl: SmartAlertRegisterPushUseCaseImpl): SmartAlertRegisterPushUseCase

    @Binds
    internal abstract fun bindSmartAlertHomeDetailsUseCase(impl: SmartAlertHomeDetailsUseCaseImpl): SmartAlertHomeDetailsUseCase

    @Binds
    internal abstract fun bindSmartAlertLogoutUseCase(impl: SmartAlertLogoutUseCaseImpl): SmartAlertLogoutUseCase

    @Binds
    internal abstract fun bindSmartAlertTermsAndConditionsUrlUseCase(impl: SmartAlertTermsAndConditionsUrlUseCaseImpl): SmartAlertTermsAndConditionsUrlUseCase

    @Binds
    internal abstract fun bindSmartAlertGetNecessaryPermissionsUseCase(impl: SmartAlertGetNecessaryPermissionsUseCaseImpl): SmartAlertGetNecessaryPermissionsUseCase

    @Binds
    internal abstract fun bindSmartAlertGetDeniedPermissionsStatusUseCase(impl: SmartAlertGetDeniedPermissionsStatusUseCaseImpl): SmartAlertGetDeniedPermissionsStatusUseCase

    @Binds
    internal abstract fun bindSmartAlertHasAcceptedAllConsentsUseCase(impl: SmartAlertHasAcceptedAllConsentsUseCaseImpl): SmartAlertHasAcceptedAllConsentsUseCase

    @Binds
    internal abstract fun bindSmartAlertSkipDisplayingDialogUseCase(impl: SmartAlertSkipDisplayingDialogUseCaseImpl): SmartAlertSkipDisplayingDialogUseCase

    @Binds
    internal abstract fun bindSmartAlertDisplayDialogLaterUseCase(impl: SmartAlertDisplayDialogLaterUseCaseImpl): SmartAlertDisplayDialogLaterUseCase

    /**
     * The method name ends in Impl, but what consumers inject is the interface
     * SmartAlertNeverDisplayDialogUseCase.
     */
    @Binds
    internal abstract fun bindSmartAlertNeverDisplayDialogUseCaseImpl(impl: SmartAlertNeverDisplayDialogUseCaseImpl): SmartAlertNeverDisplayDialogUseCase

    /**
     * The three dialog use cases above (skip, later, never) are bound next to this display check.
     * A swapped implementation class must keep them consistent with one another.
     */
    @Binds
    internal abstract fun bindSmartAlertShouldDisplayDialogUseCase(impl: SmartAlertShouldDisplayDialogUseCaseImpl): SmartAlertShouldDisplayDialogUseCase

    companion object {
        /**
         * Dagger builds both implementations before the condition runs, because they are
         * parameters. Each must therefore be constructible in every build, even the one that is
         * discarded. The method is unscoped, so the check runs and both are built on each
         * injection. For example, if isDebugOrDevOrDogFooding() returns true, callers get
         * dogfoodingImpl, and if it returns false they get prodImpl.
         */
        @Provides
        fun provideSmartAlertDebugTracker(
            appConfig: AppConfig,
            prodImpl: SmartAlertDebugTrackerProdImpl,
            dogfoodingImpl: SmartAlertDebugTrackerDogfoodingImpl,
        ): SmartAlertDebugTracker =
            if (appConfig.isDebugOrDevOrDogFooding()) {
                // Debug, dev and dogfooding builds all share this branch, since the single
                // combined check does not tell them apart.
                dogfoodingImpl
            } else {
                // Reached whenever the configuration check is false. Builds outside those three
                // categories all get the production tracker.
                prodImpl
            }

        @Provides
        @Singleton
        @IsStartedOnboarding
        fun provideIsStartedOnboarding(prefs: SharedPreferences): BooleanPreference {
            // Reads false until a value is stored. The key uses upper-case underscores, unlike the
            // hyphenated keys below. Renaming it would leave earlier stored values unread, so the
            // default would come back.
            return BooleanPreference(prefs, "SMART_ALERT_IS_STARTED_ONBOARDING", false)
        }

        @Provides
        @Singleton
        @IsConsultedOnboarding
        fun provideIsConsultedOnboarding(prefs: SharedPreferences): BooleanPreference {
            // Like the started flag, this defaults to false. A fresh install therefore reports
            // onboarding as neither started nor consulted until something writes true.
            return BooleanPreference(prefs, "SMART_ALERT_IS_CONSULTED_ONBOARDING", false)
        }

        @Provides
        @Singleton
        @FirstRewardIdConsulted
        fun provideFirstRewardIdConsulted(prefs: SharedPreferences): StringPreference {
            // The default is null, so consumers must handle the case where no first reward id has
            // been recorded yet.
            return StringPreference(prefs, "SMART_ALERT_FIRST_REWARD_CONSULTED", null)
        }

        @Provides
        @Singleton
        @LastRewardIdConsulted
        fun provideLastRewardIdConsulted(prefs: SharedPreferences): StringPreference {
            // Uses the same null default as the first-reward preference. The two are separate keys
            // and separate qualifiers, so writing one never changes the other.
            return StringPreference(prefs, "SMART_ALERT_LAST_REWARD_CONSULTED", null)
        }

        @Provides
        @Singleton
        @LastDateTooltipShowed
        fun provideLastDateTooltipShowed(prefs: SharedPreferences): LongPreference {
            // Returns 0 when nothing has been written. Consumers cannot tell a tooltip that was
            // never shown from a stored value of 0.
            return LongPreference(prefs, "SMART_ALERT_LAST_DATE_TOOLTIP_SHOWED", 0)
        }

        @Provides
        @Singleton
        @PauseResumeActionTypePreference
        fun providePauseResumeActionTypePreference(prefs: SharedPreferences): StringPreference {
            // Hyphenated key with a null default. Null means no pause or resume action type has
            // been stored.
            return StringPreference(prefs, "smart-alert-pause-resume-action-type", null)
        }

        @Provides
        @Singleton
        @AcceptTermsDate
        fun provideAcceptTermsDate(prefs: SharedPreferences): LongPreference {
            // A LongPreference with default 0. A reader sees 0 both before any acceptance is saved
            // and if 0 itself was stored.
            return LongPreference(prefs, "smart-alert-accept-terms-date", 0)
        }

        @Provides
        @Singleton
        @AcceptTermsVersion
        fun provideAcceptTermsVersion(prefs: SharedPreferences): StringPreference {
            // Paired with the date above under its own qualifier. This one stays null until a
            // version string is written, and the two can be read independently.
            return StringPreference(prefs, "smart-alert-accept-terms-version", null)
        }

        @Provides
        @Singleton
        @ShouldDisplayCMPDialog
        fun provideShouldDisplayCMPDialog(prefs: SharedPreferences): BooleanPreference {
            // Unlike the other booleans, this defaults to true. The dialog is flagged for display
            // on a fresh install until something stores false.
            return BooleanPreference(prefs, "smart-alert-should_display_cmp_dialog", true)
        }

        @Provides
        @Singleton
        @DisplayCMPDialogHoldBackCount
        fun provideDisplayCMPDialogHoldBackCount(prefs: SharedPreferences): IntPreference {
            // The hold-back count starts at 0, and any increment or comparison happens in the
            // classes that inject this IntPreference under its qualifier.
            return IntPreference(prefs, "smart-alert-display_cmp_dialog_hold_back_count", 0)
        }

        @Provides
        @Singleton
        @ShouldDisplaySuspendedStatusDialog
        fun provideShouldDisplaySuspendedStatusDialog(prefs: SharedPreferences): BooleanPreference {
            // Follows the same pattern as the dialog flag above: true by default, under its own
            // key and qualifier, so the two dialogs are tracked independently.
            return BooleanPreference(prefs, "smart-alert-should_display_suspended_status_dialog", true)
        }

        @Provides
        @Singleton
        @DisplaySuspendedStatusDialogHoldBackCount
        fun provideDisplaySuspendedStatusDialogHoldBackCount(prefs: SharedPreferences): IntPreference {
            // Starts at 0 like the other hold-back count. Sharing the IntPreference type makes the
            // qualifier essential to avoid mixing up the two counters.
            return IntPreference(prefs, "smart-alert-display_suspended_status_dialog_hold_back_count", 0)
        }

        @Provides
        @Singleton
        @OnboardingVersion
        fun provideOnboardingVersion(prefs: SharedPreferences): IntPreference {
            // Defaults to 0, so a fresh install reads onboarding version 0 until a version is
            // stored.
            return IntPreference(prefs, "smart-alert-onboarding-version", 0)
        }
    }
}
