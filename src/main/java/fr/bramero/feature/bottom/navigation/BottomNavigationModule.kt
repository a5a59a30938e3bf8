/*
 * Supplies two app-wide singleton BooleanPreference bindings through Hilt, both backed by the
 * injected SharedPreferences and defaulting to false until set. Because both bindings share the
 * BooleanPreference type, each carries its own qualifier annotation, and a consumer must inject
 * with the matching qualifier to get the flag stored under that key.
 */
package fr.bramero.feature.bottom.navigation

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.bramero.library.core.prefs.BooleanPreference
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Module
@InstallIn(SingletonComponent::class)
object BottomNavigationModule {
    /**
     * Qualifiers let Hilt tell apart two bindings of the same BooleanPreference type.
     */
    @Qualifier
    @Deprecated("Tooltip introducing schedules feature is no longer necessary")
    @Retention(AnnotationRetention.RUNTIME)
    annotation class TooltipHomeSchedulesDisplayed

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class TooltipHomeTrafficDisplayed

    /**
     * These strings are the stored preference keys, so renaming one makes previously saved values
     * unreachable and the flag reads false again.
     */
    @Deprecated("Tooltip introducing schedules feature is no longer necessary")
    private const val tooltipHomeSchedulesDisplayedKey = "tooltip_home_schedules_displayed"
    private const val tooltipHomeTrafficDisplayedKey = "tooltip_home_traffic_displayed"

    @TooltipHomeSchedulesDisplayed
    @Provides
    @Singleton
    fun provideTooltipHomeSchedulesDisplayed(prefs: SharedPreferences): BooleanPreference {
        return BooleanPreference(
                prefs,
                tooltipHomeSchedulesDisplayedKey,
                false
        )
    }

    @TooltipHomeTrafficDisplayed
    @Provides
    @Singleton
    fun provideTooltipHomeTrafficDisplayed(prefs: SharedPreferences): BooleanPreference {
        return BooleanPreference(
                prefs,
                tooltipHomeTrafficDisplayedKey,
                false
        )
    }
}
