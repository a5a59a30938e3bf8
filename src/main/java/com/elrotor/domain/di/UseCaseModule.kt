/*
 * Registers the domain use cases with Koin as singletons, so that other components can receive
 * them through constructor injection. Each singleOf entry points at a class constructor. Koin
 * calls that constructor the first time the type is requested, fills each parameter with the
 * definition registered for that parameter's type, and then hands the same instance to every later
 * request. The module only declares these definitions. It takes effect once it is passed to the
 * Koin container's module list, together with the modules that define the types these constructors
 * need.
 */
package com.elrotor.domain.di

import com.elrotor.domain.alert.usecase.AddAlertUseCase
import com.elrotor.domain.alert.usecase.EmitWarningSoundUseCase
import com.elrotor.domain.alert.usecase.ObserveAlertUseCase
import com.elrotor.domain.alert.usecase.SkipBannerAlertUseCase
import com.elrotor.domain.appconfig.ChangeApplicationEnvironmentUseCase
import com.elrotor.domain.appconfig.GetApplicationEnvironmentsUseCase
import com.elrotor.domain.appconfig.GetSelectedApplicationEnvironmentUseCase
import com.elrotor.domain.darkmode.usecase.ApplyLightModeUseCase
import com.elrotor.domain.darkmode.usecase.ForceDarkModeUseCase
import com.elrotor.domain.darkmode.usecase.GetAppDarkModeUseCase
import com.elrotor.domain.darkmode.usecase.IsForceDarkMode
import com.elrotor.domain.darkmode.usecase.ObserveDarkModeUseCase
import com.elrotor.domain.darkmode.usecase.SetAppDarkModeUseCase
import com.elrotor.domain.debug.usecase.GetDebugModeUseCase
import com.elrotor.domain.debug.usecase.GetLogsUseCase
import com.elrotor.domain.debug.usecase.LogUseCase
import com.elrotor.domain.debug.usecase.SetDebugModeUseCase
import com.elrotor.domain.estimatedarrival.ObserveEstimatedArrivalUseCase
import com.elrotor.domain.geocode.usecase.GeocodePositionUseCase
import com.elrotor.domain.instruction.ObserveVoiceInstructionsUseCase
import com.elrotor.domain.location.usecase.ClearForcedGpsStatusUseCase
import com.elrotor.domain.location.usecase.ForceGpsStatusUseCase
import com.elrotor.domain.location.usecase.GetCurrentLocationUseCase
import com.elrotor.domain.location.usecase.GetLastKnownLocationUseCase
import com.elrotor.domain.location.usecase.GetLastKnownOrCurrentLocationUseCase
import com.elrotor.domain.location.usecase.LocationPermissionsGrantedUseCase
import com.elrotor.domain.location.usecase.ObserveGpsAvailableUseCase
import com.elrotor.domain.location.usecase.ObserveLocationPermissionsGrantedUseCase
import com.elrotor.domain.map.usecase.ComputeCameraMapUseCase
import com.elrotor.domain.map.usecase.ComputeCameraPaddingEnableMapUseCase
import com.elrotor.domain.map.usecase.ComputeCameraPitchMapUseCase
import com.elrotor.domain.map.usecase.ComputeCameraZoomMapUseCase
import com.elrotor.domain.map.usecase.GetMapStyleConfigUseCase
import com.elrotor.domain.map.usecase.GetMapStyleUrlUseCase
import com.elrotor.domain.map.usecase.ObserveMapNextManeuverUseCase
import com.elrotor.domain.map.usecase.ObserveMapRouteUseCase
import com.elrotor.domain.map.usecase.ObserveMapViewStateUseCase
import com.elrotor.domain.map.usecase.RefreshMapStateUseCase
import com.elrotor.domain.map.usecase.SetMapStyleConfigUseCase
import com.elrotor.domain.map.usecase.UpdateBottomPaddingHeightUseCase
import com.elrotor.domain.map.usecase.UpdateCameraEnablePaddingMapUseCase
import com.elrotor.domain.map.usecase.UpdateCameraIdleMapUseCase
import com.elrotor.domain.map.usecase.UpdateCameraMapCenterUseCase
import com.elrotor.domain.map.usecase.UpdateCameraMapCenteredUseCase
import com.elrotor.domain.map.usecase.UpdateCameraMapOverviewRouteUseCase
import com.elrotor.domain.map.usecase.UpdateCameraMapTrackingUserLocationUseCase
import com.elrotor.domain.map.usecase.UpdateCameraMapTrackingUserLocationWithBearingUseCase
import com.elrotor.domain.map.usecase.UpdateCameraMapUseCase
import com.elrotor.domain.map.usecase.UpdateCameraPitchMapUseCase
import com.elrotor.domain.map.usecase.UpdateCameraZoomMapUseCase
import com.elrotor.domain.map.usecase.UpdateNavigationRouteMapUseCase
import com.elrotor.domain.navigation.usecase.ObserveRouteProgressUseCase
import com.elrotor.domain.navigation.usecase.ObserveTunnelUseCase
import com.elrotor.domain.navigation.usecase.ObserveUserLocationOffRouteUseCase
import com.elrotor.domain.navigation.usecase.StartNavigationUseCase
import com.elrotor.domain.navigation.usecase.StopNavigationUseCase
import com.elrotor.domain.nextinstruction.ObserveNextInstructionUseCase
import com.elrotor.domain.route.usecase.ChooseAlternativeRouteUseCase
import com.elrotor.domain.route.usecase.FetchRoutesUseCase
import com.elrotor.domain.route.usecase.ListRouteTypeUseCase
import com.elrotor.domain.route.usecase.ListTransportModeUseCase
import com.elrotor.domain.route.usecase.UpdateOffRouteUseCase
import com.elrotor.domain.route.usecase.UpdateTrafficUseCase
import com.elrotor.domain.search.usecase.SearchAddressesUseCase
import com.elrotor.domain.simulationdebug.usecase.IncreaseSimulationSpeedDebugUseCase
import com.elrotor.domain.simulationdebug.usecase.IsSimulationRunningDebugUseCase
import com.elrotor.domain.simulationdebug.usecase.PauseSimulateNavigationDebugUseCase
import com.elrotor.domain.simulationdebug.usecase.ReduceSimulationSpeedDebugUseCase
import com.elrotor.domain.simulationdebug.usecase.SimulateOffRouteDebugUseCase
import com.elrotor.domain.simulationdebug.usecase.StartSimulateNavigationDebugUseCase
import com.elrotor.domain.simulationtunnel.usecase.IsTunnelSimulationRunningUseCase
import com.elrotor.domain.simulationtunnel.usecase.ObserveTunnelSimulationRunningUseCase
import com.elrotor.domain.simulationtunnel.usecase.StartTunnelSimulateNavigationUseCase
import com.elrotor.domain.simulationtunnel.usecase.StopTunnelSimulateNavigationUseCase
import com.elrotor.domain.speedometer.usecase.ObserveSpeedOverlimitUseCase
import com.elrotor.domain.speedometer.usecase.ObserveSpeedometerUseCase
import com.elrotor.domain.texttospeech.TextToSpeechUseCase
import com.elrotor.domain.timeline.ObserveTimelineProgressUseCase
import com.elrotor.domain.voice.ChangeVoiceModeUseCase
import com.elrotor.domain.voice.ObserveVoiceModeUseCase
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Calling module() with no arguments leaves createdAtStart off, so none of these instances is
 * built when Koin starts. A constructor dependency with no definition therefore shows up only when
 * that use case is first resolved, not at startup.
 */
val useCaseModule = module() {
    // singleOf binds only the concrete class type, and no interface binding is declared anywhere
    // in this module. Consumers must therefore ask for the class itself, for example by declaring
    // a FetchRoutesUseCase constructor parameter.
    singleOf(::FetchRoutesUseCase)
    singleOf(::UpdateTrafficUseCase)
    singleOf(::UpdateOffRouteUseCase)
    singleOf(::ListTransportModeUseCase)
    singleOf(::ListRouteTypeUseCase)
    singleOf(::ChooseAlternativeRouteUseCase)
    singleOf(::SearchAddressesUseCase)
    singleOf(::GeocodePositionUseCase)
    // Start and stop are separate definitions with no reference to each other here. Anything both
    // must observe can reach them only through a dependency the container hands to both, and it is
    // shared only if that dependency is itself a single.
    singleOf(::StartNavigationUseCase)
    singleOf(::StopNavigationUseCase)
    singleOf(::ObserveRouteProgressUseCase)
    singleOf(::ObserveTunnelUseCase)
    singleOf(::ObserveUserLocationOffRouteUseCase)
    // The simulation debug use cases are registered unconditionally, so they can be resolved in
    // every build that loads this module.
    singleOf(::StartSimulateNavigationDebugUseCase)
    singleOf(::PauseSimulateNavigationDebugUseCase)
    singleOf(::SimulateOffRouteDebugUseCase)
    singleOf(::IsSimulationRunningDebugUseCase)
    singleOf(::ReduceSimulationSpeedDebugUseCase)
    singleOf(::IncreaseSimulationSpeedDebugUseCase)
    // The order of these lines carries no meaning. Resolution happens lazily, after all loaded
    // modules are known, so a use case may depend on one declared further down or in another
    // module.
    singleOf(::StartTunnelSimulateNavigationUseCase)
    singleOf(::StopTunnelSimulateNavigationUseCase)
    singleOf(::IsTunnelSimulationRunningUseCase)
    singleOf(::ObserveTunnelSimulationRunningUseCase)
    singleOf(::ObserveVoiceInstructionsUseCase)
    singleOf(::ObserveVoiceModeUseCase)
    singleOf(::ChangeVoiceModeUseCase)
    singleOf(::ObserveTimelineProgressUseCase)
    singleOf(::ObserveEstimatedArrivalUseCase)
    singleOf(::ObserveSpeedometerUseCase)
    singleOf(::ObserveSpeedOverlimitUseCase)
    singleOf(::ObserveNextInstructionUseCase)
    singleOf(::ObserveMapNextManeuverUseCase)
    // These location getters are registered side by side. Whether one is built on another is
    // decided only by its constructor parameters, which Koin fills from whichever definitions
    // match their types.
    singleOf(::GetLastKnownOrCurrentLocationUseCase)
    singleOf(::GetLastKnownLocationUseCase)
    singleOf(::GetCurrentLocationUseCase)
    singleOf(::LocationPermissionsGrantedUseCase)
    singleOf(::ObserveLocationPermissionsGrantedUseCase)
    singleOf(::ObserveGpsAvailableUseCase)
    singleOf(::ForceGpsStatusUseCase)
    singleOf(::ClearForcedGpsStatusUseCase)
    // Because each entry is a singleton, any value a use case keeps in its own fields is seen by
    // every caller for the life of the container. One screen changing such a value changes it for
    // all the others too.
    singleOf(::GetDebugModeUseCase)
    singleOf(::SetDebugModeUseCase)
    singleOf(::GetLogsUseCase)
    singleOf(::LogUseCase)
    // A constructor parameter whose type has no definition in any loaded module makes resolution
    // of that use case fail when it is first requested. Adding a parameter to one of these
    // constructors therefore requires a matching definition somewhere in the loaded modules.
    singleOf(::ObserveMapViewStateUseCase)
    singleOf(::ObserveMapRouteUseCase)
    singleOf(::UpdateNavigationRouteMapUseCase)
    singleOf(::UpdateCameraIdleMapUseCase)
    singleOf(::UpdateCameraMapUseCase)
    singleOf(::UpdateCameraMapCenteredUseCase)
    singleOf(::UpdateCameraMapTrackingUserLocationWithBearingUseCase)
    singleOf(::UpdateCameraMapTrackingUserLocationUseCase)
    singleOf(::UpdateCameraMapOverviewRouteUseCase)
    singleOf(::UpdateCameraMapCenterUseCase)
    singleOf(::UpdateCameraZoomMapUseCase)
    singleOf(::UpdateCameraPitchMapUseCase)
    singleOf(::UpdateBottomPaddingHeightUseCase)
    singleOf(::UpdateCameraEnablePaddingMapUseCase)
    // Compute and Update variants are independent singletons here. Any link between them comes
    // from their constructors, not from this registration.
    singleOf(::ComputeCameraMapUseCase)
    singleOf(::ComputeCameraZoomMapUseCase)
    singleOf(::ComputeCameraPitchMapUseCase)
    singleOf(::ComputeCameraPaddingEnableMapUseCase)
    singleOf(::RefreshMapStateUseCase)
    singleOf(::GetMapStyleUrlUseCase)
    singleOf(::SetMapStyleConfigUseCase)
    singleOf(::GetMapStyleConfigUseCase)
    singleOf(::ObserveDarkModeUseCase)
    singleOf(::GetAppDarkModeUseCase)
    singleOf(::SetAppDarkModeUseCase)
    // Registered exactly like the classes around it: singleOf needs only a constructor whose
    // parameters can all be resolved, not any particular base type or name suffix.
    singleOf(::IsForceDarkMode)
    singleOf(::ForceDarkModeUseCase)
    singleOf(::ApplyLightModeUseCase)
    // Every observer of a flow exposed by one of these use cases reaches the same instance,
    // because there is one instance per container.
    singleOf(::ObserveAlertUseCase)
    singleOf(::SkipBannerAlertUseCase)
    singleOf(::AddAlertUseCase)
    singleOf(::EmitWarningSoundUseCase)
    singleOf(::TextToSpeechUseCase)
    // To add a use case, import the class and add a singleOf line for it. If a class needs a fresh
    // instance per request, it would need factoryOf instead, which this module does not use.
    singleOf(::ChangeApplicationEnvironmentUseCase)
    singleOf(::GetApplicationEnvironmentsUseCase)
    singleOf(::GetSelectedApplicationEnvironmentUseCase)
}
