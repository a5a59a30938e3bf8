/*
 * Hilt module in the singleton component that supplies one app-wide BooleanPreference built on the
 * injected SharedPreferences. It also holds a constant set of public-transport filter options. The
 * qualifier keeps this preference apart from other BooleanPreference bindings.
 */
package fr.galrotec.feature.scheduleslegacy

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
import kotlin.annotation.Retention

@Module
@InstallIn(SingletonComponent::class)
object SchedulesModule {

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ShouldShowGeolocationReminder

    @ShouldShowGeolocationReminder
    @Provides
    @Singleton
    fun provideShouldShowGeolocationReminder(prefs: SharedPreferences): BooleanPreference {
        return BooleanPreference(prefs, "should_show_geolocation_reminder", true)
    }

    /**
     * This is a plain property read directly, not a Hilt binding; it holds six transport options.
     */
    val SCHEDULES_DEFAULT_MAP_POIS_FILTERS: Set<MapPoisFilter.PublicTransports.Option> = setOf(
        MapPoisFilter.PublicTransports.Option.HasBusinessModeRer,
        MapPoisFilter.PublicTransports.Option.HasBusinessModeTransilien,
        MapPoisFilter.PublicTransports.Option.HasBusinessModeMetro,
        MapPoisFilter.PublicTransports.Option.HasBusinessModeTramOrCable,
        MapPoisFilter.PublicTransports.Option.HasBusinessModeBus,
        MapPoisFilter.PublicTransports.Option.HasBusinessModeNoctilien,
    )

}
