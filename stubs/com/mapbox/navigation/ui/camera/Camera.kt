// Stand-in for Mapbox Navigation SDK v1 UI (not served by the registry): the navigation camera's tilt and zoom for the current route state.
package com.mapbox.navigation.ui.camera

abstract class Camera {
    abstract fun tilt(routeInformation: RouteInformation): Double

    abstract fun zoom(routeInformation: RouteInformation): Double
}
