/*
 * Holds the map screen's state as one immutable value: the active route and its drawn sections,
 * the camera and viewport view state, dark mode and the location permission flag.
 */
package com.garlano.present.feature.map

import com.garlano.designsystemmodels.components.map.PolylineLegUiModel
import com.garlano.designsystemmodels.components.map.polyline.PolylineSectionUiModel
import com.elrotor.domain.darkmode.model.DarkMode
import com.elrotor.domain.location.model.PositionDomain
import com.elrotor.domain.map.model.MapCameraState
import com.elrotor.domain.map.model.MapViewState
import com.elrotor.domain.map.model.MapViewportState
import com.elrotor.domain.map.model.Padding
import com.elrotor.domain.navigation.model.NavigationRoute
import com.elrotor.domain.route.model.MapRouteDomain

/**
 * Only mapStyleUrl lacks a default, so every instance must supply it; route data starts null,
 * padding starts at zero, and darkMode starts LIGHT yet may be null.
 */
data class MapState(
    val navigationRoute: NavigationRoute? = null,
    val mapViewState: MapViewState =
        MapViewState(
            camera = MapCameraState(),
            viewport = MapViewportState(),
            padding = Padding(0.0, 0.0, 0.0, 0.0),
        ),
    val mapRoute: MapRouteDomain? = null,
    val mapRouteSections: List<PolylineSectionUiModel>? = null,
    val mapRouteProgressSections: List<PolylineLegUiModel>? = null,
    val mapNextManeuver: List<PositionDomain>? = null,
    val darkMode: DarkMode? = DarkMode.LIGHT,
    val locationPermissionsGranted: Boolean = false,
    val mapStyleUrl: String,
)
