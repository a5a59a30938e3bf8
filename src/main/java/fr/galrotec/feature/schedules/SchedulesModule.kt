/*
 * Supplies app-wide singletons to Hilt for the schedules feature: a persisted boolean flag stored
 * in the injected SharedPreferences and tagged with the qualifier below, plus a fixed set of
 * public transport filter options.
 */
package fr.galrotec.feature.schedules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.library.core.prefs.BooleanPreference

import javax.inject.Qualifier
import javax.inject.Singleton

import kotlin.annotation.AnnotationRetention

@Module
@InstallIn(SingletonComponent::class)
object SchedulesModule {

    /**
     * Scoped as a singleton so every injection site shares one preference wrapper; the flag reads
     * true until something writes false under its key.
     */
    @Singleton
    @ShouldShowGeolocationReminder
    @Provides
    fun provideShouldShowGeolocationReminder(
        prefs: SharedPreferences,
    ): BooleanPreference =
        BooleanPreference(
            preferences = prefs,
            key = "should_show_geolocation_reminder",
            defaultValue = true,
        )

    /**
     * Holds six business-mode options; it is a plain constant on the module, not a Hilt binding.
     */
    val SCHEDULES_DEFAULT_MAP_POIS_FILTERS: Set<MapPoisFilter.PublicTransports.Option> =
        setOf(
            MapPoisFilter.PublicTransports.Option.HasBusinessModeRer,
            MapPoisFilter.PublicTransports.Option.HasBusinessModeTransilien,
            MapPoisFilter.PublicTransports.Option.HasBusinessModeMetro,
            MapPoisFilter.PublicTransports.Option.HasBusinessModeTram,
            MapPoisFilter.PublicTransports.Option.HasBusinessModeBus,
            MapPoisFilter.PublicTransports.Option.HasBusinessModeNoctilien,
        )

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ShouldShowGeolocationReminder
}
