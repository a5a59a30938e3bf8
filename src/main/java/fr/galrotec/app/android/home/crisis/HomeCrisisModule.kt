/*
 * Provides one app-wide LongPreference, stored in the injected SharedPreferences under a fixed key
 * with default 0, that injection sites select with the LastCrisisTimestamp qualifier.
 */
package fr.galrotec.app.android.home.crisis

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.core.prefs.LongPreference
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention

@Module
@InstallIn(SingletonComponent::class)
object HomeCrisisModule {

    @Provides
    @Singleton
    @LastCrisisTimestamp
    fun provideLastCrisisTimestamp(prefs: SharedPreferences) = LongPreference(prefs, lastCrisisTimestampKey, 0)

    private const val lastCrisisTimestampKey = "last_crisis_timestamp"

    /**
     * The qualifier separates this binding from any other LongPreference in the singleton graph.
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class LastCrisisTimestamp
}
