/*
 * Stores which version of the tickets onboarding was completed, as an integer in the app's
 * SharedPreferences. The Hilt module exposes one app-wide IntPreference under a qualifier, so only
 * injection sites that ask for CompletedTicketsOnboardingVersion receive this preference rather
 * than another IntPreference.
 */
package fr.galrotec.feature.tickets.onboarding

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.core.prefs.IntPreference
import javax.inject.Qualifier
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object TicketsOnboardingModule {

    /**
     * Returned by the preference whenever its key has not yet been written.
     */
    const val COMPLETED_TICKETS_ONBOARDING_DEFAULT_VERSION = -1

    @Provides
    @CompletedTicketsOnboardingVersion
    @Singleton
    fun provideCompletedTicketsOnboardingVersion(prefs: SharedPreferences): IntPreference {
        return IntPreference(
            preferences = prefs,
            key = "completed_tickets_onboarding_version",
            defaultValue = COMPLETED_TICKETS_ONBOARDING_DEFAULT_VERSION,
        )
    }

    @Qualifier
    @Retention(value = AnnotationRetention.RUNTIME)
    annotation class CompletedTicketsOnboardingVersion
}
