package fr.galrotec.feature.smartalert.di

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.core.prefs.IntPreference
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention

/**
 * Hilt providing the sharedPreferences cached value that identifies the onboarding version.
 *
 */
@Module
@InstallIn(SingletonComponent::class)
object CompletedSmartAlertOnboardingVersionModule {

    /**
     * Provides the sharedPreferences cached value that identifies the onboarding version.
     */
    @Provides
    @CompletedSmartAlertOnboardingVersion
    @Singleton
    fun provideCompletedSmartAlertOnboardingVersion(
        prefs: SharedPreferences,
    ) = IntPreference(
        prefs,
        "completed_smart_alert_on_boarding_version",
        0,
    )

    /**
     * Qualifier for the [IntPreference] holding the completed onboarding version.
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class CompletedSmartAlertOnboardingVersion
}
