/*
 * Provides, as a Hilt singleton, an integer preference stored in the injected SharedPreferences
 * that holds the completed ticket onboarding version. The qualifier lets consumers request this
 * particular IntPreference.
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
import kotlin.annotation.AnnotationRetention

@Module
@InstallIn(SingletonComponent::class)
object TicketingOnboardingModule {

    /**
     * The value read before any version has been written.
     */
    const val COMPLETED_TICKETS_ONBOARDING_DEFAULT_VERSION = -1

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class CompletedTicketsOnboardingVersion

    @Singleton
    @Provides
    @CompletedTicketsOnboardingVersion
    fun provideCompletedTicketsOnboardingVersion(
        prefs: SharedPreferences
    ): IntPreference {
        return IntPreference(prefs, "completed_tickets_onboarding_version", COMPLETED_TICKETS_ONBOARDING_DEFAULT_VERSION)
    }
}
