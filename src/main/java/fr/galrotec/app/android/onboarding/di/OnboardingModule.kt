package fr.galrotec.app.android.onboarding.di

import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.core.prefs.IntPreference
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Installed in SingletonComponent, so a SharedPreferences binding must be available there.
 */
@Module
@StabilityInferred(parameters = 1)
@InstallIn(SingletonComponent::class)
object OnboardingModule {

    /**
     * A Singleton scope makes every injection site share one IntPreference for this key, which has
     * a default of 0.
     */
    @Provides
    @CompletedOnboardingVersion
    @Singleton
    fun provideCompletedOnboardingVersion(
        prefs: SharedPreferences
    ) = IntPreference(prefs, "completed_on_boarding_version", 0)

    /**
     * This uses its own key with a default of 0, so the new-feature version is stored separately
     * from the main onboarding version.
     */
    @Provides
    @CompletedOnboardingNewFeatureVersion
    @Singleton
    fun provideCompletedOnboardingNewFeatureVersion(
        prefs: SharedPreferences
    ) = IntPreference(prefs, "completed_on_boarding_new_feature_version", 0)

    /**
     * Qualifier to inject the version of the last onboarding shown to the user.
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class CompletedOnboardingVersion

    /**
     * Qualifier to inject the version of the last onboarding about new features shown to the user.
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class CompletedOnboardingNewFeatureVersion
}
