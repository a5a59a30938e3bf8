/*
 * Registers the app's mapper classes with Koin so they can be injected elsewhere. Each entry
 * passes a constructor reference to singleOf. That tells Koin to build one shared instance the
 * first time it is requested, filling every constructor parameter by resolving it from the loaded
 * modules. Nothing here runs until this module is handed to Koin at startup. Declaration order
 * inside the block does not matter, because Koin resolves dependencies lazily when an instance is
 * first asked for.
 */
package com.elrotor.data.di

import com.elrotor.data.darkmode.mapper.DarkModeMapper
import com.elrotor.data.map.mapper.MapViewStateMapper
import com.elrotor.data.maplibre.mapper.MapLibreBannerComponentsMapper
import com.elrotor.data.maplibre.mapper.MapLibreBannerComponentsTypeMapper
import com.elrotor.data.maplibre.mapper.MapLibreBannerInstructionsMapper
import com.elrotor.data.maplibre.mapper.MapLibreBannerTextMapper
import com.elrotor.data.maplibre.mapper.MapLibreBannerViewMapper
import com.elrotor.data.maplibre.mapper.MapLibreDrivingSideMapper
import com.elrotor.data.maplibre.mapper.MapLibreIntersectionClasseDomainMapper
import com.elrotor.data.maplibre.mapper.MapLibreIntersectionMapper
import com.elrotor.data.maplibre.mapper.MapLibreLaneMapper
import com.elrotor.data.maplibre.mapper.MapLibreLegAnnotationMapper
import com.elrotor.data.maplibre.mapper.MapLibreLegMapper
import com.elrotor.data.maplibre.mapper.MapLibreLocationMapper
import com.elrotor.data.maplibre.mapper.MapLibreManeuverMapper
import com.elrotor.data.maplibre.mapper.MapLibreManeuverModifierTypeMapper
import com.elrotor.data.maplibre.mapper.MapLibreMaxSpeedMapper
import com.elrotor.data.maplibre.mapper.MapLibrePointMapper
import com.elrotor.data.maplibre.mapper.MapLibreStepIntersectionMapper
import com.elrotor.data.maplibre.mapper.MapLibreStepManeuverTypeMapper
import com.elrotor.data.maplibre.mapper.MapLibreStepMapper
import com.elrotor.data.maplibre.mapper.MapLibreVoiceInstructionsMapper
import com.elrotor.data.mapstyle.mapper.MapLayerDomainMapper
import com.elrotor.data.mapstyle.mapper.MapThemeDomainMapper
import com.elrotor.data.mapstyle.mapper.MapTransportModeMapper
import com.elrotor.data.navigation.mapper.DirectionsRouteMapper
import com.elrotor.data.navigation.mapper.EstimatedArrivalMapper
import com.elrotor.data.navigation.mapper.LocationDomainMapper
import com.elrotor.data.navigation.mapper.MapRouteDomainMapper
import com.elrotor.data.navigation.mapper.NavigationRouteMapper
import com.elrotor.data.navigation.mapper.NextInstructionMapper
import com.elrotor.data.navigation.mapper.PathDomainMapper
import com.elrotor.data.navigation.mapper.PathLineCapStyleDomainMapper
import com.elrotor.data.navigation.mapper.PathLineJoinStyleDomainMapper
import com.elrotor.data.navigation.mapper.PathSectionDomainMapper
import com.elrotor.data.navigation.mapper.SpeedMapper
import com.elrotor.data.navigation.mapper.SymbolMapper
import com.elrotor.data.navigation.mapper.VoiceInstructionMapper
import com.elrotor.data.route.mapper.BannerComponentDomainMapper
import com.elrotor.data.route.mapper.BannerComponentsTypeDomainMapper
import com.elrotor.data.route.mapper.BannerInstructionTextDomainMapper
import com.elrotor.data.route.mapper.BannerInstructionsDomainMapper
import com.elrotor.data.route.mapper.CarpoolZoneDomainMapper
import com.elrotor.data.route.mapper.ControlZoneDomainMapper
import com.elrotor.data.route.mapper.IntersectionClasseDomainMapper
import com.elrotor.data.route.mapper.LaneDomainMapper
import com.elrotor.data.route.mapper.ManeuverModifierTypeDomainMapper
import com.elrotor.data.route.mapper.PathStyleDomainMapper
import com.elrotor.data.route.mapper.RouteResponseMapper
import com.elrotor.data.route.mapper.RouteTypeDomainMapper
import com.elrotor.data.route.mapper.StepManeuverTypeDomainMapper
import com.elrotor.data.route.mapper.TransportModeDomainMapper
import com.elrotor.data.search.mapper.AddressesDomainMapper
import com.elrotor.domain.location.mapper.PositionDomainMapper
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * The module builder only collects definitions and constructs nothing. A mapper whose constructor
 * needs a type that no loaded module provides therefore fails when it is first resolved, not when
 * this module is built.
 */
val mapperModule = module {

    // singleOf binds the instance to its concrete class only, so consumers must request
    // RouteResponseMapper itself. Asking for it through an interface it may implement finds no
    // definition unless a bind is added to this entry.
    singleOf(
        ::RouteResponseMapper
    )
    singleOf(
        ::DirectionsRouteMapper
    )
    singleOf(
        ::LocationDomainMapper
    )
    singleOf(
        ::MapRouteDomainMapper
    )
    // If one of these path, section or line-style mappers takes another as a constructor argument,
    // Koin supplies the same single instance that every other consumer receives.
    singleOf(
        ::PathDomainMapper
    )
    singleOf(
        ::PathSectionDomainMapper
    )
    singleOf(
        ::PathLineCapStyleDomainMapper
    )
    singleOf(
        ::PathLineJoinStyleDomainMapper
    )
    singleOf(
        ::SymbolMapper
    )
    // Instances are shared for the life of the Koin context, so any mutable state held inside a
    // mapper such as this one is seen by every class that injects it.
    singleOf(
        ::DarkModeMapper
    )
    singleOf(
        ::NavigationRouteMapper
    )
    singleOf(
        ::NextInstructionMapper
    )
    singleOf(
        ::VoiceInstructionMapper
    )
    singleOf(
        ::SpeedMapper
    )
    singleOf(
        ::EstimatedArrivalMapper
    )
    // Singleton scope also means construction cost is paid once. A constructor that reads changing
    // values at creation keeps those first values for as long as the instance lives.
    singleOf(
        ::PathStyleDomainMapper
    )
    singleOf(
        ::ManeuverModifierTypeDomainMapper
    )
    singleOf(
        ::IntersectionClasseDomainMapper
    )
    singleOf(
        ::StepManeuverTypeDomainMapper
    )
    singleOf(
        ::RouteTypeDomainMapper
    )
    singleOf(
        ::TransportModeDomainMapper
    )
    singleOf(
        ::BannerComponentsTypeDomainMapper
    )
    singleOf(
        ::BannerComponentDomainMapper
    )
    singleOf(
        ::BannerInstructionsDomainMapper
    )
    singleOf(
        ::BannerInstructionTextDomainMapper
    )
    singleOf(
        ::LaneDomainMapper
    )
    singleOf(
        ::ControlZoneDomainMapper
    )
    singleOf(
        ::CarpoolZoneDomainMapper
    )
    // PositionDomainMapper is imported from the domain package rather than data, yet it is
    // registered from this data-layer module. Removing it here leaves it unresolvable unless
    // another loaded module declares it.
    singleOf(
        ::PositionDomainMapper
    )
    singleOf(
        ::AddressesDomainMapper
    )
    // The MapLibre-prefixed mappers that follow are registered the same way, each by its own class
    // with no extra binding.
    singleOf(
        ::MapLibreBannerInstructionsMapper
    )
    singleOf(
        ::MapLibreBannerComponentsMapper
    )
    singleOf(
        ::MapLibreBannerComponentsTypeMapper
    )
    singleOf(
        ::MapLibreBannerTextMapper
    )
    singleOf(
        ::MapLibreBannerViewMapper
    )
    singleOf(
        ::MapLibreDrivingSideMapper
    )
    singleOf(
        ::MapLibreManeuverModifierTypeMapper
    )
    singleOf(
        ::MapLibreStepManeuverTypeMapper
    )
    singleOf(
        ::MapLibreStepIntersectionMapper
    )
    singleOf(
        ::MapLibreVoiceInstructionsMapper
    )
    singleOf(
        ::MapLibreLegMapper
    )
    singleOf(
        ::MapLibreLaneMapper
    )
    singleOf(
        ::MapLibreManeuverMapper
    )
    singleOf(
        ::MapLibreMaxSpeedMapper
    )
    singleOf(
        ::MapLibreLegAnnotationMapper
    )
    singleOf(
        ::MapLibreStepMapper
    )
    singleOf(
        ::MapLibreIntersectionMapper
    )
    singleOf(
        ::MapLibreIntersectionClasseDomainMapper
    )
    singleOf(
        ::MapLibrePointMapper
    )
    singleOf(
        ::MapLibreLocationMapper
    )
    // Adding a mapper means one more singleOf call in this block. Its constructor arguments need
    // not be listed, because Koin infers them from the constructor reference.
    singleOf(
        ::MapViewStateMapper
    )
    singleOf(
        ::MapThemeDomainMapper
    )
    singleOf(
        ::MapLayerDomainMapper
    )
    // A new mapper whose constructor parameters are not themselves registered in some loaded
    // module will still compile, but it throws when it is first injected.
    singleOf(
        ::MapTransportModeMapper
    )
}
