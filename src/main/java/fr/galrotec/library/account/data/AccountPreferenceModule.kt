/*
 * Binds a singleton BooleanPreference stored in the injected SharedPreferences under a fixed key,
 * returning false until a value has been written.
 */
package fr.galrotec.library.account.data

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.core.prefs.BooleanPreference
import javax.inject.Qualifier
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AccountPreferenceModule {
    private const val MUTE_STATUS_KEY = "mute_status"

    @Provides
    @Singleton
    @MuteStatus
    fun provideMuteStatus(prefs: SharedPreferences): BooleanPreference {
        return BooleanPreference(prefs, MUTE_STATUS_KEY, false)
    }

    /**
     * Marks the mute-status binding so injection sites can request it apart from any other
     * BooleanPreference binding.
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class MuteStatus
}
