/*
 * Maps each NavigationState to a NavigationUiModel through the view model's
 * navigationUiModelMapper and passes it to a downstream collector. The mapper also receives the UI
 * callbacks: some are view model method references, others are lambdas that update viewModel.model
 * directly. UI actions therefore change the shared navigation state rather than the UI model
 * itself.
 */
package com.garlano.present.feature.navigation

import com.garlano.designsystemmodels.feature.NavigationUiModel
import com.elrotor.domain.map.model.CameraType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * NavigationUiModelFlow builds a new instance around each collector it is given, so no instance is
 * shared between collectors.
 */
class NavigationUiModelCollector(
    private val collector: FlowCollector<NavigationUiModel>,
    private val viewModel: NavigationViewModel
) : FlowCollector<NavigationState> {

    /**
     * Maps each emitted navigation state to a ui model and emits it downstream
     *
     * @param value The value to be emitted.
     *
     */
    override suspend fun emit(value: NavigationState) {
        // The callbacks are rebuilt on every emit. The position clicks set cameraType to POSITION
        // and only the long click sets FREE. The three alert callbacks clear alert but leave
        // alertCount unchanged. emit suspends until the downstream collector finishes.
        collector.emit(
            viewModel.navigationUiModelMapper.map(
                state = value,
                onOverviewRouteClick = viewModel::onOverviewRouteClick,
                onMapPositionClick = { viewModel.model.update { it.copy(cameraType = CameraType.POSITION) } },
                onCenterOnPositionClick = { viewModel.model.update { it.copy(cameraType = CameraType.POSITION) } },
                onCenterOnPositionShortClick = { viewModel.model.update { it.copy(cameraType = CameraType.POSITION) } },
                onCenterOnPositionLongClick = { viewModel.model.update { it.copy(cameraType = CameraType.FREE) } },
                onVoiceModeClick = { viewModel.model.update { it.copy(voiceMode = null) } },
                onDismissAlert = { viewModel.model.update { it.copy(alert = null) } },
                onMainAlertClick = { viewModel.model.update { it.copy(alert = null) } },
                onSecondaryAlertClick = { viewModel.model.update { it.copy(alert = null) } },
                onDebugSpeedIncreased = viewModel::onDebugSpeedIncreased,
                onDebugSpeedDecreased = viewModel::onDebugSpeedDecreased,
                onDebugLogsClick = viewModel::onDebugLogs,
                onChangeTransportMode = viewModel::onChangeTransportMode,
                onPlanNewItineraryClick = viewModel::onNewItinerary,
                onDebugSimulateTunnelEnterClick = viewModel::onDebugSimulateTunnelEnterClick,
                onDebugSimulateTunnelExitClick = viewModel::onDebugSimulateTunnelExitClick,
                onDebugIdleAlertClick = viewModel::onDebugIdleAlertClick,
                debugUseMockApi = viewModel::debugUseMockApi,
                getCurrentPosition = viewModel::getCurrentPosition
            )
        )
    }

}
