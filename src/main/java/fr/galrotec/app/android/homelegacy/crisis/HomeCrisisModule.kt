/*
 * Provides one shared LongPreference over the app's SharedPreferences, stored under the
 * last_crisis_timestamp key. Callers request it with the LastCrisisTimestamp qualifier, which
 * keeps it apart from any other LongPreference binding.
 */
package fr.galrotec.app.android.homelegacy.crisis

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.core.prefs.LongPreference
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Module
@InstallIn(SingletonComponent::class)
internal object HomeCrisisModule {

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class LastCrisisTimestamp

    private const val lastCrisisTimestampKey = "last_crisis_timestamp"

    /**
     * Singleton scope gives every injection site the same wrapper instance. 0L is passed with the
     * key as the third argument.
     */
    @Provides
    @Singleton
    @LastCrisisTimestamp
    fun provideLastCrisisTimestamp(prefs: SharedPreferences): LongPreference =
        LongPreference(prefs, lastCrisisTimestampKey, 0L)
}
