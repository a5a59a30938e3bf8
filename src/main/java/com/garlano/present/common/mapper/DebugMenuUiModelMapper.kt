/*
 * Builds the debug menu shown during navigation as two groups of icon buttons: one group of
 * simulation and display controls, and one group that fires sample alerts. Each button wraps a
 * callback passed in by the caller and carries a fixed test tag. The mapper holds no state of its
 * own, only the injected drawable sets. Because every value is captured when the models are built,
 * `map` has to be called again to reflect a new `isPlaying` value or new callbacks.
 */
package com.garlano.present.common.mapper

import com.garlano.designsystemmodels.atoms.button.ButtonThemeUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonUiModel
import com.garlano.designsystemmodels.atoms.image.ImageUiModel
import com.garlano.designsystemmodels.components.DebugMenuUiModel
import com.garlano.present.common.resource.DrawableResources
import com.elrotor.domain.alert.model.AlertDomain
import com.elrotor.domain.route.model.TransportModeDomain

/**
 * The three drawable sets supply every icon. The common set serves most controls, the road set
 * serves the off-route and tunnel buttons, and the alert set serves the second group.
 */
class DebugMenuUiModelMapper(
    private val commonDrawable: DrawableResources.CommonDrawable,
    private val alertDrawable: DrawableResources.AlertDrawable,
    private val roadDrawable: DrawableResources.RoadDrawable,
) {
    /**
     * Always returns exactly two groups in a fixed order: the eleven control buttons first, then
     * the ten alert buttons. The callers' callbacks pass through unchanged, so a click runs the
     * caller's lambda directly.
     */
    fun map(
        isPlaying: Boolean,
        onDebugPlayPauseNavigationClick: () -> Unit,
        onDebugSimulationOffRouteClick: () -> Unit,
        onDebugAlertClick: (AlertDomain) -> Unit,
        onDebugDarkModeClick: () -> Unit,
        onDebugSpeedIncreased: () -> Unit,
        onDebugSpeedDecreased: () -> Unit,
        onDebugLogs: () -> Unit,
        onDebugSimulateTunnelEnterClick: () -> Unit,
        onDebugSimulateTunnelExitClick: () -> Unit,
        onDebugForceGpsAvailableClick: () -> Unit,
        onDebugForceGpsUnavailableClick: () -> Unit,
        onDebugClearForcedGpsClick: () -> Unit,
    ): List<DebugMenuUiModel> = listOf(
        DebugMenuUiModel(
            items = buildIconButtons(
                isPlaying = isPlaying,
                onPlayPause = onDebugPlayPauseNavigationClick,
                onOffRoute = onDebugSimulationOffRouteClick,
                onDarkMode = onDebugDarkModeClick,
                onSpeedIncreased = onDebugSpeedIncreased,
                onSpeedDecreased = onDebugSpeedDecreased,
                onLogs = onDebugLogs,
                onTunnelEnter = onDebugSimulateTunnelEnterClick,
                onTunnelExit = onDebugSimulateTunnelExitClick,
                onForceGpsAvailable = onDebugForceGpsAvailableClick,
                onForceGpsUnavailable = onDebugForceGpsUnavailableClick,
                onClearForcedGps = onDebugClearForcedGpsClick,
            )
        ),
        DebugMenuUiModel(
            items = buildAlertButtons(onDebugAlertClick)
        )
    )

    /**
     * List order here sets the item order inside the first group. It differs from the parameter
     * order: logs comes before the two speed buttons. Reordering this list changes the on-screen
     * layout but not the test tags.
     */
    private fun buildIconButtons(
        isPlaying: Boolean,
        onPlayPause: () -> Unit,
        onOffRoute: () -> Unit,
        onDarkMode: () -> Unit,
        onSpeedIncreased: () -> Unit,
        onSpeedDecreased: () -> Unit,
        onLogs: () -> Unit,
        onTunnelEnter: () -> Unit,
        onTunnelExit: () -> Unit,
        onForceGpsAvailable: () -> Unit,
        onForceGpsUnavailable: () -> Unit,
        onClearForcedGps: () -> Unit,
    ): List<ButtonUiModel.IconButton> = listOf(
        createPlayPauseButton(isPlaying, onPlayPause),
        createOffRouteButton(onOffRoute),
        createDarkModeButton(onDarkMode),
        createLogsButton(onLogs),
        createIncreaseSpeedButton(onSpeedIncreased),
        createDecreaseSpeedButton(onSpeedDecreased),
        createTunnelEnterButton(onTunnelEnter),
        createTunnelExitButton(onTunnelExit),
        createGpsAvailableButton(onForceGpsAvailable),
        createGpsUnavailableButton(onForceGpsUnavailable),
        createGpsClearButton(onClearForcedGps),
    )

    /**
     * The icon reflects the state at build time: `isPlaying` true shows the pause icon and false
     * shows the play arrow. The same `onClick` is used in both cases, so the callback itself must
     * toggle playback.
     */
    private fun createPlayPauseButton(isPlaying: Boolean, onClick: () -> Unit) =
        ButtonUiModel.IconButton(
            icon = ImageUiModel.Resource(if (isPlaying) commonDrawable.icPause else commonDrawable.icPlayArrow, null),
            withTint = true,
            theme = ButtonThemeUiModel.ACTION,
            onClick = onClick,
            enabled = true,
            testTag = "rss_navigation_debug_button_play_pause",
        )

    /**
     * Uses a road ramp icon from the road set rather than the common set. Like the other
     * hand-built buttons here, it is tinted, uses the ACTION theme and is always enabled.
     */
    private fun createOffRouteButton(onClick: () -> Unit) = ButtonUiModel.IconButton(
        icon = ImageUiModel.Resource(roadDrawable.icRoadRampExitRight, null),
        withTint = true,
        theme = ButtonThemeUiModel.ACTION,
        onClick = onClick,
        enabled = true,
        testTag = "rss_navigation_debug_button_off_route",
    )

    private fun createDarkModeButton(onClick: () -> Unit) = ButtonUiModel.IconButton(
        icon = ImageUiModel.Resource(commonDrawable.icContrast, null),
        withTint = true,
        theme = ButtonThemeUiModel.ACTION,
        onClick = onClick,
        enabled = true,
        testTag = "rss_navigation_debug_button_dark_mode",
    )

    private fun createLogsButton(onClick: () -> Unit) = ButtonUiModel.IconButton(
        icon = ImageUiModel.Resource(commonDrawable.icDev, null),
        withTint = true,
        theme = ButtonThemeUiModel.ACTION,
        onClick = onClick,
        enabled = true,
        testTag = "rss_navigation_debug_button_logs",
    )

    private fun createIncreaseSpeedButton(onClick: () -> Unit) = ButtonUiModel.IconButton(
        icon = ImageUiModel.Resource(commonDrawable.icIncreaseSpeed, null),
        withTint = true,
        theme = ButtonThemeUiModel.ACTION,
        onClick = onClick,
        enabled = true,
        testTag = "rss_navigation_debug_button_increase_speed",
    )

    private fun createDecreaseSpeedButton(onClick: () -> Unit) = ButtonUiModel.IconButton(
        icon = ImageUiModel.Resource(commonDrawable.icReduceSpeed, null),
        withTint = true,
        theme = ButtonThemeUiModel.ACTION,
        onClick = onClick,
        enabled = true,
        testTag = "rss_navigation_debug_button_decrease_speed",
    )

    /**
     * The tunnel enter and exit buttons differ only in icon and tag. Both come from the road
     * drawable set.
     */
    private fun createTunnelEnterButton(onClick: () -> Unit) = ButtonUiModel.IconButton(
        icon = ImageUiModel.Resource(roadDrawable.icTunnel, null),
        withTint = true,
        theme = ButtonThemeUiModel.ACTION,
        onClick = onClick,
        enabled = true,
        testTag = "rss_navigation_debug_button_tunnel_enter",
    )

    private fun createTunnelExitButton(onClick: () -> Unit) = ButtonUiModel.IconButton(
        icon = ImageUiModel.Resource(roadDrawable.icTunnelOff, null),
        withTint = true,
        theme = ButtonThemeUiModel.ACTION,
        onClick = onClick,
        enabled = true,
        testTag = "rss_navigation_debug_button_tunnel_exit",
    )

    /**
     * Built through `createIconButton`, so unlike the hand-built buttons this one is created with
     * `withTint = false`.
     */
    private fun createGpsAvailableButton(onClick: () -> Unit) =
        createIconButton(commonDrawable.icGpsFixed, "rss_navigation_debug_button_gps_available", onClick)

    /**
     * Also goes through `createIconButton` and is therefore untinted, like the available button.
     */
    private fun createGpsUnavailableButton(onClick: () -> Unit) =
        createIconButton(commonDrawable.icGpsOff, "rss_navigation_debug_button_gps_unavailable", onClick)

    /**
     * Built inline rather than through `createIconButton`, so unlike its two GPS neighbours this
     * button is tinted.
     */
    private fun createGpsClearButton(onClick: () -> Unit) =
        ButtonUiModel.IconButton(
            icon = ImageUiModel.Resource(commonDrawable.icGpsAuto, null),
            withTint = true,
            theme = ButtonThemeUiModel.ACTION,
            onClick = onClick,
            enabled = true,
            testTag = "rss_navigation_debug_button_gps_clear",
        )

    /**
     * Shared builder for the GPS on/off buttons and every alert button. It fixes the ACTION theme
     * and `enabled = true`, and turns tint off. Changing `withTint` here changes all twelve of
     * those buttons at once.
     */
    private fun createIconButton(iconRes: Int, testTag: String, onClick: () -> Unit) =
        ButtonUiModel.IconButton(
            icon = ImageUiModel.Resource(iconRes, null),
            withTint = false,
            theme = ButtonThemeUiModel.ACTION,
            onClick = onClick,
            enabled = true,
            testTag = testTag,
        )

    /**
     * Each button sends a fixed sample `AlertDomain` to the single `onAlertClick` callback.
     * Payload fields are either null or literal values, for example `TrafficReduced(5)` or
     * `NewItineraryFound(5, "signature")`. The approximate-GPS and service-unavailable buttons
     * share the same oops icon, so only their test tags tell them apart.
     */
    private fun buildAlertButtons(onAlertClick: (AlertDomain) -> Unit) = listOf(
        createIconButton(alertDrawable.alertZfe, "rss_navigation_debug_button_alert_zfe") { onAlertClick(AlertDomain.Zfe) },
        createIconButton(alertDrawable.alertCarpool, "rss_navigation_debug_button_alert_carpool") { onAlertClick(AlertDomain.Carpool(null, null)) },
        createIconButton(alertDrawable.alertArrival, "rss_navigation_debug_button_alert_arrival") { onAlertClick(AlertDomain.Arrival) },
        createIconButton(alertDrawable.alertControl, "rss_navigation_debug_button_alert_control") { onAlertClick(AlertDomain.Control(null)) },
        createIconButton(alertDrawable.alertTrafficReduced, "rss_navigation_debug_button_alert_traffic_reduced") { onAlertClick(AlertDomain.TrafficReduced(5)) },
        createIconButton(alertDrawable.alertTrafficIncreased, "rss_navigation_debug_button_alert_traffic_increased") { onAlertClick(AlertDomain.TrafficIncreased(5)) },
        createIconButton(alertDrawable.alertNewItinerary, "rss_navigation_debug_button_alert_new_itinerary") { onAlertClick(AlertDomain.NewItineraryFound(5, "signature")) },
        createIconButton(alertDrawable.alertTransportBike, "rss_navigation_debug_button_alert_change_transport") { onAlertClick(AlertDomain.ChangeTransportMode(TransportModeDomain.BIKE)) },
        createIconButton(alertDrawable.alertOops, "rss_navigation_debug_button_alert_approximate_gps") { onAlertClick(AlertDomain.ApproximateGPSLocation) },
        createIconButton(alertDrawable.alertOops, "rss_navigation_debug_button_alert_service_unavailable") { onAlertClick(AlertDomain.ServiceUnavailable) },
    )
}
