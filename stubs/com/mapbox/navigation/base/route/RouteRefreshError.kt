// Stand-in for Mapbox Navigation SDK v1 (not served by the registry): the error handed to a failed route refresh.
package com.mapbox.navigation.base.route

data class RouteRefreshError(
    val message: String? = null,
    val throwable: Throwable? = null
)
