/*
 * Hilt module in the singleton component that exposes the stored crash timestamp as a qualified
 * LongPreference.
 */
package fr.bramero.feature.crash

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.bramero.feature.crash.prefs.LastCrashTimestamp
import fr.bramero.library.core.prefs.LongPreference
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CrashModule {

    /**
     * Only one instance exists per app, backed by the "last_crash_timestamp" key in the injected
     * SharedPreferences, and it reads 0 when nothing is stored.
     */
    @LastCrashTimestamp
    @Provides
    @Singleton
    fun provideLastCrashTimestamp(
        prefs: SharedPreferences,
    ): LongPreference = LongPreference(
        prefs,
        "last_crash_timestamp",
        0L,
    )
}
