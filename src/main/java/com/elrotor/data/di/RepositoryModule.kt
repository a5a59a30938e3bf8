/*
 * Registers every data-layer repository implementation in one Koin module so that code can ask for
 * a domain interface and get the data implementation behind it. Each entry builds its class
 * through a constructor reference, and Koin fills each constructor parameter from the same
 * container. Each registration is a single, so every request for the interface returns the same
 * shared instance.
 */
package com.elrotor.data.di

import com.elrotor.data.alert.AlertRepositoryImpl
import com.elrotor.data.appconfig.AppConfigRepositoryImpl
import com.elrotor.data.darkmode.DarkModeRepositoryImpl
import com.elrotor.data.debug.DebugModeRepositoryImpl
import com.elrotor.data.geocode.GeocodeRepositoryImpl
import com.elrotor.data.locales.LocalesRepositoryImpl
import com.elrotor.data.location.LocationRepositoryImpl
import com.elrotor.data.map.MapRepositoryImpl
import com.elrotor.data.maplocale.MapLocaleRepositoryImpl
import com.elrotor.data.mapstyle.MapStyleRepositoryImpl
import com.elrotor.data.navigation.NavigationRepositoryImpl
import com.elrotor.data.route.RouteRepositoryImpl
import com.elrotor.data.search.SearchRepositoryImpl
import com.elrotor.data.simulationdebug.SimulationDebugRepositoryImpl
import com.elrotor.data.simulationtunnel.SimulationTunnelRepositoryImpl
import com.elrotor.data.system.SystemRepositoryImpl
import com.elrotor.data.time.TimeRepositoryImpl
import com.elrotor.data.voicemode.VoiceModeRepositoryImpl
import com.elrotor.domain.alert.AlertRepository
import com.elrotor.domain.appconfig.AppConfigRepository
import com.elrotor.domain.darkmode.DarkModeRepository
import com.elrotor.domain.debug.DebugModeRepository
import com.elrotor.domain.geocode.GeocodeRepository
import com.elrotor.domain.locale.LocalesRepository
import com.elrotor.domain.location.LocationRepository
import com.elrotor.domain.map.MapRepository
import com.elrotor.domain.maplocale.MapLocaleRepository
import com.elrotor.domain.mapstyle.MapStyleRepository
import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.route.RouteRepository
import com.elrotor.domain.search.SearchRepository
import com.elrotor.domain.simulationdebug.SimulationDebugRepository
import com.elrotor.domain.simulationtunnel.SimulationTunnelRepository
import com.elrotor.domain.system.SystemRepository
import com.elrotor.domain.time.TimeRepository
import com.elrotor.domain.voice.VoiceRepository
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Entries are created lazily on first lookup, so their order here does not set construction order.
 * A constructor parameter that no loaded module provides only fails when that repository is first
 * resolved.
 */
val repositoryModule = module {

    // The single is registered under the implementation class, and bind adds the interface as a
    // second key. Looking up either key returns the same instance.
    singleOf(::RouteRepositoryImpl).bind<RouteRepository>()

    singleOf(::NavigationRepositoryImpl).bind<NavigationRepository>()
    singleOf(::SimulationTunnelRepositoryImpl).bind<SimulationTunnelRepository>()
    singleOf(::SimulationDebugRepositoryImpl).bind<SimulationDebugRepository>()

    singleOf(::DebugModeRepositoryImpl).bind<DebugModeRepository>()

    singleOf(::MapRepositoryImpl).bind<MapRepository>()
    singleOf(::MapLocaleRepositoryImpl).bind<MapLocaleRepository>()
    singleOf(::MapStyleRepositoryImpl).bind<MapStyleRepository>()

    singleOf(::DarkModeRepositoryImpl).bind<DarkModeRepository>()
    singleOf(::LocationRepositoryImpl).bind<LocationRepository>()
    singleOf(::LocalesRepositoryImpl).bind<LocalesRepository>()
    singleOf(::AlertRepositoryImpl).bind<AlertRepository>()
    singleOf(::TimeRepositoryImpl).bind<TimeRepository>()
    // The implementation class is named for voice mode, but it is bound to VoiceRepository.
    // Callers must request VoiceRepository to receive it.
    singleOf(::VoiceModeRepositoryImpl).bind<VoiceRepository>()
    singleOf(::AppConfigRepositoryImpl).bind<AppConfigRepository>()
    singleOf(::SystemRepositoryImpl).bind<SystemRepository>()
    singleOf(::SearchRepositoryImpl).bind<SearchRepository>()
    // Binding a second implementation to any of these interfaces would make lookups of that
    // interface ambiguous.
    singleOf(::GeocodeRepositoryImpl).bind<GeocodeRepository>()
}
