/*
 * Provides one app-wide LongPreference qualified by @LastCrashTimestamp, stored in the injected
 * SharedPreferences under "last_crash_timestamp" and created with 0L as its default value.
 */
package fr.galrotec.feature.crash

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.feature.crash.prefs.LastCrashTimestamp
import fr.galrotec.library.core.prefs.LongPreference
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CrashModule {

    @Provides
    @LastCrashTimestamp
    @Singleton
    fun provideLastCrashTimestamp(prefs: SharedPreferences): LongPreference {
        return LongPreference(prefs, "last_crash_timestamp", 0L)
    }
}
