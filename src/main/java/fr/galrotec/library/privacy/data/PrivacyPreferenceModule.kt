/*
 * Tells Hilt, in the singleton component, which class to supply for each privacy use case and for
 * the device info repository, and builds three stored on/off tracking choices. Each @Binds method
 * maps an interface to its implementation, so the rest of the app asks only for the interface. The
 * three preferences read one SharedPreferences and differ only by key and qualifier annotation.
 */
package fr.galrotec.library.privacy.data

import android.content.SharedPreferences
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.domain.privacy.repository.DeviceInfoRepository
import fr.galrotec.domain.privacy.usecases.GetAcceptedFacebookUseCase
import fr.galrotec.domain.privacy.usecases.GetAcceptedGoogleUseCase
import fr.galrotec.domain.privacy.usecases.GetAcceptedPurposesAdsUseCase
import fr.galrotec.domain.privacy.usecases.GetPartnersCountUseCase
import fr.galrotec.domain.privacy.usecases.GetPrivacyConsentsUseCase
import fr.galrotec.domain.privacy.usecases.PrivacyAudienceTrackingUseCase
import fr.galrotec.domain.privacy.usecases.PrivacyCrashReportingUseCase
import fr.galrotec.domain.privacy.usecases.PrivacyPerformanceTrackingUseCase
import fr.galrotec.domain.privacy.usecases.TrackDeviceInfoUseCase
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.privacy.data.repository.DeviceInfoRepositoryImpl
import fr.galrotec.library.privacy.data.usecase.GetAcceptedFacebookUseCaseImpl
import fr.galrotec.library.privacy.data.usecase.GetAcceptedGoogleUseCaseImpl
import fr.galrotec.library.privacy.data.usecase.GetAcceptedPurposesAdsUseCaseImpl
import fr.galrotec.library.privacy.data.usecase.GetPartnersCountUseCaseImpl
import fr.galrotec.library.privacy.data.usecase.GetPrivacyConsentsUseCaseImpl
import fr.galrotec.library.privacy.data.usecase.PrivacyAudienceTrackingUseCaseImpl
import fr.galrotec.library.privacy.data.usecase.PrivacyCrashReportingUseCaseImpl
import fr.galrotec.library.privacy.data.usecase.PrivacyPerformanceTrackingUseCaseImpl
import fr.galrotec.library.privacy.data.usecase.TrackDeviceInfoUseCaseImpl
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal abstract class PrivacyPreferenceModule {

    @Binds
    internal abstract fun GetAcceptedPurposesAdsUseCase(
        useCase: GetAcceptedPurposesAdsUseCaseImpl
    ): GetAcceptedPurposesAdsUseCase


    /**
     * There is no scope here, so whether one repository instance is shared depends on how
     * DeviceInfoRepositoryImpl itself is annotated.
     */
    @Binds
    internal abstract fun bindDeviceInfoRepository(
        repository: DeviceInfoRepositoryImpl
    ): DeviceInfoRepository

    @Binds
    internal abstract fun bindGetAcceptedFacebookUseCase(
        useCase: GetAcceptedFacebookUseCaseImpl
    ): GetAcceptedFacebookUseCase

    @Binds
    internal abstract fun bindGetAcceptedGoogleUseCase(
        useCase: GetAcceptedGoogleUseCaseImpl
    ): GetAcceptedGoogleUseCase

    /**
     * The partner count lookup follows the same pattern, and changing the parameter type is all it
     * takes to change what callers receive.
     */
    @Binds
    internal abstract fun bindGetPartnersCountUseCase(
        useCase: GetPartnersCountUseCaseImpl
    ): GetPartnersCountUseCase

    @Binds
    internal abstract fun bindGetPrivacyConsentsUseCase(
        useCase: GetPrivacyConsentsUseCaseImpl
    ): GetPrivacyConsentsUseCase

    @Binds
    internal abstract fun bindPrivacyAudienceTrackingUseCase(
        useCase: PrivacyAudienceTrackingUseCaseImpl
    ): PrivacyAudienceTrackingUseCase

    @Binds
    internal abstract fun bindPrivacyCrashReportingUseCase(
        useCase: PrivacyCrashReportingUseCaseImpl
    ): PrivacyCrashReportingUseCase

    @Binds
    internal abstract fun bindPrivacyPerformanceTrackingUseCase(
        useCase: PrivacyPerformanceTrackingUseCaseImpl
    ): PrivacyPerformanceTrackingUseCase

    @Binds
    internal abstract fun bindTrackDeviceInfoUseCase(
        useCase: TrackDeviceInfoUseCaseImpl
    ): TrackDeviceInfoUseCase

    /**
     * Provides the [BooleanPreference]s that store the privacy tracking choices.
     */

    companion object {
        @Provides
        @IsPrivacyTrackingAnalytics
        @Singleton
        fun providePrivacyAnalytics(prefs: SharedPreferences): BooleanPreference =
            BooleanPreference(prefs, "privacy_tracking_analytics", false)


        @Provides
        @IsPrivacyTrackingCrash
        @Singleton
        fun providePrivacyCrash(prefs: SharedPreferences): BooleanPreference =
            BooleanPreference(prefs, "privacy_tracking_crash", false)

        /**
         * The performance choice is also off by default, and changing a key string would lose
         * choices already saved under the old key.
         */
        @Provides
        @IsPrivacyTrackingPerformance
        @Singleton
        fun providePrivacyPerformance(prefs: SharedPreferences): BooleanPreference =
            BooleanPreference(prefs, "privacy_tracking_performance", false)
    }
}
