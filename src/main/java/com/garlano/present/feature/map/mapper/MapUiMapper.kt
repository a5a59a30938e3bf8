/*
 * Builds the whole MapUiModel from MapState by handing each part to its own mapper: user location,
 * camera and route. mapDefault gives a model with only the style URL and the permission flag set.
 */
package com.garlano.present.feature.map.mapper

import com.garlano.designsystemmodels.components.map.MapUiModel
import com.garlano.designsystemmodels.components.map.camera.CameraIdleUiModel
import com.garlano.present.feature.map.MapState

class MapUiMapper(
    private val userLocationUiMapper: UserLocationUiMapper,
    private val cameraUiMapper: CameraUiMapper,
    private val routeUiMapper: RouteUiMapper,
) {

    fun map(
        state: MapState,
        mapStyleUrl: String,
        onCameraIdle: (CameraIdleUiModel) -> Unit,
    ): MapUiModel {
        return MapUiModel(
            mapStyleUrl = mapStyleUrl,
            location = state.navigationRoute?.userLocation?.let(userLocationUiMapper::map),
            locationPermissionsGranted = state.locationPermissionsGranted,
            camera = cameraUiMapper.map(
                mapViewState = state.mapViewState,
                onCameraIdle = onCameraIdle,
            ),
            route = routeUiMapper.map(
                route = state.navigationRoute,
                domain = state.mapRoute,
                sections = state.mapRouteSections,
                legs = state.mapRouteProgressSections,
                nextManeuverPositions = state.mapNextManeuver
            ),
        )
    }

    /**
     * Location, camera and route are all null here. Only the style URL and the permission flag are
     * carried over.
     */
    fun mapDefault(
        mapStyleUrl: String,
        locationPermissionsGranted: Boolean,
    ): MapUiModel {
        return MapUiModel(
            mapStyleUrl = mapStyleUrl,
            location = null,
            camera = null,
            route = null,
            locationPermissionsGranted = locationPermissionsGranted,
        )
    }
}
