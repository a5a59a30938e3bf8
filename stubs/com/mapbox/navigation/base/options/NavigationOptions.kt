// Stand-in for Mapbox Navigation SDK v1 (not served by the registry): the navigation options the guidance screens read.
package com.mapbox.navigation.base.options

import com.mapbox.navigation.base.formatter.DistanceFormatter

class NavigationOptions(
    val distanceFormatter: DistanceFormatter? = null,
    val timeFormatType: Int = NONE_SPECIFIED
) {
    companion object {
        const val NONE_SPECIFIED = -1
    }
}
