// Stand-in for Mapbox Navigation SDK v1 UI (not served by the registry): the camera base that follows the map it drives; subclasses give tilt and zoom.
package com.mapbox.navigation.ui.camera

import com.mapbox.mapboxsdk.maps.MapboxMap

abstract class DynamicCamera(protected val mapboxMap: MapboxMap) : Camera()
