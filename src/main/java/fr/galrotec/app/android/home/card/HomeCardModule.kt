/*
 * Provides app-wide singleton LongPreference instances backed by the injected SharedPreferences,
 * each bound to its own qualifier annotation so injection sites can tell the two Long preferences
 * apart.
 */
package fr.galrotec.app.android.home.card

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.library.core.prefs.LongPreference

import javax.inject.Qualifier
import javax.inject.Singleton

@Suppress("unused")
@Module
@InstallIn(SingletonComponent::class)
object HomeCardModule {

    const val COMMUNICATION_CARD_VERSION = "communication_card_version"

    /**
     * Reads the value stored under COMMUNICATION_CARD_VERSION, which is -1 until a version has
     * been saved.
     */
    @CommunicationCardVersion
    @Provides
    @Singleton
    fun provideCommunicationCardVersion(prefs: SharedPreferences) =
        LongPreference(prefs, COMMUNICATION_CARD_VERSION, -1L)

    /**
     * Reads the timestamp key, which is 0 until something is stored.
     */
    @HideTicketsReminderUntilTimeStamp
    @Provides
    @Singleton
    fun provideHideTicketsReminderUntilTimeStamp(prefs: SharedPreferences) = LongPreference(
        prefs,
        hideTicketsReminderUntilKey,
        0L,
    )

    @Deprecated("Clean up only")
    private const val hideTicketsReminderUntilKey = "hide_ticketing_reminder_until_timestamp"

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class CommunicationCardVersion

    @Qualifier
    @Deprecated("Clean up only")
    @Retention(AnnotationRetention.RUNTIME)
    annotation class HideTicketsReminderUntilTimeStamp
}
