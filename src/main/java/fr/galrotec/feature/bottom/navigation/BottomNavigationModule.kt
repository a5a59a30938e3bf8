/*
 * Provides two singleton BooleanPreference flags, each backed by the injected SharedPreferences
 * under its own key and defaulting to false. Both providers return the same type, so each is tied
 * to one of the qualifier annotations declared below, and an injection point must carry the
 * matching annotation to receive the right flag.
 */
package fr.galrotec.feature.bottom.navigation

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.core.prefs.BooleanPreference
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Module
@InstallIn(SingletonComponent::class)
object BottomNavigationModule {

    // region Keys

    @Deprecated(message = "Tooltip introducing schedules feature is no longer necessary")
    private const val tooltipHomeSchedulesKey = "tooltip_home_schedules_displayed"
    /**
     * This string is the stored key; renaming it leaves earlier saved values unread, so the flag
     * falls back to false.
     */
    private const val tooltipHomeTrafficKey = "tooltip_home_traffic_displayed"

    // endregion Keys

    // region Shared Preferences
    @TooltipHomeSchedulesDisplayed
    @Provides
    @Singleton
    @Suppress("DEPRECATION")
    fun provideTooltipHomeSchedulesDisplayed(prefs: SharedPreferences): BooleanPreference {
        return BooleanPreference(prefs, tooltipHomeSchedulesKey, false)
    }

    @TooltipHomeTrafficDisplayed
    @Provides
    @Singleton
    fun provideTooltipHomeTrafficDisplayed(prefs: SharedPreferences): BooleanPreference {
        return BooleanPreference(prefs, tooltipHomeTrafficKey, false)
    }
    // endregion Shared Preferences

    // region Qualifiers

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    @Deprecated(message = "Tooltip introducing schedules feature is no longer necessary")
    annotation class TooltipHomeSchedulesDisplayed

    /**
     * This qualifier goes on both the provider and the injection site; without it the two
     * BooleanPreference bindings would clash as duplicates.
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class TooltipHomeTrafficDisplayed

    // endregion Qualifiers
}
