/*
 * Turns a possibly null NavigationState plus a set of click callbacks into one NavigationUiModel
 * for the navigation screen. The single map method hands each slice of state to its own sub-mapper
 * (header, sound button, drawer, alert, arrival, speedometer, debug menu). It decides itself only
 * which floating buttons appear, based on camera type, trip status and the debug flag. Callbacks
 * are passed on as given, except the recenter click, which is wrapped to supply the current route.
 * The mapper holds no mutable state of its own, so map can be called again for each new state.
 */
package com.garlano.present.feature.navigation

import com.garlano.designsystemmodels.atoms.button.ButtonThemeUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonUiModel
import com.garlano.designsystemmodels.atoms.image.ImageUiModel
import com.garlano.designsystemmodels.feature.NavigationUiModel
import com.garlano.present.common.mapper.AlertUiModelMapper
import com.garlano.present.common.mapper.ButtonUiModelMapper
import com.garlano.present.common.mapper.DebugMenuUiModelMapper
import com.garlano.present.common.mapper.DrawerUiModelMapper
import com.garlano.present.common.mapper.EstimatedArrivalUiModelMapper
import com.garlano.present.common.mapper.HeaderUiModelMapper
import com.garlano.present.common.mapper.SoundButtonUiModelMapper
import com.garlano.present.common.mapper.SpeedometerUiModelMapper
import com.garlano.present.common.resource.DrawableResources
import com.elrotor.domain.alert.model.AlertDomain
import com.elrotor.domain.map.model.CameraType
import com.elrotor.domain.navigation.model.NavigationRoute
import com.elrotor.domain.navigation.model.TripStatus
import com.elrotor.domain.route.model.TransportModeDomain
import com.elrotor.domain.voice.model.VoiceModeDomain

/**
 * Collaborators are injected so each part of the screen's model is built by its own mapper;
 * commonDrawable supplies only the bug icon of the debug button.
 */
class NavigationUiModelMapper(
    private val commonDrawable: DrawableResources.CommonDrawable,
    private val alertUiModelMapper: AlertUiModelMapper,
    private val speedometerUiModelMapper: SpeedometerUiModelMapper,
    private val soundButtonUiModelMapper: SoundButtonUiModelMapper,
    private val buttonUiModelMapper: ButtonUiModelMapper,
    private val headerUiModelMapper: HeaderUiModelMapper,
    private val drawerUiModelMapper: DrawerUiModelMapper,
    private val estimatedArrivalUiModelMapper: EstimatedArrivalUiModelMapper,
    private val debugMenuUiModelMapper: DebugMenuUiModelMapper,
) {
    /**
     * A null state is allowed: every read goes through ?. so each sub-mapper receives null or a
     * fallback, for example voice ALL, alert count 0 and simulation not running.
     */
    fun map(
        state: NavigationState?,
        onOverviewRouteClick: () -> Unit,
        onCenterRouteClick: (NavigationRoute?) -> Unit,
        onStopNavigationClick: () -> Unit,
        onChangeVoiceClick: (VoiceModeDomain) -> Unit,
        onSkipAlertClick: (AlertDomain) -> Unit,
        onDebugPlayPauseNavigationClick: () -> Unit,
        onDebugSimulationOffRouteClick: () -> Unit,
        onDebugAlertClick: (AlertDomain) -> Unit,
        onDebugDarkModeClick: () -> Unit,
        onDebugSpeedIncreased: () -> Unit,
        onDebugSpeedDecreased: () -> Unit,
        onDebugLogs: () -> Unit,
        onChangeTransportModeClick: (TransportModeDomain) -> Unit,
        onNewItineraryClick: (String) -> Unit,
        // Simulação de cenários do roteiro
        onDebugSimulateTunnelEnterClick: () -> Unit,
        onDebugSimulateTunnelExitClick: () -> Unit,
        onDebugForceGpsAvailableClick: () -> Unit,
        onDebugForceGpsUnavailableClick: () -> Unit,
        onDebugClearForcedGpsClick: () -> Unit,
    ): NavigationUiModel {
        val header = headerUiModelMapper.map(
            instruction = state?.nextInstruction,
            route = state?.routeProgress
        )
        val soundButton = soundButtonUiModelMapper.map(
            voice = state?.voice ?: VoiceModeDomain.ALL,
            onChangeVoiceClick = onChangeVoiceClick
        )
        // The overview button is hidden while the camera is a bounding box and hidden on arrival.
        // Example: a camera tracking the user with tripStatus not ARRIVAL gives the button. A null
        // state also gives it, since a null tripStatus is not ARRIVAL.
        val overviewRouteButton = if (state?.cameraType is CameraType.BoundingBox) {
            null
        } else if (state?.routeProgress?.tripStatus != TripStatus.ARRIVAL) {
            buttonUiModelMapper.overviewRoute(onClick = onOverviewRouteClick)
        } else null
        // The recenter button appears whenever the camera is not tracking the user, including a
        // null state or null camera type. Its lambda passes this state's routeProgress when
        // clicked.
        val recenterButton = if (state?.cameraType is CameraType.TrackingUserLocationWithBearing || state?.cameraType is CameraType.TrackingUserLocation) {
            null
        } else {
            buttonUiModelMapper.recenterRoute(
                onClick = { onCenterRouteClick(state?.routeProgress) }
            )
        }
        val drawer = drawerUiModelMapper.map(
            status = state?.routeProgress?.tripStatus,
            arrival = state?.estimatedArrival,
            domain = state?.timeline,
            route = state?.routeProgress,
            onStopNavigationClick = onStopNavigationClick
        )
        // alertCount becomes the alert's animation key, 0 when state is null.
        val alertDrawer = alertUiModelMapper.map(
            domain = state?.alert,
            animationKey = state?.alertCount ?: 0,
            onSkipAlertClick = onSkipAlertClick,
            onChangeTransportModeClick = onChangeTransportModeClick,
            onNewItineraryClick = onNewItineraryClick,
        )
        // The debug button exists only when state.debug is true; a null state hides it.
        val debugButton = if (state?.debug == true) ButtonUiModel.IconButton(
            theme = ButtonThemeUiModel.ACTION,
            icon = ImageUiModel.Resource(commonDrawable.icBug, null),
            withTint = true,
            onClick = {},
            enabled = true,
            testTag = "rss_navigation_button_debug"
        ) else null
        val estimatedArrival = estimatedArrivalUiModelMapper.map(
            arrival = state?.estimatedArrival
        )
        val speedometer = speedometerUiModelMapper.map(
            route = state?.routeProgress,
            speedometer = state?.speedometer
        )
        // The debug menu is built regardless of the debug flag; isPlaying mirrors
        // simulationRunning and defaults to false.
        val debugMenus = debugMenuUiModelMapper.map(
            isPlaying = state?.simulationRunning ?: false,
            onDebugPlayPauseNavigationClick = onDebugPlayPauseNavigationClick,
            onDebugSimulationOffRouteClick = onDebugSimulationOffRouteClick,
            onDebugAlertClick = onDebugAlertClick,
            onDebugDarkModeClick = onDebugDarkModeClick,
            onDebugSpeedIncreased = onDebugSpeedIncreased,
            onDebugSpeedDecreased = onDebugSpeedDecreased,
            onDebugLogs = onDebugLogs,
            onDebugSimulateTunnelEnterClick = onDebugSimulateTunnelEnterClick,
            onDebugSimulateTunnelExitClick = onDebugSimulateTunnelExitClick,
            onDebugForceGpsAvailableClick = onDebugForceGpsAvailableClick,
            onDebugForceGpsUnavailableClick = onDebugForceGpsUnavailableClick,
            onDebugClearForcedGpsClick = onDebugClearForcedGpsClick
        )
        // Only the overview, recenter and debug buttons can be null here; the other parts are
        // whatever their mappers return for the given, possibly null, inputs.
        return NavigationUiModel(
            header = header,
            voiceButton = soundButton,
            overviewRouteButton = overviewRouteButton,
            recenterButton = recenterButton,
            drawerUiModel = drawer,
            estimatedArrival = estimatedArrival,
            speedometerUiModel = speedometer,
            alertDrawerUiModel = alertDrawer,
            debugButton = debugButton,
            debugMenus = debugMenus
        )
    }
}
